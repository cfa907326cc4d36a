package dratalia.ru.auto3n.modules.app.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the four root pages. The pages are switched only by the bottom tabs: swipes are
 * ignored and a switch jumps straight to the page.
 */
public class LPagesViewPager extends ViewPager {

    public LPagesViewPager(Context context) {
        super(context);
    }

    public LPagesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
