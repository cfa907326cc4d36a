/*
 * Lists car brand catalogs fetched by HttpTaskCarBrandsCatalog, lets the user filter them by typed
 * text, and opens the next search page for the tapped brand. The view is inflated once and cached
 * in mCanvas, while the header and container view holders are built the first time and torn down
 * in onDestroy. The catalog task reports through update, which maps the response code to the list,
 * a no-connection page or a generic error page; retry buttons on those pages ask the container to
 * query again. Navigation is done by posting Message objects to the root handler, with isGoToNext
 * blocking a second navigation until the fragment resumes.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerRVOffsetsManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.OtherVariantsAutoPageContainerViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.OtherVariantsAutoPageHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameSearchAutoInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCarBrandsCatalog;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;

public class OtherVariantsAutoPageFragment
        extends RootFragment
        implements Observer,
        View.OnClickListener,
        TextWatcher {

    // fragment cache
    private View mCanvas;

    /**
     * The header and container hold the page's views and outlive view recreation, because
     * onCreateView returns the cached canvas.
     */
    private OtherVariantsAutoPageHeaderViewHolder mHeader;
    private OtherVariantsAutoPageContainerViewHolder mContainer;

    private Handler mRootHandler;

    /**
     * A new Message is built for each navigation rather than reusing a sent one.
     */
    private Message mMessage;

    private TabLayout mNavigationBar;
    private TextView mNoFilterResult;
    private CardView mNoWiFiConnection;
    private CardView mSomethingWrong;

    private OnKeyboardStateChangedListenerRVOffsetsManager onKeyboardStateChangedListener;

    /**
     * The loaded flags hold what createViewHolder returned. isGoToNext is true from a catalog tap
     * until the next onResume.
     */
    private boolean isHeaderLoaded    = false;
    private boolean isContainerLoaded = false;
    private boolean isGoToNext        = false;

    public OtherVariantsAutoPageFragment() {
        // An empty bundle is attached at construction, so getArguments starts out non-null.
        setArguments(new Bundle());

        // Turns on the RootFragment keyboard workaround that addWorkaround configures. Pan mode
        // keeps the window size when the keyboard opens.
        setHasWorkaround(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void update(final Object subject, final Object value) {
        // skipping updates while the fragment is not attached
        if (!isAdded()) {
            // Results arriving while the fragment is detached are dropped, so no view is touched
            // then.
            return;
        }

        // received response about all cars catalogs
        if (subject instanceof HttpTaskCarBrandsCatalog) {
            final HttpTaskCarBrandsCatalog carBrandsCatalog = (HttpTaskCarBrandsCatalog) subject;

            // The container's network indicator is stopped for every response code before the
            // outcome is chosen.
            if (mContainer != null) {
                mContainer.stopNet();
            }

            // processing server response code
            final int resultNet = carBrandsCatalog.getResponseCode();

            // Codes 200 and 201 show the list, 408 and 469 show the no-connection page, and any
            // other code shows the generic error page; for example, 500 lands in default.
            switch (resultNet) {
                case 200:
                case 201: {
                    // showing ui with data
                    mNoFilterResult.setVisibility(View.GONE);
                    // This fragment becomes both the item click listener and the filter text
                    // watcher. Nothing is filled in once onDestroy has nulled the container.
                    if (mContainer != null) {
                        toShowCarListData(carBrandsCatalog);
                        mContainer.setOnItemClickListener(this);
                        mContainer.setOnTextWatcher(this);
                        mContainer.refresh();
                    }
                }
                break;
                case 408:
                case 469: {
                    mNoWiFiConnection.setVisibility(View.VISIBLE);
                }
                break;
                default: {
                    mSomethingWrong.setVisibility(View.VISIBLE);
                }
                break;
            }
        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // showing fragment from cache
        if (mCanvas != null) {
            // A returning fragment reuses the cached view tree, skipping all lookups and listener
            // setup below.
            return mCanvas;
        }

        mCanvas = inflater.inflate(R.layout.other_variants_auto_page_fragment, container, false);

        mSomethingWrong = mCanvas.findViewById(R.id.id__something_wrong_page);
        mNoWiFiConnection = mCanvas.findViewById(R.id.id__no_internet_page);

        Button buttonSomethingWrong = mCanvas.findViewById(R.id.id__something_wrong_page__button);

        CardView buttonNoWiFiConnection = mCanvas.findViewById(R.id.id__no_internet_page__button);
        mNoFilterResult = mCanvas.findViewById(R.id.id_no_filter_results);

        buttonSomethingWrong.setOnClickListener(this);
        buttonNoWiFiConnection.setOnClickListener(this);

        if (mHeader == null && !isHeaderLoaded) {
            mHeader = new OtherVariantsAutoPageHeaderViewHolder(mCanvas);
            mHeader.setRootHandler(mRootHandler);
            isHeaderLoaded = mHeader.createViewHolder();
        }

        // Precondition for the block: container is non-null, and its grandparent is the root
        // activity's CoordinatorLayout. Otherwise the cast or lookup throws.
        if (mContainer == null && !isContainerLoaded) {
            mContainer = new OtherVariantsAutoPageContainerViewHolder(mCanvas, this);
            mContainer.setRootHandler(mRootHandler);
            isContainerLoaded = mContainer.createViewHolder();

            final CoordinatorLayout parent = (CoordinatorLayout) container.getParent().getParent();
            // The navigation bar is looked up in the activity's layout, not in this fragment's
            // layout.
            mNavigationBar = parent.findViewById(R.id.id__root_activity__navigation_bar);

            onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerRVOffsetsManager(
                    mContainer.getContainer());

            // The keyboard listener wraps the container's list, and addWorkaround later hands it
            // to the workaround.
            onKeyboardStateChangedListener.setOnItemTouchListener();
        }

        return mCanvas;
    }

    public void refresh() {
        if (mContainer != null) {
            mContainer.refreshNavigation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing refreshes the navigation item states through the container.
        if (mContainer != null) {
            // updating navigation item states
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The holders are destroyed and nulled, but their true loaded flags stop onCreateView from
        // building new ones on this same instance.
        if (mHeader != null) {
            mHeader.destroy();
            mHeader = null;
        }
        if (mContainer != null) {
            mContainer.destroy();
            mContainer = null;
        }
    }

    /**
     * Handles clicks on car catalog items and on the retry buttons of the error pages.
     *
     * @param event clicked view
     */
    @Override
    public void onClick(final View event) {
        switch (event.getId()) {
            case R.id.id__view__other_page_fragment__auto_item_card: {
                // Item cards carry their CarCatalog as the view tag.
                final CarCatalog carCatalog = (CarCatalog) event.getTag();
                toNextStep(carCatalog);
            }
            break;

            case R.id.id__something_wrong_page__button: {
                if (mContainer != null) {

                    // The error page is hidden before querying again, and the next result shows
                    // whichever page fits its code.
                    mSomethingWrong.setVisibility(View.INVISIBLE);
                    mContainer.net();
                }
            }
            break;

            case R.id.id__no_internet_page__button: {
                if (mContainer != null) {
                    mNoWiFiConnection.setVisibility(View.INVISIBLE);
                    mContainer.net();
                }
            }
            break;
        }
    }

    @Override
    public void beforeTextChanged(
            final CharSequence s,
            final int start,
            final int count,
            final int after) {
    }

    @Override
    public void onTextChanged(
            final CharSequence s,
            final int start,
            final int before,
            final int count) {

        // An empty filter hides the keyboard and passes null to clear the filter. Other text is
        // lowercased before matching.
        if (s.length() == 0) {
            hideKeyboard();
            mContainer.showOnlyWithSubString(null);
        } else {
            mContainer.showOnlyWithSubString(s.toString().toLowerCase());
        }

        // An adapter size of exactly 1 is treated as no matches and shows the no-results text.
        if (mContainer.getAdapterSize() == 1) {
            mNoFilterResult.setVisibility(View.VISIBLE);
        } else {
            mNoFilterResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }

    public void toShowCarListData(final HttpTaskCarBrandsCatalog carBrandsCatalog) {
        mContainer.initList(carBrandsCatalog.getCarCatalogs());

        // The navigation bar is handed over only if the container holder was created successfully.
        if (isContainerLoaded) {
            mContainer.setNavigationBar(mNavigationBar);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());

        // Clears the navigation guard when the user returns, so another brand can be tapped.
        if (isGoToNext) {
            isGoToNext = false;
        }
    }

    public void toNextStep(final CarCatalog carCatalog) {
        // Ignores repeat taps after the first until onResume resets the flag.
        if (isGoToNext) {
            return;
        }
        isGoToNext = true;

        hideKeyboard();
        mMessage = new Message();

        // A brand with models and null extensions opens the VF_AND_PARAMETERS_SEARCH page with the
        // catalog attached. A non-empty extensions list opens the model page with the catalog
        // itself. Anything else opens VF_SEARCH_ONLY; for example, models with an empty extensions
        // list fails both checks and lands there.
        if (carCatalog.hasModels() && carCatalog.getExtensions() == null) {
            mMessage.what = PageStates.PS_PAGE_FIND_VIN_FRAME_AUTO_SEARCH;
            mMessage.obj = new VinFrameSearchAutoInitialDataSet(
                    VinFrameSearchAutoPageFragment.FragmentType.VF_AND_PARAMETERS_SEARCH,
                    carCatalog.getName(),
                    carCatalog.getSearchType(),
                    carCatalog);
        } else if (carCatalog.getExtensions() != null && !carCatalog.getExtensions().isEmpty()) {
            mMessage.what = PageStates.PS_PAGE_MODEL_CHASES;
            mMessage.obj = carCatalog;
        } else {
            mMessage.what = PageStates.PS_PAGE_FIND_VIN_FRAME_AUTO_SEARCH;
            mMessage.obj = new VinFrameSearchAutoInitialDataSet(
                    VinFrameSearchAutoPageFragment.FragmentType.VF_SEARCH_ONLY,
                    carCatalog.getName(),
                    carCatalog.getSearchType());
        }

        mRootHandler.sendMessage(mMessage);
    }

    /**
     * Replaces the root handler and returns this for chaining. onCreate overwrites the field with
     * the RootActivityHandler instance, so a handler set before onCreate does not last.
     */
    public OtherVariantsAutoPageFragment setHandler(final Handler handler) {
        mRootHandler = handler;
        return this;
    }

    @Override
    protected void addWorkaround() throws NullPointerException {
        super.addWorkaround();

        // The workaround keeps the window from resizing and forwards keyboard state to the list
        // offsets listener built in onCreateView.
        if (workaround != null) {
            workaround.setResizable(false);
            workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
        }
    }

}
