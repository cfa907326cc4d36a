package dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.details_input;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.details_input.SelectedCarItem;

/**
 * Implemented by VinRequestDetailsInputFragment and driven by VinRequestDetailsInputPresenter.
 */
public interface VinRequestDetailsInputView {

    /**
     * We need that method only to make sure that our fragment is alive and not replaced by other fragment
     *
     * @return whether the fragment is added
     */
    boolean isAdded();

    Branch getBranch();

    void finish();

    void showSelectedCar(SelectedCarItem selectedCarItem);

    void showDescription(String vinFrame, String description);

    void showImages(ArrayList<String> images);

    void showWarning();

    void setFullscreenActionButtonVisibility(boolean visible);

    void setLoading(boolean loading);

    void showMessageOnRequestResult(boolean success);

    /**
     * Stored by the view so that later navigation can choose how many pages to go back.
     */
    void setFromBindingVinFrameScenario(boolean isBindingVinFrameScenario);
}
