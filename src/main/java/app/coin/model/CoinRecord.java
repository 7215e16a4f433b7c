/*
 * Coin history entry read through getters only; there are no setters, and create_time is held as
 * text rather than a parsed date.
 */
package app.coin.model;

/**
 * Model for coin record data
 */
public final class CoinRecord {
    private int amount;
    private String content;
    private String create_time;
    private int status;

    public int getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }
}
