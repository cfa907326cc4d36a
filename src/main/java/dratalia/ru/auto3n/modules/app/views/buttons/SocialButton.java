/*
 * A like or dislike button that shows a vote count and whether an own vote is part of it. isLike,
 * fixed from XML, chooses the like or dislike icon and the positive or negative color, while
 * hasOwn and count decide whether the icon takes that color or the neutral one. click toggles the
 * own vote and moves the count by one, setOwn flips the flag without touching the count, and
 * setCount changes only the number. own() and isLike() let callers read the state back.
 */
package dratalia.ru.auto3n.modules.app.views.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import dratalia.ru.auto3n.R;

public class SocialButton extends AppCompatButton {

    /**
     * Set only from XML; true uses resLike and colorPositive, false uses resDislike and
     * colorNegative.
     */
    private boolean isLike = true;

    private boolean hasOwn = false;

    private int resLike = R.drawable.ic_like;

    private int resDislike = R.drawable.ic_dislike;

    private int colorPositive = R.color.c_ic_positive;

    private int colorNegative = R.color.c_ic_negative;

    private int color = R.color.c_ic_light;

    /**
     * Total shown as text, including the own vote when hasOwn is true.
     */
    private long count = 0;

    public SocialButton(Context context) {
        super(context);
        view(context);
    }

    public SocialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        view(context);
    }

    public SocialButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
        view(context);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.SocialButton);
        try {
            // Indices into R.styleable.SocialButton
            isLike = a.getBoolean(5, true);
            hasOwn = a.getBoolean(4, false);
            resLike = a.getResourceId(7, R.drawable.ic_like);
            resDislike = a.getResourceId(6, R.drawable.ic_dislike);
            colorPositive = a.getResourceId(3, R.color.c_ic_positive);
            colorNegative = a.getResourceId(2, R.color.c_ic_negative);
            color = a.getResourceId(1, R.color.c_ic_light);
            count = a.getInteger(0, 0);

            // The attribute count excludes the own vote: count 4 with hasOwn true shows 5.
            if (hasOwn)
                count += 1;
        } finally {
            a.recycle();
        }
    }

    private void showAsOwnLike(Context context) {
        setBackgroundResource(R.drawable.selector_ripple);
        setCompoundDrawablesWithIntrinsicBounds(
                DrawableHelper
                        .withContext(context)
                        .withColor(colorPositive)
                        .withDrawable(resLike)
                        .tint()
                        .get(),
                null, null, null);
    }

    private void showAsOwnDislike(Context context) {
        setBackgroundResource(R.drawable.selector_ripple);
        setCompoundDrawablesWithIntrinsicBounds(
                DrawableHelper
                        .withContext(context)
                        .withColor(colorNegative)
                        .withDrawable(resDislike)
                        .tint()
                        .get(),
                null, null, null);
    }

    private void showAsLike(Context context) {
        setBackgroundResource(R.drawable.selector_ripple);
        setCompoundDrawablesWithIntrinsicBounds(
                DrawableHelper
                        .withContext(context)
                        .withColor(color)
                        .withDrawable(resLike)
                        .tint()
                        .get(),
                null, null, null);
    }

    private void showAsDislike(Context context) {
        setBackgroundResource(R.drawable.selector_ripple);
        setCompoundDrawablesWithIntrinsicBounds(
                DrawableHelper
                        .withContext(context)
                        .withColor(color)
                        .withDrawable(resDislike)
                        .tint()
                        .get(),
                null, null, null);
    }

    private void view(Context context) {
        refreshIcon(context);
        refreshValue();
    }

    private void refreshIcon(Context context) {
        // The colored icon needs both an own vote and a count above zero; hasOwn true with count 0
        // falls through to the neutral icon. Example: isLike false, hasOwn true, count 3 gives
        // showAsOwnDislike.
        if (isLike && hasOwn && count > 0)
            showAsOwnLike(context);
        else if (isLike)
            showAsLike(context);
        else if (hasOwn && count > 0)
            showAsOwnDislike(context);
        else
            showAsDislike(context);
    }

    private void refreshValue() {
        // Text color ignores hasOwn: any count above zero gets the positive or negative color by
        // isLike, zero or below gets the neutral one.
        if (count <= 0)
            setTextColor(getResources().getColor(color));
        else if (isLike)
            setTextColor(getResources().getColor(colorPositive));
        else
            setTextColor(getResources().getColor(colorNegative));
        setText(String.valueOf(count));
    }

    /**
     * Redraws only the text; the icon keeps its last form even if count crosses zero, until click
     * or setOwn runs refreshIcon.
     */
    public void setCount(long count) {
        this.count = count;
        refreshValue();
    }

    /**
     * The branch reads hasOwn before it is flipped: count 5 with hasOwn true becomes 4 and false,
     * and a second click restores 5 and true.
     */
    public void click() {
        if (hasOwn)
            count -= 1;
        else
            count += 1;

        hasOwn = !hasOwn;

        refreshIcon(getContext());
        refreshValue();
    }

    /**
     * Unlike click, leaves count untouched, so the caller keeps count consistent with the new
     * flag.
     */
    public void setOwn(boolean own) {
        hasOwn = own;
        refreshIcon(getContext());
        refreshValue();
    }

    public boolean own() {
        return hasOwn;
    }

    public boolean isLike() {
        return isLike;
    }
}
