/*
 * Read-only holder for the bank list and the member's own bank details; either stays null unless
 * populated.
 */
package app.coin.model;

import java.util.List;

/**
 * Model for bank list data
 */
public final class BankListResult {
    private List<BankInfo> banks;
    private MemberBankInfo mem_bank;

    public List<BankInfo> getBanks() {
        return banks;
    }

    public MemberBankInfo getMem_bank() {
        return mem_bank;
    }
}
