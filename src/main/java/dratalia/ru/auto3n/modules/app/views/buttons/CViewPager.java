/*
 * While scrollable is off, both touch hooks return false. The pager then never takes a drag from
 * its children and never changes pages by touch.
 */
package dratalia.ru.auto3n.modules.app.views.buttons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import dratalia.ru.auto3n.R;

/**
 * ViewPager whose swiping can be switched off with the "scrollable" attribute; pages can then be
 * changed only from code or by tabs.
 */
public class CViewPager extends ViewPager {

    /**
     * Stays true for pagers built from code, since only the attribute constructor reads the
     * attribute.
     */
    private boolean scrollable = true;

    public CViewPager(Context context) {
        super(context);
    }

    public CViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CViewPager);
        try {
            scrollable = a.getBoolean(R.styleable.CViewPager_scrollable, true);
        } finally {
            // Recycled in finally, so the array goes back to the pool even if reading the
            // attribute throws.
            a.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch to the parent, and super never starts a drag.
        return scrollable && super.onTouchEvent(ev);
    }
}
