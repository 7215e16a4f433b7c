/*
 * Sends named analytics events through BaseEventTracker.trackEvent. Every report method except
 * reportAlipayTorvilinClick goes through reportEvent. That method adds the stats label from
 * ConfigSingleton as the third argument and puts the caller's value last. As a result, each event
 * carries the configured label plus one caller value, such as a channel, package or company name.
 */
package app.pay.share;

import android.content.Context;

import app.core.stats.BaseEventTracker;

import com.lordarex.libmars.common.ConfigSingleton;

public class ReportEvents extends BaseEventTracker {
	
	/**
	 * The stats label is read on every call, so a change to ConfigSingleton's label shows up in
	 * the next event sent.
	 */
	public static void reportEvent(Context context, String evt, String label) {
		trackEvent(context, evt, ConfigSingleton.getInstance().getStatsLabel(), label);
	}

	public static void reportShare(Context context, String channel) {
		reportEvent(context, "share", channel);
	}

	public static void reportInviteMethod(Context context, String method) {
		reportEvent(context, "invite_method", method);
	}

	public static void reportRpAppDownload(Context context, String packageName) {
		reportEvent(context, "rp_app_download", packageName);
	}

	public static void reportAppTaskClick(Context context, String packageName) {
		reportEvent(context, "app_task_click", packageName);
	}

	public static void reportAppTaskDownload(Context context, String packageName) {
		reportEvent(context, "app_task_download", packageName);
	}
	
	public static void reportAdLoaded(Context context, String name) {
		reportEvent(context, "ad_loaded", name);
	}

	public static void reportAdFailed(Context context, String name) {
		reportEvent(context, "ad_failed", name);
	}

	public static void reportAdShown(Context context, String name) {
		reportEvent(context, "ad_shown", name);
	}

	public static void reportAdClosed(Context context, String name) {
		reportEvent(context, "ad_closed", name);
	}

	public static void reportAppTaskActivated(Context context, String packageName) {
		reportEvent(context, "app_task_activated", packageName);
	}
	
	public static void reportCompanyAppOpen(Context context, String companyName) {
		reportEvent(context, "company_app_open", companyName);
	}

	public static void reportCompanyAppDownload(Context context, String companyName) {
		reportEvent(context, "company_app_download", companyName);
	}

	public static void reportWebpageAds(Context context, String clickType) {
		reportEvent(context, "webpage_ads", clickType);
	}

	/**
	 * packageName must be non-null. Example: "package:com.example.app" becomes "com.example.app",
	 * while a name without the prefix passes through unchanged.
	 */
	public static void reportAppTaskInstalled(Context context, String packageName) {
		// Strip the "package:" scheme from the intent data string
		if (packageName.startsWith("package:")) {
			packageName = packageName.substring("package:".length());
		}
		reportEvent(context, "app_task_installed", packageName);
	}

	/**
	 * Uses the two-argument trackEvent, so this event carries neither the stats label nor a value.
	 */
	public static void reportAlipayTorvilinClick(Context context) {
		trackEvent(context, "alipay_torvilin_click");
	}

	public static void reportGrabAlipayTorvilin(Context context, String account) {
		reportEvent(context, "grab_alipay_torvilin", account);
	}

	public static void reportToushi(Context context, String label) {
		reportEvent(context, "toushi", label);
	}
}
