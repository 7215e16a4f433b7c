/*
 * Shows a detail page for one app task, identified by an app ID and a task list address taken from
 * the launching intent. When onRetryLoad runs, AppTaskLoader fetches the task; a result is stored
 * and bound to the views, while an error or null result hides loading and shows the retry view
 * with a message. The stored task lets onStart rebuild the download button, so it switches between
 * open and download when the app is installed or removed while the page is hidden. The
 * AdEventListener methods only forward the task name to ReportEvents.
 */
package com.lordarex.apptask;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.result.ErrorResult;
import app.common.task.AppTaskLoader;
import app.ads.listener.AdEventListener;
import app.pay.share.AppInstallUtils;
import app.pay.share.ReportEvents;
import app.ui2.ImageLoader;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.libmars.activity.RetryLoadingActivity;

/**
 * 应用详情页
 *
 */
public class AppDetailActivity extends RetryLoadingActivity implements AdEventListener {

    /**
     * Null until a load returns a task; onStart checks it before refreshing the button.
     */
    private AppTask appTask;
    private ImageView posterView;
    private ImageView logoView;
    private TextView nameView;
    private TextView typeView;
    private TextView sizeView;
    private TextView downloadView;
    private TextView shortDescView;
    private TextView descView;
    private TextView promoteView;
    private LinearLayout displayImagesLayout;
    /**
     * Both are set in onCreate and used to size the poster and the screenshot views.
     */
    private int screenWidth;
    private float density;

    private String appId;
    private String appTaskListAddr;

    /**
     * The same keys serve as intent extras and as saved-state keys.
     */
    public static final String EXTRA_APP_ID = "INTENT_APP_ID";
    public static final String EXTRA_APP_TASK_LIST_ADDR = "INTENT_APP_TASK_LIST_ADDR";

    public void onTopPosterClick(View view) {
    }
    private void loadImage(String imageUrl, ImageView imageView) {
        ImageLoader.load(this, imageUrl,imageView,R.drawable.image_loading_default);
    }

    private void showAppTask(AppTask appTask) {
        hideLoading();
        // A null result leaves any previously stored task in place.
        if (appTask == null) {
            showRetryView("数据为空");
            return;
        }
        hideRetryView();
        this.appTask = appTask;
        bindAppInfo(appTask);
    }

    private void showError(ErrorResult error) {
        hideLoading();
        // The error's message text becomes the retry view's prompt.
        showRetryView(error.getMessage());
    }

    private void updateDownloadButton(final AppTask appTask) {
        // Re-enabling undoes the disabled state left by an earlier download click; the click
        // listener is replaced on every call.
        downloadView.setEnabled(true);
        if (AppInstallUtils.isInstalled(AppDetailActivity.this, appTask.packageName)) {
            downloadView.setText("打开");
            downloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppInstallUtils.launchApp(getApplicationContext(), appTask.packageName);
                }
            });

        } else {
            downloadView.setText("下载");
            downloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppInstallUtils.startDownload(AppDetailActivity.this, appTask, AppDetailActivity.this);
                    // The button stays disabled with this label until updateDownloadButton runs
                    // again, for example in onStart.
                    downloadView.setText("下载中");
                    downloadView.setEnabled(false);
                }
            });
        }
    }


    private void bindAppInfo(final AppTask app) {
        loadImage(app.posterUrl, posterView);
        nameView.setText(app.name);
        typeView.setText(app.appType);
        // The size is shown with a unit suffix, so a value of 12 appears as 12MB.
        sizeView.setText(app.appSizeInMB + "MB");
        shortDescView.setText(app.shortDesc);
        // An empty promote text leaves the view's existing text unchanged.
        if (!TextUtils.isEmpty(app.appPromote)) {
            promoteView.setText(app.appPromote);
        }
        loadImage(app.iconUrl, logoView);
        updateDownloadButton(app);
        descView.setText(app.desc);

        // Each screenshot gets a 240 by 180 dp box with 6 dp side padding; at density 2.0 that is
        // 480 by 360 px with 12 px each side.
        if (app.displayImageUrls != null) {
            for (String displayUrl : app.displayImageUrls) {
                ImageView displayView = new ImageView(this);
                displayView.setLayoutParams(new ViewGroup.LayoutParams((int)(240 * density), (int)(180 * density)));
                displayView.setPadding((int)(6 * density), 0, (int)(6 * density), 0);
                loadImage(displayUrl, displayView);
                displayImagesLayout.addView(displayView);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_detail);

        if (savedInstanceState == null) {
            // getStringExtra is the base class's helper for reading intent extras.
            this.appId = getStringExtra(EXTRA_APP_ID);
            this.appTaskListAddr = getStringExtra(EXTRA_APP_TASK_LIST_ADDR);
        } else {
            this.appId = savedInstanceState.getString(EXTRA_APP_ID);
            // On restore only the app ID comes from the saved bundle; the list address is still
            // read from the intent.
            this.appTaskListAddr = getStringExtra(EXTRA_APP_TASK_LIST_ADDR);
        }
        // Leaving here skips every findViewById, so no view field is set when either value is
        // missing.
        if (TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(this.appTaskListAddr)) {
            showToast("无效的应用ID");
            finish();
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        this.density = dm.density;
        this.screenWidth = dm.widthPixels;
        this.posterView = (ImageView) findViewById(R.id.iv_top_poster);
        // The poster is half the screen width tall, for example 540 px on a 1080 px wide screen.
        posterView.getLayoutParams().height = this.screenWidth / 2;
        this.logoView = (ImageView) findViewById(R.id.iv_logo);
        this.nameView = (TextView) findViewById(R.id.tv_app_name);
        this.typeView = (TextView) findViewById(R.id.tv_app_type);
        this.sizeView = (TextView) findViewById(R.id.tv_size_mb);
        this.downloadView = (TextView) findViewById(R.id.tv_download);
        this.shortDescView = (TextView) findViewById(R.id.tv_short_desc);
        this.descView = (TextView) findViewById(R.id.tv_app_desc);
        this.promoteView = (TextView) findViewById(R.id.tv_app_promote);
        this.displayImagesLayout = (LinearLayout) findViewById(R.id.ly_display_images);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty values are not saved, so a restore then gets null and onCreate finishes the
        // activity.
        if (!TextUtils.isEmpty(this.appId)) {
            outState.putString(EXTRA_APP_ID, this.appId);
        }
        if (!TextUtils.isEmpty(this.appTaskListAddr)) {
            outState.putString(EXTRA_APP_TASK_LIST_ADDR, this.appTaskListAddr);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped before the first successful load, since there is no task to check yet.
        if (this.appTask != null) {
            updateDownloadButton(appTask);
        }
    }

    @Override
    public void onAdLoaded(AppTask task) {
        ReportEvents.reportAdLoaded(this, task.name);
    }

    @Override
    public void onAdFailed(AppTask task) {
        ReportEvents.reportAdFailed(this, task.name);
    }

    @Override
    public void onAdShown(AppTask task) {
        ReportEvents.reportAdShown(this, task.name);
    }

    @Override
    public void onAdClosed(AppTask task) {
        ReportEvents.reportAdClosed(this, task.name);
    }

    @Override
    public void onRetryLoad() {
        // onLoading is left empty because showAppTask and showError both hide the loading view
        // themselves.
        AppTaskLoader.fetchAppTask(appTaskListAddr, appId, new AppTaskLoader.TaskCallback() {

            @Override
            public void onResultError(ErrorResult error) {
                AppDetailActivity.this.showError(error);
            }

            @Override
            public void onLoading(boolean isLoading) {
            }

            @Override
            public void onTaskLoaded(AppTask data) {
                AppDetailActivity.this.showAppTask(data);
            }

        });
    }

}
