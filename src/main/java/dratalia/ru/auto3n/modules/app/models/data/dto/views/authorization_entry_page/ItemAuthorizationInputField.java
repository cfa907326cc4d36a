/*
 * Holds the state of one text-input row on the authorization page: its hint, current text, fixed
 * InputType, message and error text with their public flags, a progress indicator visibility,
 * toggle, focus and blocked flags, and an optional key listener. The view reads these values, and
 * the model does no validation itself.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page;

import android.view.View;

public class ItemAuthorizationInputField implements ItemAuthorization {

    private String hint;
    /**
     * Starts as an empty string, and setInput turns null into an empty string, so getInput never
     * returns null.
     */
    private String input = "";

    private final InputType inputType;
    /**
     * Holds an android.view.View visibility constant; it starts INVISIBLE, and
     * isToggleButtonChecked depends on it.
     */
    private int mProgressVisibility = View.INVISIBLE;

    private String message;
    private String errorMessage;

    /**
     * Public and never set by this class, so callers toggle the error and message states directly
     * on the fields.
     */
    public boolean isErrorState;
    public boolean isMessageState;
    private boolean shouldClearFocus;
    private boolean isBlocked;
    private boolean isToggleButtonChecked;
    public ItemAuthorizationInputField(String hint, InputType inputType) {
        this.hint = hint;
        this.inputType = inputType;
    }

    public ItemAuthorizationInputField(String hint, InputType inputType, View.OnKeyListener onKeyListener) {
        this.inputType = inputType;
        this.hint = hint;
        this.onKeyListener = onKeyListener;
    }

    public int getProgressVisibility() {
        return mProgressVisibility;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String s) {
        this.input = s == null ?  "" : s;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public InputType getInputType() {
        return inputType;
    }

    private View.OnKeyListener onKeyListener;

    @Override
    public ItemAuthorizationType getItemAuthorizationType() {
        return ItemAuthorizationType.INPUT_FIELD;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Reports checked only while the progress indicator is not VISIBLE. For example, a checked
     * toggle reads false while progress shows and true again once visibility returns to INVISIBLE
     * or GONE.
     */
    public boolean isToggleButtonChecked() {
        return isToggleButtonChecked && getProgressVisibility() != View.VISIBLE;
    }

    public void setToggleButtonChecked(boolean toggleButtonChecked) {
        isToggleButtonChecked = toggleButtonChecked;
    }

    public boolean shouldClearFocus() {
        return shouldClearFocus;
    }

    public void setShouldClearFocus(boolean shouldClearFocus) {
        this.shouldClearFocus = shouldClearFocus;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public View.OnKeyListener getOnKeyListener() {
        return onKeyListener;
    }

    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    public void setProgressVisibility(int visibility) {
        this.mProgressVisibility = visibility;
    }

    public enum InputType {
        FULL_NAME,
        FIRST_NAME,
        SECOND_NAME,
        PATRONYMIC,
        PHONE,
        EMAIL,
        PASSWORD,
        EMAIL_OR_PHONE,
        COMPANY_NAME
    }
}
