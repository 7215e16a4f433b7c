/*
 * Runnable that fills the bank account form from the object BankAccountFragment.y returns. It
 * writes the saved entry from getMem_bank into the F and H text fields. It then rebuilds the L
 * list from the bank names in getBanks, marks the bank whose code matches the saved entry, writes
 * that name through z and notifies M's adapter. It ends by dismissing the DialogUtil dialog
 * whether or not either block ran.
 */
package app.mgc.listener;

import com.vallavan.lib.leto.mgc.BankAccountFragment;
import com.pelnefen.game.base.util.DialogUtil;

import app.coin.model.BankInfo;

public final class BankAccountDataRefresher implements Runnable {
    public final BankAccountFragment fragment;

    public BankAccountDataRefresher(BankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (BankAccountFragment.y(this.fragment).getMem_bank() != null) {
            BankAccountFragment.F(this.fragment).setText(BankAccountFragment.y(this.fragment).getMem_bank().getReal_name());
            BankAccountFragment.H(this.fragment).setText(BankAccountFragment.y(this.fragment).getMem_bank().getBank_account());
        }
        if (BankAccountFragment.y(this.fragment).getBanks() != null) {
            BankAccountFragment.L(this.fragment).clear();
            // g is called with -1 before the scan and with i on each match. If several banks share
            // the saved code, the last match is the one passed last.
            BankAccountFragment.g(this.fragment, -1);
            int size = BankAccountFragment.y(this.fragment).getBanks().size();
            for (int i = 0; i < size; i++) {
                BankInfo bankInfo = BankAccountFragment.y(this.fragment).getBanks().get(i);
                BankAccountFragment.L(this.fragment).add(bankInfo.getBank_name());
                // getMem_bank is checked again inside the loop because the bank list can exist
                // without a saved entry; in that case no index is matched.
                if (BankAccountFragment.y(this.fragment).getMem_bank() != null && bankInfo.getBank_code() == BankAccountFragment.y(this.fragment).getMem_bank().getBank_code()) {
                    BankAccountFragment.g(this.fragment, i);
                }
            }
            // A value of -1 from x would be out of range for get, so the label set through z is
            // left unchanged in that case.
            if (BankAccountFragment.x(this.fragment) != -1) {
                BankAccountFragment.z(this.fragment).setText(BankAccountFragment.y(this.fragment).getBanks().get(BankAccountFragment.x(this.fragment)).getBank_name());
            }
            BankAccountFragment.M(this.fragment).getAdapter().notifyDataSetChanged();
        }
        // Placed after both optional blocks, so the dialog closes even when y reports neither a
        // saved entry nor a bank list.
        DialogUtil.dismissDialog();
    }
}
