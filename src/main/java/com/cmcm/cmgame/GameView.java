package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.view.list.adapter.CardAdapter;

import java.util.List;

import cmgame.cube.CubeModel;

/**
 * The game SDK's home page: the cards of the "main" layout (cached or bundled first, then the
 * server's) in a list. The activity that started it is kept for the cards that open screens.
 */
public class GameView extends RecyclerView {

    private static Activity activity;

    private final CardAdapter<CubeLayoutInfo> adapter = new CardAdapter<>();

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public static Activity getActivity() {
        return activity;
    }

    /** Starts the home page for the given activity. */
    public void r(Activity hostActivity) {
        activity = hostActivity;
        final Handler handler = new Handler(Looper.getMainLooper());
        CubeModel.requestLayout("main", new CubeModel.LayoutCallback() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onLayout(final List<CubeLayoutInfo> data, boolean isCache) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.replaceItems(data);
                    }
                });
            }
        }, true);
    }
}
