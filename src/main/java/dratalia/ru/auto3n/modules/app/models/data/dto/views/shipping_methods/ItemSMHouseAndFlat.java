/*
 * Holds the house and flat input row of the shipping-methods form. It keeps the entered numbers,
 * an optional chosen House, an error message whose presence sets the error state, and which field
 * should take focus.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods;

import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.House;

public class ItemSMHouseAndFlat implements ItemShippingMethods {
    private String houseNumber;
    private String flatNumber;
    private House house;
    private String errorMessage;
    /**
     * Focus goes nowhere until a caller chooses HOUSE or FLAT.
     */
    private FocusTarget focusTarget = FocusTarget.NONE;

    public String getFlatNumber() {
        return flatNumber;
    }

    public void setFlatNumber(String flatNumber) {
        this.flatNumber = flatNumber;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public House getHouse() {
        return house;
    }

    public void setHouse(House house) {
        this.house = house;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * The error state comes only from the message. Setting it back to null clears the error, and
     * even an empty string still counts as an error.
     */
    public boolean isErrorState() {
        return errorMessage != null;
    }

    public void setFocusTarget(FocusTarget focusTarget) {
        this.focusTarget = focusTarget;
    }

    public FocusTarget getFocusTarget() {
        return focusTarget;
    }

    @Override
    public ItemShippingMethodsType getItemShippingMethodsType() {
        return ItemShippingMethodsType.HOUSE_AND_FLAT;
    }

    public enum FocusTarget {
        HOUSE,
        FLAT,
        NONE
    }
}
