/*
 * Scroll listener that hides the soft keyboard on a downward scroll unless the shared focus
 * listener reports focus.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class OnScrollListenerHideKeyboard extends RecyclerView.OnScrollListener {
    private final OnFocusChangeListenerDisableScroll onFocusChangeListener;

    public OnScrollListenerHideKeyboard(OnFocusChangeListenerDisableScroll onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //check if scroll down
        if (dy > 0) {
            // Nothing is hidden when the focus listener is missing or the list's context is not
            // itself an Activity, such as a context wrapper.
            if (onFocusChangeListener != null && !onFocusChangeListener.hasFocus() && recyclerView.getContext() instanceof Activity) {
                UIModificationUtil.hideKeyboard((Activity) recyclerView.getContext());
            }
        }
    }
}
