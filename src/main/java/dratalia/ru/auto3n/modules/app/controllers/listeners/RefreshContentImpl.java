/*
 * Carries refresh and hide requests down a fragment tree and decides whether one fragment is
 * visible. onRefreshEvent and onHideTreeEvent walk the parent's child fragments. For each child
 * that implements OnRefreshContentListener, they call its event method and then its action method,
 * so nested containers pass the call further down before acting. onRefresh and onHideTree do
 * nothing here. isVisibleToUser asks whether the requested fragment is the top child and whether
 * the parent matches the tab PagesRootLayer reports as current.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.BasketFragmentContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.CabinetFragmentContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.OtherFragmentContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.ShopFragmentContainer;

public class RefreshContentImpl implements OnRefreshContentListener {

    private Fragment parentFragment;

    public RefreshContentImpl(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onHideTree() {

    }

    @Override
    public boolean onRefreshEvent() {
        // Returns false when the parent is null, detached or not added, or has no child fragments.
        // Otherwise it returns true after the walk, and the children's own results are ignored.
        if (parentFragment != null && !parentFragment.isDetached() && parentFragment.isAdded()) {
            if (parentFragment.getChildFragmentManager().getFragments() == null) {
                return false;
            }

            if (parentFragment.getChildFragmentManager().getFragments().size() == 0) {
                return false;
            }

            FragmentManager fm = parentFragment.getChildFragmentManager();
            // The fragment list is fetched again on each pass, so the loop bound tracks its
            // current size.
            for (int i = 0; i < fm.getFragments().size(); i++) {
                if (fm.getFragments().get(i) instanceof OnRefreshContentListener) {
                    OnRefreshContentListener refresh = (OnRefreshContentListener) fm.getFragments().get(i);
                    if (refresh != null) {
                        // The event comes before the action, so a child container's own children
                        // are handled before the child itself.
                        refresh.onRefreshEvent();
                        refresh.onRefresh();
                    }
                }
            }
        } else {
            return false;
        }

        return true;
    }

    @Override
    public boolean onHideTreeEvent() {
        // Same guards, ordering and return rules as onRefreshEvent, using the hide calls.
        if (parentFragment != null && !parentFragment.isDetached() && parentFragment.isAdded()) {
            if (parentFragment.getChildFragmentManager().getFragments() == null) {
                return false;
            }

            if (parentFragment.getChildFragmentManager().getFragments().size() == 0) {
                return false;
            }

            FragmentManager fm = parentFragment.getChildFragmentManager();
            for (int i = 0; i < fm.getFragments().size(); i++) {
                if (fm.getFragments().get(i) instanceof OnRefreshContentListener) {
                    OnRefreshContentListener refresh = (OnRefreshContentListener) fm.getFragments().get(i);
                    if (refresh != null) {
                        refresh.onHideTreeEvent();
                        refresh.onHideTree();
                    }
                }
            }
        } else {
            return false;
        }

        return true;
    }

    @Override
    public boolean isVisibleToUser(Fragment requestedFragment) {
        // Either fragment being null, detached or not added makes it invisible.
        if (parentFragment == null || parentFragment.isDetached() || !parentFragment.isAdded() || requestedFragment == null || !requestedFragment.isAdded() || requestedFragment.isDetached()) {
            return false;
        }

        if (parentFragment.getChildFragmentManager().getFragments() == null) {
            return false;
        }

        int fm_size = parentFragment.getChildFragmentManager().getFragments().size();
        if (fm_size == 0) {
            return false;
        }

        Fragment lastFragment = null;

        // Scans from the end and keeps the last non-null child as the top one; if every entry is
        // null, lastFragment stays null and cannot equal the non-null requested fragment.
        for (int i = fm_size - 1; i >= 0; i -= 1) {
            lastFragment = parentFragment.getChildFragmentManager().getFragments().get(i);
            if (lastFragment != null) {
                break;
            }
        }

        // Identity comparison, so only that exact instance counts.
        if (lastFragment == requestedFragment) {
            int currentIndex = PagesRootLayer.getCurrentIndex();
            // Tab index 0 requires a ShopFragmentContainer parent, 1 BasketFragmentContainer, 2
            // CabinetFragmentContainer and 3 OtherFragmentContainer. A mismatch, such as index 1
            // with a Shop parent, or any other index, returns false.
            switch (currentIndex) {
                case 0 :
                    if (parentFragment instanceof ShopFragmentContainer) {
                        return true;
                    }
                    break;
                case 1 :
                    if (parentFragment instanceof BasketFragmentContainer) {
                        return true;
                    }
                    break;
                case 2 :
                    if (parentFragment instanceof CabinetFragmentContainer) {
                        return true;
                    }
                    break;
                case 3 :
                    if (parentFragment instanceof OtherFragmentContainer) {
                        return true;
                    }
                    break;
            }
        }

        return false;
    }
}
