/*
 * Holds the logic for the details step. In onViewCreated it takes the shared VinRequest for the
 * view's branch from VinRequestManager and chooses what the view shows; after that it keeps the
 * request in step with text edits and image removals. Sending clones the request, turns image URIs
 * into file paths where possible, and starts a VinRequestLoader with this presenter as its
 * A3NCallback. The loader's notification turns loading off and shows a message; on success it also
 * closes the page and discards the stored request. onViewCreated must run before any other method
 * here, since they all use vinRequest.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.details_input;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.A3NNotification;
import dratalia.ru.auto3n.modules.app.controllers.listeners.A3NCallback;
import dratalia.ru.auto3n.modules.app.controllers.managers.VinRequestManager;
import dratalia.ru.auto3n.modules.app.enums.SearchTypes;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.SelectedByVinFrameCarItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.details_input.SelectedFromGarageCarItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VinRequest;
import dratalia.ru.auto3n.modules.app.net.providers.VinRequestLoader;
import dratalia.ru.auto3n.modules.app.utils.FilesUtils;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class VinRequestDetailsInputPresenter implements A3NCallback {

    private static final String TAG = "VinRequestDetailsInputPresenter";
    private final VinRequestDetailsInputView view;
    private VinRequest vinRequest;

    VinRequestDetailsInputPresenter(VinRequestDetailsInputView view) {
        this.view = view;
    }

    void onViewCreated(@Nullable Bundle savedInstanceState) {
        // The request is the manager's object for this branch, so edits made here change it
        // directly and not a copy.
        vinRequest = VinRequestManager.getInstance().getVinRequestForBranch(view.getBranch());

        // Only one identification is shown: a catalog-selected car first, then a garage vehicle
        // profile, then a description or VIN/frame if either is present.
        if (vinRequest.getCar() != null) {
            showSelectedByVinFrameCarItem();
        } else if (vinRequest.getVehicleProfile() != null) {
            showSelectedFromGarageCarItem();
        } else if (vinRequest.hasDescription() || !TextUtils.isEmpty(vinRequest.getVinFrame())) {
            view.showDescription(vinRequest.getVinFrame(), vinRequest.getAutoDescription());
        }

        if (vinRequest.hasImages()) {
            view.showImages(vinRequest.getImages());
        }

        if (shouldShowWarning()) {
            view.showWarning();
        }

        // The flag is stored on the view so its back navigation can choose how many pages to pop.
        view.setFromBindingVinFrameScenario(vinRequest.isFromBindingVinFrameScenario());
    }

    // <editor-fold desc="VinRequestDetailsInputFragment listener methods">
    void onDetailsEdited(String newValue) {
        vinRequest.setDetails(newValue);
        // Recomputed on every edit; the view ignores calls that leave the visibility unchanged.
        view.setFullscreenActionButtonVisibility(shouldShowActionButton());
    }

    void onImageRemoved(String imagePath) {
        vinRequest.rmImage(imagePath);
        view.showImages(vinRequest.getImages());

        // Same condition as shouldShowWarning, so removing the last image can bring the warning
        // back and update the button.
        if (!vinRequest.hasImages() && !vinRequest.hasSelectedCar() && !vinRequest.hasDescription()) {
            view.showWarning();
            view.setFullscreenActionButtonVisibility(shouldShowActionButton());
        }
    }

    void sendRequest(Context context) {
        // Copy the request to send
        VinRequest cloned;

        try {
            // Working on a clone lets the image list be swapped for file paths to send while the
            // stored request keeps the entries the photo list shows.
            cloned = vinRequest.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // If cloning fails, nothing is sent and loading is never turned on.
            return;
        }

        if (cloned.hasImages()) {
            ArrayList<String> uriImages = cloned.getImages();
            ArrayList<String> paths = new ArrayList<>(uriImages.size());

            // Get the real path to the image
            for (String uriString : uriImages) {
                String imgPath = FilesUtils.getRealPathFromUri(context, Uri.parse(uriString));

                if (imgPath != null) {
                    paths.add(imgPath);
                } else {
                    paths.add(uriString);
                }
            }
            // Pass paths instead of URIs
            cloned.setImages(paths);
        }

        view.setLoading(true);
        // The result arrives asynchronously in a3nCallback.
        new VinRequestLoader(this, cloned).execute();
    }

    void updateYear(int year) {
        // Only a garage vehicle profile carries a year; for other requests the call does nothing.
        if (vinRequest.getVehicleProfile() != null) {
            vinRequest.getVehicleProfile().setManufacturerYear(year);
            showSelectedFromGarageCarItem();
        }
    }
    // </editor-fold>

    // <editor-fold desc="Internal helper methods">
    private void showSelectedByVinFrameCarItem() {
        view.showSelectedCar(new SelectedByVinFrameCarItem(vinRequest.getCar(), vinRequest.getModification()));
    }

    private void showSelectedFromGarageCarItem() {
        if (vinRequest.getVehicleProfile() != null) {
            // The profile is cloned, so the VIN or frame filled in below only affects what is
            // displayed and not the stored profile.
            VehicleProfile vp = vinRequest.getVehicleProfile().clone();
            // If the identifier has NOT been set by the user (VIN and FRAME are both empty)
            if (TextUtils.isEmpty(vp.getVin()) && TextUtils.isEmpty(vp.getFrameNo())) {
                String vinFrame = vinRequest.getVinFrame();
                // Set them from the detected identifier
                if (StateUtil.isSearchEnabled(vinFrame, SearchTypes.VIN)) {
                    vp.setVin(vinFrame);
                } else if (StateUtil.isSearchEnabled(vinFrame, SearchTypes.FRAME)) {
                    vp.setFrameNo(vinFrame);
                }
            }

            view.showSelectedCar(new SelectedFromGarageCarItem(vp));
        }
    }

    private boolean shouldShowWarning() {
        // True only when the request has no images, no selected car and no description.
        return !vinRequest.hasImages() && !vinRequest.hasSelectedCar() && !vinRequest.hasDescription();
    }

    private boolean shouldShowActionButton() {
        // Details are always required. Example: with details "brake pads", no car, no images and
        // no description, the result is false if the VIN/frame is empty and true once it is set.
        return !TextUtils.isEmpty(vinRequest.getDetails())
                && (!shouldShowWarning() || !TextUtils.isEmpty(vinRequest.getVinFrame()));
    }
    // </editor-fold>

    @Override
    public void a3nCallback(A3NNotification notification, Object... params) {
        // Results that arrive after the fragment has been removed are dropped, including the
        // success cleanup below.
        if (!view.isAdded()) {
            return;
        }

        switch (notification) {
            case A3NN_VIN_REQUEST_LOADING_SUCCESS:
                view.setLoading(false);
                view.showMessageOnRequestResult(true);
                view.finish();
                // Delete the request
                VinRequestManager.getInstance().destroyVinRequestForBranch(view.getBranch());
                break;
            case A3NN_VIN_REQUEST_LOADING_ERROR:
                view.setLoading(false);
                view.showMessageOnRequestResult(false);
                break;
        }
    }
}
