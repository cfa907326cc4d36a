/*
 * Order confirmation summary row holding the sum, old sum, delivery sum and bonus amount as plain
 * ints, plus a button flag, an agreement flag and two click listeners. Each setter stores its
 * value as given, and no setter updates any other field.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation;

import android.view.View;

// order confirmation order summary
public class ItemOCOrderSummary implements ItemOrderConfirmation {

    private int sum;
    private int oldSum;
    private int deliverySum;
    /**
     * The constructor does not set this, so it stays 0 until setBonusSpentAmount is called.
     */
    private int bonusSpentAmount;

    /**
     * Both flags start false and change only through their setters.
     */
    private boolean isButtonEnabled;
    private boolean isAgreemnet;

    /**
     * May stay null, because it is not a constructor argument and is set only through its setter.
     */
    private View.OnClickListener onPublicOfferClickListener;
    /**
     * Fixed at construction, with no setter.
     */
    private final View.OnClickListener onPayButtonClickListener;


    /**
     * The bonus amount, both flags and the public offer listener keep their defaults here.
     */
    public ItemOCOrderSummary(int sum,
                              int oldSum,
                              int deliverySum,
                              View.OnClickListener onPayButtonClickListener) {

        this.sum = sum;
        this.oldSum = oldSum;
        this.deliverySum = deliverySum;
        this.onPayButtonClickListener = onPayButtonClickListener;
    }


    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }


    public int getOldSum() {
        return oldSum;
    }

    public void setOldSum(int oldSum) {
        this.oldSum = oldSum;
    }


    public int getDeliverySum() {
        return deliverySum;
    }

    public void setDeliverySum(int deliverySum) {
        this.deliverySum = deliverySum;
    }


    public int getBonusSpentAmount() {
        return bonusSpentAmount;
    }

    public void setBonusSpentAmount(int cash) {
        this.bonusSpentAmount = cash;
    }


    public boolean isButtonEnabled() {
        return isButtonEnabled;
    }

    public void setButtonEnabled(boolean enabled) {
        this.isButtonEnabled = enabled;
    }


    public boolean isAgreemnet() {
        return isAgreemnet;
    }

    public void setAgreemnet(boolean agreemnet) {
        isAgreemnet = agreemnet;
    }


    public View.OnClickListener getOnPublicOfferClickListener() {
        return onPublicOfferClickListener;
    }

    public void setOnPublicOfferClickListener(View.OnClickListener clickListener) {
        this.onPublicOfferClickListener = clickListener;
    }


    public View.OnClickListener getOnPayButtonClickListener() {
        return onPayButtonClickListener;
    }


    //region Implements ItemOrderConfirmation

    @Override
    public ItemOrderConfirmationType getItemOrderConfirmationType() {
        return ItemOrderConfirmationType.ORDER_SUMMARY;
    }

    //endregion
}
