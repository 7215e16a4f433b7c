/*
 * Hosts one mini game. It gets the game from a parcelable extra or, given only an id, fetches it
 * with GameInfoLoader; startGame then sets the orientation and hands the container and game to an
 * EngineHost. Engine callbacks drive a loading overlay, which is hidden a second after the engine
 * starts, and from then on a touch layer counts play time. Lifecycle, configuration and memory
 * events are forwarded to the engine host. Audio focus is held while the activity lives, and
 * onBackPressed(View) reports the counted seconds to a QMGameInstance callback.
 */
package com.lordarex.qmgame.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.ui2.GameCacheManager;
import app.ui2.ImageLoader;
import app.ui2.LogUtil;
import app.util2.ScreenUtils;
import app.lib.game.data.params.GameParams;
import game.engine.EngineHost;
import game.engine.EngineListener;
import game.engine.GameEngine;

import com.kymjs.rxvolley.RxVolley;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;
import com.pelnefen.game.base.util.GlideUtil;
import com.lordarex.qmgame.QMGameInstance;
import com.lordarex.qmgame.R;
import com.lordarex.qmgame.model.QMGame;

/**
 * 小游戏页面，接受外部传入的参数，调用游戏引擎加载游戏
 */
public class QMGameActivity extends AppCompatActivity
    implements ILetoContainerProvider {

  /**
   * Extra and saved-state key for a parcelable QMGame, while GID_KEY carries only the id when the
   * game has to be fetched.
   */
  public static final String GAME_KEY = "intent_key_gmgame";
  public static final String GID_KEY = "intent_key_gid";

  private static final String TAG = "MiniGameActivity";
  private FrameLayout container;
  private QMGame game;
  private String gameId;
  private ViewGroup loadingView;
  private AnimationDrawable loadingAnimation;
  private ImageView loadingIcon;
  private ImageView gameIcon;
  private TextView gameNameView;
  private TextView loadingText;

  /**
   * Obtained in onCreate from QMGameInstance; when it is null, no play time is reported.
   */
  private QMGameInstance.PlayTimeCallback playTimeCallback;
  /**
   * Focus changes are ignored; the listener exists so onDestroy can abandon the focus that
   * onCreate requested with it.
   */
  private OnAudioFocusChangeListener focusListener = new OnAudioFocusChangeListener() {
    @Override
    public void onAudioFocusChange(int i) {

    }
  };

  private EngineHost gameContainer = null;

  /**
   * Start of the open timing interval in ms. A value of -1 or 0 means no interval is open, and the
   * next accumulatePlayTime call opens one.
   */
  private long lastResumeTime = -1;
  private long playTime = 0;

  private void startGame(final QMGame game) {
    this.game = game;
    gameIcon.setVisibility(View.VISIBLE);
    gameNameView.setVisibility(View.VISIBLE);
    gameNameView.setText(game.getGameName());
    ImageLoader.loadCircle(this, game.getIcon(), gameIcon, R.drawable.qmg_logo);
    if (game.isLandscapeScreen()) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    gameContainer = new EngineHost(this, game);
    gameContainer.setEngineListener(new EngineListener() {
      @Override
      public void onProgress(String key, int progress) {
        // Outside the dev environment only the number is shown: key "x" with progress 40 gives
        // "40%", while in dev it gives "x40%".
        if (!QMGameInstance.getInstance().isDevEnv()) {
          key = "";
        }
        showLoadingMessage(QMGameActivity.this, key + progress + "%");
      }

      @Override
      public void onReady() {
        // The engine reports ready only from killContainer, when the game asks to be closed;
        // the loading view is hidden in onStart.
        finish();
      }

      @Override
      public void onError(String error) {
        showLoadingMessage(QMGameActivity.this, "\u6e38\u620f\u521d\u59cb\u5316\u5931\u8d25: " + error);
      }

      @Override
      public void onStart() {
        // The loading view is hidden only after a one-second delay. The same run adds the touch
        // layer, opens the first play-time interval and records the game as recent.
        QMGameActivity.getLoadingView(QMGameActivity.this).postDelayed(new Runnable() {
          @Override
          public void run() {
            QMGameActivity.getLoadingView(QMGameActivity.this).setVisibility(View.GONE);
            addTouchOverlay();
            accumulatePlayTime();
            GameCacheManager.getInstance().addRecentGame(game);
          }
        }, 1000l);
      }
    });
    gameContainer.start(this, container, game);
  }

  private void fetchGameInfo(final String gid) {
    // Each call builds a fresh loader, so a retry from RetryClickListener sends a new request
    // instead of reusing the failed one.
    GameInfoLoader gameInfoLoader = new GameInfoLoader(this, GameParams.class, QMGame.class, gid);
    gameInfoLoader.getParams().setGid(gid);
    gameInfoLoader.execute();

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.qmg_activity_game);
    container = findViewById(R.id.container);

    loadingView = (ViewGroup) findViewById(R.id.ly_game_loading);
    loadingText = (TextView) loadingView.findViewById(R.id.tv_loading_text);
    gameNameView = (TextView) loadingView.findViewById(R.id.tv_game_name);
    gameIcon = (ImageView) loadingView.findViewById(R.id.iv_game_icon);
    loadingIcon = (ImageView) loadingView.findViewById(R.id.iv_game_loading);
    loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();
    loadingAnimation.start();
    loadingIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (getLoadingAnimation(QMGameActivity.this).isRunning()) {
          getLoadingAnimation(QMGameActivity.this).stop();
        } else {
          getLoadingAnimation(QMGameActivity.this).start();
        }
      }
    });

    // Goes through the overridden getSystemService, so the application context's AudioManager is
    // used; focus is requested on the voice-call stream.
    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    audioManager
        .requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL,
            AudioManager.AUDIOFOCUS_GAIN);

    // Saved state takes precedence over the intent, so a recreated activity restarts from the game
    // or id stored in onSaveInstanceState.
    if (savedInstanceState != null) {
      game = savedInstanceState.getParcelable(GAME_KEY);
      gameId = savedInstanceState.getString(GID_KEY);
    } else {
      game = getIntent().getParcelableExtra(GAME_KEY);
      gameId = getIntent().getStringExtra(GID_KEY);
    }

    // A launch needs either a non-empty id or a game with a non-empty gid. Otherwise a toast is
    // shown and the activity finishes before any further setup.
    if (TextUtils.isEmpty(gameId)) {
      if (game == null || TextUtils.isEmpty(game.getGid())) {
        Toast.makeText(this, "\u65e0\u6548\u7684\u6e38\u620f\u4fe1\u606f", Toast.LENGTH_SHORT).show();
        finish();
        return;
      }
    }
    playTimeCallback = QMGameInstance.getInstance().getQmGamePlayTimeCallback();
    // Without a game object the id is fetched, and startGame runs from GameInfoLoader's success
    // callback. With a game object, its gid replaces any id that was passed.
    if (game == null) {
      loadGameById(this, gameId);
    } else {
      gameId = game.getGid();
      startGame(game);
    }
  }

  public static void loadGameById(final QMGameActivity activity, final String gid) {
    activity.fetchGameInfo(gid);
  }

  public static void launchGame(final QMGameActivity activity, QMGame game) {
    activity.startGame(game);
  }

  public static void showLoadingMessage(QMGameActivity QMGameActivity, String message) {
    QMGameActivity.setLoadingText(message);
  }

  private void setLoadingText(String message) {
    loadingText.setText(message);
  }

  /**
   * A transparent full-window layer is added above the content. Returning false leaves each touch
   * unconsumed, so the game beneath still gets it, while each press down extends play time.
   */
  public void addTouchOverlay() {
    LinearLayout layout = new LinearLayout(this);
    layout.setLayoutParams(
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT));
    layout.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
          accumulatePlayTime();
        }
        return false;
      }
    });
    getWindow().addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }

  /**
   * With no open interval this only starts one. Otherwise it adds the time since the last mark,
   * capped at 25000 ms, and restarts the interval. Example: a mark at 10000 and a call at 45000
   * give 35000, which is capped, so playTime grows by 25000.
   */
  public void accumulatePlayTime() {
    if (lastResumeTime <= 0) {
      lastResumeTime = System.currentTimeMillis();
    } else {
      long curTime = System.currentTimeMillis();
      long duration = curTime - lastResumeTime;
      if (duration > 25000) {
        duration = 25000l;
      }
      playTime += duration;
      lastResumeTime = curTime;
    }
  }

  @Override
  public ILetoContainer getLetoContainer() {
    // Returns the engine itself when it implements ILetoContainer, and null for any other engine
    // type.
    GameEngine engine = gameContainer.getEngine();
    if (engine instanceof ILetoContainer) {
      return (ILetoContainer) engine;
    }
    return null;
  }

  /**
   * Audio service lookups return the application context's instance, so the request in onCreate
   * and the abandon in onDestroy use the same AudioManager.
   */
  @Override
  public Object getSystemService(@NonNull String name) {
    if (Context.AUDIO_SERVICE.equals(name)) {
      return getApplicationContext().getSystemService(name);
    }
    return super.getSystemService(name);
  }

  /**
   * Reports whole seconds with the stored gameId (61500 ms becomes 61), then finishes; nothing is
   * reported when no callback is registered.
   */
  public void onBackPressed(View v) {
    if (playTimeCallback != null) {
      playTimeCallback.report(gameId, (int) playTime / 1000);
    }
    finish();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    LogUtil.debugWithTag(TAG, "onConfigurationChanged " + newConfig);
    if (gameContainer != null) {
      gameContainer.onConfigurationChanged(newConfig);
    }
  }

  @Override
  public void onDestroy() {
    LogUtil.debugWithTag(TAG, "onDestroy");

    loadingAnimation.stop();
    if (gameContainer != null) {
      gameContainer.destroy();
    }
    GlideUtil.clearMemory(this);
    // RxVolley failures are swallowed so they cannot stop the rest of the teardown. Focus is
    // abandoned before the listener is cleared, because abandonAudioFocus is given the same
    // listener that onCreate passed.
    try {
      RxVolley.getRequestQueue().cancelAll(this);
      RxVolley.getRequestQueue().getCache().clear();
    } catch (Exception e) {
    }
    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    audioManager.abandonAudioFocus(focusListener);
    focusListener = null;
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back and home key events are consumed, so the default back handling never closes the game;
    // closing with a play-time report is done by onBackPressed(View).
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause() {
    LogUtil.debugWithTag(TAG, "onPause");
    super.onPause();
    if (gameContainer != null) {
      gameContainer.hide();
    }
  }

  @Override
  public void onResume() {
    LogUtil.debug("onResume");
    super.onResume();
    if (gameContainer != null) {
      gameContainer.show();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (game != null) {
      outState.putParcelable(GAME_KEY, game);
    }
    if (!TextUtils.isEmpty(gameId)) {
      outState.putString(GID_KEY, gameId);
    }
  }

  @Override
  public void onStart() {
    LogUtil.debugWithTag(TAG, "onStart");
    super.onStart();
  }

  @Override
  public void onStop() {
    LogUtil.debugWithTag(TAG, "onStop");
    super.onStop();
    // Closes the running interval, then resets the mark so time spent stopped is not counted; the
    // next press after returning opens a new interval.
    accumulatePlayTime();
    lastResumeTime = -1;
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    if (gameContainer != null) {
      gameContainer.onMemoryWarning(level);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (!hasFocus) {
      return;
    }
    // 隐藏导航栏，支持时再全屏布局
    int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    // Below KitKat only the navigation bar is hidden. From KitKat on, the layout also extends
    // under the hidden status and navigation bars with stable insets.
    if (ScreenUtils.hasKitKat()) {
      uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_FULLSCREEN;
    }
    if (ScreenUtils.supportsImmersiveSticky()) {
      // One more flag is added when ScreenUtils reports support, and the whole set is applied
      // again on every focus gain.
      uiOptions |= 0x00001000;
    }
    getWindow().getDecorView().setSystemUiVisibility(uiOptions);
  }

  /**
   * These static accessors let GameInfoLoader, RetryClickListener and the anonymous listeners
   * reach private views through an activity reference.
   */
  public static TextView getLoadingText(QMGameActivity myActivity) {
    return myActivity.loadingText;
  }

  public static ViewGroup getLoadingView(QMGameActivity myActivity) {
    return myActivity.loadingView;
  }

  public static AnimationDrawable getLoadingAnimation(QMGameActivity myActivity) {
    return myActivity.loadingAnimation;
  }
}
