/*
 * Withdrawal request bean layering account, bank, amount, order and status fields on
 * BaseUserRequestBean, each write-only and set through its own setter.
 */
package app.coin.model;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.BaseUserRequestBean;

public final class WithdrawRequest2 extends BaseUserRequestBean {
    private String account;
    /**
     * Held as a String here, unlike the int bank_code in WithdrawAccountRequest and
     * MemberBankInfo.
     */
    private String bank_code;
    /**
     * Money amounts are kept as strings, while draw_coins is an int coin count.
     */
    private String draw_amount;
    private int draw_coins;
    private String draw_real_amount;

    // order info
    private String order_id;
    private String payment_no;

    private String real_name;
    /**
     * status and type are plain ints defaulting to 0 until set; nothing here restricts their
     * values.
     */
    private int status;
    private String symbol;
    private int type;

    public WithdrawRequest2(Context context) {
        super(context);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setDraw_amount(String draw_amount) {
        this.draw_amount = draw_amount;
    }

    public void setDraw_coins(int draw_coins) {
        this.draw_coins = draw_coins;
    }

    public void setDraw_real_amount(String draw_real_amount) {
        this.draw_real_amount = draw_real_amount;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPayment_no(String payment_no) {
        this.payment_no = payment_no;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setType(int type) {
        this.type = type;
    }
}
