/*
 * A toggle button that shows a message count next to one icon while unchecked ("closed") and
 * another while checked ("opened"), both drawn with the same color resource that also colors the
 * text. asOpen and asClosed set the checked state, swap the icon and rewrite the count text, while
 * setCount changes only the text. Constructors pick the initial form from isChecked(), so whatever
 * checked state the superclass applied during inflation is kept and only redrawn.
 */
package dratalia.ru.auto3n.modules.app.views.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import dratalia.ru.auto3n.R;

public class MessagesButton extends ToggleButton {

    private int resClosed = R.drawable.ic_messages_plus;

    private int resOpened = R.drawable.ic_messages_minus;

    private int resColor = R.color.c_ic_light;

    /**
     * Stored as long; the XML attribute supplies only int range, while setCount accepts any long.
     */
    private long msgCount = 0;

    public MessagesButton(Context context) {
        super(context);
        view();
    }

    public MessagesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        view();
    }

    public MessagesButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
        view();
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.MessagesButton);
        try {
            // Indices into R.styleable.MessagesButton
            resClosed = a.getResourceId(1, R.drawable.ic_messages_plus);
            resOpened = a.getResourceId(3, R.drawable.ic_messages_minus);
            resColor = a.getResourceId(2, R.color.c_ic_light);

            // Index 0 is the count; each default above equals its field initializer, so a missing
            // attribute leaves that field unchanged.
            msgCount = a.getInteger(0, 0);
        } finally {
            a.recycle();
        }
    }

    public void asOpen() {
        // setChecked comes first because ToggleButton rewrites its text from textOn or textOff
        // when the checked state changes; refreshValue runs after it so the count is the text left
        // showing.
        setChecked(true);
        setBackgroundResource(R.drawable.selector_ripple);
        setCompoundDrawablesWithIntrinsicBounds(
                DrawableHelper.withContext(getContext())
                        .withColor(resColor)
                        .withDrawable(resOpened)
                        .tint().get(), null, null, null);
        refreshValue();
    }

    public void asClosed() {
        setChecked(false);
        setBackgroundResource(R.drawable.selector_ripple);
        setCompoundDrawablesWithIntrinsicBounds(
                DrawableHelper.withContext(getContext())
                        .withColor(resColor)
                        .withDrawable(resClosed)
                        .tint().get(), null, null, null);
        refreshValue();
    }

    public void setCount(long count) {
        msgCount = count;
        refreshValue();
    }

    private void refreshValue() {
        // Blank on/off labels keep the toggle's own labels out; the count set below is what
        // appears.
        setTextOff("");
        setTextOn("");
        setTextColor(getResources().getColor(resColor));
        setText(String.valueOf(msgCount));
    }

    private void view() {
        if (isChecked()) {
            asOpen();
        } else {
            asClosed();
        }
    }

}
