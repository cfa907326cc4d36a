/*
 * Screen operations the presenter calls: loading, warning and button display, the photo list, and
 * navigation to modification selection or details input. getBranch chooses which VinRequest is
 * edited, and isAdded lets the presenter drop network results that arrive after the screen is
 * gone.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.vin_frame_input;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VinRequest;

interface VinRequestVinFrameInputView {
  void setLoading(boolean isActive);

  void hideVinFrameActionButton();

  void setDefaultEditableState();

  void setEditableState();

  void hideComment();

  void hideWarning();

  void setCarTitle(String title);

  void updatePhotos(ArrayList<String> paths);

  void hideClearButton();

  void showClearButton();

  void closeChildFragments();

  void goToModificationSelection(CarsContainer carsContainer);

  void goToDetailsInput(VinRequest vinRequest);

  void setActionButtonVisibility(boolean visible);

  void showError();

  void showWarningWrongVinFrame();

  void showWarningWrongBrand(String brand);

  void showErrorAlreadyInGarage();

  void showVinFrameInfoButton();

  Branch getBranch();

  void showRequestWithBrandButton(String brand);

  void sendNotificationChange(int vehicleProfileId);

  boolean isAdded();
}
