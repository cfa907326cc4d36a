/*
 * Keeps the list's scrolling within its content while a search field at targetAdapterPosition is
 * used to filter the items after it. Items from a FilterableModificationsAdapter that implement
 * HideableItem report whether they pass the filter. The constructor registers a scroll listener
 * whose onScrolled calls normalizeScroll: if the item right after the field is hidden, scrolling
 * is clamped at the field; if some items are hidden and the last is hidden too, it is clamped at
 * the last visible item. A scroll started by scrollToSearchField sets avoidRestrictions, which
 * turns the clamping off until the list reaches the idle state. Focus and keyboard handling follow
 * the same deferred-scroll pattern, hiding the bottom bar while the keyboard is open.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.Editable;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HideableItem;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableModificationsAdapter;
import dratalia.ru.auto3n.modules.app.enums.Direction;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class OnKeyboardStateChangedListenerModificationsV2 implements OnKeyboardStateChangedListener {
    private boolean isKeyboardShown;
    private Editable searchItemViewHolder;
    /**
     * первоначальная позиция для скроллинга
     */
    private int targetAdapterPosition = -1;
    private boolean isPostponedScrollToSearchField;
    private boolean isBottomBarHideable = true;
    public static final String TAG = "OnKeyboardStateChangedListenerModificationsV2";
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Position 0 and the unbound -1 are both skipped, so only a field below the first item
            // is scrolled to.
            if (recyclerView == null || targetAdapterPosition <= 0) return;
            if (hasFocus) {
                if (isKeyboardShown) {
                    scrollToSearchField();
                } else {
                    // The scroll is kept until onKeyboardVisible, which clears this flag and
                    // performs it.
                    isPostponedScrollToSearchField = true;
                }
            }
        }
    };
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            normalizeScroll(recyclerView);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Clamping resumes only once scrolling stops, so a smooth scroll toward the field
                // is not cut short by onScrolled.
                avoidRestrictions = false;
            }
        }
    };
    private int keyboardHeight;
    /**
     * Целевой RecyclerView
     */
    protected LRVContainerNBHidden recyclerView;
    /**
     * Не ограничивать скроллинг до его остановки
     */
    private boolean avoidRestrictions;

    private boolean isScrolling;

    public OnKeyboardStateChangedListenerModificationsV2(LRVContainerNBHidden recyclerView) {
        this.recyclerView = recyclerView;
        bindListeners();
    }

    private Editable getSearchFieldViewHolder() {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(targetAdapterPosition);
        if (viewHolder instanceof Editable) {
            return (Editable) viewHolder;
        } else {
            return null;
        }
    }

    private void scrollToSearchField() {
        Editable searchFieldViewHolder = getSearchFieldViewHolder();
        // Set before the scroll starts, so the onScrolled callbacks it triggers skip
        // normalizeScroll.
        avoidRestrictions = true;
        if (searchFieldViewHolder == null || searchFieldViewHolder.getItemView().getTop() == 0) {
            recyclerView.scrollToPosition(targetAdapterPosition);
        } else {
            recyclerView.smoothScrollToPosition(targetAdapterPosition);
        }
    }

    /**
     * Looks at the item just after the search field: the result is true only when its holder
     * exists, it is shown, and its top lies past the list's height; with a height of 1000, a top
     * of 1200 gives 200 and true, while a top of 800 gives -200 and false.
     */
    public boolean isFirstItemVisible() {
        boolean isFirstItemVisible = true;
        RecyclerView.ViewHolder viewHolderFirst = recyclerView.findViewHolderForAdapterPosition(targetAdapterPosition + 1);
        if (viewHolderFirst != null) {
            float alpha = viewHolderFirst.itemView.getTop() -
                    (recyclerView.getBottom() - recyclerView.getTop());
            if (!viewHolderFirst.itemView.isShown() || !(alpha > 0)) {
                isFirstItemVisible = false;
            }
        } else {
            isFirstItemVisible = false;
        }
        return isFirstItemVisible;
    }

    private RecyclerView.ViewHolder getLastVisibleModificationViewHolder() {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager
                && recyclerView.getAdapter() instanceof FilterableModificationsAdapter &&
                ((FilterableModificationsAdapter) recyclerView.getAdapter()).getDataSet() != null) {
            // Walks from the last index down to just after the field and returns the holder of the
            // first visible HideableItem it meets; the holder is null when that row is not laid
            // out.
            int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount() - 1;
            for (int i = last; i > targetAdapterPosition; i--) {
                Object viewHolder = ((FilterableModificationsAdapter) recyclerView.getAdapter()).getDataSet().get(i);
                if (viewHolder instanceof HideableItem && ((HideableItem) viewHolder).isVisible()) {
                    return recyclerView.findViewHolderForAdapterPosition(i);
                }
            }
        }
        return null;
    }

    private boolean hasVisibleItems() {
        boolean hasVisibleItems = false;
        if (recyclerView.getAdapter() instanceof FilterableModificationsAdapter) {
            FilterableModificationsAdapter adapter =
                    (FilterableModificationsAdapter) recyclerView.getAdapter();
            // Only the element right after the field is checked; with the field at 3 the list
            // needs at least five elements, and element 4 decides the result.
            if (adapter.getDataSet() != null && adapter.getDataSet().size() > targetAdapterPosition + 1) {
                Object item = adapter.getDataSet().get(targetAdapterPosition + 1);
                if (item instanceof HideableItem) {
                    hasVisibleItems = ((HideableItem) item).isVisible();
                }
            }
        }
        return hasVisibleItems;
    }

    private boolean hasInvisibleItems() {
        boolean hasInvisibleItems = false;
        if (recyclerView.getAdapter() instanceof FilterableModificationsAdapter) {
            FilterableModificationsAdapter adapter =
                    (FilterableModificationsAdapter) recyclerView.getAdapter();
            // Only the last element is checked; an empty list or a last element that is not a
            // HideableItem gives false.
            if (adapter.getDataSet() != null && adapter.getDataSet().size() > 0) {
                Object item = adapter.getDataSet().get(adapter.getDataSet().size() - 1);
                if (item instanceof HideableItem) {
                    hasInvisibleItems = !((HideableItem) item).isVisible();
                }
            }
        }
        return hasInvisibleItems;
    }

    private void restrictScrollTillSearchField(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            Editable searchFieldViewHolder = getSearchFieldViewHolder();
            if (searchFieldViewHolder == null) {
                // With the field off screen, the list jumps back to it only when rows past the
                // field are showing.
                if (lastVisiblePosition > targetAdapterPosition) {
                    recyclerView.scrollToPosition(targetAdapterPosition);
                }
            } else {
                float alpha = searchFieldViewHolder.getItemView().getTop();
                if (recyclerView instanceof LRVContainerNBHidden) {
                    // A top of -30 means the field has scrolled 30 pixels out of view; scrollBy(0,
                    // -30) brings its top back to 0, and only UP is allowed from there, while a
                    // positive top allows ALL.
                    if (alpha <= 0) {
                        recyclerView.stopScroll();
                        recyclerView.scrollBy(0, (int) alpha);
                        ((LRVContainerNBHidden) recyclerView).setAllowedScrollDirection(Direction.UP);
                    } else {
                        ((LRVContainerNBHidden) recyclerView).setAllowedScrollDirection(Direction.ALL);
                    }
                }
            }
        }
    }

    private void restrictScrollTillLastVisibleItem(RecyclerView recyclerView) {
        RecyclerView.ViewHolder viewHolder = getLastVisibleModificationViewHolder();
        if (viewHolder == null) return;
        // The last visible item's bottom plus the bottom padding, minus the list's height; with a
        // height of 1000, a bottom of 900 and padding of 40, this is -60, and scrollBy(0, -60)
        // moves the item down until the padding meets the list's bottom edge.
        float alpha = viewHolder.itemView.getBottom() + recyclerView.getPaddingBottom() -
                (recyclerView.getBottom() - recyclerView.getTop());
        if (recyclerView instanceof LRVContainerNBHidden) {
            if (alpha <= 0) {
                recyclerView.stopScroll();
                recyclerView.scrollBy(0, (int) alpha);
                ((LRVContainerNBHidden) recyclerView).setAllowedScrollDirection(Direction.UP);
            } else {
                ((LRVContainerNBHidden) recyclerView).setAllowedScrollDirection(Direction.ALL);
            }
        }
    }

    private void normalizeScroll(RecyclerView view) {
        if (avoidRestrictions) return;
        // When the first row after the field is visible but the last element is hidden, the limit
        // is the last visible row; when both are visible, no limit is applied; when the first row
        // is hidden, the limit is the field itself.
        if (hasVisibleItems()) {
            if (hasInvisibleItems()) {
                restrictScrollTillLastVisibleItem(view);
            }
        } else {
            restrictScrollTillSearchField(view);
        }
    }

    @Override
    public void onKeyboardVisible(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        // Acts only while isScrolling is set and a target position exists.
        scrollToPosition();
        isKeyboardShown = true;
        if (isBottomBarHideable) {
            hideNavigationBar();
        }
        if (isPostponedScrollToSearchField) {
            isPostponedScrollToSearchField = false;
            scrollToSearchField();
        }
    }

    @Override
    public void onKeyboardHidden() {
        isKeyboardShown = false;
        if (isBottomBarHideable) {
            showNavigationBar();
        }
        if (searchItemViewHolder != null && searchItemViewHolder.getInputField() != null) {
            searchItemViewHolder.getInputField().clearFocus();
        }
        // The list's height changes when the keyboard closes, so the limits are applied again
        // without waiting for a scroll event.
        normalizeScroll(recyclerView);
    }

    private void scrollToPosition() {
        if (recyclerView != null && recyclerView.getAdapter() != null
                && targetAdapterPosition > -1 && isScrolling) {
            recyclerView.smoothScrollToPosition(targetAdapterPosition);
        }
    }

    public void bindEditText(Editable view, int adapterPosition) {
        if (view == null || adapterPosition == -1) return;
        // Resetting isScrolling here stops scrollToPosition from running for this binding.
        isScrolling = false;
        searchItemViewHolder = view;
        targetAdapterPosition = adapterPosition;
        searchItemViewHolder.getInputField().setOnFocusChangeListener(onFocusChangeListener);
    }

    public void setTargetAdapterPosition(int targetAdapterPosition) {
        this.targetAdapterPosition = targetAdapterPosition;
    }

    private void hideNavigationBar() {
        recyclerView.hideBottomBar();
        recyclerView.isBottomBarHidingEnable(false);
    }

    private void showNavigationBar() {
        recyclerView.showBottomBar();
        recyclerView.isBottomBarHidingEnable(true);
        recyclerView.resetHidingState();
    }

    public void bindListeners() {
        // Removing first keeps repeated calls from registering the same listener twice, which
        // would run normalizeScroll twice per scroll.
        unbindListeners();
        recyclerView.addOnScrollListener(onScrollListener);
    }

    public void unbindListeners() {
        recyclerView.removeOnScrollListener(onScrollListener);
    }
}
