package app.coin.model;

/**
 * Model for a bank's code and name
 */
public final class BankInfo {
    /**
     * Plain int code; it is the value a WithdrawAccountRequest carries as bank_code.
     */
    private int bank_code;
    private String bank_name;

    public int getBank_code() {
        return bank_code;
    }

    public String getBank_name() {
        return bank_name;
    }
}
