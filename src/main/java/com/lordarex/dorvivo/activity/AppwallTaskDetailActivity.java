package com.lordarex.dorvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.net.data.GsonFactory;

import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.databinding.ActivityAppwallTaskDetailBinding;

/** One appwall task: its name, description and the coins it pays. */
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
    binding.taskName.setText(task.getTitle());
    binding.taskMoney.setText(task.getDesc());
    binding.taskCoins.setText(task.getCoins() == null ? "" : task.getCoins() + getString(R.string.bonus_unit));
  }
}
