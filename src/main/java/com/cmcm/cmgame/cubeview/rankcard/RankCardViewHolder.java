/*
 * Shows a ranking card: the first three games fill fixed podium slots, each with an icon, a name,
 * a displayed online count and a click that starts the game. Every later game goes to a
 * non-scrolling list driven by RankingAdapter. The presenter built in createPresenter sends a
 * title through showTitle and a game list through showGames, which copies the list into games and
 * redraws the card through bindGames. bind records the tab and template ids and attaches the
 * adapter before the base class binds the presenter. unbind releases the presenter and detaches
 * the adapter, so every bind must attach the adapter again.
 */
package com.cmcm.cmgame.cubeview.rankcard;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cube.CubeDataSource;
import app.device.GameClickUtil;
import app.device.ListUtils;
import app.device.RandomUtil;
import app.device.SpUtil;
import app.image.ImageLoader;
import app.stat.event.ReportEvent;
import game.rank.card.RankCardPresenter;
import game.rank.card.RankCardView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cubeview.rankcard.adapter.RankingAdapter;
import com.cmcm.cmgame.cube.rankcard.reportview.RankCardReportLayout;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜卡片样式Holder
 */
public class RankCardViewHolder extends BaseCubeViewHolder<RankCardPresenter> implements RankCardView {
    /**
     * Podium views, picked by index 0 to 2 in bindGames for ranks one to three.
     */
    private ImageView firstIcon, secondIcon, thirdIcon;
    private TextView firstName, secondName, thirdName;
    private TextView firstOnline, secondOnline, thirdOnline;
    private RankCardReportLayout firstItem, thirdItem, secondItem;
    private RecyclerView recyclerView;
    private TextView titleTv;
    private RankingAdapter adapter;
    /**
     * Owned copy of the last non-empty list passed to showGames; it is never null, because
     * showGames clears and refills it rather than replacing it.
     */
    private List<GameInfo> games = new ArrayList<>();

    /**
     * Both ids are set in bind and passed to the podium layouts, the adapter and the click
     * reports.
     */
    private String tabId;
    private String templateId;

    /**
     * findViews runs here, after the base constructor has already called createPresenter, so
     * createPresenter must not rely on any view field.
     */
    public RankCardViewHolder(@NonNull View itemView) {
        super(itemView);
        findViews();
    }

    /**
     * The count is a base read from SpUtil under the game id, plus a random jitter below 50. When
     * no base is stored, the default is a random value between 10,000 and 20,000. For a stored
     * base of 15,000 and a jitter of 37, the text shows 15,037. The base is not written back here,
     * so a game with no stored base gets a fresh random base on each bind.
     */
    private void bindOnlineNum(GameInfo gameInfo, TextView onlineTv) {
        int onLineNum;
        int randomNum = RandomUtil.randomBetween(10_000, 20_000);
        int onlineBaseNum = SpUtil.getInt(gameInfo.getGameId(), randomNum);
        onLineNum = onlineBaseNum + RandomUtil.randomBelow(50);
        onlineTv.setText(String.format(onlineTv.getResources().getString(R.string.cmgame_sdk_format_online_num),
                onLineNum));
    }

    private void reportClick(String gameName) {
        new ReportEvent().reportTabGame(gameName, tabId, templateId);
    }

    private void createAdapter() {
        adapter = new RankingAdapter();
    }

    private void setupRecycler() {
        recyclerView = itemView.findViewById(R.id.rankingRecyclerView);
        // The list takes no vertical scroll of its own; it only lays out its rows inside the card.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        createAdapter();
    }

    private void findViews() {
        secondItem = itemView.findViewById(R.id.cmgame_sdk_rank_rl_second_item);
        firstItem = itemView.findViewById(R.id.cmgame_sdk_rank_rl_first_item);
        thirdItem = itemView.findViewById(R.id.cmgame_sdk_rank_rl_third_item);

        secondIcon = itemView.findViewById(R.id.cmgame_sdk_rank_game_icon_second);
        firstIcon = itemView.findViewById(R.id.cmgame_sdk_rank_game_icon_first);
        thirdIcon = itemView.findViewById(R.id.cmgame_sdk_rank_game_icon_circle_bg_third);

        secondName = itemView.findViewById(R.id.cmgame_sdk_rank_game_name_second);
        firstName = itemView.findViewById(R.id.cmgame_sdk_rank_game_name_first);
        thirdName = itemView.findViewById(R.id.cmgame_sdk_rank_game_name_third);

        secondOnline = itemView.findViewById(R.id.cmgame_sdk_rank_game_online_num_second);
        firstOnline = itemView.findViewById(R.id.cmgame_sdk_rank_game_online_num_first);
        thirdOnline = itemView.findViewById(R.id.cmgame_sdk_rank_game_online_num_third);

        titleTv = itemView.findViewById(R.id.cmgame_sdk_rank_title_tv);

        setupRecycler();
    }

    /**
     * With five games, indexes 0 to 2 fill the first, second and third podium slots. Indexes 3 and
     * 4 go to the adapter, which shows them as ranks 4 and 5. An empty list hides the whole card.
     */
    private void bindGames() {
        if (games == null || games.size() == 0) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        List<GameInfo> forAdapterList = new ArrayList<>();
        // Parallel arrays indexed by podium position 0 to 2.
        RankCardReportLayout[] viewHolders = new RankCardReportLayout[]{firstItem, secondItem, thirdItem};
        ImageView[] iconViews = new ImageView[]{firstIcon, secondIcon, thirdIcon};
        TextView[] nameView = new TextView[]{firstName, secondName, thirdName};
        TextView[] onlineView = new TextView[]{firstOnline, secondOnline, thirdOnline};
        for (int i = 0; i < games.size(); i++) {
            final GameInfo gameInfo = games.get(i);
            if (i >= 3) {
                forAdapterList.add(gameInfo);
                continue;
            }
            ImageView iconView = iconViews[i];
            ImageLoader.load(iconView.getContext(), gameInfo.getIconUrlSquare(), iconView, R.drawable.cmgame_sdk_default_loading_game);
            nameView[i].setText(gameInfo.getName());
            bindOnlineNum(gameInfo, onlineView[i]);
            RankCardReportLayout rankingItem = viewHolders[i];
            rankingItem.setGameInfo(gameInfo);
            rankingItem.setTabId(tabId);
            rankingItem.setTemplateId(templateId);
            rankingItem.setVisibility(View.VISIBLE);
            bindClick(rankingItem, gameInfo);
        }
        // The adapter gets the ids before its items, so rows rebound after notifyDataSetChanged
        // carry the current tab and template ids.
        adapter.setTabId(tabId);
        adapter.setTemplateId(templateId);
        adapter.setItems(forAdapterList);
    }

    /**
     * A click does nothing when the game has no name or when GameClickUtil reports a rapid click.
     * Otherwise it starts the game and then reports the click with the current tab and template
     * ids.
     */
    private void bindClick(RelativeLayout layout, final GameInfo gameInfo) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String gameName = gameInfo.getName();
                if (TextUtils.isEmpty(gameName)) {
                    return;
                }
                if (GameClickUtil.isRapidClick()) {
                    return;
                }
                GameClickUtil.startGame(gameInfo, null);
                reportClick(gameName);
            }
        });
    }

    @Override
    public RankCardPresenter createPresenter() {
        return new RankCardPresenter(this);
    }

    @Override
    public void showTitle(String title) {
        // An empty title leaves the title view and its text as they were.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (titleTv.getVisibility() != View.VISIBLE) {
            titleTv.setVisibility(View.VISIBLE);
        }
        titleTv.setText(title);
    }

    @Override
    public void showGames(List<GameInfo> games) {
        // A null or empty list is ignored, so the previous games stay on screen.
        if (ListUtils.isEmpty(games)) {
            return;
        }
        this.games.clear();
        this.games.addAll(games);
        bindGames();
    }

    @Override
    public void bind(CubeLayoutInfo layoutInfo, CubeDataSource dataSource, int pos) {
        // The data source title serves as the tab id in reports.
        tabId = dataSource.getTitle();
        templateId = layoutInfo.getId();
        // The adapter is set before super.bind, which attaches it again after an earlier unbind
        // cleared it.
        recyclerView.setAdapter(adapter);
        super.bind(layoutInfo, dataSource, pos);
    }

    @Override
    public void unbind() {
        super.unbind();
        // Detaches the adapter from the list; the next bind attaches it again.
        recyclerView.setAdapter(null);
    }
}
