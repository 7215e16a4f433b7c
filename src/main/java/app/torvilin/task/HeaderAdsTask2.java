/*
 * Header-ads task that picks the test or live endpoint from ConfigSingleton's test mode when
 * execute runs, and drops responses with a null app list before the base class sees them.
 */
package app.torvilin.task;

import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.libmars.common.ConfigSingleton;

public abstract class HeaderAdsTask2 extends NativeAdsTaskBase {

	public HeaderAdsTask2(int screenHeight, int screenWidth) {
		super(screenHeight, screenWidth);
	}

	public void execute(){
		if (ConfigSingleton.getInstance().isTestMode()){
			super.execute("http://203.0.113.10/testredpaper/dv/get_header_ads.do");
		}else {
			super.execute("http://api.reader.example/torvilin/dv/get_header_ads.do");
		}
	}
    
	@Override
	public boolean onPreDataRecieved(AppTaskList apps) {
		// A null app list returns false without consulting the base class.
		if (apps.getApps() == null){
			return false;
		}
		
		return super.onPreDataRecieved(apps);
	}

	/**
	 * Requests the given URL and skips the test-mode choice.
	 */
	public void loadAddress(String url){
		super.execute(url);
	}
}
