/*
 * Toggles the bottom bar of a list container and/or a nested scroll view as the soft keyboard
 * appears and disappears; either view may be null and is then skipped. On show, it smoothly
 * scrolls the container to targetAdapterPosition when one was set through
 * setTargetAdapterPosition, then hides the bar and turns off its automatic hiding. On hide, it
 * shows the bar again, sets automatic hiding from isBottomBarHideable and resets each view's
 * hiding state. The setters return this so they can be chained after construction.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.util.Log;

import dratalia.ru.auto3n.modules.app.views.LNestedScrollViewNBHidden;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class OnKeyboardStateChangedListenerNBStateManager implements OnKeyboardStateChangedListener {
    /**
     * целевой RecyclerView
     */
    protected LRVContainerNBHidden mContainer;
    /**
     * целевой ScrollView
     */
    protected LNestedScrollViewNBHidden scrollView;
    protected int targetAdapterPosition = -1;

    protected boolean isScrolling;
    //включение сокрытия BottomBar при опускании клавиатуры
    protected boolean isBottomBarHideable = true;

    public OnKeyboardStateChangedListenerNBStateManager (LNestedScrollViewNBHidden scrollView) {
        this.scrollView = scrollView;
    }

    public OnKeyboardStateChangedListenerNBStateManager (LRVContainerNBHidden container) {
        this.mContainer = container;
    }

    public OnKeyboardStateChangedListenerNBStateManager (LRVContainerNBHidden container, LNestedScrollViewNBHidden scrollView) {
        this.mContainer = container;
        this.scrollView = scrollView;
    }

    @Override
    public void onKeyboardVisible (int keyboardHeight) {
        scrollToPosition();
        hideNavigationBar();
    }

    @Override
    public void onKeyboardHidden () {
        showNavigationBar();
    }

    protected void hideNavigationBar () {
        if(mContainer != null){
            mContainer.hideBottomBar();
            // Automatic hiding stays off until showNavigationBar turns it back on when the
            // keyboard closes.
            mContainer.isBottomBarHidingEnable(false);
        }
        if(scrollView != null){
            scrollView.hideBottomBar();
            scrollView.setBottomBarHidingEnable(false);
        }
    }

    protected void showNavigationBar () {
        Log.i("Bottom_bar_state", "showNavigationBar, caller is "+getClass().getSimpleName());
        if(mContainer != null){
            mContainer.showBottomBar();
            // After setBottomBarNonHideable this passes false, so the bar stays shown and does not
            // hide on scrolling once the keyboard closes.
            mContainer.isBottomBarHidingEnable(isBottomBarHideable);
            mContainer.resetHidingState();
        }else{
            Log.e("Bottom_bar_state", "showNavigationBar: mContainer is null");
        }
        if(scrollView != null){
            scrollView.showBottomBar();
            scrollView.setBottomBarHidingEnable(isBottomBarHideable);
            scrollView.resetHidingState();
        }else{
            Log.e("Bottom_bar_state", "showNavigationBar: scrollView is null");
        }
    }

    public OnKeyboardStateChangedListenerNBStateManager setScrollView (LNestedScrollViewNBHidden scrollView){
        this.scrollView = scrollView;
        return this;
    }

    public OnKeyboardStateChangedListenerNBStateManager setTargetAdapterPosition (int position) {
        this.targetAdapterPosition = position;
        // Setting a position is what enables scrollToPosition; without this call,
        // onKeyboardVisible only hides the bar.
        isScrolling = true;
        return this;
    }

    public OnKeyboardStateChangedListenerNBStateManager setBottomBarNonHideable () {
        isBottomBarHideable = false;
        return this;
    }

    protected void scrollToPosition () {
        // -1 means no target; scrolling also needs an attached adapter.
        if (mContainer != null && mContainer.getAdapter() != null && targetAdapterPosition > -1 && isScrolling) {
            mContainer.smoothScrollToPosition(targetAdapterPosition);
        }
    }
}
