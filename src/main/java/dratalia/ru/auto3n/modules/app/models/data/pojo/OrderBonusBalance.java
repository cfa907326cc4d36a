/*
 * Read-only holder of an order's bonus amounts, split into spent, planned, and charged, with
 * charged further divided by activation state; nothing here assigns them, so each reads 0 unless
 * filled by other means.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

public class OrderBonusBalance {
    private int bonusSpent;
    private int bonusPlanned;
    private int bonusChargedNotActivated;
    private int bonusChargedActivated;

    public int getBonusSpent() {
        return bonusSpent;
    }

    public int getBonusPlanned() {
        return bonusPlanned;
    }

    public int getBonusChargedNotActivated() {
        return bonusChargedNotActivated;
    }

    public int getBonusChargedActivated() {
        return bonusChargedActivated;
    }
}
