/*
 * Manages a horizontal strip of recommended games pinned to the bottom of the host Activity's
 * window, driven by four API calls. createGuessYouLike attaches the strip hidden. show sets
 * visible and starts a recommendation load; its GameListCallback fills games and, through
 * ShowListRunnable on the main thread, reveals the strip and binds a GameListAdapter. hide hides
 * the strip and destroy detaches it. The module also listens to its AppConfig, so a config change
 * while visible re-runs view creation.
 */
package app.guesslike;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import game.request.GameRecommendLoader;
import app.config.ConfigChangeListener;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 该模块用于管理猜你喜欢相关的 api
 * */

@LetoApi(names = {"createGuessYouLike", "GuessYouLike_show", "GuessYouLike_hide", "GuessYouLike_destroy"})
public final class GuessYouLikeModule extends AbsModule implements ConfigChangeListener {

    // Set by show and cleared by hide and destroy; only onConfigChanged reads it, and it is not
    // checked again when a load finishes.
    public boolean visible = false;

    private AppConfig appConfig;

    public GuessYouLikeModule(Context context, AppConfig appConfig) {
        super(context);
        this.appConfig = appConfig;
        // Registering lets onConfigChanged run whenever this config reports a change.
        this.appConfig.addListener(this);
    }

    // Static accessor that lets GameClickListener read the private config through the adapter's
    // outer reference.
    public static AppConfig getAppConfig(GuessYouLikeModule module) {
        return module.appConfig;
    }

    /**
     * 创建猜你喜欢 view
     * */
    public final void createGuessYouLike(String api, String paramsStr, IApiCallback callback) {
        // Any Throwable from createView is reported as status 1 instead of escaping, for example a
        // ClassCastException when mContext is not an Activity.
        try {
            createView();
            callback.onResult(packageResultData(api, 0, null));
        } catch (Throwable e) {
            callback.onResult(packageResultData(api, 1, null));
        }
    }

    /**
     * 监听配置更新
     * */
    @Override
    public final void onConfigChanged() {
        // This only creates the view if it is missing and does not start a new load, so the list
        // keeps its current contents.
        if (visible && appConfig.isGuessYouLikeEnabled()) {
            createView();
        }
    }

    /**
     * 创建 view
     * */
    private void createView() {
        // The null check makes repeated creation a no-op while a strip exists.
        if (null == view) {
            // mContext must be an Activity, because the strip is added straight onto its decor
            // view.
            ViewGroup parent = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The strip is full width minus 10dp margins on each side, 121dp tall, and anchored to
            // the bottom centre.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.leftMargin = DensityUtil.dip2px(mContext, 10);
            params.rightMargin = DensityUtil.dip2px(mContext, 10);
            params.height = DensityUtil.dip2px(mContext, 121);
            view = View.inflate(mContext, MResource.getIdByName(mContext, "R.layout.leto_game_layout_guess_you_like"), null);
            listView = view.findViewById(MResource.getIdByName(mContext, "R.id.listView"));
            // The strip starts GONE and only becomes visible when ShowListRunnable runs after a
            // successful load.
            view.setVisibility(View.GONE);
            parent.addView(view, params);
        }
    }

    /**
     * 关闭猜你喜欢
     * */
    public final void destroy(String api, String paramsStr, IApiCallback callback) {
        if (null != view) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (null != parent) {
                parent.removeView(view);
            }
        }
        // The view is dropped after detaching, so a later createGuessYouLike builds a fresh one.
        view = null;
        visible = false;
        callback.onResult(packageResultData(api, 0, null));
    }

    /**
     * 隐藏猜你喜欢
     * */
    public final void hide(String api, String paramsStr, IApiCallback callback) {
        visible = false;
        if (null != view) {
            view.setVisibility(View.GONE);
        }
        callback.onResult(packageResultData(api, 0, null));
    }

    /**
     * 显示猜你喜欢
     * */
    public final void show(String api, String paramsStr, IApiCallback callback) {
        // The callback gets status 0 at once. The list arrives later through GameListCallback, and
        // no load starts when the config has the feature disabled.
        visible = true;
        boolean guessYouLikeEnable = true;
        if (guessYouLikeEnable && appConfig.isGuessYouLikeEnabled()) {
            GameRecommendLoader.loadGuessYouLike(mContext, appConfig.getAppId(), new GameListCallback(this));
        }
        callback.onResult(packageResultData(api, 0, null));
    }


    public View view;

    public HorizontalListView listView;

    // Shared with GameListCallback, which refills or replaces it; each bindAdapter passes the
    // current list object to a new adapter.
    public List<GameModel> games = new ArrayList<>();

    public GameListAdapter adapter;

    // Adapter over GameModel rows that reuses row views through a GameItemViewHolder stored as the
    // view tag.
    public final class GameListAdapter extends BaseAdapter {

        public Context context;

        public List<GameModel> games;

        // 外部模块实例，供点击事件获取配置
        final GuessYouLikeModule outer = GuessYouLikeModule.this;

        public GameListAdapter(Context context,List<GameModel> games) {
            this.context = context;
            this.games = games;
        }

        @Override
        public final int getCount() {
            // A null list counts as empty, so getView is never asked for a row.
            if (null == games) {
                return 0;
            }
            return games.size();
        }

        @Override
        public final Object getItem(int position) {
            if (null == games) {
                return null;
            }
            return games.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            GameItemViewHolder holder;
            // First use of a row inflates the layout and caches its child views in a holder tag;
            // recycled rows reuse that tag.
            if (convertView == null) {
                convertView = View.inflate(context, MResource.getIdByName(context, "R.layout.leto_game_item_guess_you_like_game"), null);
                holder = new GameItemViewHolder();
                holder.nameView = convertView.findViewById(MResource.getIdByName(context, "R.id.tv_game_name"));
                holder.iconView = convertView.findViewById(MResource.getIdByName(context, "R.id.iv_game_icon"));
                holder.root = convertView;
                convertView.setTag(holder);
            } else {
                holder = (GameItemViewHolder) convertView.getTag();
            }
            GameModel model = games.get(position);
            holder.nameView.setText(model.getName());
            // Icon loading is skipped when the Activity is destroyed, but the name is still set.
            if (!BaseAppUtil.isDestroy((Activity) context)) {
                GlideUtil.loadRoundedCornerWithBorder(context, model.getIcon(), holder.iconView, 4, 2, Color.parseColor("#ffffff"));
            }
            // A new listener is attached on every bind, so a recycled row opens the game it now
            // shows.
            holder.root.setOnClickListener(new GameClickListener(this,model));
            return convertView;
        }

        public final class GameItemViewHolder {
            public TextView nameView;
            public ImageView iconView;
            public View root;
        }
    }



    // ShowListRunnable calls this on the main thread. The adapter is always rebuilt, but it is
    // only attached when listView exists, which means after createView.
    public void bindAdapter(){
        adapter = new GameListAdapter(mContext,games);
        if (null != listView) {
            listView.setAdapter(adapter);
        }
    }
}
