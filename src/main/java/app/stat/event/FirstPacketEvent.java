/*
 * Sends a stat event holding a zip URL, download and unzip times, an error text and a download
 * size. All setters are private, so only report, with zero and empty placeholders, or reportFull,
 * with caller values, can fill and send it.
 */
package app.stat.event;

public class FirstPacketEvent extends StatEvent {
    public FirstPacketEvent() {
        super("gamemoneysdk_firstpacket");
    }

    /**
     * The placeholders keep the same key set as reportFull.
     */
    public void report(int action, String zip_url) {
        setAction(action).setZipUrl(zip_url).setDownloadTime(0).setUnzipTime(0).setErr("").setDownloadSize(0)
                .setExtra1("").setExtra2("").submit();
    }

    /**
     * A null err, extra1 or extra2 is skipped by putString, so that key is absent from the payload
     * rather than empty.
     */
    public void reportFull(int action, String zip_url, int download_time, int unzip_time, String err, long downloadSize,
                           String extra1, String extra2) {
        setAction(action).setZipUrl(zip_url).setDownloadTime(download_time).setUnzipTime(unzip_time).setErr(err)
                .setDownloadSize(downloadSize).setExtra1(extra1).setExtra2(extra2).submit();
    }


    private FirstPacketEvent setAction(int action) {
        putInt("action", action);
        return this;
    }

    private FirstPacketEvent setExtra1(String extra1) {
        putString("extra1", extra1);
        return this;
    }

    private FirstPacketEvent setDownloadTime(int download_time) {
        putInt("download_time", download_time);
        return this;
    }

    private FirstPacketEvent setZipUrl(String s) {
        putString("zip_url", s);
        return this;
    }

    /**
     * The long is turned into its decimal text and stored via putString; 1048576 is sent as
     * "1048576".
     */
    private FirstPacketEvent setDownloadSize(long downloadSize) {
        putString("download_size", "" + downloadSize);
        return this;
    }

    private FirstPacketEvent setErr(String err) {
        putString("err", err);
        return this;
    }

    private FirstPacketEvent setUnzipTime(int unzip_time) {
        putInt("unzip_time", unzip_time);
        return this;
    }

    private FirstPacketEvent setExtra2(String extra2) {
        putString("extra2", extra2);
        return this;
    }
}
