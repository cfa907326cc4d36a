/*
 * Holds the view state of the continue button row: whether it is enabled, which ButtonStates label
 * it shows, and the click listener to attach. The model only stores these values and calls nothing
 * itself.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page;

import android.view.View;

public class ItemAuthorizationContinueButton implements ItemAuthorization {

    private boolean isEnabled;

    /**
     * Starts as UNDEFINED until a caller picks ENTRY, OK or REGISTRATION; isEnabled starts false,
     * so a new button is disabled.
     */
    private ButtonStates state = ButtonStates.UNDEFINED;
    private View.OnClickListener onClickListener;

    public ItemAuthorizationContinueButton() {
    }

    public ItemAuthorizationContinueButton(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean shouldEnabled) {
        isEnabled = shouldEnabled;
    }

    @Override
    public ItemAuthorizationType getItemAuthorizationType() {
        return ItemAuthorizationType.CONTINUE_BUTTON;
    }

    public ButtonStates getState() {
        return state;
    }

    public void setState(ButtonStates state) {
        this.state = state;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public enum ButtonStates {
        ENTRY,
        OK,
        REGISTRATION,
        UNDEFINED
    }
}
