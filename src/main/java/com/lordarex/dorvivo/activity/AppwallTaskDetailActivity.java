package com.lordarex.dorvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.appwall.adapter.SubTaskAdapter;
import app.appwall.task.AppwallDetailTask;
import app.net.data.GsonFactory;
import app.net.result.ErrorResult;

import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.databinding.ActivityAppwallTaskDetailBinding;

/** One appwall task: its name, description, the coins it pays and its subtasks, as the server has them. */
public class AppwallTaskDetailActivity extends DorvivoBackableActivity {
  private static final String INTENT_APPWALL_TASK = "INTENT_APPWALL_TASK";

  public static void startDetail(Activity activity, MartianAppwallTask task) {
    Intent intent = new Intent(activity, AppwallTaskDetailActivity.class);
    intent.putExtra(INTENT_APPWALL_TASK, GsonFactory.getGson().toJson(task));
    activity.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_appwall_task_detail);
    ActivityAppwallTaskDetailBinding binding = ActivityAppwallTaskDetailBinding.bind(getContentView());
    MartianAppwallTask task = GsonFactory.getGson().fromJson(
        getIntent().getStringExtra(INTENT_APPWALL_TASK), MartianAppwallTask.class);
    if (task == null) {
      finish();
      return;
    }
    show(binding, task);
    // opened with the task's awid alone (a mission row), the rest comes from the server
    final ActivityAppwallTaskDetailBinding shown = binding;
    AppwallDetailTask detail = new AppwallDetailTask() {
      @Override
      public void onDataReceived(MartianAppwallTask result) {
        show(shown, result);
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

  private void show(ActivityAppwallTaskDetailBinding binding, MartianAppwallTask task) {
    binding.taskName.setText(task.getTitle());
    binding.taskMoney.setText(task.getDesc());
    binding.taskCoins.setText(task.getCoins() == null ? "" : task.getCoins() + getString(R.string.bonus_unit));
    binding.martianTaskListview.setAdapter(new SubTaskAdapter(this, task.getSubtasks()));
  }
}
