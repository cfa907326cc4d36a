/*
 * Shows a comment count as button text beside a left icon, with icon, icon color and text color
 * taken from resource IDs that XML attributes can override. Every constructor draws the icon and
 * text once through view, and the two attribute-taking constructors first read overrides in init.
 * The context-only constructor skips init, so the field defaults stay. Afterwards only setCount
 * changes the display.
 */
package dratalia.ru.auto3n.modules.app.views.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import dratalia.ru.auto3n.R;

public class CommentsButton extends AppCompatButton {

    private int resIcon = R.drawable.ic_comments;

    private int colorIcon = R.color.c_ic_light;

    /**
     * A color resource ID, not a color value; refreshValue resolves it through getResources() on
     * each call.
     */
    private int colorCount = R.color.colorAccent;

    /**
     * Shown as the button text, e.g. 12 gives "12"; nothing keeps it non-negative.
     */
    private int sizeOfComments = 0;

    public CommentsButton(Context context) {
        super(context);
        view(context);
    }

    public CommentsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        view(context);
    }

    public CommentsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
        view(context);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CommentsButton);
        // These positions are literal indices rather than generated R.styleable constants, so they
        // must follow the array's order if attributes are added or reordered.
        try {
            // Indices into R.styleable.CommentsButton
            resIcon = a.getResourceId(2, R.drawable.ic_comments);
            colorCount = a.getResourceId(0, R.color.colorAccent);
            colorIcon = a.getResourceId(1, R.color.c_ic_light);
            sizeOfComments = a.getInteger(3, 0);
        } finally {
            // Recycling in finally releases the TypedArray even if a lookup throws; it must not be
            // read afterwards.
            a.recycle();
        }
    }

    private void view(Context context) {
        refreshIcon(context);
        refreshValue();
    }

    private void refreshIcon(Context context) {
        // Resets the background and sets only the left compound drawable, built by DrawableHelper
        // from colorIcon and resIcon; top, right and bottom stay empty.
        setBackgroundResource(R.drawable.selector_ripple);
        setCompoundDrawablesWithIntrinsicBounds(
                DrawableHelper
                        .withContext(context)
                        .withColor(colorIcon)
                        .withDrawable(resIcon)
                        .tint()
                        .get(),
                null, null, null);
    }

    private void refreshValue() {
        setTextColor(getResources().getColor(colorCount));
        setText(String.valueOf(sizeOfComments));
    }

    /**
     * Updates only the text; the icon and colors keep what the constructor set.
     */
    public void setCount(int count) {
        sizeOfComments = count;
        refreshValue();
    }
}
