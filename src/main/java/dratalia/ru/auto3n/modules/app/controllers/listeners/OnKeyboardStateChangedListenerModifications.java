/*
 * Keeps a bound search field in a RecyclerView in view while the soft keyboard is open, and hides
 * the container's bottom bar for that time. bindEditText records the field's view holder and
 * adapter position and attaches a focus listener. When the field gains focus before the keyboard
 * is up, the scroll is deferred through isPostponedScrollToSearchField and run by
 * onKeyboardVisible. initDecorationForClosedKeyboard builds a bottom offset decoration from the
 * field's on-screen position. unbindEditText clears that state, so bindEditText must be called
 * again before the focus path can act.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.Editable;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class OnKeyboardStateChangedListenerModifications extends OnKeyboardStateChangedListenerRVOffsetsManager {
    private boolean isPostponedScrollToSearchField;
    private Editable searchItemViewHolder;
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Position 0 is skipped as well as the unbound value -1, so a field that is the first
            // item never triggers a scroll.
            if (recyclerView == null || targetAdapterPosition <= 0) return;
            if (hasFocus) {
                if (isKeyboardShown) {
                    scrollToSearchField();
                } else {
                    // The keyboard is usually reported after focus changes, so the scroll waits
                    // for onKeyboardVisible to run it once the list has its new height.
                    isPostponedScrollToSearchField = true;
                }
            }
        }
    };
    private boolean isBottomBarHideable = true;

    public OnKeyboardStateChangedListenerModifications(LRVContainerNBHidden recyclerView) {
        super(recyclerView);
        setOpenKeyboardDecorated(false);
        setClosedKeyboardDecorated(false);
    }

    private void scrollToSearchField() {
        Editable searchFieldViewHolder = getSearchFieldViewHolder();
        // If the holder is not laid out, or its top is already at 0, the list jumps at once;
        // otherwise it animates to the field.
        if (searchFieldViewHolder == null || searchFieldViewHolder.getItemView().getTop() == 0) {
            recyclerView.scrollToPosition(targetAdapterPosition);
        } else {
            recyclerView.smoothScrollToPosition(targetAdapterPosition);
        }
    }

    private Editable getSearchFieldViewHolder() {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(targetAdapterPosition);
        if (viewHolder instanceof Editable) {
            return (Editable) viewHolder;
        } else {
            return null;
        }
    }

    @Override
    public void onKeyboardVisible(int keyboardHeight) {
        super.onKeyboardVisible(keyboardHeight);
        if (isBottomBarHideable) {
            hideNavigationBar();
        }
        // The flag is cleared before scrolling, so one focus event gives at most one deferred
        // scroll.
        if (isPostponedScrollToSearchField) {
            isPostponedScrollToSearchField = false;
            scrollToSearchField();
        }
    }

    @Override
    public void onKeyboardHidden() {
        super.onKeyboardHidden();
        if (isBottomBarHideable){
            showNavigationBar();
        }
        // Clearing focus when the keyboard closes lets the next tap on the field fire
        // onFocusChange with hasFocus true again.
        if (searchItemViewHolder != null && searchItemViewHolder.getInputField() != null) {
            searchItemViewHolder.getInputField().clearFocus();
        }
    }

    @Override
    public void initDecorationForClosedKeyboard() {
        // The decoration is built once per binding; unbindEditText sets it back to null so the
        // next binding measures again.
        if (decorationForClosedKeyboard != null) return;
        if (searchItemViewHolder == null || searchItemViewHolder.getItemView() == null) return;
        int[] loc = new int[2];
        searchItemViewHolder.getItemView().getLocationInWindow(loc);
        int state = recyclerView.getTop() + Auto3NApplication.getStatusBarHeight();
        // This reduces to loc[1] minus state: with the field's window top at 600, the list top at
        // 100 and a status bar of 50, state is 150 and the offset is 450.
        int offsetBottom = StateUtil.screenHeight - (state + (StateUtil.screenHeight - loc[1]));
        decorationForClosedKeyboard = new OffsetsDecoration(offsetBottom);
    }

    public void bindEditText(Editable view, int adapterPosition) {
        // -1 is RecyclerView.NO_POSITION, which getAdapterPosition returns for a holder that is
        // not bound.
        if (view == null || adapterPosition == -1) return;
        isScrolling = false;
        searchItemViewHolder = view;
        targetAdapterPosition = adapterPosition;
        searchItemViewHolder.getInputField().setOnFocusChangeListener(onFocusChangeListener);
    }

    public void bindEditText(Editable view) {
        bindEditText(view, view.getAdapterPosition());
    }

    protected void hideNavigationBar() {
        if (recyclerView instanceof LRVContainerNBHidden) {
            ((LRVContainerNBHidden) recyclerView).hideBottomBar();
            ((LRVContainerNBHidden) recyclerView).isBottomBarHidingEnable(false);
        }
    }

    protected void showNavigationBar() {
        if (recyclerView instanceof LRVContainerNBHidden) {
            ((LRVContainerNBHidden) recyclerView).showBottomBar();
            ((LRVContainerNBHidden) recyclerView).isBottomBarHidingEnable(true);
            ((LRVContainerNBHidden) recyclerView).resetHidingState();
        }
    }

    public void unbindEditText() {
        searchItemViewHolder = null;
        this.targetAdapterPosition = -1;
        removeDecoration();
        this.decorationForClosedKeyboard = null;
    }

    public OnKeyboardStateChangedListenerModifications setBottomBarHideable(boolean bottomBarHideable) {
        isBottomBarHideable = bottomBarHideable;
        return this;
    }
}
