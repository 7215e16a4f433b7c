/*
 * Holds a list of BonusPoolRank entries behind a plain getter and setter, and the getter returns
 * null until the setter has run.
 */
package com.lordarex.dorvivo.response;

import java.util.List;

public class BonusPoolRankList {

    private List<BonusPoolRank> bonusPoolRank;

    public List<BonusPoolRank> getBonusPoolRank() {
        return bonusPoolRank;
    }

    public void setBonusPoolRank(List<BonusPoolRank> bonusPoolRank) {
        this.bonusPoolRank = bonusPoolRank;
    }
}
