/*
 * Base for POST requests to the SDK server. Each @ParamName field is a parameter describing the
 * device, app or SDK, read from QMGameInstance and android.os.Build when the object is built.
 * Subclasses give only a path, which getRequestMethod prefixes with "sdk/". SdkRequestConfig
 * supplies the request settings.
 */
package sdk.request.model;

import app.net.request.PostRequest;
import app.net.request.annotation.ParamName;
import com.lordarex.qmgame.QMGameInstance;
import sdk.request.SdkRequestConfig;

/**
 * Base guest request params
 */

public abstract class BaseGuestSdkRequest extends PostRequest {

    /**
     * Field initializers run on construction, so t is the creation time in milliseconds, not the
     * send time.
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
    private String _mac = QMGameInstance.getInstance().getMacAddress();

    @ParamName
    private String _model = android.os.Build.MODEL;

    /**
     * Fixed at 0 for every request built from this class.
     */
    @ParamName
    private Integer _ost = 0;

    @ParamName
    private String _osv = android.os.Build.VERSION.RELEASE;

    @ParamName
    private String _pkg = QMGameInstance.getInstance().getPackageName();

    @ParamName
    private String _qmv = QMGameInstance.getQMVersion();

    @ParamName
    private Integer _qmvc = QMGameInstance.getQMVersionCode();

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
    private String _oaid = QMGameInstance.getInstance().getOaid();

    public BaseGuestSdkRequest() {
        super(new SdkRequestConfig());
    }

    @Override
    public String getRequestMethod() {
        // For example, GuestLoginRequest returns "guest_login", which gives "sdk/guest_login".
        return "sdk/" + getRequestPath();
    }

    public abstract String getRequestPath();
}
