/*
 * A focus listener that turns off scrolling on an LLLManagerSmoothScrolling layout manager when
 * its view gains focus, and remembers the latest focus state. Losing focus does not re-enable
 * scrolling; OnItemTouchListenerEnableScroll does that on touch.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.view.View;

import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;

public class OnFocusChangeListenerDisableScroll implements View.OnFocusChangeListener {
    private boolean hasFocus;
    protected final LLLManagerSmoothScrolling manager;

    public OnFocusChangeListenerDisableScroll(LLLManagerSmoothScrolling manager) {
        this.manager = manager;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if(hasFocus) {
            manager.setScrollEnabled(false);
        }
    }

    public boolean hasFocus() {
        return hasFocus;
    }
}
