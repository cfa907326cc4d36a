package dratalia.ru.auto3n.modules.app.models.data.pojo;

import dratalia.ru.auto3n.modules.app.enums.NotificationTypes;

/**
 * Payment result push: whether the payment succeeded, the payment id and the amount. Its type is
 * always PAYMENT_NOTIFICATION. Id and amount stay 0 until set.
 */
public class FirebaseNotificationPayment extends FirebaseNotification {

    private final boolean isSucceeded;
    private int id;
    private double amount;

    public FirebaseNotificationPayment(boolean isSucceeded) {
        super(NotificationTypes.PAYMENT_NOTIFICATION);
        this.isSucceeded = isSucceeded;
    }

    public boolean isSucceeded() {
        return isSucceeded;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
