/*
 * Carries a bonus account summary: the spendable amount, a charge percentage, and the nearest
 * amounts due to expire and to become active, each with its time. It only stores and returns
 * values, and it keeps the times as strings exactly as set, with no parsing.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

@SuppressWarnings("unused")
public class BonusBalanceInfo {
    private double availableAmount;
    /**
     * Stored as a plain double; nothing here converts it to a fraction or checks its range.
     */
    private double bonusChargePercent;
    private double nearestExpiringAmount;
    /**
     * Kept as text in whatever form the setter received; it is null until set.
     */
    private String nearestExpiringTime;
    private double nearestActivatingAmount;
    private String nearestActivatingTime;

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public double getBonusChargePercent() {
        return bonusChargePercent;
    }

    public void setBonusChargePercent(double bonusChargePercent) {
        this.bonusChargePercent = bonusChargePercent;
    }

    public double getNearestExpiringAmount() {
        return nearestExpiringAmount;
    }

    public void setNearestExpiringAmount(double nearestExpiringAmount) {
        this.nearestExpiringAmount = nearestExpiringAmount;
    }

    public String getNearestExpiringTime() {
        return nearestExpiringTime;
    }

    public void setNearestExpiringTime(String nearestExpiringTime) {
        this.nearestExpiringTime = nearestExpiringTime;
    }

    public double getNearestActivatingAmount() {
        return nearestActivatingAmount;
    }

    public void setNearestActivatingAmount(double nearestActivatingAmount) {
        this.nearestActivatingAmount = nearestActivatingAmount;
    }

    public String getNearestActivatingTime() {
        return nearestActivatingTime;
    }

    public void setNearestActivatingTime(String nearestActivatingTime) {
        this.nearestActivatingTime = nearestActivatingTime;
    }
}
