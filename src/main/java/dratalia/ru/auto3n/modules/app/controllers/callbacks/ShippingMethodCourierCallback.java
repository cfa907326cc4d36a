/*
 * Courier-address callback. The host reports whether house and street are filled in and whether
 * the house field is in an error state. It also receives street and house text changes and
 * re-evaluates its continue button.
 */
package dratalia.ru.auto3n.modules.app.controllers.callbacks;

import android.content.Context;

public interface ShippingMethodCourierCallback {

    Context getContext();

    boolean isHouseFilledIn();

    boolean isStreetFilledIn();

    boolean isHouseInErrorState();

    void onStreetChanged(String street);

    void onHouseChanged(String house);

    void setContinueButtonEnabled();
}
