/*
 * Carries payment page inputs: an int value, flags describing where the payment starts, and an
 * order sum that is set separately.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

public class PaymentInitialDataset {

    private boolean isBalance = false;
    private boolean isFromBalance = false;
    private boolean isFromOrder = false;
    private double orderSum = 0;
    private int value;

    /**
     * Sets only isBalance; isFromBalance and isFromOrder stay false.
     */
    public PaymentInitialDataset (boolean isBalance, int value) {

        this.isBalance = isBalance;
        this.value = value;
    }

    /**
     * Sets the two source flags but leaves isBalance false, so each constructor describes a
     * different case; orderSum stays 0 until setOrderSum is called.
     */
    public PaymentInitialDataset (boolean isFromBalance, boolean isFromOrder, int value) {
        this.isFromBalance = isFromBalance;
        this.isFromOrder = isFromOrder;
        this.value = value;
    }

    public boolean isBalance () {

        return isBalance;
    }

    public void setIsBalance (boolean isBalance) {

        this.isBalance = isBalance;
    }

    public int getValue () {

        return value;
    }

    public double getOrderSum() {
        return orderSum;
    }

    public void setOrderSum (double orderSum) {

        this.orderSum = orderSum;
    }

    public boolean isFromBalance () {

        return isFromBalance;
    }

    public boolean isFromOrder () {

        return isFromOrder;
    }
}
