/*
 * Order confirmation row holding bonus limits and clamping the amount to spend into them. The
 * available balance caps the maximum. The current amount is kept within the minimum and maximum,
 * or forced to zero when those limits cannot be met, so setBonusesAvailable should be called
 * before setCurrentBonusesToSpend.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation;

// order confirmation bonuses info
public class ItemOCBonusesInfo implements ItemOrderConfirmation {

    private int bonusesAvailable;
    private int minBonusesToSpend;
    private int maxBonusesToSpend;
    private int currentBonusesToSpend;

    private boolean isEnabled;


    public ItemOCBonusesInfo(int maxBonusesToSpend, int minBonusesToSpend) {
        setMaxBonusesToSpend(maxBonusesToSpend);
        setMinBonusesToSpend(minBonusesToSpend);
    }


    public int getBonusesAvailable() {
        return bonusesAvailable;
    }

    public void setBonusesAvailable(int bonusesAvailable) {
        this.bonusesAvailable = bonusesAvailable;
        // This only ever lowers the maximum, and raising the balance later never restores a higher
        // one. For example, max 500 with balance 300 gives max 300, and balance 0 sets max to 0.
        if (bonusesAvailable < maxBonusesToSpend) {
            setMaxBonusesToSpend(bonusesAvailable);
        }
    }


    public void setMaxBonusesToSpend(int maxBonusesToSpend) {
        this.maxBonusesToSpend = bonusesAvailable != 0 && bonusesAvailable < maxBonusesToSpend
                ? bonusesAvailable
                : maxBonusesToSpend;
    }


    public void setMinBonusesToSpend(int minBonusesToSpend) {
        this.minBonusesToSpend = minBonusesToSpend;
    }


    public int getMaxBonusesToSpend() {
        return maxBonusesToSpend;
    }


    public int getCurrentBonusesToSpend() {
        return currentBonusesToSpend;
    }

    public void setCurrentBonusesToSpend(int bonuses) {
        // Example: with min 100, max 300 and balance 300, a request of 500 becomes 300 and 50
        // becomes 100; with min 400 the result is 0.
        if (minBonusesToSpend > maxBonusesToSpend || minBonusesToSpend > bonusesAvailable) {
            bonuses = 0;
        } else {
            if (bonuses > maxBonusesToSpend) {
                bonuses = maxBonusesToSpend;
            } else if (bonuses < minBonusesToSpend) {
                bonuses = minBonusesToSpend;
            }
        }
        this.currentBonusesToSpend = bonuses;
    }

    /**
     * True only when the flag is set and the limits allow any spending.
     */
    public boolean isEnabled() {
        return isEnabled && isActivated();
    }

    public void setEnabled(boolean state) {
        this.isEnabled = state;
    }

    public boolean isActivated() {
        return minBonusesToSpend <= maxBonusesToSpend
                && maxBonusesToSpend > 0
                && getBonusesAvailable() > 0;
    }


    //region Implements ItemOrderConfirmation

    @Override
    public ItemOrderConfirmationType getItemOrderConfirmationType() {
        return ItemOrderConfirmationType.BONUSES_INFO;
    }

    //endregion
}
