/*
 * Routes the evaluation filter flow: the filters page, its check-variants page and a fullscreen
 * map page. Each page is built from a Message whose obj is either a positional ArrayList or an
 * Integer map type. Unlike its parent, this handler keeps references to the pages it creates, or
 * recovers them from the manager with initEvaluationPages. restorePages uses those references to
 * push a restored warehouse list and re-link the pages. It does nothing until the filters page
 * reference is set and that page is added. Codes it does not handle fall back to
 * ChildFragmentHandler.
 */
package dratalia.ru.auto3n.modules.app.controllers.handlers;

import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.MapFullscreenPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.NEvaluationFiltersCheckVariantsPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.NEvaluationFiltersPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationFilters;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MapInitialDataSet;

@SuppressWarnings({"WeakerAccess"})
public class EvaluationFiltersHandler extends ChildFragmentHandler {
    private static final String TAG = "EvaluationFiltersHandler";

    // These references are null until handleMessage creates the page or initEvaluationPages finds
    // it in the manager. Later calls reach the live pages through them.
    private MapFullscreenPageFragment mMapFullscreenPageFragment;
    private NEvaluationFiltersPageFragment mNEvaluationFiltersPageFragment;
    private NEvaluationFiltersCheckVariantsPageFragment mNEvaluationFiltersCheckVariantsPageFragment;

    public EvaluationFiltersHandler(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * при восстановлении состояния присваивает переданный
     * репозиторий фрагментам и переназначает
     * обзёрверов
     */
    public void restorePages(ArrayList<Warehouse> repository){
        // The other two pages restore from this page's filters, so nothing is restored without it.
        if (mNEvaluationFiltersPageFragment == null || !mNEvaluationFiltersPageFragment.isAdded()) return;
        mNEvaluationFiltersPageFragment.setWarehouses(repository);
        mNEvaluationFiltersPageFragment.inits();
        mNEvaluationFiltersPageFragment.setPageState(PageContentState.OK);
        if (mNEvaluationFiltersCheckVariantsPageFragment != null && mNEvaluationFiltersCheckVariantsPageFragment.isAdded()){
            // The filters come from the filters page with false here, while the create path passes
            // true. The filters page is set again as the refresh observer.
            mNEvaluationFiltersCheckVariantsPageFragment.setFilters(mNEvaluationFiltersPageFragment.getFilters(), false);
            mNEvaluationFiltersCheckVariantsPageFragment.setOnRefreshObserver(mNEvaluationFiltersPageFragment);
            mNEvaluationFiltersCheckVariantsPageFragment.restore(repository);
        }
        if (mMapFullscreenPageFragment != null && mMapFullscreenPageFragment.isAdded()) {
            // The map is restored with the same filters object and repository as the other pages.
            mMapFullscreenPageFragment.restore(mNEvaluationFiltersPageFragment.getFilters(), repository);
        }
    }

    // Positional layout of dataSet: indexes 0 to 3 are the requested, featured, proposal and
    // additional buffers, 4 is the NewEvaluationFilters and 6 is the refresh observer. Index 5,
    // the offers count, is read only by handleMessage. A list shorter than 7 throws
    // IndexOutOfBoundsException, and a null page reference makes the call do nothing.
    public void setEvaluationFiltersDataSet(ArrayList<Object> dataSet, boolean isFirstCall){
        if (mNEvaluationFiltersPageFragment == null) return;
        mNEvaluationFiltersPageFragment.setBufferRequested((ArrayList) dataSet.get(0));
        mNEvaluationFiltersPageFragment.setBufferFeatured((ArrayList) dataSet.get(1));
        mNEvaluationFiltersPageFragment.setBufferProposals((ArrayList) dataSet.get(2));
        mNEvaluationFiltersPageFragment.setBufferAdditional((ArrayList) dataSet.get(3));
        mNEvaluationFiltersPageFragment.setFilters((NewEvaluationFilters) dataSet.get(4), isFirstCall);
        mNEvaluationFiltersPageFragment.setOnRefreshObserver((RootFragment) dataSet.get(6));
    }

    // Layout: index 0 holds the filters and index 1 the filters page as observer. handleMessage
    // also reads index 2 as the page variant and index 3 as the page name, so the list needs at
    // least 4 elements.
    private void setCheckVariantsDataSet(ArrayList<Object> dataSet){
        if (mNEvaluationFiltersCheckVariantsPageFragment == null) return;
        mNEvaluationFiltersCheckVariantsPageFragment.setFilters((NewEvaluationFilters) dataSet.get(0), true);
        mNEvaluationFiltersCheckVariantsPageFragment.setOnRefreshObserver((NEvaluationFiltersPageFragment) dataSet.get(1));
    }

    public void initEvaluationPages(){
        // Rebuilds the cached references from the fragments the manager holds. When several
        // fragments share a type, the last one in the list wins. A type missing from the list
        // keeps its previous reference.
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments){
            if (fragment instanceof NEvaluationFiltersPageFragment){
                mNEvaluationFiltersPageFragment = (NEvaluationFiltersPageFragment) fragment;
                continue;
            }
            if (fragment instanceof NEvaluationFiltersCheckVariantsPageFragment){
                mNEvaluationFiltersCheckVariantsPageFragment = (NEvaluationFiltersCheckVariantsPageFragment) fragment;
                continue;
            }
            if (fragment instanceof MapFullscreenPageFragment){
                mMapFullscreenPageFragment = (MapFullscreenPageFragment) fragment;
            }
        }
    }

    @Override
    public void handleMessage(Message msg){
        if (msg == null) return;
        // initializations
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (msg.what) {
            case PageStates.PS_EVALUATION_FILTERS:
                if (msg.obj != null && msg.obj instanceof ArrayList){
                    mNEvaluationFiltersPageFragment = new NEvaluationFiltersPageFragment();
                    // The new page is stored in the field first, because
                    // setEvaluationFiltersDataSet returns early when that field is null. true
                    // marks the first call.
                    setEvaluationFiltersDataSet((ArrayList<Object>) msg.obj, true);
                    Bundle bundle = new Bundle();
                    // Index 5 must hold an Integer; a null at that index throws
                    // NullPointerException on unboxing.
                    int offersCount = (int) ((ArrayList) msg.obj).get(5);
                    bundle.putInt("offers_count", offersCount);
                    mNEvaluationFiltersPageFragment.setArguments(bundle);
                    slideFromBottomTransaction(fragmentTransaction, mNEvaluationFiltersPageFragment, R.id.id_child_fragment_container);
                }
                break;
            case PageStates.PS_PAGE_MAP_FULLSCREEN:
                if (msg.obj != null && msg.obj instanceof Integer){
                    MapFullscreenPageFragment mapFullscreenPageFragment = new MapFullscreenPageFragment();
                    int mapType = (int) msg.obj;
                    // The map page always enters left to right through the add-style helper,
                    // whatever animation is stored for the map type. Its reference is kept for
                    // restorePages.
                    setArguments(mapFullscreenPageFragment, MapInitialDataSet.getInstance(), mapType);
                    mMapFullscreenPageFragment = mapFullscreenPageFragment;
                    leftToRightAddTransaction(fragmentTransaction, mapFullscreenPageFragment, R.id.id_child_fragment_container);
                }
                break;
            case PageStates.PS_USED_FILTERS_FRAGMENT:
                // This code and PS_EVALUATION_FILTERS_CHECK_VARIANTS build the same check-variants page.
                if (msg.obj != null && msg.obj instanceof ArrayList){
                    mNEvaluationFiltersCheckVariantsPageFragment = new NEvaluationFiltersCheckVariantsPageFragment();
                    setCheckVariantsDataSet((ArrayList<Object>) msg.obj);
                    Bundle bundle = new Bundle();
                    bundle.putString("page_name", (String) ((ArrayList) msg.obj).get(3));
                    bundle.putString("page_variant", (String) ((ArrayList) msg.obj).get(2));
                    mNEvaluationFiltersCheckVariantsPageFragment.setArguments(bundle);
                    // The new page becomes the cached reference, so restorePages acts on this
                    // instance afterwards.
                    leftToRightAddTransaction(fragmentTransaction, mNEvaluationFiltersCheckVariantsPageFragment, R.id.id_child_fragment_container);
                }
                break;
            case PageStates.PS_EVALUATION_FILTERS_CHECK_VARIANTS:
                if (msg.obj != null && msg.obj instanceof ArrayList){
                    mNEvaluationFiltersCheckVariantsPageFragment = new NEvaluationFiltersCheckVariantsPageFragment();
                    setCheckVariantsDataSet((ArrayList<Object>) msg.obj);
                    Bundle bundle = new Bundle();
                    bundle.putString("page_name", (String) ((ArrayList) msg.obj).get(3));
                    bundle.putString("page_variant", (String) ((ArrayList) msg.obj).get(2));
                    mNEvaluationFiltersCheckVariantsPageFragment.setArguments(bundle);
                    leftToRightAddTransaction(fragmentTransaction, mNEvaluationFiltersCheckVariantsPageFragment, R.id.id_child_fragment_container);
                }
                break;
            default:
                // The parent runs and commits its own transaction, so the one begun here is
                // committed with nothing added.
                super.handleMessage(msg);
                break;
        }
        // committing frag
        fragmentTransaction.commit();
    }
}
