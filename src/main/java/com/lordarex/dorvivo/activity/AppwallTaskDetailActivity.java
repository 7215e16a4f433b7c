/*
 * Shows one appwall task and moves it forward with the server. The task arrives as JSON in the
 * intent, is drawn at once and then fetched again by awid. Every server answer passes through
 * show, which replaces the field task and the adapter, so later taps read the newest copy. A
 * subtask tap checks order, then starts or finishes the current step, and each answer redraws the
 * screen.
 */
package com.lordarex.dorvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.appwall.adapter.SubTaskAdapter;
import app.appwall.task.AppwallDetailTask;
import app.core.appwall.net.task.AppwallFinishSubTask;
import app.net.data.GsonFactory;
import app.net.result.ErrorResult;
import app.pay.share.AppInstallUtils;
import base.lib.appwall.task.request.StartSubTaskRequest;

import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.appwall.response.MartianFinishSubTask;
import com.lordarex.appwall.response.MartianStartSubTask;
import com.lordarex.appwall.response.MartianSubTask;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.databinding.ActivityAppwallTaskDetailBinding;

/**
 * One appwall task: its name, description, the coins it pays and its subtasks, as the server has them.
 * A tap on the current subtask starts it and opens the task's app or page; a tap on it once started
 * finishes it, which pays its coins. The install button installs the task's app, or opens it.
 */
public class AppwallTaskDetailActivity extends DorvivoBackableActivity {
  private static final String INTENT_APPWALL_TASK = "INTENT_APPWALL_TASK";

  private ActivityAppwallTaskDetailBinding binding;
  private MartianAppwallTask task;

  /**
   * The task travels as Gson JSON, so transient AppTask fields such as customView and origin do
   * not reach the new screen.
   */
  public static void startDetail(Activity activity, MartianAppwallTask task) {
    Intent intent = new Intent(activity, AppwallTaskDetailActivity.class);
    intent.putExtra(INTENT_APPWALL_TASK, GsonFactory.getGson().toJson(task));
    activity.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_appwall_task_detail);
    binding = ActivityAppwallTaskDetailBinding.bind(getContentView());
    MartianAppwallTask task = GsonFactory.getGson().fromJson(
        getIntent().getStringExtra(INTENT_APPWALL_TASK), MartianAppwallTask.class);
    // Gson gives null for a missing extra, so a start without a task closes the screen.
    if (task == null) {
      finish();
      return;
    }
    binding.taskInstall.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onInstallClick();
      }
    });
    // show has to run before load, because load reads the awid from the field task that show sets.
    show(task);
    // opened with the task's awid alone (a mission row), the rest comes from the server
    load();
  }

  private void load() {
    // On success the whole screen is redrawn from the server's copy; an error only shows its
    // message, and the loading state is ignored.
    AppwallDetailTask detail = new AppwallDetailTask() {
      @Override
      public void onDataReceived(MartianAppwallTask result) {
        show(result);
      }

      @Override
      public void onResultError(ErrorResult result) {
        showMsg(result.getMessage());
      }

      @Override
      public void showLoading(boolean loading) {
      }
    };
    detail.getParams().setAwid(task.getAwid());
    detail.executeParallel();
  }

  private void show(MartianAppwallTask task) {
    // Set first, so that taps and requests from here on act on this copy.
    this.task = task;
    binding.taskName.setText(task.getTitle());
    binding.taskMoney.setText(task.getDesc());
    // With 50 coins the line reads 50 followed by the bonus_unit string; null coins leave the line
    // empty.
    binding.taskCoins.setText(task.getCoins() == null ? "" : task.getCoins() + getString(R.string.bonus_unit));
    SubTaskAdapter adapter = new SubTaskAdapter(this, task.getSubtasks());
    adapter.setListener(new SubTaskAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View v, int itemPosition) {
        onSubTaskClick(itemPosition);
      }
    });
    binding.martianTaskListview.setAdapter(adapter);
    AppTask app = task.getApp();
    binding.taskInstall.setVisibility(app == null ? View.GONE : View.VISIBLE);
    if (app != null) {
      // The button reads open when the app is installed and install otherwise, matching what
      // onInstallClick will do.
      binding.taskInstall.setText(AppInstallUtils.isInstalled(this, app.packageName) ? "打开" : "安装");
    }
  }

  /** Only the current subtask, the first one not completed, answers a tap. */
  private void onSubTaskClick(int position) {
    // With statuses COMPLETED, EXECUTABLE and none, a tap at 2 stops at i = 1, a tap at 0 stops on
    // the COMPLETED check below, and only a tap at 1 goes on.
    for (int i = 0; i < position; i++) {
      if (!"COMPLETED".equalsIgnoreCase(task.getSubtasks().get(i).getStatus())) {
        return;
      }
    }
    MartianSubTask subTask = task.getSubtasks().get(position);
    if ("COMPLETED".equalsIgnoreCase(subTask.getStatus())) {
      return;
    }
    // EXECUTABLE marks a started step, so this tap finishes it; any other status starts it.
    if ("EXECUTABLE".equalsIgnoreCase(subTask.getStatus())) {
      finishSubTask();
    } else {
      startSubTask();
    }
  }

  private void startSubTask() {
    StartSubTaskRequest request = new StartSubTaskRequest(this) {
      @Override
      public void onDataReceived(MartianStartSubTask result) {
        // Opens the task's app, or its homepage when launching fails; a task without an app opens
        // nothing.
        AppTask app = task.getApp();
        if (app != null && !AppInstallUtils.launchApp(AppwallTaskDetailActivity.this, app.packageName)) {
          DorvivoWebViewActivity.startWebViewActivity(AppwallTaskDetailActivity.this, app.homepageUrl);
        }
        // Reloads so the step's new status arrives and the next tap finishes the step.
        load();
      }

      @Override
      public void onErrorResult(ErrorResult result) {
        showMsg(result.getMessage());
      }

      @Override
      public void showLoading(boolean loading) {
      }
    };
    request.getParams().setAwid(task.getAwid());
    request.executeParallel();
  }

  private void finishSubTask() {
    AppwallFinishSubTask request = new AppwallFinishSubTask(this) {
      @Override
      public void onDataReceived(MartianFinishSubTask result) {
        // Shows the coins paid before redrawing; when the answer holds no task, the screen keeps
        // its old state.
        BonusDetailActivity.showBonusDetail(AppwallTaskDetailActivity.this, task.getTitle(), 0, result.getCoins(), 0L, 0);
        if (result.getAppwallTasks() != null) {
          show(result.getAppwallTasks());
        }
      }

      @Override
      public void onErrorResult(ErrorResult result) {
        showMsg(result.getMessage());
      }

      @Override
      public void showLoading(boolean loading) {
      }
    };
    request.getParams().setAwid(task.getAwid());
    request.executeParallel();
  }

  private void onInstallClick() {
    AppTask app = task.getApp();
    // The button is hidden when the task has no app, so app is set whenever this runs from the
    // button.
    if (AppInstallUtils.isInstalled(this, app.packageName)) {
      AppInstallUtils.launchApp(this, app.packageName);
    } else {
      AppInstallUtils.startDownload(this, app, null);
    }
  }
}
