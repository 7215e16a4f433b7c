/*
 * Shows the detail of one WeChat follower task that arrives as JSON, and opens that task's mini
 * program when asked. start serializes the task with the shared Gson and launches the screen with
 * the JSON and a type. onCreate reads both values from the saved state when there is one,
 * otherwise from the intent, and parses the task only when the type equals typeNone. When a task
 * is parsed, onCreate records its id as viewed and fills the title, description, icon and bonus
 * views. onSaveInstanceState writes the same two keys, so a recreated screen takes the same path.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import app.net.data.GsonFactory;
import app.ui2.ImageLoader;
import app.util2.StringUtils;
import app.pay.wxpay.WeChatAuth;

import com.lordarex.appwall.response.MiDongMina;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

public class WeixinFansDetailActivity extends DorvivoBackableActivity {


    /**
     * These keys are shared by start, onCreate and onSaveInstanceState, so the launch intent and
     * the saved state use the same names.
     */
    private static String fansObjectExtra = "intent_weixin_fans_object";
    private static String fansTypeExtra = "intent_weixin_fans_type";

    public static int typeNone = 0;
    public static int typeDefault = 1;
    /**
     * intent参数
     */
    private MiDongMina mission;
    /**
     * Starts as typeNone, which is also the value onCreate falls back to when the intent has no
     * type.
     */
    private int fansType = typeNone;

    private ImageView iconView;
    private TextView titleView2;
    private TextView descView;
    private TextView bonusView;
    private TextView guideText;
    private LinearLayout guideLayout;

    public static void start(MartianActivity activity,
                             MiDongMina object,
                             int type) {
        Bundle bundle = new Bundle();
        Gson gson = GsonFactory.getGson();
        // The task travels as a JSON string rather than as an object in the Bundle; onCreate
        // parses it back with the same GsonFactory instance.
        String objectJson = gson.toJson(object);
        bundle.putString(fansObjectExtra, objectJson);
        bundle.putInt(fansTypeExtra, type);
        activity.launchActivity(WeixinFansDetailActivity.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_fans_detail);
        setBackable(true);
        String objectJson = "";
        // The saved state is read first, so a recreated screen uses what onSaveInstanceState
        // stored instead of the launch intent.
        if (savedInstanceState != null) {
            fansType = savedInstanceState.getInt(fansTypeExtra);
            objectJson = savedInstanceState.getString(fansObjectExtra);
        } else {
            fansType = getIntentInt(fansTypeExtra, typeNone);
            objectJson = getIntentString(fansObjectExtra);
        }

        // Parsing needs both a non-empty string and a type equal to typeNone; any other type
        // leaves mission null, which leads to the failure message below.
        if (!StringUtils.isEmpty(objectJson) && fansType == typeNone) {
            Gson gson = GsonFactory.getGson();
            mission = gson.fromJson(objectJson, MiDongMina.class);
        }
        if (mission == null) {
            showMsg("获取信息失败");
            finish();
        }
        iconView = (ImageView) findViewById(R.id.wf_detail_icon);
        titleView2 = (TextView) findViewById(R.id.wf_detail_title);
        descView = (TextView) findViewById(R.id.wf_detail_desc);
        bonusView = (TextView) findViewById(R.id.wf_detail_bonus);
        guideText = (TextView) findViewById(R.id.mf_guide);
        guideLayout = (LinearLayout) findViewById(R.id.wf_guide_view);

        // The set-up is guarded again because finish() above does not return from onCreate, so the
        // code below still runs.
        if (mission != null) {
            DorvivoConfigSingleton.getDorvivoInstance().addViewedMission(mission.getId());

            if (!StringUtils.isEmpty(mission.getName())) {
                titleView2.setText(mission.getName());
            } else {
                titleView2.setText(getString(R.string.mission_weixin_Fans));
            }
            if (!StringUtils.isEmpty(mission.getDescription())) {
                descView.setVisibility(View.VISIBLE);
                descView.setText(mission.getDescription());
            } else {
                descView.setVisibility(View.GONE);
            }

            ImageLoader.load(this, mission.getLogo(),
                    iconView, ConfigSingleton.getInstance().getDefaultImageRes());

            // A positive price shows in red as "+" followed by the price and unit; for example,
            // price 5 with unit "x" gives "+5x". A zero or negative price hides the view.
            if (mission.getPrice() > 0) {
                bonusView.setTextColor(ContextCompat.getColor(this, R.color.bonus_red));
                bonusView.setText("+" + mission.getPrice() + mission.getExdw());
            } else {
                bonusView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the current task and type under the same keys that start puts in the intent.
        savedInstanceState.putString(fansObjectExtra, GsonFactory.getGson().toJson(mission));
        savedInstanceState.putInt(fansTypeExtra, fansType);
    }

    public void onWexinIdClick(View view) {
        // Without a parsed task the click does nothing; otherwise it passes the app id, mini
        // program id and jump url to WeChatAuth.
        if (mission != null) {
            showMsg("正在跳转微信...");
            WeChatAuth.getInstance().launchMiniProgram(mission.getAppId(), mission.getMiniProgramId(), mission.getJumpurl());
        }
    }
}
