/*
 * Drives the VIN or frame-number entry step of a VIN request. It takes the typed code and attached
 * photos, loads the brands the vehicle profile can be bound to, and looks up modifications by VIN
 * or by frame number. It moves the shared VinRequest through the STATE_ values that decide what
 * the action button does. Network results arrive through update(), which dispatches on the task
 * type. VinFrameUtil then reports matches and brand incompatibility back through the callback
 * methods. onViewCreated must run first, since most other handlers dereference vinRequest.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.vin_frame_input;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskUserTieVinFrameToVehicle;
import dratalia.ru.auto3n.modules.app.controllers.managers.VinFrameManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.VinRequestManager;
import dratalia.ru.auto3n.modules.app.enums.SearchTypes;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfileBindableBrands;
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
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserBindableBrands;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;

class VinRequestVinFrameInputPresenter implements Observer, HttpTaskHandler, VinFrameUtil.Callback, VinFrameManager.ErrorCallbackBindableBrands {
  private static final String TAG = "VinRequestVinFrameInputPresenter";

  private static final String STATE = "STATE";
  /**
   * Bundle keys for the saved selection; the cars container writes itself with its own
   * saveToBundle.
   */
  private static final String CAR_INFO = "CAR_INFO";
  private static final String VIN_FRAME = "VIN_FRAME";

  // states of the vin request on this screen
  private static final int STATE_MAIN = 0;
  /**
   * These values are stored on the VinRequest, not here, and pick the branch taken in
   * onActionButtonClicked.
   */
  private static final int STATE_WRONG_VIN_FRAME = 1;
  private static final int STATE_DEFAULT_BRAND = 2;
  private static final int STATE_MULTIPLE_MODIFICATIONS = 3;
  private static final int STATE_LINKED_TO_VEHICLE_PROFILE = 4;

  private final VinRequestVinFrameInputView view;

  private String vinFrame;
  private CarInfo carInfo;
  private CarsContainer carsContainer;
  /**
   * True while a search waits for results, so a late bindable-brands response restarts the search
   * or reports its failure; stopNet and each modifications response clear it.
   */
  private boolean isSearch;
  private VinRequest vinRequest;
  private VehicleProfileBindableBrands bindableBrands;

  /**
   * Replaced on every startTask call, so stopNet stops only the most recently started requests.
   */
  private HttpNetworkProvider mNetworkProvider;
  private HttpUserProvider mUProvider;

  VinRequestVinFrameInputPresenter(VinRequestVinFrameInputView view) {
    this.view = view;
  }

  /**
   * Only the lookup result and the typed code are saved; the screen state itself lives on the
   * VinRequest.
   */
  void onSaveInstanceState(Bundle bundle) {
    if (bundle != null) {
      Gson gson = new Gson();
      if (carsContainer != null) {
        carsContainer.saveToBundle(bundle);
      }
      if (carInfo != null) {
        bundle.putString(CAR_INFO, gson.toJson(carInfo));
      }
      if (vinFrame != null) {
        bundle.putString(VIN_FRAME, vinFrame);
      }
    }
  }

  private void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      Gson gson = new Gson();
      // Missing keys restore as null, since Gson returns null for a null JSON string.
      carsContainer = CarsContainer.restoreFromSavedState(savedInstanceState);
      carInfo = gson.fromJson(savedInstanceState.getString(CAR_INFO), CarInfo.class);
      vinFrame = savedInstanceState.getString(VIN_FRAME);
    }
  }

  /**
   * The brand request starts before restoreState, and bindableBrands is never saved, so after
   * recreation it is always fetched again.
   */
  void onViewCreated(Bundle savedInstanceState) {
    vinRequest = VinRequestManager.getInstance().getVinRequestForBranch(view.getBranch());
    vinRequest.setFromBindingVinFrameScenario(true);

    if (vinRequest.getVehicleProfile() != null && vinRequest.getVehicleProfile().getName() != null) view.setCarTitle(vinRequest.getVehicleProfile().getName());
    if (bindableBrands == null) getBindableBrands();
    restoreState(savedInstanceState);
    view.updatePhotos(vinRequest.getImages());
  }

  /**
   * Any edit returns to STATE_MAIN, cancels requests in flight and wipes the previous match and
   * the VIN/frame on the profile, so a stale result is never carried to the next stage.
   */
  void onVinFrameChanged(String vinFrame) {
    vinRequest.setState(STATE_MAIN);
    stopNet();
    this.vinFrame = vinFrame;
    if (TextUtils.isEmpty(vinFrame)) view.hideClearButton();
    else view.showClearButton();
    this.carsContainer = null;
    this.carInfo = null;
    vinRequest.getVehicleProfile().setVin(null);
    vinRequest.getVehicleProfile().setFrameNo(null);
    vinRequest.setVinFrame(null);
    updateActionButton();
    view.setDefaultEditableState();
    view.hideWarning();
  }

  void onImageDetached(String imagePath) {
    vinRequest.rmImage(imagePath);
    updateActionButton();
  }

  /**
   * In the main and wrong-code states a photo stands in for the code, so code hints are hidden;
   * other states keep their warnings.
   */
  void onImageAttached(String imagePath) {
    vinRequest.addImage(imagePath);
    view.updatePhotos(vinRequest.getImages());
    int vinRequestState = vinRequest.getState();
    if (vinRequestState == STATE_MAIN || vinRequestState == STATE_WRONG_VIN_FRAME) {
      view.hideWarning();
      view.hideComment();
      view.hideVinFrameActionButton();
    }
    updateActionButton();
  }

  /**
   * Clears code, car and modification so the details step gets only the photos and the profile.
   */
  void toNextStageWithDefaultData() {
    vinRequest.setVinFrame(null);
    vinRequest.setCar(null);
    vinRequest.setModification(null);

    toNextStage();
  }

  //[start] btn action requestWithOtherBrand
  void toNextStageWithOtherBrand() {
    if (carsContainer != null && carsContainer.hasModifications() && carInfo == null) view.goToModificationSelection(carsContainer);
    else {
      vinRequest.setVinFrame(null);
      vinRequest.setCar(carsContainer);
      vinRequest.setModification(carInfo);
      view.goToDetailsInput(vinRequest);
    }
  }
  //[end] btn action requestWithOtherBrand

  //[start] btn action
  void onActionButtonClicked() {
    // Example: in STATE_MAIN with photos and a code that cannot be searched, the user skips
    // straight to details; with a searchable code a search runs even if photos exist.
    int state = vinRequest.getState();
    switch (state) {
      case STATE_MAIN:
        if (vinRequest.hasImages() && !canSearch()) {
          toNextStage();
          return;
        }
        search();
        break;
      case STATE_WRONG_VIN_FRAME: case STATE_DEFAULT_BRAND: case STATE_LINKED_TO_VEHICLE_PROFILE:
        toNextStage();
        break;
      case STATE_MULTIPLE_MODIFICATIONS:
        if (carsContainer != null && carsContainer.hasModifications()) view.goToModificationSelection(carsContainer);
        else search();
        break;
    }
  }
  //[end] btn action

  //[start] click onModification in list
  void onModificationSelected(CarInfo carInfo) {
    // In the default-brand state a pick only forwards the data; otherwise a one-modification
    // container, holding a clone of the pick, is tied to the profile. If tieVinFrame returns true,
    // binding finishes at once; otherwise the loader stays on.
    try {
      this.carInfo = carInfo;
      if (vinRequest.getState() == STATE_DEFAULT_BRAND) {
        setLoading(false);

        view.closeChildFragments();
        toNextStageWithOtherBrand();
      } else {
        CarsContainer temp = new CarsContainer();
        temp.setCar(carsContainer.getCar());
        temp.setVinFrameCode(carsContainer.getVinFrameCode());
        temp.addModification(carInfo.clone());
        if (VinFrameUtil.tieVinFrame(temp, vinRequest.getVehicleProfile().getId(), mUProvider, this)) {
          addVinFrame();
          onBindingSuccess();
        }
        else setLoading(true);
      }
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
  }
  //[end] click onModification in list

  private void toNextStage() {
    // Clears earlier details and auto description before opening the details step.
    vinRequest.setDetails(null);
    vinRequest.setAutoDescription(null);
    view.goToDetailsInput(vinRequest);
  }

  private boolean canSearch() {
    return StateUtil.isSearchEnabled(vinFrame, SearchTypes.VIN_FRAME);
  }

  private void updateActionButton() {
    // Example: in STATE_DEFAULT_BRAND with no photos the button is hidden even for a valid code;
    // one photo shows it in any state.
    boolean visibility = (vinRequest.getState() != STATE_DEFAULT_BRAND && canSearch()) || vinRequest.hasImages();
    view.setActionButtonVisibility(visibility);
  }

  //[start] Internal Logic
  private void search() {
    // If brands are not loaded yet, search only fetches them; isSearch makes doTaskBindableBrands
    // call search again once they arrive.
    if (vinFrame == null) return;
    stopNet();
    isSearch = true;
    setLoading(true);
    if (bindableBrands == null) getBindableBrands();
    else {
      // a 17-character input is a VIN, anything else is a frame number
      if (vinFrame.length() == 17) searchByVin(vinFrame);
      else searchByFrame(vinFrame);
    }
  }
  //[end]

  //[start] Getting Data from Server
  private void getBindableBrands() {
    startTask(new HttpTaskUserBindableBrands(vinRequest.getVehicleProfile().getId(), this));
  }

  private void searchByVin(String vin) {
    startTask(new HttpTaskModificationsByVin(vin, this));
  }

  private void searchByFrame(String vinFrame) {
    startTask(new HttpTaskModificationsByFrame(vinFrame, this));
  }
  //[end]

  //[start] HttpTaskHandler
  @Override
  public void startTask(HttpTaskUser... params) {
    // Each call creates a fresh provider, dropping the reference to the previous one.
    if (params != null && params.length > 0) {
      mUProvider = new HttpUserProvider();
      mUProvider.start(params);
    }
  }

  @Override
  public void startTask(HttpTask... params) {
    if (params != null && params.length > 0) {
      mNetworkProvider = new HttpNetworkProvider();
      mNetworkProvider.start(params);
    }
  }
  //[end] HttpTaskHandler

  @Override
  public void setLoading(boolean isLoading) {
    view.setLoading(isLoading);
  }

  /**
   * Also clears isSearch so a pending brand response does not restart a cancelled search.
   */
  public void stopNet() {
    isSearch = false;
    setLoading(false);
    if (mNetworkProvider != null) mNetworkProvider.stop();
    if (mUProvider != null) mUProvider.stop();
  }

  //[start] Observer
  @Override
  public void update(Object obj, Object data) {
    // Results that arrive after the screen is detached are dropped. The three checks are
    // independent, so a task matching several types is handled by each.
    if (view == null || !view.isAdded()) return;

    if (obj instanceof HttpTaskUserBindableBrands) doTaskBindableBrands((HttpTaskUserBindableBrands) obj);

    if (obj instanceof HttpTaskModifications) doTaskModifications((HttpTaskModifications) obj);

    if (obj instanceof HttpTaskUserTieVinFrameToVehicle) doTaskTieVinFrameToVehicle((HttpTaskUserTieVinFrameToVehicle) obj);
  }

  private void doTaskTieVinFrameToVehicle(HttpTaskUserTieVinFrameToVehicle obj) {
    setLoading(false);
    // 200 marks the request as linked and stores the returned profile both in GarageUtil and on
    // the request before moving on; 400 is shown as an unmatched code.
    switch (obj.getResponseCode()) {
      case 200:
        vinRequest.setState(STATE_LINKED_TO_VEHICLE_PROFILE);
        GarageUtil.editedVehicleProfile = obj.getVehicleProfile();
        vinRequest.setVehicleProfile(obj.getVehicleProfile());
        view.sendNotificationChange(obj.getVehicleProfile().getId());
        onBindingSuccess();
        break;
      case 400:
        onNothingFound();
        break;
      default:
        onError();
    }
  }

  private void doTaskBindableBrands(HttpTaskUserBindableBrands task) {
    // A failed brand load is reported only when a search is waiting on it.
    switch (task.getResponseCode()) {
      case 200:
        bindableBrands = task.getBindableBrands();
        setBindableBrands();
        if (isSearch) search();
        break;
      default:
        if (isSearch) onError();
        break;
    }
  }

  /**
   * On 200 the found cars are checked against the catalogs compatible with the profile's
   * manufacturer and bound to the profile; outcomes return through the callback methods below.
   */
  private void doTaskModifications(HttpTaskModifications obj) {
    isSearch = false;
    switch (obj.getResponseCode()) {
      case 200:
        String manufacturerName = vinRequest.getVehicleProfile().getManufacturerName();
        ArrayList<CarCatalog> compatibleCatalogs = VinFrameUtil.getCompatibleCatalogs(bindableBrands, manufacturerName);
        VinFrameUtil
                .with(obj.getCarsContainer())
                .setCallback(this)
                .checkIfCompatibleWith(compatibleCatalogs, this)
                .bindWithVehicle(vinRequest.getVehicleProfile().getId(), this)
                .setBindingErrorType(VinFrameManager.BindingErrorType.VIN_REQUEST)
                .toFirstStepVinFrameHandler();
        break;
      case 400:
        onNothingFound();
        break;
      default:
        onError();
        break;
    }
  }

  private void onBindingSuccess() {
    setLoading(false);
    view.closeChildFragments();
    // carInfo is null here unless a single match or a user pick set it.
    vinRequest.setModification(carInfo);
    toNextStage();
  }

  private void onError() {
    setLoading(false);
    view.showError();
  }
  //[end] Observer

  //[start] VinFrameUtil.Callback
  @Override
  public void onMultipleModificationsFound(CarsContainer carsContainer) {
    // In the default-brand state the container is kept without navigating; the user goes on
    // through toNextStageWithOtherBrand.
    Log.i(TAG, "onMultipleModificationsFound: ");
    this.carsContainer = carsContainer;
    if (vinRequest.getState() != STATE_DEFAULT_BRAND) {
      vinRequest.setState(STATE_MULTIPLE_MODIFICATIONS);
      view.goToModificationSelection(carsContainer);
    }
  }

  @Override
  public void onSingleModificationFound(CarsContainer carsContainer) {
    Log.i(TAG, "onSingleModificationFound: ");
    this.carsContainer = carsContainer;
    // The first modification in the list is taken as the match.
    carInfo = carsContainer.getCarModifications().get(0);
  }

  @Override
  public void onNothingFound() {
    Log.i(TAG, "onNothingFound: ");
    // The unmatched code is still stored on the request, and this state lets the action button go
    // on to details.
    vinRequest.setState(STATE_WRONG_VIN_FRAME);
    setLoading(false);
    view.showWarningWrongVinFrame();
    view.hideComment();
    addVinFrame();
  }
  //[end] VinFrameUtil.Callback

  //[start] VinFrameManager.ErrorCallbackBindableBrands
  @Override
  public void setCatalogsIncompatibleError(String brand, String errorMessage) {
    // This state hides the action button unless photos are attached, leaving the brand button as
    // the way forward.
    vinRequest.setState(STATE_DEFAULT_BRAND);
    view.showWarningWrongBrand(brand);
    view.hideComment();
    view.showRequestWithBrandButton(brand);
    updateActionButton();
  }

  @Override
  public void showErrorAlreadyInGarage() {
    view.showErrorAlreadyInGarage();
  }
  //[end] VinFrameManager.ErrorCallbackBindableBrands

  //[start] Internal logic
  private void addVinFrame() {
    vinRequest.setVinFrame(vinFrame);
  }
  //[end]

  private void setBindableBrands() {
    // Copies only the catalog brand names onto the request, keeping their order.
    if (bindableBrands == null || bindableBrands.getCatalogs() == null) return;
    ArrayList<String> temp = new ArrayList<>(bindableBrands.getCatalogs().size());
    for (CarCatalog catalog : bindableBrands.getCatalogs()) temp.add(catalog.getBrand());
    vinRequest.setBindableBrands(temp);
  }

  @Override
  public Observer getObserver() {
    return this;
  }
}
