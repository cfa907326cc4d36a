/*
 * A one-shot back stack listener: it waits until one branch's FragmentManager reaches a target
 * entry count, then runs a list of flagged tasks on the RootActivityHandler and asks the handler
 * to unregister it. newInstance takes the current branch from PagesRootLayer and that manager's
 * current count, or -1 when there is no handler or manager. setBranch can switch the branch and
 * re-read the count. setTargetBackStackCount returns an AttachingHelper, so a call chain ends in
 * attach. attach stores the flags, registers with the branch's manager and adds the listener to
 * the handler's onBackStackChangedListeners list.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;

import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;

public class LOnBackStackChangedListener implements FragmentManager.OnBackStackChangedListener {

    public static String LOG_TAG = LOnBackStackChangedListener.class.getSimpleName();

    /**
     * Flags run in list order when the target count is reached; attach replaces the whole list
     * each time it is called.
     */
    private ArrayList<FragmentTransactionFlags> fragmentTransactionFlags = new ArrayList<>();
    /**
     * Back stack size that triggers the tasks. The -1 from newInstance can never equal an entry
     * count, so such a listener stays idle until a real target is set.
     */
    private int targetBackStackCount;
    private RootActivityHandler outerClass;
    private Branch branch;
    private String tag;
    private OnBackStackChangedListenerPerformer performer;

    /**
     * Private constructor, so instances come from newInstance and are then set up through the
     * chained setters.
     */
    private LOnBackStackChangedListener(int targetBackStackCount, RootActivityHandler outerClass, Branch branch) {
        this.targetBackStackCount = targetBackStackCount;
        this.outerClass = outerClass;
        this.branch = branch;
    }

    /**
     * Returns a new array, so callers cannot change the stored list through it.
     */
    public FragmentTransactionFlags[] getFragmentTransactionFlags() {
        return fragmentTransactionFlags.toArray(new FragmentTransactionFlags[0]);
    }

    public int getTargetBackStackCount() {
        return targetBackStackCount;
    }

    public Branch getBranch() {
        return branch;
    }

    /**
     * The performer is called with null data when the PERFORM flag runs. Setting one also lets
     * attach() with no flags fall back to PERFORM.
     */
    public LOnBackStackChangedListener setPerformer(OnBackStackChangedListenerPerformer performer) {
        this.performer = performer;
        return this;
    }

    /**
     * Switches the branch and takes the current back stack size of that branch as the target count.
     */
    public LOnBackStackChangedListener setBranch(Branch branch) {
        this.branch = branch;

        // For example, if the new branch's manager holds 3 entries, the target becomes 3 and the
        // tasks fire when a later change leaves that stack at 3. The AttachingHelper returned by
        // the setter is dropped here.
        if(outerClass != null && outerClass.getFragmentManager(branch) != null) {
            setTargetBackStackCount(outerClass.getFragmentManager(branch).getBackStackEntryCount());
        }

        return this;
    }

    /**
     * Returns an AttachingHelper bound to this listener, so
     * setTargetBackStackCount(n).attach(flags) sets the target and registers in one chain.
     */
    public AttachingHelper setTargetBackStackCount(int targetBackStackCount) {
        this.targetBackStackCount = targetBackStackCount;
        return new AttachingHelper();
    }

    /**
     * Used only by FRAGMENT_ON_START to look up the fragment in the branch's manager.
     */
    public LOnBackStackChangedListener setTag(String tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public void onBackStackChanged() {
        // Each branch maps to one of the handler's fragment managers, and any other branch value
        // falls to mFragmentManager. A null branch throws here.
        switch (branch) {
            case SHOP:
                // The test is exact equality. With target 2 and a stack that goes 4, 3, 2, only
                // the change that lands on 2 runs the tasks. Removal follows the tasks, so the
                // listener fires at most once.
                if(outerClass.mShopScenarioFragmentManager.getBackStackEntryCount() == targetBackStackCount) {
                    for(FragmentTransactionFlags flag : fragmentTransactionFlags) {
                        executeTaskByFlag(flag);
                    }
                    outerClass.removeOnBackStackChangedListener(outerClass.mShopScenarioFragmentManager, this);
                }
                break;
            case BASKET:
                if(outerClass.mBasketScenarioFragmentManager.getBackStackEntryCount() == targetBackStackCount) {
                    for(FragmentTransactionFlags flag : fragmentTransactionFlags) {
                        executeTaskByFlag(flag);
                    }
                    outerClass.removeOnBackStackChangedListener(outerClass.mBasketScenarioFragmentManager, this);
                }
                break;
            case CABINET:
                if(outerClass.mCabinetScenarioFragmentManager.getBackStackEntryCount() == targetBackStackCount) {
                    for(FragmentTransactionFlags flag : fragmentTransactionFlags) {
                        executeTaskByFlag(flag);
                    }
                    outerClass.removeOnBackStackChangedListener(outerClass.mCabinetScenarioFragmentManager, this);
                }
                break;
            case OTHER:
                if(outerClass.mOtherScenarioFragmentManager.getBackStackEntryCount() == targetBackStackCount) {
                    for(FragmentTransactionFlags flag : fragmentTransactionFlags) {
                        executeTaskByFlag(flag);
                    }
                    outerClass.removeOnBackStackChangedListener(outerClass.mOtherScenarioFragmentManager, this);
                }
                break;
            default:
                if(outerClass.mFragmentManager.getBackStackEntryCount() == targetBackStackCount) {
                    for(FragmentTransactionFlags flag : fragmentTransactionFlags) {
                        executeTaskByFlag(flag);
                    }
                    outerClass.removeOnBackStackChangedListener(outerClass.mFragmentManager, this);
                }
                break;
        }
    }

    private void executeTaskByFlag(FragmentTransactionFlags flag) {
        // Logs the whole listener state from toString before every flag, so one firing with three
        // flags writes three log entries.
        Log.i(LOG_TAG, toString());
        switch (flag) {
            case ADD_BASKET_PAGE_FRAGMENT: {
                outerClass.addBasketPageFragment();
                break;
            }
            case ADD_ORDER_CONFIRMATION_PAGE_FRAGMENT: {
                outerClass.addOrderConfirmationPageFragment();
                break;
            }
            case REMOVE_ORDER_CONFIRMATION_PAGE_FRAGMENT: {
                // Removal is by this literal fragment name, which the handler resolves.
                outerClass.removeFragment("OrderConfirmationPageFragment");
                break;
            }
            case REMOVE_EVALUATION_PAGE_FRAGMENT: {
                outerClass.removeFragment("EvaluationPageFragment");
                break;
            }
            case START_BANNER_SWITCHER: {
                outerClass.startBannerSwitcher();
                break;
            }
            case SHOW_BOTTOM_BAR: {
                // Passes this class's fully qualified name to showBottomBar.
                outerClass.showBottomBar(getClass().getName());
                break;
            }
            case SHOW_BOTTOM_BAR_IN_BASKET: {
                outerClass.showBottomBarInBasket();
                break;
            }
            case SHOW_BOTTOM_BAR_IN_VEHICLE_CATEGORIES: {
                outerClass.showBottomBarInVehicleCategories();
                break;
            }
            case SHOW_BOTTOM_BAR_IN_VIN_REQUEST: {
                outerClass.showBottomBarInVinRequest();
                break;
            }
            case RESTORE_CLICK_EVENTS: {
                outerClass.restoreClickEvents();
                break;
            }
            case ON_AUTHORIZATION_PF_DESTROYED: {
                outerClass.onAuthorizationPageFragmentDestroyed();
                break;
            }
            case PERFORM: {
                if(performer != null) {
                    // Without a performer this flag does nothing.
                    performer.perform(null);
                }
                break;
            }
            case GET_TWO_PAGES_BACK: {
                // Uses the no-argument getFragmentManager() instead of the branch's manager and
                // pops a single entry.
                FragmentManager fm = outerClass.getFragmentManager();
                if(fm != null) {
                    fm.popBackStack();
                }
                break;
            }
            case FRAGMENT_ON_START: {
                // Calls onStart directly on the fragment found under the stored tag in the
                // branch's manager; a missing fragment is skipped.
                Fragment f = outerClass.getFragmentManager(branch).findFragmentByTag(tag);
                if(f != null) {
                    f.onStart();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("targetBackStackCount: ").append(targetBackStackCount).append("\n");

        sb.append("fragmentTransactionFlags: ");
        for(FragmentTransactionFlags flag : fragmentTransactionFlags) {
            sb.append(flag).append(", ");
        }

        // Strips the last two characters. With flags present these are the trailing ", " after the
        // last flag.
        if(sb.length() > 2) {
            sb.deleteCharAt(sb.length() - 1);
            sb.deleteCharAt(sb.length() - 1);
        }

        sb.append("\n").append("branch: ").append(branch);

        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof LOnBackStackChangedListener)) {
            return false;
        }

        LOnBackStackChangedListener ob = (LOnBackStackChangedListener) obj;

        // Equality and hashCode use only the target count. Collection operations therefore treat
        // any two listeners with the same target as the same, whatever their branch or flags.
        return !(this.getTargetBackStackCount() != ob.getTargetBackStackCount());
    }

    @Override
    public int hashCode() {
        return getTargetBackStackCount();
    }

    /**
     * Inner class tied to the outer listener; its only job is to forward attach.
     */
    public class AttachingHelper {
        public void attach(FragmentTransactionFlags... flags) {
            LOnBackStackChangedListener.this.attach(flags);
        }
    }

    public void attach(FragmentTransactionFlags... flags) {
        // Calling attach with no flags does nothing unless a performer is set; with a performer,
        // the flags become the single PERFORM.
        if(flags.length == 0) {
            if(performer == null) {
                return;
            }

            flags = new FragmentTransactionFlags[]{
                FragmentTransactionFlags.PERFORM
            };
        }

        // Copies the varargs into a fresh list, discarding any earlier flags.
        this.fragmentTransactionFlags = new ArrayList<>(Arrays.asList(flags));

        FragmentManager fm = outerClass.getFragmentManager(branch);

        if(fm != null) {
            // If the branch has no manager, the listener is not registered anywhere, but the
            // handler's list still receives it.
            fm.addOnBackStackChangedListener(this);
        }

        outerClass.onBackStackChangedListeners.add(this);
    }

    public static LOnBackStackChangedListener newInstance(RootActivityHandler outerClass) {
        // The branch is fixed when the listener is created; later branch switches only apply
        // through setBranch.
        Branch currentBranch = PagesRootLayer.getCurrentBranch();
        int backStackEntryCount;
        if(outerClass == null || outerClass.getFragmentManager(currentBranch) == null) {
            backStackEntryCount = -1;
        } else {
            backStackEntryCount = outerClass.getFragmentManager(currentBranch).getBackStackEntryCount();
        }

        return new LOnBackStackChangedListener(backStackEntryCount, outerClass, currentBranch);
    }
}
