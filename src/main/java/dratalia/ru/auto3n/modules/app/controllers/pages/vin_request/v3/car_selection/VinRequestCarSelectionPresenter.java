/*
 * Drives the car selection step of a VIN request: it turns typed VIN or frame numbers, garage
 * choices, descriptions and attached photos into changes on the branch's shared VinRequest. Typing
 * is debounced into a VIN or frame lookup through HttpNetworkProvider, and garage loading and
 * adding go through HttpUserProvider. Every task result comes back through update(), which checks
 * that the view is still added and then sends it to a handler for its task type. A successful
 * lookup is passed to VinFrameManager, which calls back one of the VinFrameUtil.Callback methods
 * to show catalogs, modifications, a single car, or nothing found. Most state changes end in
 * updateActionButton, which uses a delayed, coalesced post to decide whether the fullscreen action
 * button is visible.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.car_selection;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Observable;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.CaptchaCallbackV2;
import dratalia.ru.auto3n.modules.app.controllers.managers.VinFrameManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.VinRequestManager;
import dratalia.ru.auto3n.modules.app.enums.SearchTypes;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.SelectedByVinFrameCarItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VinRequest;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModifications;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByFrame;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByVin;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserAddVehicleProfile;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetVehicleList;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;

public class VinRequestCarSelectionPresenter implements Observer, VinFrameUtil.Callback, HttpTaskHandler, CaptchaCallbackV2 {
    private static final String TAG = VinRequestCarSelectionPresenter.class.getSimpleName();
    private final static SearchTypes type = SearchTypes.VIN_FRAME;
    private static final int DELAY_ACTION_BUTTON_UPDATE = 300;
    private static final int DELAY_VIN_FRAME_SEARCH = 500;

    /**
     * Latest raw text from the VIN/frame field. It is read by the action button click and by the
     * warning check.
     */
    private String vinFrame;
    private VinRequest vinRequest;
    private final VinRequestCarSelectionView view;
    private HttpNetworkProvider mNetworkProvider;
    private HttpUserProvider mUProvider;

    private boolean isVinFrameChecked; // TRUE - if a vin-frame search has completed
    /**
     * Set when a posted search actually starts. It is cleared by stopNet and at the end of every
     * modifications result, so it blocks a duplicate search when the action button is clicked.
     */
    private boolean isVinFrameSearchInProgress;

    /**
     * Both handlers use the looper of the thread that builds the presenter. Each holds at most one
     * pending runnable, because every post first removes earlier callbacks.
     */
    private Handler vinFrameHandler = new Handler();
    private Handler actionButtonUpdateHandler = new Handler();

    VinRequestCarSelectionPresenter(VinRequestCarSelectionView view) {
        this.view = view;
    }

    /**
     * A restored instance clears the whole shared request. A fresh start clears only the details
     * and keeps the car, images and other selections made earlier.
     */
    void onViewCreated(Bundle savedInstanceState) {
        vinRequest = VinRequestManager.getInstance().getVinRequestForBranch(view.getBranch());
        if (savedInstanceState != null) {
            setRequestToDefault();
        } else {
            vinRequest.setDetails(null);
        }
        view.updatePhotos(vinRequest.getImages());

        // A cached garage map is reused without a network call; otherwise the garage list is
        // fetched and rendered in doTaskVehicleList.
        if (GarageUtil.garageMap != null) {
            view.setData(GarageUtil.garageMap);
        } else {
            loadGarage();
        }
        updateActionButton();
        vinRequest.setFromBindingVinFrameScenario(false);
        vinRequest.removePossibleInconsistencies();

    }

    void loadGarage() {
        view.setLoading(true);
        startTask(new HttpTaskUserGetVehicleList(this));
    }

    void addToGarage(CarsContainer carsContainer) {
        setLoading(true);
        startTask(new HttpTaskUserAddVehicleProfile(this, GarageUtil.createVehicleProfile(carsContainer)));
    }

    private void setAutoDescription(String description) {
        vinRequest.setAutoDescription(description);
        updateActionButton();
    }

    void setModification(CarInfo modificationInfo) {
        vinRequest.setModification(modificationInfo);
        // Builds a new container holding only the chosen modification plus the current car and its
        // VIN/frame code. This assumes a car has already been set on the request.
        CarsContainer container = new CarsContainer(vinRequest.getCar().getCar());
        container.setVinFrameCode(vinRequest.getCar().getVinFrameCode());
        container.addModification(modificationInfo);
        view.tryToAutoAdd(container);
        updateActionButton();
    }

    void setCar(CarsContainer carsContainer) {
        vinRequest.setCar(carsContainer);
        // Only a car with exactly one modification gets it selected and offered for auto-adding;
        // with several, the modification already on the request is left as it was.
        if (carsContainer.getCarModifications().size() == 1) {
            vinRequest.setModification(carsContainer.getCarModifications().get(0));
        }
        updateActionButton();

        if (carsContainer.getCarModifications().size() == 1) {
            view.tryToAutoAdd(carsContainer);
        }
    }

    void setVehicleProfile(VehicleProfile profile) {
        Log.i(TAG, "setVehicleProfile: " + profile);
        vinRequest.setVehicleProfile(profile);
        updateActionButton();
    }

    /**
     * Any edit makes the earlier lookup stale. It clears the checked flag and the chosen car,
     * modification and description, then restarts the 500 ms debounced search.
     */
    void onVinFrameChanged(String vinFrame) {
        isVinFrameChecked = false;
        this.vinFrame = vinFrame;
        if (TextUtils.isEmpty(vinFrame)) {
            view.hideClearButton();
            vinRequest.setState(0);
        } else {
            view.showClearButton();
        }
        vinRequest.setCar(null);
        vinRequest.setModification(null);
        vinRequest.setAutoDescription(null);
        vinRequest.setVinFrame(vinFrame);
        updateActionButton();
        searchIfValidNumber(vinFrame, DELAY_VIN_FRAME_SEARCH);
    }

    void onCarDescriptionChanged(String carDescription) {
        setAutoDescription(carDescription);
        if (shouldShowWarning()) {
            view.showWarning();
        } else {
            view.hideWarning();
        }
    }

    void onImageAttached(String imagePath) {
        boolean canAddMoreImages = vinRequest.addImage(imagePath);
        updateActionButton();
        if (!shouldShowWarning()) {
            view.hideWarning();
        }
        if (!canAddMoreImages) {
            view.showErrorImageAlreadyAdded();
        }
    }

    void onImageDetached(String imagePath) {
        vinRequest.rmImage(imagePath);
        updateActionButton();
        if (shouldShowWarning()) {
            view.showWarning();
        }
    }

    /**
     * Loading is switched on first. searchIfValidNumber calls stopNet, which switches it off
     * again, so the last line leaves loading on only when the number is searchable. If a search is
     * already running, loading stays on and no new search starts.
     */
    void onActionButtonClicked() {
        setLoading(true);
        if (!isVinFrameSearchInProgress) {
            searchIfValidNumber(vinFrame, 0);
            setLoading(StateUtil.isSearchEnabled(vinFrame, type));
        }
    }

    void onFullscreenActionButtonClicked() {
        view.hideKeyboard();
        // A garage profile that has neither a VIN nor a frame number needs one entered first;
        // every other case, including no profile, goes straight to details input.
        if (vinRequest.getVehicleProfile() != null && TextUtils.isEmpty(vinRequest.getVehicleProfile().getVin()) &&
                TextUtils.isEmpty(vinRequest.getVehicleProfile().getFrameNo())) {

            view.goToVinFrameInput(vinRequest);
        } else {
            view.goToDetailsInput(vinRequest);
        }
    }

    private void updateActionButton() {
        // Drops any pending update, so a burst of calls within 300 ms produces one view update.
        // That update reads the request state as it is when it finally runs.
        actionButtonUpdateHandler.removeCallbacksAndMessages(null);
        actionButtonUpdateHandler.postDelayed(() -> {
            final boolean show = isActionButtonShown();
            Log.i(TAG, "updateActionButton: isActionButtonShown = " + show + ", hasSelectedCar = " + vinRequest.hasSelectedCar());
            if (show) {
                view.setFullscreenActionButtonState(vinRequest.hasSelectedCar());
            }
            view.setFullscreenActionButtonVisibility(show);
        }, DELAY_ACTION_BUTTON_UPDATE);
    }

    private boolean isActionButtonShown() {
        // Shown after a valid number has been looked up (whatever the result), or once a car is
        // selected or any image is attached.
        return (StateUtil.isSearchEnabled(vinRequest.getVinFrame(), type) && isVinFrameChecked) || vinRequest.hasSelectedCar() || vinRequest.hasImages();
    }

    private boolean shouldShowWarning() {
        // Warns only when a number has been typed but nothing else identifies the car: no selected
        // car, no images and no description.
        return !vinRequest.hasSelectedCar() && !vinRequest.hasImages() && !vinRequest.hasDescription() && !TextUtils.isEmpty(vinFrame);
    }

    /**
     * Cancels running network tasks and any pending search before scheduling a new one. With a 500
     * ms delay, each keystroke pushes the lookup back, so only the text left after a pause is
     * searched. Even with delay 0 the search runs on a later pass of the handler's looper, not
     * inline.
     */
    private void searchIfValidNumber(String number, int delay) {
        stopNet();
        vinFrameHandler.removeCallbacksAndMessages(null);
        if (StateUtil.isSearchEnabled(number, type)) {
            vinFrameHandler.postDelayed(() -> {
                isVinFrameSearchInProgress = true;
                // A 17-character number is searched as a VIN; any other length the search check
                // accepts is searched as a frame number.
                if (number.length() == 17) {
                    searchByVin(number);
                } else {
                    searchByFrame(number);
                }
            }, delay);
        } else {
            view.setStateDefault();
        }
    }

    private void searchByVin(String vin) {
        startTask(new HttpTaskModificationsByVin(vin, this));
    }

    private void searchByFrame(String frame) {
        startTask(new HttpTaskModificationsByFrame(frame, this));
    }

    /**
     * Each call builds a new provider and replaces the field, so stopNet can stop only the
     * provider from the latest call.
     */
    @Override
    public void startTask(HttpTaskUser... tasks) {
        if (tasks != null && tasks.length > 0) {
            mUProvider = new HttpUserProvider();
            mUProvider.start(tasks);
        }
    }

    @Override
    public void startTask(HttpTask... tasks) {
        if (tasks != null && tasks.length > 0) {
            mNetworkProvider = new HttpNetworkProvider();
            mNetworkProvider.start(tasks);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        view.setLoading(isLoading);
    }

    public void stopNet() {
        isVinFrameSearchInProgress = false;
        setLoading(false);
        if (mNetworkProvider != null) {
            mNetworkProvider.stop();
        }
        if (mUProvider != null) {
            mUProvider.stop();
        }
    }

    @Override
    public void update(Object o, Object arg) {
        // Results that arrive after the view is detached are dropped without clearing loading or
        // the in-progress flag.
        if (view != null && view.isAdded()) {
            if (o instanceof HttpTaskModifications) {
                doTaskModifications((HttpTaskModifications) o);
            } else if (o instanceof HttpTaskUserGetVehicleList) {
                doTaskVehicleList((HttpTaskUserGetVehicleList) o);
            } else if (o instanceof HttpTaskUserAddVehicleProfile) {
                doTaskAddVehicleProfile((HttpTaskUserAddVehicleProfile) o);
            }
        }
    }

    private void doTaskAddVehicleProfile(HttpTaskUserAddVehicleProfile task) {
        setLoading(false);
        // Any code other than 200 counts as failure; on success the server's profile id and object
        // are passed to the view.
        if (task.getResponseCode() != 200) {
            view.showError();
        } else {
            view.onAddToGarageSuccess(task.getVehicleProfile().getId());
            view.add(task.getVehicleProfile());
        }
    }

    private void doTaskVehicleList(HttpTaskUserGetVehicleList task) {
        setLoading(false);

        if (task.getResponseCode() != 200) {
            view.showErrorPage();
        } else {
            view.setData(GarageUtil.doCategorized(task));
        }
    }

    private void doTaskModifications(HttpTaskModifications task) {
        setLoading(false);

        // 200 and 400 both count as a completed check: the profile is cleared, the action button
        // can appear, and earlier results are removed. A 400 is shown as nothing found. Other
        // codes show an error and leave isVinFrameChecked as it was.
        int responseCode = task.getResponseCode();
        switch (responseCode) {
            case 200: {
                vinRequest.setVehicleProfile(null);
                isVinFrameChecked = true;
                view.removeGarageItems();
                view.removePreviousSearchResult();
                // VinFrameManager takes the result's containers and reports back through exactly
                // one of the callback methods below.
                VinFrameManager.getInstance(task.getCarsContainer()).setCallback(this).toFirstStepVinFrameHandler();
                break;
            }
            case 400: {
                vinRequest.setVehicleProfile(null);
                isVinFrameChecked = true;
                view.removeGarageItems();
                view.removePreviousSearchResult();
                view.setInfoBtnShown(true);
                onNothingFound();
                break;
            }
            default: {
                view.showError();
                break;
            }
        }
        // Cleared for every response code, so a failed lookup does not block the next action
        // button click.
        isVinFrameSearchInProgress = false;
    }

    @Override
    public void onMultipleCatalogsFound(ArrayList<CarsContainer> containers) {
        view.setInfoBtnShown(false);
        GarageUtil.setVehicleProfileId(containers);
        // A null or empty list leaves the screen where it is, with the info button already hidden.
        if (containers != null) {
            if (!containers.isEmpty()) {
                view.goToCatalogSelection(containers);
            }
        }
    }

    @Override
    public void onMultipleModificationsFound(CarsContainer carsContainer) {
        view.setInfoBtnShown(false);
        GarageUtil.setVehicleProfileId(carsContainer);
        // The car is shown without setting a request state, because a modification still has to be
        // chosen on the next screen.
        setSelectedCarWithout(carsContainer);
        view.goToModificationSelection(carsContainer);
    }

    @Override
    public void onSingleModificationFound(CarsContainer carsContainer) {
        view.setInfoBtnShown(false);
        GarageUtil.setVehicleProfileId(carsContainer);
        setSelectedCar(carsContainer);
    }

    @Override
    public void onNothingFound() {
        // Shows the info button and the unknown-number state, and refreshes the action button,
        // which stays visible because the number was checked.
        vinRequest.setState(1);
        view.setInfoBtnShown(true);
        updateActionButton();
        view.setStateUnknownVinFrame();
    }

    private void setSelectedCar(CarsContainer carItem) {
        // Unlike setSelectedCarWithout, this also updates the request state, because the lookup
        // resolved to a single modification.
        vinRequest.setState(4);
        SelectedByVinFrameCarItem selectedCar = new SelectedByVinFrameCarItem(carItem);
        view.setSelectedCar(selectedCar);
    }

    private void setSelectedCarWithout(CarsContainer carItem) {
        SelectedByVinFrameCarItem selectedCar = new SelectedByVinFrameCarItem(carItem);
        view.setSelectedCarWithout(selectedCar);
    }

    /**
     * Clears every user choice on the shared request; the branch's request itself stays the same
     * object.
     */
    private void setRequestToDefault() {
        vinRequest.setCar(null);
        vinRequest.setVinFrame(null);
        vinRequest.setModification(null);
        vinRequest.setDetails(null);
        vinRequest.setAutoDescription(null);
        vinRequest.setVehicleProfile(null);
        vinRequest.setImages(null);
    }

    /*Captcha solved*/
    @Override
    public void onCaptchaCompleted(Observable network) {
        // The task that asked for the captcha is restarted as the same instance, on a new provider
        // that matches its type.
        setLoading(true);
        if (network instanceof HttpTask) {
            startTask((HttpTask) network);
        } else if (network instanceof HttpTaskUser) {
            startTask((HttpTaskUser) network);
        }
    }

    @Override
    public Observer getObserver() {
        return this;
    }
}
