/*
 * Request bean carrying a bank account, bank code and real name on top of BaseUserRequestBean,
 * matching MemberBankInfo's fields; all are write-only, with bank_code an int defaulting to 0.
 */
package app.coin.model;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.BaseUserRequestBean;

public final class WithdrawAccountRequest extends BaseUserRequestBean {
    private String bank_account;
    private int bank_code;
    private String real_name;

    public WithdrawAccountRequest(Context context) {
        super(context);
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setBank_code(int bank_code) {
        this.bank_code = bank_code;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
