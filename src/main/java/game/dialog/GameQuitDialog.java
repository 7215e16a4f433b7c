/*
 * Shows an exit dialog with a three-column grid of up to six recommended games, a quit button and
 * a close button. The constructor trims the list, onCreate inflates the layout and builds the
 * RecyclerView from GameAdapter and GameItemHolder, and show resizes the window and reports
 * exposure. Each time an item is bound, a per-game online count stored through SpUtil under the
 * game id is raised; ShareDialog reads the same key. Quit, close and item clicks all report a
 * GameExitEvent and end in dismiss, which first releases the FeedAdManager singleton.
 */
package game.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.ActivityUtils;
import app.device.DeviceInfo2;
import app.device.GameClickUtil;
import app.device.RandomUtil;
import app.device.SpUtil;
import app.feed.ad.FeedAdManager;
import app.stat.event.GameExitEvent;
import app.image.ImageLoader;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏退出弹窗
 */
public class GameQuitDialog extends AlertDialog implements View.OnClickListener {
    private ImageView closeButton;
    private TextView quitButton;
    private TextView recommendTip;
    private RecyclerView recommendList;
    private View divider;
    private LinearLayout buttonLayout;


    /**
     * Sent as the second byte of every GameExitEvent here. The constructor resets it to 3,
     * matching the span count hard-coded in initViews.
     */
    private int columnCount = 3;

    private GameAdapter adapter;
    private List<GameInfo> games = new ArrayList<>();
    /**
     * Sent as the game field of the show, quit and close events.
     */
    private String sourceTag = "";

    public GameQuitDialog(Context context, List<GameInfo> recommendGames) {
        super(context, android.R.style.Theme_Dialog);
        columnCount = 3;
        if (recommendGames != null && !recommendGames.isEmpty()) {
            // At most six games are kept, two full rows of three. With 8 given, indices 0 to 5 are
            // copied and 6 and 7 are dropped; null or empty leaves the grid empty.
            if (recommendGames.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    games.add(recommendGames.get(i));
                }
            } else {
                games.addAll(recommendGames);
            }
        }
    }

    /**
     * 调整弹窗大小
     */
    private void adjustWindowSize() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            float screenWidth = DeviceInfo2.getScreenWidth(getContext());
            float screenHeight = DeviceInfo2.getScreenHeight(getContext());

            // The conditional decides first, and the 0.83 applies only to the width branch.
            // Landscape uses the full screen height; portrait uses 83% of the width. A 1080x2340
            // screen gives (int)(1080*0.83) = 896 px, and 2340x1080 gives 1080.
            attributes.width = (int) (screenWidth > screenHeight ? screenHeight : screenWidth * 0.83);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void dismiss() {
        FeedAdManager feedAdManager = FeedAdManager.getInstance();
        // Runs on every close path, including item clicks, since GameItemHolder calls this outer
        // dismiss.
        feedAdManager.release();
        super.dismiss();
    }

    /**
     * 初始化退出弹窗视图
     */
    private void initViews(){
        quitButton = findViewById(R.id.cmgame_sdk_tv_quit_btn);
        closeButton = findViewById(R.id.cmgame_sdk_iv_close_btn);
        recommendList = findViewById(R.id.cmgame_sdk_game_recommend_layout);
        recommendTip = findViewById(R.id.cmgame_sdk_tv_tv_recommend_tip);
        divider = findViewById(R.id.cmgame_sdk_line);
        buttonLayout = findViewById(R.id.cmgame_sdk_buttonlayout);

        // Every position spans one of the three columns, giving a uniform grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });

        recommendList.setLayoutManager(layoutManager);
        recommendList.setItemAnimator(new DefaultItemAnimator());
        adapter = new GameAdapter();
        recommendList.setAdapter(adapter);
        // setItems copies the games into the adapter's own list. Later changes to games stay
        // invisible until setItems is called again.
        adapter.setItems(games);
        int space = getContext().getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_game_card_margin);
        recommendList.addItemDecoration(new SpacingItemDecoration(space, space));
        // The recommend label is parsed as HTML, so markup in the string resource is rendered.
        recommendTip.setText(Html.fromHtml(getContext().getResources().getString(R.string.cmgame_sdk_label_game_recommend)));
    }

    /**
     * 绑定Listener
     */
    private void bindListeners(){
        quitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Quit reports action 3 and close reports action 4, both with last byte 3 as in show. Both
        // then fall through to dismiss.
        if (v.getId() == R.id.cmgame_sdk_tv_quit_btn) {
            new GameExitEvent().reportAll((byte) 3, (byte) columnCount, sourceTag, (byte) 3);//退出
        } else if (v.getId() == R.id.cmgame_sdk_iv_close_btn) {
            new GameExitEvent().reportAll((byte) 4, (byte) columnCount, sourceTag, (byte) 3);//不退出
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because its findViewById calls need the
        // inflated layout.
        setContentView(R.layout.cmgame_sdk_dialog_game_quit2);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        initViews();
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        // Resizing runs after super.show on every show, overriding the window width the theme
        // applied.
        adjustWindowSize();
        new GameExitEvent().reportAll((byte) 1, (byte) columnCount, sourceTag, (byte) 3);//页面曝光
    }

    /**
     * Keeps its own list of games. Every holder it creates is a GameItemHolder, which the cast in
     * onBindViewHolder depends on.
     */
    public class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<GameInfo> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(List<GameInfo> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GameItemHolder gameItemHolder = (GameItemHolder) holder;
            gameItemHolder.bindGame(items.get(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cmgame_sdk_item_game_classify_grid, parent, false);
            return new GameItemHolder(itemView);
        }
    }

    public class GameItemHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView onlineView;

        public GameItemHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.cmgame_sdk_gameIconIv);
            nameView = itemView.findViewById(R.id.cmgame_sdk_gameNameTv);
            onlineView = itemView.findViewById(R.id.cmgame_sdk_onlineNumTv);
        }

        private boolean isActivityGone() {
            //底层activity已销毁无法load图片
            Context context = iconView.getContext();
            // Only a ContextWrapper whose base context is an Activity is checked; any other
            // context counts as alive.
            if (context instanceof ContextWrapper) {
                Context context1 = ((ContextWrapper) context).getBaseContext();
                if (context1 instanceof Activity) {
                    return ActivityUtils.isActivityDead((Activity) context1);
                }
            }
            return false;
        }

        public void bindGame(final GameInfo info) {
            // With a dead host activity the holder stays unbound: no image load, texts or click
            // listener.
            if (isActivityGone()) {
                return;
            }
            if (info != null) {
                ImageLoader.load(iconView.getContext(), info.getIconUrl(), iconView, R.drawable.cmgame_sdk_default_loading_game);
                nameView.setText(info.getName());
                nameView.setTextSize(12);

                // The first bind of a game seeds the count with a random value between 10000 and
                // 20000. Every bind adds a random amount below 50 and stores the result; for
                // example, stored 15000 plus 23 shows and saves 15023. The count therefore grows
                // each time the item is bound.
                int onlineNum = SpUtil.getInt(info.getGameId(), RandomUtil.randomBetween(10000, 20000));
                int randomUserIncrease = RandomUtil.randomBelow(50);
                onlineNum += randomUserIncrease;
                SpUtil.putInt(info.getGameId(), onlineNum);
                onlineView.setText(String.format(onlineView.getResources().getString(R.string.cmgame_sdk_format_online_num), onlineNum));
                onlineView.setVisibility(View.VISIBLE);

                onlineView.setTextSize(8);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on items with an empty name are ignored, and rapid repeat clicks
                        // are dropped before the game starts.
                        if (!TextUtils.isEmpty(info.getName())) {
                            if (GameClickUtil.isRapidClick()) {
                                return;
                            }

                            GameClickUtil.startGame(info, null);

                            // Unlike the button events, this one uses action 2 and carries the
                            // adapter position as source plus the game name.
                            new GameExitEvent()
                                    .setAction((byte) 2)
                                    .setTypeName((byte) columnCount)
                                    .setSource(getAdapterPosition())
                                    .setGameName(info.getName())
                                    .setRecommend((byte) 3)
                                    .submit();
                            dismiss();
                        }
                    }
                });
            }
        }
    }
}
