/*
 * Wraps a bonus history event as a row of the bonus balance list with the type
 * BONUS_BALANCE_HISTORY; the getter hands back a new empty event when none was given, so callers
 * never receive null.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.bonus_balance_page;

import dratalia.ru.auto3n.modules.app.models.data.pojo.BonusHistoryEventInfo;

public class BonusBalanceHistoryItem implements BonusBalanceItem {
    private BonusHistoryEventInfo eventInfo;

    public BonusBalanceHistoryItem(BonusHistoryEventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public BonusHistoryEventInfo getEventInfo() {
        return eventInfo == null ? new BonusHistoryEventInfo() : eventInfo;
    }

    @Override
    public @BonusBalanceItemType int getBonusBalanceItemType() {
        return BONUS_BALANCE_HISTORY;
    }
}
