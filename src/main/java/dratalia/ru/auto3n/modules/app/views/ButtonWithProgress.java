/*
 * Wraps a Button and a ProgressBar in a FrameLayout so a single view can switch into a loading
 * state. Constructors read style attributes, then inflate both children from layouts chosen by the
 * fullscreen flag. setLoading shows the bar, disables the button, tints the bar, and hides the
 * label when allowed. cachedText holds the last label set, so showText can restore it. Click
 * listeners, tags, enabled state and background colour are passed on to the inner button.
 */
package dratalia.ru.auto3n.modules.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import dratalia.ru.auto3n.R;

public class ButtonWithProgress extends FrameLayout {
    private static final String TAG = "ButtonWithProgress";

    private Button button;
    private ProgressBar progressBar;
    /**
     * Last label set through setText; hideText clears only the button's label, not this copy.
     */
    private CharSequence cachedText;
    /**
     * Chooses between the fullscreen and the smaller button and progress bar layouts at inflation.
     */
    private boolean fullscreen = true;
    /**
     * When false, the label stays visible during loading.
     */
    private boolean isTextHideable = true;
    /**
     * Bar tints for the disabled (loading) and enabled states, applied in setEnabled.
     */
    private int progressBarColorDisabled;
    private int progressBarColorEnabled;

    public ButtonWithProgress(Context context) {
        super(context);
        progressBarColorDisabled = ContextCompat.getColor(getContext(), R.color.c_progress_bar_gray);
        progressBarColorEnabled = ContextCompat.getColor(getContext(), R.color.c_progress_bar_white);
        sharedConstructor(context);
    }

    /**
     * All attributes are read before sharedConstructor, because fullscreen decides which layouts
     * are inflated.
     */
    public ButtonWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ButtonWithProgress, 0, 0);

        try {
            // Attributes are read by raw index into R.styleable.ButtonWithProgress, so these
            // indices must match the order of that styleable.
            boolean backgroundNotAccent = ta.getBoolean(0, true);
            fullscreen = ta.getBoolean(1, fullscreen);
            isTextHideable = ta.getBoolean(5, isTextHideable);
            String text = ta.getString(4);
            progressBarColorDisabled = ta.getColor(2, ContextCompat.getColor(getContext(), R.color.c_progress_bar_gray));
            progressBarColorEnabled = ta.getColor(3, ContextCompat.getColor(getContext(), R.color.c_progress_bar_white));

            sharedConstructor(context);

            if (button != null) {
                // Goes through setText, so the XML label is also kept in cachedText.
                this.setText(text);
                if (!backgroundNotAccent) {
                    button.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color__background_1));
                }
            }
        } finally {
            ta.recycle();
        }
    }

    /**
     * Inflating with a null root ignores the inflated views' own layout_ attributes, so the
     * FrameLayout's default parameters apply. The bar is added after the button and is drawn over
     * it.
     */
    private void sharedConstructor(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            button = (Button) inflater.inflate(fullscreen ? R.layout.bottom_button_fullscreen : R.layout.bottom_button, null);
            progressBar = (ProgressBar) inflater.inflate(fullscreen ? R.layout.progress_bar : R.layout.progress_bar_small, null);
            addView(button);
            addView(progressBar);
        }
    }

    /**
     * Reads the text back from the button so cachedText holds what the button actually shows.
     */
    public void setText(String text) {
        if (button != null) {
            button.setText(text);
            cachedText = button.getText();
        }
    }

    public void setText(int textId) {
        if (button != null) {
            button.setText(textId);
            cachedText = button.getText();
        }
    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void hideText() {
        if (button != null) {
            button.setText("");
        }
    }

    public void showText() {
        if (button != null) {
            button.setText(cachedText);
        }
    }

    /**
     * Example: setLoading(true) shows the bar, disables the button with the gray tint, and clears
     * the label if it may be hidden; false restores each step.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            showProgress();
        } else {
            hideProgress();
        }
        setEnabled(!isLoading);
        if (isTextHideable) {
            if (isLoading) {
                hideText();
            } else {
                showText();
            }
        }
    }

    /**
     * isShown is also false when an ancestor is not visible, even while the bar's own visibility
     * is VISIBLE.
     */
    public boolean isLoading() {
        return progressBar != null && progressBar.isShown();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    /**
     * Tags go to the inner button, so the View passed to a click listener set through
     * setOnClickListener carries the same tag.
     */
    @Override
    public Object getTag() {
        if (button != null) {
            return button.getTag();
        } else {
            return super.getTag();
        }
    }

    @Override
    public void setTag(Object tag) {
        if (button != null) {
            button.setTag(tag);
        } else {
            super.setTag(tag);
        }
    }

    @Override
    public Object getTag(int key) {
        if (button != null) {
            return button.getTag(key);
        } else {
            return super.getTag(key);
        }
    }

    @Override
    public void setTag(int key, final Object tag) {
        if (button != null) {
            button.setTag(key, tag);
        } else {
            super.setTag(key, tag);
        }
    }

    /**
     * The wrapper's own enabled state is not changed; only the button and the bar tint change.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
        // MULTIPLY tints the bar's indeterminate drawable with the enabled or disabled colour.
        progressBar.getIndeterminateDrawable().setColorFilter(enabled ? progressBarColorEnabled : progressBarColorDisabled, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (button != null) {
            button.setBackgroundColor(color);
        } else {
            super.setBackgroundColor(color);
        }
    }

    /**
     * Returns the last label set, even while hideText has emptied the button.
     */
    public CharSequence getText() {
        return cachedText;
    }
}
