/*
 * Lets a caller tell the host whether its input field should require focus.
 */
package dratalia.ru.auto3n.modules.app.controllers.callbacks;

public interface VinFrameInputCallback {

    void setRequireFocusOnInputField(boolean requireFocusOnInputField);
}
