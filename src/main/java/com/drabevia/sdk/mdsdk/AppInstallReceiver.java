/*
 * Listens for package-added broadcasts and, when the newly installed package is one MissionManager
 * has in its install app-id map, queues an INSTALL_SUCCESS ReportTask on TaskExecutor. Unless
 * InstallPolicy says to skip it, the package is then passed to AppUtils for post-install handling.
 * Packages not found in that map are only logged and nothing else happens.
 */
package com.drabevia.sdk.mdsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import midong.sdk.core.api.MissionManager;
import midong.sdk.core.api.ReportCode;
import midong.sdk.core.api.ReportTask;
import midong.sdk.core.api.TaskExecutor;
import midong.sdk.core.api.util.AppUtils;
import midong.sdk.core.api.util.InstallPolicy;
import midong.sdk.core.api.util.LogUtil;

public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String TAG="AppInstallReceiver";
        LogUtil.debug("mdsdk","AppInstallReceiver intent:"+intent.getAction());
        //监听新安装的程序（监听添加新程序）
        if (intent.getAction() != null && intent.getAction()
                .equals("android.intent.action.PACKAGE_ADDED")) {
            //获取新安装的程序的信息
            String packageName = intent.getDataString();
            // The data string has the form "package:com.example.app"; stripping the scheme leaves
            // "com.example.app", which is the key the install app-id map is looked up by.
            if (packageName!=null&&packageName.length()>0&&packageName.contains("package:")){
                packageName = packageName.replace("package:","");
            }
            LogUtil.debug(TAG, "安装了:" + packageName + "包名的程序");
            if(packageName!=null) {
                if (context != null) {
                    // A package with no entry gives null, and TextUtils.isEmpty treats null and ""
                    // alike, so untracked installs send no report.
                    String appId = (String) MissionManager.getInstance(context).getInstallAppIds().get(packageName);
                    if (!TextUtils.isEmpty(appId)) {
                        LogUtil.debug(TAG, "appId:   " + appId);
                        // 提交安装log
                        ReportTask out = new ReportTask(context, appId, ReportCode.INSTALL_SUCCESS, MissionManager.DEFAULT_FROM,
                                packageName);
                        TaskExecutor.execute(out);
                        // The report is queued first, so the install is reported even when
                        // post-install handling is skipped.
                        if (!InstallPolicy.isPostInstallSkipped()){
                            AppUtils.handlePackageInstalled(context, packageName);
                        }
                    }
                }
            }
        }
    }
}
