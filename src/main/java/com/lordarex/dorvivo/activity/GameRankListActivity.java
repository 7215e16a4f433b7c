/*
 * Shows three ranking lists (hot, amused and recommended) as pages of a ViewPager, with a tab
 * indicator in the action bar bound to the pager. The fragments are built in the constructor, and
 * each is paired with the title getPageTitle gives for its index. Like the category screen, it
 * registers as the game SDK's listener: it stores the entered game's name so that later ad reports
 * carry it, logs play time, syncs the account on login requests, and downloads account info after
 * a successful login result. Each resume triggers the exit-type reward.
 */
package com.lordarex.dorvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.account.guard.EventLogger;
import app.account.guard.PlayTimeReward;
import app.mission.GameRecordManager;

import app.sdk.game.AdTracker;
import app.sdk.game.GameEnterListener;
import app.sdk.game.GamePlayListener;
import app.sdk.game.GameSdk;
import app.sdk.game.LoginRequiredListener;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.utils.SectionsPagerAdapter;
import com.lordarex.libmars.utils.tablayout.MagicIndicator;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.fragment.GameRankListFragment;

import java.util.ArrayList;
import java.util.List;

public class GameRankListActivity extends DorvivoBackableActivity
        implements GameEnterListener, LoginRequiredListener, AdTracker, GamePlayListener {

    /**
     * The array order fixes the tab order and must match the indexes handled in getPageTitle.
     */
    private Fragment[] rankFragments;
    private String currentGameName = "";

    public GameRankListActivity() {
        // Built when the activity object is constructed, so createPagerItems can use the array as
        // soon as onCreate runs.
        rankFragments = new Fragment[] {
                createHotFragment(),
                createAmusedFragment(),
                createRecommendFragment()
        };
    }

    private List<SectionsPagerAdapter.PageItem> createPagerItems() {
        List<SectionsPagerAdapter.PageItem> pagerItems = new ArrayList<SectionsPagerAdapter.PageItem>();
        // Index i supplies both the title and the fragment, so page i always shows the title for
        // index i.
        for (int i = 0; i < rankFragments.length; i++) {
            pagerItems.add(new SectionsPagerAdapter.PageItem()
                    .setTitle(getPageTitle(i))
                    .setFragment(rankFragments[i])
            );
        }
        return pagerItems;
    }

    @Override
    public void onGameEntered(String gameName, String gameId) {
        currentGameName = gameName;
        EventLogger.logGameCenter(this, "进入游戏-" + currentGameName);
    }

    @Override
    public void onGamePlayed(String gameName, int playTime) {
        EventLogger.logPlayTime(this, gameName, playTime);
    }

    @Override
    public void reportAdEvent(String gameName, int ad, int count, String channel) {
        DorvivoConfigSingleton.getDorvivoInstance().getStatsManager().reportAdResult(this, currentGameName, gameName, ad, count, channel);
    }

    @Override
    public void onLoginRequired(String from) {
        DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().syncAccountInfo(this, from, new GameRecordManager.LbGameInfoSyncListener() {
            @Override
            public void onSyncFinished() {
            }
        }, true);
    }


    public GameRankListFragment createAmusedFragment() {
        return GameRankListFragment.newInstance(GameRankListFragment.AMUSED_TYPE);
    }

    public GameRankListFragment createHotFragment() {
        return GameRankListFragment.newInstance(GameRankListFragment.HOT_TYPE);
    }

    public GameRankListFragment createRecommendFragment() {
        return GameRankListFragment.newInstance(GameRankListFragment.RECOMMEND_TYPE);
    }

    /**
     * Any index other than 0, 1 or 2 throws, so a fourth fragment would also need a title branch
     * here.
     */
    public String getPageTitle(int position) {
        if (position == 0) {
            return getString(R.string.category_hot);
        } else if (position == 1) {
            return getString(R.string.category_amused);
        } else if (position == 2) {
            return getString(R.string.category_recommend);
        } else {
            throw new IllegalStateException(
                    "Unspecified fragment title.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 223 || requestCode == 232) {
                // Uses the same login hint text as the category screen and downloads account info
                // instead of auto-syncing.
                EventLogger.logLogin(this, DorvivoConfigSingleton.getDorvivoInstance().buildLoginHint("登录成功-分类", requestCode));
                DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().downloadAccountInfo(this, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rank_list);
        setBackable(true);

        GameSdk.setGameEnterListener(this);
        GameSdk.setLoginRequiredListener(this);
        GameSdk.setAdTrackerListener(this);
        GameSdk.setGamePlayListener(this);

        ImageView divider = findViewById(R.id.actionbar_divider);
        divider.setVisibility(View.GONE);

        ViewPager viewPager = (ViewPager) findViewById(R.id.lb_content);
        int pageNumber = 3;
        // A limit of 3 exceeds the two other pages, so all three ranking fragments stay alive once
        // loaded.
        viewPager.setOffscreenPageLimit(pageNumber);

        SectionsPagerAdapter sectionsPagerAdapter =
                new SectionsPagerAdapter(getSupportFragmentManager(), createPagerItems());
        viewPager.setAdapter(sectionsPagerAdapter);

        // Making the stub visible inflates the tab layout, which must happen before
        // magic_indicator can be found below.
        ViewStub viewStub = (ViewStub) findViewById(R.id.actionbar_container);
        viewStub.setLayoutResource(R.layout.layout_xttab);
        viewStub.setVisibility(View.VISIBLE);

        MagicIndicator magicIndicator =
                (MagicIndicator) findViewById(R.id.magic_indicator);
        // The indicator takes colorPrimary, while the selected title color comes from the
        // configured theme color.
        magicIndicator.setIndicatorColor(
                ContextCompat.getColor(this, R.color.colorPrimary));
        magicIndicator.setTitleSelectedColor(ConfigSingleton.getInstance().getThemeColor());

        // The first page is selected before the navigator is bound to the pager.
        viewPager.setCurrentItem(0);
        magicIndicator.setNavigator(viewPager);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Triggers the exit-type reward on every resume, as the other game screens do.
        DorvivoConfigSingleton.getDorvivoInstance().getTaskManager().triggerRewardDefault(this, PlayTimeReward.typeExit);
    }

}
