/*
 * Read-only view of a member's saved bank account, bank code and real name; bank_code is an int
 * here.
 */
package app.coin.model;

/**
 * Model for member bank info
 */
public final class MemberBankInfo {
    private String bank_account;
    private int bank_code;
    private String real_name;

    public String getBank_account() {
        return bank_account;
    }

    public int getBank_code() {
        return bank_code;
    }

    public String getReal_name() {
        return real_name;
    }
}
