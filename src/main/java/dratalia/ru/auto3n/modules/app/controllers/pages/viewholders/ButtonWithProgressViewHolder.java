/*
 * Wraps a bottom button and its progress spinner so a page can switch between a clickable state
 * and a loading state. Setters return this for chaining. setLoading swaps the label for the
 * spinner and back, using the label remembered in buttonText, and enables or disables the button
 * through one of two UIModificationUtil stylings chosen by isFullscreen. As a
 * FloatingButtonCallback it also slides the whole container vertically.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FloatingButtonCallback;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class ButtonWithProgressViewHolder implements FloatingButtonCallback {

    private final static String TAG = "ButtonWithProgressViewHolder[AuthorizationMainPageFragment]";

    private ViewGroup itemView;

    private ProgressBar progressBar;
    private Button button;
    /**
     * Label that setLoading(false) restores; both setText overloads keep it in sync, so the empty
     * loading text never overwrites it.
     */
    private CharSequence buttonText;

    /**
     * Milliseconds for the slide in animateContinueButton; 300 unless
     * setTranslationAnimationDuration changes it.
     */
    private int translationAnimationDuration = 300;

    /**
     * Chooses which UIModificationUtil styling setEnabled applies; defaults to the fullscreen
     * variant.
     */
    private boolean isFullscreen = true;

    public ButtonWithProgressViewHolder(ViewGroup itemView) {
        this.itemView = itemView;
        this.button = itemView.findViewById(R.id.id__bottom_button_with_progress_button);
        this.progressBar = itemView.findViewById(R.id.id_button_progress);
        // Captures the layout's initial label so setLoading(false) can restore it even if setText
        // is never called.
        this.buttonText = button.getText();
    }

    /**
     * Looks up the container by its fixed id inside page; that container must also hold the
     * button, since the constructor reads the button's text.
     */
    public static ButtonWithProgressViewHolder fromPage(View page) {
        return new ButtonWithProgressViewHolder(page.findViewById(R.id.id__bottom_button_with_progress));
    }

    public ViewGroup getItemView() {
        return itemView;
    }

    public Button getButton() {
        return button;
    }

    /**
     * The isFullscreen flag is read at call time, so setFullscreen must come before this call to
     * affect the styling.
     */
    public ButtonWithProgressViewHolder setEnabled(boolean enabled) {

        if (isFullscreen) {
            UIModificationUtil.setFullscreenContinueButtonEnabled(enabled, button);
        } else {
            UIModificationUtil.setContinueButtonEnabled(enabled, button);
        }

        return this;
    }

    public ButtonWithProgressViewHolder setVisibility(int visibility) {

        if (itemView != null) {
            itemView.setVisibility(visibility);
        }

        return this;
    }

    public ButtonWithProgressViewHolder setFullscreen(boolean fullscreen) {

        this.isFullscreen = fullscreen;

        return this;
    }

    public ButtonWithProgressViewHolder setOnClickListener(View.OnClickListener listener) {

        if (button != null) {
            button.setOnClickListener(listener);
        }

        return this;
    }

    public ButtonWithProgressViewHolder setTranslationAnimationDuration(int translationAnimationDuration) {
        this.translationAnimationDuration = translationAnimationDuration;
        return this;
    }

    public ButtonWithProgressViewHolder setText(String text) {

        buttonText = text;

        if (button != null) {
            button.setText(text);
        }

        return this;
    }

    /**
     * Reads the resolved text back from the button so buttonText holds the string, not the
     * resource id; if the button is null, neither is updated.
     */
    public ButtonWithProgressViewHolder setText(int textRes) {

        if (button != null) {
            button.setText(textRes);
            buttonText = button.getText();
        }

        return this;
    }

    public void setLoading(boolean loading) {

        if (progressBar != null) {
            // Returns early when the progress bar's own visibility already matches the request,
            // regardless of whether an ancestor is hidden.
            if ((progressBar.getVisibility() == View.VISIBLE) == loading) {
                return;
            } else {
                // INVISIBLE rather than GONE keeps the spinner's space reserved, so the layout
                // does not shift when loading toggles.
                progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
            }
        }

        // Runs even when progressBar is null: a loading holder is disabled and a finished one is
        // enabled again.
        setEnabled(!loading);

        if (button != null) {
            // Clears the label while loading, so setLoading(true) shows an empty button under the
            // spinner and setLoading(false) puts buttonText back.
            button.setText(loading ? "" : buttonText);
        }
    }

    /**
     * Animates translationY to the absolute offset dy, so a call with 0 returns the container to
     * its layout position.
     */
    @Override
    public void animateContinueButton(int dy) {
        if (itemView != null) {
            itemView.animate()
                    .setDuration(translationAnimationDuration)
                    .translationY(dy)
                    .start();
        }
    }

    /**
     * Returns the whole container, not the Button, so anything that moves this view moves the
     * spinner with it.
     */
    @Override
    public View getContinueButton() {
        return itemView;
    }

    public boolean isEnabled() {
        return button != null && button.isEnabled();
    }
}
