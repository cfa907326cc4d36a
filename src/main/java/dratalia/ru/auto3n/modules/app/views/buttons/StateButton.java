/*
 * An image button that shows one of two icons, with a matching content description, according to
 * its State. The state comes from an XML enum value or from setState, each change redraws through
 * refreshIcon, and state() reads it back. Only the DELETE icon goes through DrawableHelper with
 * the color resource; the WARNING icon is loaded as it is.
 */
package dratalia.ru.auto3n.modules.app.views.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import dratalia.ru.auto3n.R;

public class StateButton extends AppCompatImageButton {

    public enum State {
        WARNING,
        DELETE
    }

    private State state = State.WARNING;

    private int resWarning = R.drawable.ic_warning_out;

    private int resDelete = R.drawable.ic_delete;

    private int color = R.color.c_ic_light;

    public StateButton(Context context) {
        super(context);
        view(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        view(context);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
        view(context);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.StateButton);
        // The integer is used as an ordinal: 0 gives WARNING, 1 gives DELETE, and any other value
        // throws ArrayIndexOutOfBoundsException, so the XML values must follow the enum order.
        try {
            // Indices into R.styleable.StateButton
            state = State.values()[a.getInt(3, 0)];
            resWarning = a.getResourceId(2, R.drawable.ic_warning_out);
            resDelete = a.getResourceId(1, R.drawable.ic_delete);
            color = a.getResourceId(0, R.color.c_ic_light);

        } finally {
            a.recycle();
        }
    }

    private void showAsWarning(Context context) {
        setBackgroundResource(R.drawable.selector_ripple);
        // Loaded without DrawableHelper, so the color field has no effect in this state.
        setImageDrawable(context.getDrawable(resWarning));
        setContentDescription(context.getString(R.string.s_review_complaint));
    }

    private void showAsDelete(Context context) {
        setBackgroundResource(R.drawable.selector_ripple);
        setImageDrawable(
                DrawableHelper
                        .withContext(context)
                        .withColor(color)
                        .withDrawable(resDelete)
                        .tint()
                        .get()
        );
        // The content description changes with the icon, so accessibility services announce the
        // action the current state offers.
        setContentDescription(context.getString(R.string.string__delete));
    }

    private void view(Context context) {
        refreshIcon(context);
    }

    private void refreshIcon(Context context) {
        // default sends any other enum constant to the WARNING form; a null state throws
        // NullPointerException at the switch.
        switch (state) {
            case DELETE:
                showAsDelete(context);
                break;
            case WARNING:
            default:
                showAsWarning(context);
                break;
        }
    }

    /**
     * Stores and redraws at once; setting the same state again only redraws.
     */
    public void setState(State state) {
        this.state = state;
        refreshIcon(getContext());
    }

    public State state() {
        return state;
    }
}
