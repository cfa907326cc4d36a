/*
 * Slides an attached TabLayout down out of sight when the content scrolls down, and back into
 * place when it scrolls up, driven from onOverScrolled; showBottomBar and hideBottomBar do the
 * same on demand.
 */
package dratalia.ru.auto3n.modules.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;

public class LShopInfoContainer extends NestedScrollView {

    private int lastY = 0;
    private boolean isHidden = false;
    private TabLayout navigationBar;
    /**
     * Static, so one value gates every instance; the new offset reaches NestedScrollView only when
     * this is true.
     */
    public static boolean isScrollable;


    public LShopInfoContainer(Context context) {
        super(context);
    }

    public LShopInfoContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LShopInfoContainer(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        hiddenNavigationBar(scrollY);
        if (isScrollable) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

    private void hiddenNavigationBar(int scrollY) {
        if (navigationBar == null) {
            return;
        }
        // lastY changes only when the offset moves; for example, lastY 50 and scrollY 80 slide the
        // bar down. isHidden keeps the animation from restarting on every frame.
        if (scrollY - lastY > 0) { // down
            if (!isHidden) {
                isHidden = true;
                navigationBar.animate().setDuration(100).translationY(200);
            }
            lastY = scrollY;
        } else if (scrollY - lastY < 0) { // up
            if (isHidden) {
                isHidden = false;
                navigationBar.animate().setDuration(100).translationY(0);
            }
            lastY = scrollY;
        }
    }

    public void showBottomBar() {
        Log.i("Bottom_bar_state", "showBottomBar in " + this.getClass().getName());
        // The flag is cleared and the slide back always runs, even when the bar is already
        // showing.
        isHidden = false;
        if (navigationBar != null) {
            navigationBar.animate().setDuration(100).translationY(0);
        }
    }


    public void hideBottomBar() {
        // Does nothing when the bar is already marked hidden.
        if (!isHidden) {
            isHidden = true;
            if (navigationBar != null) {
                navigationBar.animate().setDuration(100).translationY(200);
            }
        }
    }

    public void setNavigationBar(TabLayout bottomNavigationView) {
        this.navigationBar = bottomNavigationView;
    }

}
