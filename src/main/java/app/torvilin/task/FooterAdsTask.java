/*
 * Fetches the footer ad list from a fixed endpoint, or from a caller-supplied URL via loadFromUrl.
 */
package app.torvilin.task;

public abstract class FooterAdsTask extends AppTaskListTask {

  public FooterAdsTask() {}
  
  public void execute() {
    super.execute("http://api.service.example/torvilin/dv/get_footer_ads.do");
  }

  public void loadFromUrl(String url) {
    super.execute(url);
  }
}
