/*
 * Keyboard listener for a list whose container can hide its bottom bar. On show it scrolls to a
 * preset position and hides the bar with hiding disabled; on hide it shows the bar and enables
 * hiding again. Either constructor may leave recyclerView or the container null, and each step
 * then skips.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class RecyclerViewOnKeyboardStateChangedListener implements OnKeyboardStateChangedListener {
    protected int positionToScroll = -1;
    protected LRVContainerNBHidden lrvContainerNBHidden;
    protected RecyclerView recyclerView;

    /**
     * Leaves recyclerView null, so scrollToPosition never scrolls and only the bottom bar is
     * toggled.
     */
    public RecyclerViewOnKeyboardStateChangedListener(LRVContainerNBHidden recyclerView) {
        this.lrvContainerNBHidden = recyclerView;
    }

    public RecyclerViewOnKeyboardStateChangedListener(RecyclerView recyclerView, int positionToScroll) {
        this.recyclerView = recyclerView;
        this.positionToScroll = positionToScroll;
        // The container is taken only when the list really is an LRVContainerNBHidden; otherwise
        // the bottom bar is left alone.
        if (recyclerView instanceof LRVContainerNBHidden) {
            this.lrvContainerNBHidden = (LRVContainerNBHidden) recyclerView;
        }
    }

    public void setPositionToScroll(int positionToScroll) {
        this.positionToScroll = positionToScroll;
    }

    @Override
    public void onKeyboardVisible(int bottomBarHeight) {
        scrollToPosition();
        hideBottomBar();
    }

    @Override
    public void onKeyboardHidden() {
        showBottomBar();
    }

    protected void scrollToPosition() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            if (positionToScroll > -1) {
                // Instant jump, done only when an adapter is set and the position is above -1.
                recyclerView.scrollToPosition(positionToScroll);
            }
        }
    }

    protected void hideBottomBar() {
        if (lrvContainerNBHidden != null) {
            lrvContainerNBHidden.hideBottomBar();
            // The bar is hidden first and bar hiding is then disabled; showBottomBar below
            // reverses both.
            lrvContainerNBHidden.isBottomBarHidingEnable(false);
        }
    }

    protected void showBottomBar() {
        if (lrvContainerNBHidden != null) {
            lrvContainerNBHidden.showBottomBar();
            lrvContainerNBHidden.isBottomBarHidingEnable(true);
        }
    }
}
