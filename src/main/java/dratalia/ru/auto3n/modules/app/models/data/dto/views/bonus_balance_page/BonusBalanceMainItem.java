/*
 * Holds the bonus balance summary as the MAIN row of the bonus balance list, and the setter can
 * swap that summary later.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.bonus_balance_page;

import dratalia.ru.auto3n.modules.app.models.data.pojo.BonusBalanceInfo;

public class BonusBalanceMainItem implements BonusBalanceItem {
    private BonusBalanceInfo bonusBalanceInfo;

    public BonusBalanceMainItem(BonusBalanceInfo bonusBalanceInfo) {
        this.bonusBalanceInfo = bonusBalanceInfo;
    }

    /**
     * When the field is null a new empty BonusBalanceInfo is returned but not stored, so each such
     * call builds a separate object and changes to it are lost.
     */
    public BonusBalanceInfo getBonusBalanceInfo() {
        return bonusBalanceInfo == null ? new BonusBalanceInfo() : bonusBalanceInfo;
    }

    public void setBonusBalanceInfo(BonusBalanceInfo bonusBalanceInfo) {
        this.bonusBalanceInfo = bonusBalanceInfo;
    }

    @Override
    public @BonusBalanceItemType int getBonusBalanceItemType() {
        return MAIN;
    }
}
