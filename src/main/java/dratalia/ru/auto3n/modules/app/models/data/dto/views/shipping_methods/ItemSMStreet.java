/*
 * Holds the state of the street input entry, typed STREET: the typed text, the chosen Street, an
 * optional error message and the find-me button state.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods;

import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Street;

public class ItemSMStreet implements ItemShippingMethods {
    private String text;

    /**
     * Public and true by default, so callers read and change it directly with no accessor.
     */
    public boolean shouldRequestFocus = true;

    private Street street;
    private String errorMessage;

    private FindMeButtonState findMeButtonState = FindMeButtonState.ON;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Street getStreet() {
        return street;
    }

    public void setStreet(Street street) {
        this.street = street;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Error state depends on errorMessage alone. Setting it back to null is what leaves error
     * state, and an empty string still counts as an error.
     */
    public boolean isErrorState() {
        return errorMessage != null;
    }

    @Override
    public ItemShippingMethodsType getItemShippingMethodsType() {
        return ItemShippingMethodsType.STREET;
    }

    public FindMeButtonState getFindMeButtonState() {
        return findMeButtonState;
    }

    public void setFindMeButtonState(FindMeButtonState findMeButtonState) {
        this.findMeButtonState = findMeButtonState;
    }

    public enum FindMeButtonState {
        ON, OFF, PRESSED
    }
}
