package dratalia.ru.auto3n.modules.app.controllers.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Back press of a fragment that hosts a child back stack: the top child gets the press first, and
 * is popped when it cannot handle it itself.
 */
public class BackPressImpl implements OnBackPressListener {

    private final Fragment parentFragment;

    public BackPressImpl(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * @return false when the fragment has no child back stack, so the caller handles the press
     */
    @Override
    public boolean onBackPressed() {
        if (parentFragment == null || !parentFragment.isAdded()) return false;
        FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
        if (childFragmentManager.getBackStackEntryCount() == 0) return false;

        List<Fragment> children = childFragmentManager.getFragments();
        Fragment topChild = children.isEmpty() ? null : children.get(children.size() - 1);
        if (!(topChild instanceof OnBackPressListener) || !((OnBackPressListener) topChild).onBackPressed()) {
            childFragmentManager.popBackStackImmediate();
        }
        return true;
    }
}
