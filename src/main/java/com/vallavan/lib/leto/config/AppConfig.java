package com.vallavan.lib.leto.config;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.config.ConfigChangeListener;
import app.websocket.WebSocketChannel;
import app.websocket.WebSocketFactory;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.StorageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What one run of a mini game needs: which game for which user, where its unpacked package lies
 * (appPath, with game.json, service.html and __start__.html), and how it was launched. Paths the
 * game names as "wdfile://name" lie in its store folder ("wdfile://tmp_..." in its temp folder),
 * other relative paths in its package.
 */
public class AppConfig implements Parcelable {
    public static final String FILE_SCHEME = "wdfile://";
    public static final String GAME_JSON = "game.json";

    private String appId;
    private String userId;
    private String appPath;
    private String srcAppId;
    private String srcAppPath;
    private String clientKey;
    private String scene;
    private String mgcVersion;
    private String code;
    private String iconUrl;
    private String gameName;
    private int packageType;
    private int orientation = -1;
    private int compact;
    private int highrewardcoin;
    private boolean adEnabled;
    private String userToken;
    private final List<ConfigChangeListener> configListeners = new ArrayList<>();
    private boolean withShareTicket;
    private WebSocketFactory webSocketFactory;
    private String apkUrl;
    private String packageName;
    private String shareTitle;
    private String shareMessage;
    private String shareUrl;
    private int shareType;
    private JSONObject gameJson;
    private int morePos;

    public AppConfig(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }

    public AppConfig(Parcel in) {
        appId = in.readString();
        userId = in.readString();
        appPath = in.readString();
        srcAppId = in.readString();
        srcAppPath = in.readString();
        clientKey = in.readString();
        scene = in.readString();
        mgcVersion = in.readString();
        code = in.readString();
        iconUrl = in.readString();
        gameName = in.readString();
        packageType = in.readInt();
        orientation = in.readInt();
        compact = in.readInt();
        highrewardcoin = in.readInt();
        adEnabled = in.readInt() == 1;
        withShareTicket = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(appId);
        out.writeString(userId);
        out.writeString(appPath);
        out.writeString(srcAppId);
        out.writeString(srcAppPath);
        out.writeString(clientKey);
        out.writeString(scene);
        out.writeString(mgcVersion);
        out.writeString(code);
        out.writeString(iconUrl);
        out.writeString(gameName);
        out.writeInt(packageType);
        out.writeInt(orientation);
        out.writeInt(compact);
        out.writeInt(highrewardcoin);
        out.writeInt(adEnabled ? 1 : 0);
        out.writeInt(withShareTicket ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AppConfig> CREATOR = new Parcelable.Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel in) {
            return new AppConfig(in);
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    /** The game's session key once it has one, else the SDK user's token. */
    public String getUserToken(Context context) {
        return TextUtils.isEmpty(userToken) ? LoginManager.getUserToken(context) : userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
        this.gameJson = null;
    }

    /** Where the game's "more" button sits (0: the default place; the launcher sets no other). */
    public int getMorePos() {
        return morePos;
    }

    public String getSrcAppId() {
        return srcAppId;
    }

    public void setSrcAppId(String srcAppId) {
        this.srcAppId = srcAppId;
    }

    public String getSrcAppPath() {
        return srcAppPath;
    }

    public boolean isSrcInGameBox() {
        return !TextUtils.isEmpty(srcAppId) && !srcAppId.equals(appId);
    }

    /** A game started on its own, not from a game box or another game. */
    public boolean isStandaloneGame() {
        return !isSrcInGameBox();
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public String getMgcGameVersion() {
        return mgcVersion;
    }

    public void setMgcVersion(String mgcVersion) {
        this.mgcVersion = mgcVersion;
    }

    public int getCompact() {
        return compact;
    }

    public void setCompact(int compact) {
        this.compact = compact;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public void setHighrewardcoin(int highrewardcoin) {
        this.highrewardcoin = highrewardcoin;
    }

    public void setWXWebSocketAdapter(WebSocketFactory factory) {
        this.webSocketFactory = factory;
    }

    /** A new, unconnected socket for the game, or null when the host gave no factory. */
    public WebSocketChannel getWXWebSocketAdapter() {
        return webSocketFactory == null ? null : webSocketFactory.create();
    }

    /** Takes the game's name, icon and APK from its detail; the listeners hear of the change. */
    public void setGameModel(GameModel model) {
        if (model != null) {
            adEnabled = model.is_open_ad == 1;
            gameName = model.getName();
            iconUrl = model.getIcon();
            apkUrl = model.getApkurl();
            packageName = model.getApkpackagename();
            for (ConfigChangeListener listener : new ArrayList<>(configListeners)) {
                listener.onConfigChanged();
            }
        }
    }

    public void addListener(ConfigChangeListener listener) {
        configListeners.add(listener);
    }

    /** No setting of the SDK hides the guess-you-like list. */
    public boolean isGuessYouLikeEnabled() {
        return true;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    /** Share texts and type a host may give a game; unset, the game's share opens the share page. */
    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setWithShareTicket(boolean withShareTicket) {
        this.withShareTicket = withShareTicket;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * The game's game.json from its package, or an empty object when it has none.
     */
    public JSONObject getGameJson() {
        if (gameJson == null) {
            gameJson = new JSONObject();
            if (!TextUtils.isEmpty(appPath)) {
                String text = FileUtil.readContent(new File(appPath, GAME_JSON));
                try {
                    if (!TextUtils.isEmpty(text)) {
                        gameJson = new JSONObject(text);
                    }
                } catch (JSONException e) {
                    gameJson = new JSONObject();
                }
            }
        }
        return gameJson;
    }

    /**
     * The orientation set by the launcher, else the game.json's deviceOrientation ("landscape" or
     * portrait).
     */
    public int getRequestedOrientation() {
        if (orientation != -1) {
            return orientation;
        }
        return "landscape".equals(getGameJson().optString("deviceOrientation"))
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public String getMiniAppSourcePath(Context context) {
        return TextUtils.isEmpty(appPath) ? StorageUtil.getMiniAppSourceDir(context, appId).getAbsolutePath() : appPath;
    }

    /**
     * The game's temp folder; made on each use, since the folder is deleted when the game closes.
     */
    public String getMiniAppTempPath(Context context) {
        File temp = StorageUtil.getMiniAppTempDir(context, appId);
        temp.mkdirs();
        return temp.getAbsolutePath();
    }

    /**
     * The game's own file store; made on first use, so the game can write into it at once.
     */
    public String getMiniAppStorePath(Context context) {
        File store = StorageUtil.getMiniAppStoreDir(context, appId);
        store.mkdirs();
        return store.getAbsolutePath();
    }

    public File resolveRealFile(Context context, String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith(FILE_SCHEME)) {
            String name = path.substring(FILE_SCHEME.length());
            String dir = name.startsWith("tmp_") ? getMiniAppTempPath(context) : getMiniAppStorePath(context);
            return new File(dir, name);
        }
        if (path.startsWith(context.getFilesDir().getAbsolutePath())) {
            return new File(path);
        }
        return new File(getMiniAppSourcePath(context), path.startsWith("/") ? path.substring(1) : path);
    }

    public String resolveRealPath(Context context, String path) {
        File file = resolveRealFile(context, path);
        return file == null ? null : file.getAbsolutePath();
    }

    public String resolveRealPathUrl(Context context, String path) {
        String real = resolveRealPath(context, path);
        return real == null ? null : FileUtil.toUriString(real);
    }

    /** What the game hears in onAppShow: the scene it was started from. */
    public JSONObject getLaunchInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("scene", scene);
        } catch (JSONException e) {
        }
        return info;
    }
}
