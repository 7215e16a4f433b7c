/*
 * Payment result whose constructor decides the outcome. Other details such as title, subtitle, app
 * id, order id and amount are set one by one afterwards. The ratio and the icon URL can be read
 * but not set here, so they stay 0 and null.
 */
package app.model3;

public final class PayResultEvent {

    private String iconUrl;

    private int status;
    private int level;
    private String message;
    private String title;
    private String subtitle;
    private float ratio;
    private String appId;
    private String orderId;
    private float amount;


    /**
     * Success form: status 1, while level stays 0 and message stays null, so getErrCode gives 0
     * and getErrMsg gives null.
     */
    public PayResultEvent() {
        this.status = 1;
    }

    public int getStatus() {
        return status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLevel() {
        return level;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public float getRatio() {
        return ratio;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Failure form: status 0 and level -1. getErrMsg returns the message given here.
     */
    public PayResultEvent(String message) {
        this.status = 0;
        this.level = -1;
        this.message = message;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    /** A failed pay's code is its level, -1. */
    public int getErrCode() {
        return level;
    }

    public String getErrMsg() {
        return message;
    }
}
