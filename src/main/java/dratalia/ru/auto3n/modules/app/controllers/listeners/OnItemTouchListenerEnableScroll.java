/*
 * A RecyclerView touch listener that re-enables scrolling on an LLLManagerSmoothScrolling layout
 * manager at every intercepted touch. It undoes the lock set by
 * OnFocusChangeListenerDisableScroll.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;

public class OnItemTouchListenerEnableScroll implements RecyclerView.OnItemTouchListener {

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if(lm instanceof LLLManagerSmoothScrolling) {
            ((LLLManagerSmoothScrolling) lm).setScrollEnabled(true);
        }
        // Returning false never claims the gesture, so the RecyclerView and its children still
        // handle the touch.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
