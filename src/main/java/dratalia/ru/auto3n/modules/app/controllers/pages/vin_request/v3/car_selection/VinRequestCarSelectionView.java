/*
 * Lists the screen operations that VinRequestCarSelectionPresenter calls for car selection. They
 * cover loading and errors, garage content, the VIN/frame field, the selected car, attached
 * photos, the warning, and navigation to later steps.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.car_selection;

import java.util.ArrayList;
import java.util.HashMap;

import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.SelectedByVinFrameCarItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VinRequest;

public interface VinRequestCarSelectionView {
    /*Common*/
    void setLoading(boolean isLoading);

    void removePreviousSearchResult();

    /**
     * The presenter ignores every network result while this returns false.
     */
    boolean isAdded();

    void hideKeyboard();

    Branch getBranch();

    /*Garage*/
    void setData(HashMap<Integer, ArrayList<VehicleProfile>> data);

    void onAddToGarageSuccess(int vehicleId);

    void showErrorPage();

    void showError();

    void tryToAutoAdd(CarsContainer data);

    void add(VehicleProfile data);

    /*VinFrameSection*/
    void hideClearButton();

    void showClearButton();

    void setInfoBtnShown(boolean isVisible);

    void setStateDefault();

    void setStateUnknownVinFrame();

    void removeGarageItems();

    void setSelectedCar(SelectedByVinFrameCarItem selectedCar);

    /**
     * Called when several modifications were found, just before modification selection; unlike
     * setSelectedCar, the request state has not been updated.
     */
    void setSelectedCarWithout(SelectedByVinFrameCarItem selectedCar);

    void setFullscreenActionButtonVisibility(boolean isVisible);

    /**
     * Receives whether the request has a selected car. It is called only while the button is being
     * shown, and always before its visibility is set.
     */
    void setFullscreenActionButtonState(boolean isAddingCarVisible);

    /*Image Attach*/
    void updatePhotos(ArrayList<String> photos);

    void showErrorImageAlreadyAdded();

    /*Warning*/
    void hideWarning();

    void showWarning();

    /*Navigation*/
    void goToCatalogSelection(ArrayList<CarsContainer> data);

    void goToModificationSelection(CarsContainer data);

    /**
     * Used when the selected garage profile has neither a VIN nor a frame number; goToDetailsInput
     * covers all other cases.
     */
    void goToVinFrameInput(VinRequest data);

    void goToDetailsInput(VinRequest data);
}
