/*
 * Lists the three row kinds of the bonus balance list as int constants, and the IntDef annotation
 * limits values marked with it, such as the return of getBonusBalanceItemType, to 1, 2 or 3.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.bonus_balance_page;

import androidx.annotation.IntDef;

public interface BonusBalanceItem {

    int MAIN = 1;
    int BONUS_BALANCE_HISTORY = 2;
    int BONUS_BALANCE_HISTORY_ERROR = 3;

    @IntDef(value =
            {
                    MAIN,
                    BONUS_BALANCE_HISTORY,
                    BONUS_BALANCE_HISTORY_ERROR
            }
    )
    public @interface BonusBalanceItemType {
    }

    public @BonusBalanceItemType
    int getBonusBalanceItemType();
}
