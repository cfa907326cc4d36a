/*
 * Tracks a code-entry row: the input that is required, what the user has typed so far, and flags
 * asking the view to clear the entry or play an animation.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page;

public class ItemAuthorizationInputDrawable implements ItemAuthorization {
    public static final int REQUIRED_LENGTH = 6;

    private boolean clearState;
    private boolean requireAnimation;
    private String requiredInput;
    private String factInput;

    /**
     * Both constructors start factInput empty rather than null; this one uses a fixed default for
     * requiredInput.
     */
    public ItemAuthorizationInputDrawable() {
        this.requiredInput = "1234";
        this.factInput = "";
    }

    public ItemAuthorizationInputDrawable(String requiredInput) {
        this.factInput = "";
        this.requiredInput = requiredInput;
    }

    public void setRequiredInput(String requiredInput) {
        this.requiredInput = requiredInput;
    }

    public String getRequiredInput() {
        return requiredInput;
    }

    public String getFactInput() {
        return factInput;
    }

    public void setFactInput(String factInput) {
        this.factInput = factInput;
    }

    public boolean isClearState() {
        return clearState;
    }

    /**
     * Turning the flag on wipes factInput to an empty string before storing the flag; turning it
     * off keeps whatever was typed.
     */
    public void setClearState(boolean clearState) {
        if (clearState) {
            this.factInput = "";
        }
        this.clearState = clearState;
    }

    public void setRequireAnimation(boolean requireAnimation) {
        this.requireAnimation = requireAnimation;
    }

    public boolean requireAnimation() {
        return requireAnimation;
    }

    @Override
    public ItemAuthorizationType getItemAuthorizationType() {
        return ItemAuthorizationType.INPUT_DRAWABLE;
    }
}
