/*
 * GET counterpart of BaseGuestSdkRequest, with the same device, app and SDK parameters, taken when
 * the object is built. TokenSdkRequest and ChannelGamesRequest extend it. Subclasses give a path
 * that getRequestMethod prefixes with "sdk/".
 */
package sdk.request.model;

import app.net.request.GetRequest;
import app.net.request.annotation.ParamName;
import com.lordarex.qmgame.QMGameInstance;
import sdk.request.SdkRequestConfig;

/**
 * Base request params
 */

public abstract class BaseSdkRequest extends GetRequest {

    /**
     * Set at construction like the other fields, so a request built early and sent later carries
     * its creation time.
     */
    @ParamName
    private Long t = System.currentTimeMillis();

    @ParamName
    private String _aid = QMGameInstance.getInstance().getAndroidId();

    @ParamName
    private String _brand = android.os.Build.BRAND;

    @ParamName
    private String _did = QMGameInstance.getInstance().getDeviceId();

    @ParamName
    private String _imei = QMGameInstance.getInstance().getIMEI();

    @ParamName
    private String _oaid = QMGameInstance.getInstance().getOaid();

    @ParamName
    private String _mac = QMGameInstance.getInstance().getMacAddress();

    @ParamName
    private String _model = android.os.Build.MODEL;

    /**
     * Always 0, as in the POST base.
     */
    @ParamName
    private Integer _ost = 0;

    @ParamName
    private String _osv = android.os.Build.VERSION.RELEASE;

    @ParamName
    private String _pkg = QMGameInstance.getInstance().getPackageName();

    @ParamName
    private Integer _sh = QMGameInstance.getInstance().getScreenHeight();

    @ParamName
    private Integer _sw = QMGameInstance.getInstance().getScreenWidth();

    @ParamName
    private Integer _vc = QMGameInstance.getInstance().getVersionCode();

    @ParamName
    private String _vn = QMGameInstance.getInstance().getVersionName();

    @ParamName
    private String appid = QMGameInstance.getInstance().getAppConfig().getAppid();

    @ParamName
    private String _qmv = QMGameInstance.getQMVersion();

    @ParamName
    private Integer _qmvc = QMGameInstance.getQMVersionCode();

    public BaseSdkRequest() {
        // Gives GetRequest a new SdkRequestConfig for each instance.
        super(new SdkRequestConfig());
    }

    @Override
    public String getRequestMethod() {
        // For example, GameCenterRequest gives "sdk/game_center".
        return "sdk/" + getRequestPath();
    }

    public abstract String getRequestPath();
}
