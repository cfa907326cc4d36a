/*
 * Searches cars by parameters. It loads the catalog's parameter list, lets the user narrow it one
 * option at a time, and then opens the matching modification or modifications. The container view
 * holder issues the network tasks, and results return through update as an Observer.
 * HttpTaskAutoParameters results rebuild the list or switch to the no-internet or error panel.
 * HttpTaskModificationByParameters results route to the next page. Choosing a parameter opens
 * ParametersSearchDialogPageFragment through its static fields, with this page as observer. The
 * catalog must be set with setCarCatalog, or restored from the saved bundle, before the view is
 * created, or nothing loads.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackClickTracker;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ParametersSearchPageContainerViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ParametersSearchPageHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleParameters;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameDetailsInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameModificationsInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAutoParameters;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationByParameters;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class ParametersSearchPageFragment extends RootFragment implements
        View.OnClickListener, Observer, FragmentCallbackClickTracker {

    private static final String LOG_TAG = "ParametersSearchPage";

    /**
     * Set from createViewHolder results. Together with the null checks, they keep onCreateView
     * from building either view holder more than once.
     */
    private boolean isHeaderLoaded = false;
    private boolean isContainerLoaded = false;

    private boolean isBackPressed = false;
    /**
     * Double-tap guard, set when a parameter dialog opens or the next button is pressed. It is
     * cleared when a result arrives, on resume, on refresh, and by the dialog through
     * setSomethingClicked(false).
     */
    private boolean isSomethingClicked = false;

    private View mCanvas;
    private ParametersSearchPageHeaderViewHolder mHeader;
    private ParametersSearchPageContainerViewHolder mContainer;

    private CarCatalog mCarCatalog;

    private CardView mNoWiFiConnection;
    private CardView mNWCAgainButton;
    private CardView mSomethingWrong;
    private Button mSWAgainButton;

    public ParametersSearchPageFragment() {
        // An empty Bundle is attached at construction, so getArguments() returns non-null for this
        // page.
        setArguments(new Bundle());
    }

    @Override
    public void update(Object obj, Object data) {
        // The guard is cleared before the isAdded check, so even a result that arrives after
        // detachment unlocks taps.
        isSomethingClicked = false;

        if (!isAdded()) return;

        // For a parameters result with 200 or 201, the chosen option is recorded only when the
        // task carries a catalog, SSD and name. After that, the list is rebuilt from the returned
        // parameters with the catalog's brand. Codes 408 and 469 show the no-internet panel, and
        // any other code shows the generic error panel.
        if(obj instanceof HttpTaskAutoParameters){
            HttpTaskAutoParameters task = (HttpTaskAutoParameters) obj;
            if(mContainer != null) mContainer.stopProgress();
            switch (task.getResponseCode()) {
                case 200:
                case 201:
                    if(task.getCatalog() != null && task.getSSD() != null && task.getName() != null)
                        mContainer.addOption(task.getName(), task.getSSD());
                    mContainer.initList(task.getVehicleParameters(), mCarCatalog.getBrand());
                    break;
                case 408:
                case 469:
                    setNoInternetState();
                    break;
                default:
                    setSomethingWrongState();
                    break;
            }
        } else if(obj instanceof HttpTaskModificationByParameters) {
            HttpTaskModificationByParameters task = (HttpTaskModificationByParameters) obj;
            switch (task.getResponseCode()) {
                case 200:
                case 201:
                    toNextScenarioPage(task.getCarContainer());
                    break;
                // For the modifications request, any non-2xx code stops the button progress and
                // shows an error toast; the chosen parameters stay on screen.
                default:
                    if(mContainer != null) mContainer.setButtonProgress(false);
                    UIModificationUtil.showErrorToast(getContext());
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handler shared with both view holders; toNextScenarioPage sends page-change messages
        // through it.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());
        // Unlocks taps on returning to the page; the container is refreshed only while the page is
        // visible to the user.
        if(isSomethingClicked) isSomethingClicked = false;
        if(mContainer != null && isVisibleToUser()) mContainer.refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the catalog, the current parameter list, and the last SSD and title under the keys
        // that onCreateView reads back, so a restore can rebuild the list without a network call.
        CarCatalog.saveToBundle(outState, mCarCatalog);
        if(mContainer != null) {
            VehicleParameters.saveParametersDataSet(outState, mContainer.getDataSet());
            outState.putString("PARAMETERS_SEARCH_LAST_SSD", mContainer.getLastSSD());
            outState.putString("PARAMETERS_SEARCH_LAST_TITLE", mContainer.getLastTitle());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns it at once and skips all
        // setup, including state restore.
        if (mCanvas != null)    return mCanvas;
        if (savedInstanceState != null)
            mCarCatalog = CarCatalog.loadFromBundle(savedInstanceState);

        mCanvas = inflater.inflate(R.layout.parameters_search_page_fragment, container, false);

        mSomethingWrong = mCanvas.findViewById(R.id.id__something_wrong_page);
        mNoWiFiConnection = mCanvas.findViewById(R.id.id__no_internet_page);

        mSWAgainButton = mCanvas.findViewById(R.id.id__something_wrong_page__button);
        mNWCAgainButton = mCanvas.findViewById(R.id.id__no_internet_page__button);

        mSWAgainButton.setOnClickListener(this);
        mNWCAgainButton.setOnClickListener(this);

        if (mHeader == null && !isHeaderLoaded)
            isHeaderLoaded = (mHeader = new ParametersSearchPageHeaderViewHolder(mCanvas)
                    .setRootHandler(mRootHandler))
                    .createViewHolder();

        if (mContainer == null && !isContainerLoaded) {
            isContainerLoaded = (mContainer = new ParametersSearchPageContainerViewHolder(mCanvas, container, this)
                    .setRootHandler(mRootHandler))
                    .createViewHolder();

            // Listeners and loading happen only when the catalog is known. If saved state exists
            // and initList restored the list from it, the last title and SSD are re-added and
            // progress is stopped. onListUpdate then receives whether the user has chosen any
            // parameter. Otherwise the full parameter list is requested with a null SSD and title.
            if (isContainerLoaded && mCarCatalog != null) {
                mContainer.setOnFStateItemClickListener(this);
                mContainer.setOnSStateItemClickListener(this);
                mContainer.setOnClearClickListener(this);
                mContainer.setOnNextClickListener(this);

                boolean isLoaded = mContainer.initList(VehicleParameters.loadParametersDataSet(savedInstanceState), mCarCatalog.getBrand());

                if(savedInstanceState != null && isLoaded) {
                    mContainer.addOption(savedInstanceState.getString("PARAMETERS_SEARCH_LAST_TITLE"),
                            savedInstanceState.getString("PARAMETERS_SEARCH_LAST_SSD"));
                    mContainer.stopProgress();
                    mContainer.onListUpdate(mContainer.hasUserSelectedParameters());
                } else mContainer.netParameters(mCarCatalog.getCode(), null, null);
            }
        }
        return mCanvas;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mContainer != null) mContainer.refresh();
        if (mHeader != null) {
            mHeader.destroy();
            mHeader = null;
        }
        if (mContainer != null) {
            mContainer.destroy();
            mContainer = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id__view__parameters_search_page__item_f_state: {
                // Tapping an unselected parameter is guarded against double taps. The dialog's
                // static fields are filled before show, because the dialog reads them when it
                // builds and starts. The page's search item is passed so the dialog can show this
                // page's progress bar.
                if(isSomethingClicked) return;
                isSomethingClicked = true;

                VehicleParameters.Parameter parameter = (VehicleParameters.Parameter) view.getTag();

                ParametersSearchDialogPageFragment parametersSearchDialogPageFragment = new ParametersSearchDialogPageFragment();

                    ParametersSearchDialogPageFragment.carCatalog = mCarCatalog;
                    ParametersSearchDialogPageFragment.options = parameter.getOptions();
                    ParametersSearchDialogPageFragment.title = parameter.getName();
                    ParametersSearchDialogPageFragment.search = mContainer.getSearchItem();
                    ParametersSearchDialogPageFragment.observer = this;

                parametersSearchDialogPageFragment.show(getChildFragmentManager(), "parameter_search_dialog");
                break;
            }
            case R.id.id__view__parameters_search_page__item_s_state_clear_button: {
                // The clear button has no double-tap guard. It shows progress and asks the
                // container to remove that parameter's option, using the catalog code, the
                // parameter's SSD and its name.
                VehicleParameters.Parameter parameter = (VehicleParameters.Parameter) view.getTag();
                mContainer.startProgress();
                mContainer.toClearOption(mCarCatalog.getCode(), parameter.getSSD(), parameter.getName());
                break;
            }
            case R.id.id__bottom_button_with_progress_button: {
                // The next button is guarded and shows button progress. It requests modifications
                // for the last chosen SSD, and update or toNextScenarioPage turns the progress off
                // again.
                if(isSomethingClicked) return;
                isSomethingClicked = true;

                mContainer.setButtonProgress(true);
                mContainer.toNextScenarioPage(mCarCatalog.getCode(), mContainer.getLastSSD());
                break;
            }
            // Both retry buttons restore the main layout and reload the parameter list from
            // scratch, dropping no saved selection beyond what the container holds.
            case R.id.id__something_wrong_page__button: {
                if(mContainer != null && mCarCatalog != null) {
                    setMainState();
                    mContainer.netParameters(mCarCatalog.getCode(), null, null);
                }
                break;
            }
            case R.id.id__no_internet_page__button: {
                if(mContainer != null && mCarCatalog != null) {
                    setMainState();
                    mContainer.netParameters(mCarCatalog.getCode(), null, null);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Routes by the number of modifications. Exactly one goes to the details page; for example,
     * three go to the modifications list with type DETAILS_SEARCH. Zero shows a fixed-text
     * snackbar. A null container or list shows the nothing-found snackbar, but only while the
     * container view holder still exists.
     */
    public void toNextScenarioPage(CarsContainer carContainer) {
        if (!isAdded()) return;
        if(mContainer != null) mContainer.setButtonProgress(false);

        if (carContainer != null && carContainer.getCarModifications() != null) {
            if (carContainer.getCarModifications().size() == 1) {
                Message message = new Message();
                message.what = PageStates.PS_PAGE_VIN_FRAME_DETAILS;
                message.obj = new VinFrameDetailsInitialDataSet(carContainer);
                mRootHandler.sendMessage(message);

            } else if (carContainer.getCarModifications().size() > 1) {
                Message message = new Message();
                message.what = PageStates.PS_PAGE_VIN_FRAME_MODIFICATIONS;
                message.obj = new VinFrameModificationsInitialDataSet(
                        VinFrameModificationsPageFragment.FragmentTypes.DETAILS_SEARCH, carContainer);
                mRootHandler.sendMessage(message);

            } else {
                SnackBar.INSTANCE.show(mCanvas, "Модификаций не найдено", "", 56, true, SnackBar.Duration.LONG, () -> null);
            }
        } else if(mContainer != null) {
            SnackBar.INSTANCE.show(mCanvas, getString(R.string.string__error_toasts__nothing_found), "", 56, true, SnackBar.Duration.LONG, () -> null);
        }
    }

    /**
     * Each error state shows its panel over a hidden container. setMainState hides both panels
     * with INVISIBLE, which keeps their layout space.
     */
    private void setNoInternetState() {
        mNoWiFiConnection.setVisibility(View.VISIBLE);
        mContainer.setVisible(false);
    }

    private void setMainState() {
        mContainer.setVisible(true);
        mNoWiFiConnection.setVisibility(View.INVISIBLE);
        mSomethingWrong.setVisibility(View.INVISIBLE);
    }

    private void setSomethingWrongState() {
        mSomethingWrong.setVisibility(View.VISIBLE);
        mContainer.setVisible(false);
    }

    /**
     * Must be called before the view is first created; otherwise onCreateView sets no listeners
     * and requests nothing.
     */
    public void setCarCatalog(CarCatalog catalog) {
        this.mCarCatalog = catalog;
    }

    @Override
    public void setSomethingClicked(boolean clicked) {
        isSomethingClicked = clicked;
    }

    @Override
    public void onRefresh() {
        // Clears the double-tap guard so the page accepts taps again.
        isSomethingClicked = false;
    }
}
