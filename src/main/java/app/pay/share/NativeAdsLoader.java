/*
 * Requests native ads through SMNativeAdsTask, passes the outcome to a DataListener, and fires the
 * tracking URLs attached to a loaded ad. Each load method builds a fresh anonymous task, sets its
 * post data on the task's params and then calls execute. The listener gets loading, data and error
 * callbacks from that one task only. The report and fire methods are separate from the loaders:
 * each URL goes to its own FileDownloader whose handleMessage returns false for every message, and
 * nothing is read back from the response.
 */
package app.pay.share;

import android.os.Message;
import android.text.TextUtils;

import app.torvilin.task.SMNativeAdsTask;
import app.net.result.CodedObjectParser;
import app.net.result.ErrorResult;
import app.net.result.TimedResult;
import app.net.request.HttpRequestParams;
import app.core.net.task.BaseNativeAdsTask;
import app.request.DataListener;
import app.download.FileDownloader;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.DisplayReport;
import com.lordarex.apptask.data.SMNativeAds;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.data.SMPostData;
import com.lordarex.apptask.request.SMAdsParams;
import com.lordarex.libmars.activity.MartianActivity;

import java.util.List;

public class NativeAdsLoader {

	/**
	 * Loads one ad and writes it into the caller's appTask, so the listener receives the same
	 * AppTask instance it passed in, now changed.
	 */
	public static void loadAppTaskAds(MartianActivity activity, final String appId, final String appKey, final String posId, final AppTask appTask,
			final DataListener<AppTask> listener) {
		BaseNativeAdsTask<SMAdsParams, SMNativeAdsResult, CodedObjectParser<SMNativeAdsResult>> as = new SMNativeAdsTask() {
			
			@Override
			public void onDataReceived(SMNativeAdsResult ads) {
				// Only the first ad is used; a null or empty ad list goes to the listener as an
				// error with code -1 instead of data.
				if (ads.getAds() != null && !ads.getAds().isEmpty()) {
					SMNativeAds mads = ads.getAds().get(0);
					appTask.iconUrl = mads.getIcon();
					appTask.title = mads.getTitle();
					appTask.name = mads.getTitle();
					appTask.desc = mads.getDesc();
					appTask.homepageUrl = mads.getLink();
					// These flags and the packageName are fixed values, set the same way whatever
					// the ad contains.
					appTask.downloadDirectly = false;
					appTask.downloadHint = true;
					appTask.packageName = "xxx";
					listener.onDataReceived(appTask);
				} else {
					listener.onResultError(new ErrorResult(-1, "Invalid ads"));
				}
			}
			
			@Override
			public void onResultError(ErrorResult error) {
				listener.onResultError(error);
			}

			@Override
			public void showLoading(boolean flag) {
				listener.onLoading(flag);
			}

			// Only delegates to the base task; the override adds a lock on this task instance
			// around the background work.
			@Override
			public synchronized TimedResult doInBackground(
					HttpRequestParams params) {
				return super.doInBackground(params);
			}
		};
		// Parameters are set on the task before execute; the 720 and 1280 values are constants and
		// do not depend on the activity.
		as.getParams().setData(new SMPostData(activity, appId, appKey, 720, 1280, posId));
		as.execute(); 
	}
	
	
	/**
	 * Passes the caller's screen dimensions along with the fixed 720 and 1280, and hands the whole
	 * result to the listener unchecked, empty ad lists included.
	 */
	public static void loadNativeAds(int screenHeight , int screenWidth, final String appId, final String appKey, final String posId, 
			final DataListener<SMNativeAdsResult> listener) {
		BaseNativeAdsTask<SMAdsParams, SMNativeAdsResult, CodedObjectParser<SMNativeAdsResult>> as = new SMNativeAdsTask() {

			@Override
			public void onDataReceived(SMNativeAdsResult ads) {
				listener.onDataReceived(ads);	
			}

			@Override
			public void onResultError(ErrorResult error) {
				listener.onResultError(error);
			}

			@Override
			public void showLoading(boolean flag) {
				listener.onLoading(flag);
			}
			@Override
			public synchronized TimedResult doInBackground(
					HttpRequestParams params) {
				return super.doInBackground(params);
			}	
		};
		as.getParams().setData(new SMPostData(screenHeight, screenWidth, appId, appKey, 720, 1280, posId));
		as.execute(); 
	}
	
	/**
	 * Same relay as loadNativeAds, but SMPostData is built from the activity instead of explicit
	 * screen sizes.
	 */
	public static void loadNativeAdsForActivity(MartianActivity activity, final String appId, final String appKey, final String posId,
			final DataListener<SMNativeAdsResult> listener) {
		BaseNativeAdsTask<SMAdsParams, SMNativeAdsResult, CodedObjectParser<SMNativeAdsResult>> as = new SMNativeAdsTask() {
			
			@Override
			public void onDataReceived(SMNativeAdsResult ads) {
				listener.onDataReceived(ads);	
			}
			
			@Override
			public void onResultError(ErrorResult error) {
				listener.onResultError(error);
			}

			@Override
			public void showLoading(boolean flag) {
				listener.onLoading(flag);
			}

			@Override
			public synchronized TimedResult doInBackground(
					HttpRequestParams params) {
				return super.doInBackground(params);
			}
		};
		as.getParams().setData(new SMPostData(activity, appId, appKey, 720, 1280, posId));
		as.execute();      
	}
	
	/**
	 * replaceAll takes a regex, but the placeholders hold only letters and underscores, so they
	 * match literally; the two currentTimeMillis calls are separate, so START and END can differ
	 * by the time between them.
	 */
	public static void fireTrackingUrl(String url) {
		// Fill in the event time placeholders before firing the request
		url = url.replaceAll("__EVENT_TIME_START__", String.valueOf(System.currentTimeMillis()));
		url = url.replaceAll("__EVENT_TIME_END__", String.valueOf(System.currentTimeMillis()));
		FileDownloader download = new FileDownloader() {
			
			@Override
			public boolean handleMessage(Message msg) {
				return false;
			}
		};
		// The request is sent and nothing waits for it; handleMessage above returns false for
		// every message.
		download.download(url, null);
	}
	
	/**
	 * Fires every click URL of the first ad only; a null result, a null ad list or an empty list
	 * returns without sending anything.
	 */
	public static void reportClicks(SMNativeAdsResult result) {
		if (result == null || result.getAds() == null || result.getAds().isEmpty()) {
			return;
		}
		SMNativeAds mads = result.getAds().get(0);
		List<String> clicks = mads.getClickreport();
		if (clicks != null && clicks.size() > 0) {
			for (String click : clicks) {
				// A new downloader is built for each URL, so each click request runs on its own
				// instance.
				FileDownloader download = new FileDownloader() {
					
					@Override
					public boolean handleMessage(Message msg) {
						return false;
					}
				};
				download.download(click, null);
			}
		}
	}
	
	/**
	 * Mirrors reportClicks for the reporturl of each DisplayReport; result must be non-null,
	 * because getAds is called on it directly.
	 */
	public static void reportDisplays(SMNativeAdsResult result) {
		if (result.getAds() == null || result.getAds().isEmpty()) {
			return;
		}
		SMNativeAds mads = result.getAds().get(0);
		List<DisplayReport> displays = mads.getDisplayreport();
		if (displays != null && displays.size() > 0) {
			for (final DisplayReport display : displays) {
				final FileDownloader download = new FileDownloader() {
					
					@Override
					public boolean handleMessage(Message msg) {
						return false;
					}
				};
				download.download(display.reporturl, null);
			}
		}
	}

	/**
	 * Null and empty entries are skipped, because TextUtils.isEmpty is true for both. Example:
	 * ["u1", "", null, "u2"] fires u1 and u2, then leaves the list empty.
	 */
	public static void fireTrackingUrls(List<String> urls) {
		if (urls == null || urls.isEmpty()) {
			return;
		}
		
		for (String url: urls) {
			if (TextUtils.isEmpty(url)) {
				continue;
			}
			
			fireTrackingUrl(url);
		}
		// The caller's own list is emptied, so passing the same list again fires nothing.
		urls.clear();
	}

}
