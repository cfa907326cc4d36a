/*
 * Helpers for searching cars by VIN, frame or other codes and for turning the results into UI,
 * garage requests and navigation. Search codes travel as "TYPE: value" strings;
 * getVinFrameTypeValue splits them, and searchFromHistory and tieVinFrame switch on the type part.
 * Search responses go through doTaskModificationsByVin or doTaskModificationsByFrame, then into a
 * doTaskModifications_200 overload, which hands the result to a VinFrameManager built by one of
 * the with overloads. The static selectedModifications map maps an upper-cased code to a chosen
 * vehicle id and is shared by all callers. It survives recreation through onSaveInstanceState and
 * onRestoreInstanceState, and getCarsContainerFromMap reads it.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnOpenMoreVFModificationClickListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.VinFrameManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameSearchAutoPageContainerViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ErrorCallback;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfileBindableBrands;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications.VinFrameModificationsModificationItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCatalogsCustomSearch;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModifications;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByFrame;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByVin;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskSearchByChassis;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskSearchByModelCode;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserAddVehicleProfile;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserIndexVehicle;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserTieFrameToVehicle;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserTieVinToVehicle;

public class VinFrameUtil {

    /**
     * Search outcomes as no-op default methods, so an implementer overrides only the cases it
     * handles.
     */
    public interface Callback {
        default void onNothingFound() {}
        default void onSingleModificationFound(CarsContainer carsContainer) {}
        default void onMultipleCatalogsFound(ArrayList<CarsContainer> modificationsContainer) {}
        default void onMultipleModificationsFound(CarsContainer carsContainer) {}
    }

    /**
     * Keys are upper-cased codes, the value part of "TYPE: value", so lookups ignore case. Inside
     * this class only onRestoreInstanceState assigns it, and it may be null.
     */
    private static HashMap<String, String> selectedModifications;

    /**
     * Returns null when the map is absent, the code is null or no entry matches;
     * getCarsContainerFromMap treats null as "no selection".
     */
    public static String getSelectedVehicleId(String vinCode) {
        if (selectedModifications != null && vinCode != null) {
            return selectedModifications.get(vinCode.toUpperCase());
        }
        return null;
    }

    /**
     * Rebuilds modificationLayout from scratch, one inflated row per attribute. Unless the item is
     * already expanded, it may stop early and append an "open more" button. Example: 8 attributes,
     * no predictions, collapsed, no attribute titled "название": the name row is shown, then
     * attributes 0 to 3, then the button.
     */
    public static void generateModificationViewItem(VinFrameModificationsModificationItem item,
                                                    ViewGroup parent,
                                                    LinearLayout modificationLayout,
                                                    OnOpenMoreVFModificationClickListener onOpenMoreVFModificationClickListener) {

        // Clearing first lets the same layout be refilled, for example after the item is expanded,
        // without duplicating rows.
        modificationLayout.removeAllViews();

        boolean needToAddOpenMore = false;

        if (item.getAtributes() != null) {
            // index -1 is the extra "name" row, shown only when no attribute already carries the name
            for (int index = -1; index < item.getAtributes().size(); index++) {

                View carModificationLineItem = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view__car_modification__line_item, parent, false);

                TextView attributeTitleView = carModificationLineItem
                        .findViewById(R.id.id__view__car_modification__line_item__parameter_name);

                TextView attributeValueView = carModificationLineItem
                        .findViewById(R.id.id__view__car_modification__line_item__parameter_value);

                if (index == -1) {

                    // With no attributes, the modification name is the only row shown.
                    if (item.getAtributes().size() < 1) {

                        String attributeValue = item.getCarInfo().getModificationName();

                        attributeTitleView.setText("Название");
                        attributeValueView.setText(Html.fromHtml(attributeValue));

                        modificationLayout.addView(carModificationLineItem);

                    } else {

                        boolean hasName = false;

                        for (Attribute attribute : item.getAtributes()) {
                            // Whitespace runs are collapsed and the text lowercased before
                            // comparing, so a title such as "Название " with extra spaces still
                            // counts as a name attribute and suppresses the extra row.
                            if (attribute.getName().replaceAll("\\s+", " ").toLowerCase().equals("название")) {
                                hasName = true;
                                break;
                            }
                        }

                        if (!hasName) {

                            String attributeValue = item.getCarInfo().getModificationName();

                            attributeTitleView.setText("Название");
                            attributeValueView.setText(Html.fromHtml(attributeValue));

                            modificationLayout.addView(carModificationLineItem);
                        }

                    }

                } else {

                    // Titles and raw values get their whitespace runs collapsed to single spaces
                    // before display.
                    String attributeTitle = item.getAtributes().get(index).getName().replaceAll("\\s+", " ");
                    Attribute attribute = item.getAtributes().get(index);
                    // A prediction for the attribute's key takes priority; the raw value is used
                    // only when no prediction exists.
                    String attributeValue = item.getPredictions(attribute.getKey());

                    if (attributeValue == null) {
                        attributeValue = attribute.getValue().replaceAll("\\s+", " ");
                    }

                    // In practice this fires only when collapsed with more than 5 attributes,
                    // since the inner check rejects the expanded case. The fourth attribute (index
                    // 3) is shown, the loop stops and the button is requested. Items with
                    // predictions are never cut here.
                    if (index == 3 && !item.hasPredictions() && (item.getAtributes().size() > 5 || item.isOpenMoreInfo())) {

                        if (!item.isOpenMoreInfo()) {
                            attributeTitleView.setText(attributeTitle);
                            attributeValueView.setText(attributeValue);
                            modificationLayout.addView(carModificationLineItem);
                            needToAddOpenMore = true;
                            break;
                        }
                    }

                    // A value of 100 or more characters cuts the list only if at least two
                    // attributes remain after it (size > index + 2). Example: index 1 with 4
                    // attributes gives 4 > 3, so a 120-character value shows as its first 97
                    // characters plus "...", exactly 100. This truncated row is set as plain text,
                    // not through Html.fromHtml.
                    if (attributeValue.length() >= 100 && item.getAtributes().size() > (index + 2) && !item.hasPredictions()) {

                        if (!item.isOpenMoreInfo()) {

                            attributeTitleView.setText(attributeTitle);
                            attributeValueView.setText(attributeValue.substring(0, 97) + "...");
                            modificationLayout.addView(carModificationLineItem);
                            needToAddOpenMore = true;
                            break;

                        }
                    }

                    // Rows that are not cut are rendered through Html.fromHtml, so values may
                    // carry markup.
                    attributeTitleView.setText(attributeTitle);
                    attributeValueView.setText(Html.fromHtml(attributeValue));
                    modificationLayout.addView(carModificationLineItem);
                }
            }
        }

        // The button appears only after a cut, and the expanded check repeats the guard for
        // clarity.
        if (needToAddOpenMore && !item.isOpenMoreInfo()) {

            View carModificationOpenMore = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view__vin_frame_modifications_page_fragment__car_modification__open_more_item, parent, false);

            Button carModificationOpenMoreButton = carModificationOpenMore
                    .findViewById(R.id.id__view__vin_frame_modifications_page_fragment__car_modification__open_more_item);

            carModificationOpenMoreButton.setOnClickListener(onOpenMoreVFModificationClickListener);
            // The item is stored as the button's tag so the shared click listener can tell which
            // modification to expand.
            carModificationOpenMoreButton.setTag(item);

            modificationLayout.addView(carModificationOpenMore);
        }
    }

    /**
     * Either argument may be null; each part is skipped independently.
     */
    public static void stopNet(ProgressBar progressBar, HttpNetworkProvider httpNetworkProvider) {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (httpNetworkProvider != null) {
            httpNetworkProvider.cancel(true);
        }
    }

    /**
     * Does nothing unless the container has a code and its type/value string splits cleanly. The
     * request sends the code's value part and the SSD of the first modification, so the container
     * must hold at least one modification.
     */
    public static void indexVehicle(CarsContainer carsContainer, Observer observer, HttpUserProvider httpUserProvider) {
        if (carsContainer != null && carsContainer.getVinFrameCode() != null) {

            String[] vinFrameTypeValue = getVinFrameTypeValue(carsContainer);

            if (vinFrameTypeValue != null) {

                // Any running request on the passed provider is stopped before a fresh provider
                // starts the index task.
                if (httpUserProvider != null) {
                    httpUserProvider.stop();
                }

                httpUserProvider = new HttpUserProvider();

                HttpTaskUserIndexVehicle httpTaskUserIndexVehicle = new HttpTaskUserIndexVehicle(vinFrameTypeValue[1],
                        carsContainer.getCarModifications().get(0).getSSD(), observer);

                httpTaskUserIndexVehicle.setCarsContainer(carsContainer);
                httpUserProvider.start(httpTaskUserIndexVehicle);
            }
        }
    }

    /**
     * Stops the caller's provider, then starts a new one that adds a profile built from the
     * container by GarageUtil.
     */
    public static void addVehicleToGarage(CarsContainer carsContainer, Observer observer, HttpUserProvider httpUserProvider) {
        if (carsContainer != null) {

            if (httpUserProvider != null) {
                httpUserProvider.stop();
            }

            new HttpUserProvider().start(new HttpTaskUserAddVehicleProfile(observer,
                    GarageUtil.createVehicleProfile(carsContainer),
                    true));
        }
    }

    /**
     * Re-runs a history search from a "TYPE: value" string. VIN and FRAME search by code alone,
     * MODEL and CHASSIS also need the history item's catalog, and any other type is sent as a
     * custom catalog search.
     */
    public static void searchFromHistory(CarInfo carInfo, Observer observer) {
        if (carInfo != null) {

            final String[] vinFrameCodeValue = carInfo.getVinFrame().split(": ");

            if (vinFrameCodeValue.length < 1) {
                return;
            }

            HttpNetworkProvider httpNetworkProvider = new HttpNetworkProvider();

            switch (vinFrameCodeValue[0]) {
                case "VIN": {

                    httpNetworkProvider
                            .execute(new HttpTaskModificationsByVin(vinFrameCodeValue[1], observer));

                    break;
                }
                case "MODEL": {

                    httpNetworkProvider
                            .execute(new HttpTaskSearchByModelCode(carInfo.getCarCatalog(), vinFrameCodeValue[1], observer));

                    break;
                }
                case "FRAME": {

                    httpNetworkProvider
                            .execute(new HttpTaskModificationsByFrame(vinFrameCodeValue[1], observer));

                    break;
                }
                case "CHASSIS": {
                    HttpTaskSearchByChassis httpTaskSearchByChassis = new HttpTaskSearchByChassis(carInfo.getCarCatalog(), vinFrameCodeValue[1], observer);

                    httpNetworkProvider.execute(httpTaskSearchByChassis);
                    break;
                }
                default: {
                    // In the default case the type part itself names the custom search, and the
                    // saved custom parameters go with it.
                    httpNetworkProvider.execute(new HttpTaskCatalogsCustomSearch(carInfo.getCarCatalog(),
                            vinFrameCodeValue[0],
                            carInfo.getCustomSearchParams(),
                            observer));
                    break;
                }
            }
        }
    }

    /**
     * An exact single result, one container with one modification, is returned directly. Any other
     * shape falls back to the user's stored selection, which may yield null.
     */
    public static CarsContainer getSingleModification(ArrayList<CarsContainer> map) {
        if (map != null && map.size() == 1) {

            CarsContainer carsContainer = map.get(0);

            if (carsContainer.getCarModifications().size() == 1) {
                return carsContainer;
            }
        }

        return getCarsContainerFromMap(map);
    }

    /**
     * The car's own code string is preferred and the container's code is the fallback. Only a
     * split into exactly two parts is accepted: "VIN: ABC" gives ["VIN", "ABC"], while a value
     * with no ": " or with a second ": " gives null.
     */
    public static String[] getVinFrameTypeValue(CarsContainer carsContainer) {
        if (carsContainer != null) {

            String vinFrame = carsContainer.getCar().getVinFrame();

            if (TextUtils.isEmpty(vinFrame)) {
                vinFrame = carsContainer.getVinFrameCode();
            }

            if (!TextUtils.isEmpty(vinFrame)) {

                String[] vinFrameTypeValue = vinFrame.split(": ");

                if (vinFrameTypeValue.length == 2) {
                    return vinFrameTypeValue;
                }
            }
        }

        return null;
    }

    /**
     * Returns true only when the code is already in the garage, and then sends nothing. Every
     * other path returns false, including the one that starts a request.
     */
    public static boolean tieVinFrame(CarsContainer carsContainer, int profileType, HttpUserProvider httpUserProvider, Observer observer) {
        String[] vinFrameTypeValue = getVinFrameTypeValue(carsContainer);

        if (vinFrameTypeValue != null) {

            if (GarageUtil.isInGarage(vinFrameTypeValue[0], vinFrameTypeValue[1])) {
                return true;
            }

            HttpTaskUser httpUserTask = null;
            VehicleProfile vehicleProfile = new VehicleProfile(profileType);

            // The first modification's id and the container's catalog code identify the vehicle,
            // so at least one modification is required.
            vehicleProfile.setCatalogsVehicleId(carsContainer.getCarModifications().get(0).getCarModificationId());
            vehicleProfile.setCatalogsCatalogId(carsContainer.getCatalogCode());

            // Only VIN and FRAME codes have tie tasks; other types leave the task null and no
            // request is sent.
            switch (vinFrameTypeValue[0]) {
                case "VIN": {
                    vehicleProfile.setVin(vinFrameTypeValue[1]);
                    httpUserTask = new HttpTaskUserTieVinToVehicle(observer, vehicleProfile, true);
                    ((HttpTaskUserTieVinToVehicle) httpUserTask).setCarsContainer(carsContainer);
                    break;
                }
                case "FRAME": {
                    vehicleProfile.setFrameNo(vinFrameTypeValue[1]);
                    httpUserTask = new HttpTaskUserTieFrameToVehicle(observer, vehicleProfile, true);
                    ((HttpTaskUserTieFrameToVehicle) httpUserTask).setCarsContainer(carsContainer);
                    break;
                }
            }

            if (httpUserTask != null) {

                if (httpUserProvider != null) {
                    httpUserProvider.stop();
                }

                new HttpUserProvider().start(httpUserTask);
            }
        }
        return false;
    }

    /**
     * Uses the value part of the first container's code as the key for the stored selection. This
     * assumes all containers come from the same search code.
     */
    public static CarsContainer getCarsContainerFromMap(ArrayList<CarsContainer> map) {
        if (map != null && !map.isEmpty()) {

            String[] vinFrameTypeValue = getVinFrameTypeValue(map.get(0));

            if (vinFrameTypeValue != null) {
                return VinFrameUtil.getCarsContainerFromMap(vinFrameTypeValue[1], map);
            }
        }

        return null;
    }

    /**
     * Scans the containers in list order and returns the first non-null match for the selected
     * vehicle id. The result is null when there is no selection or no container matches.
     */
    public static CarsContainer getCarsContainerFromMap(String vinCode, ArrayList<CarsContainer> map) {

        String selectedVehicleId = getSelectedVehicleId(vinCode);

        if (map != null && selectedVehicleId != null) {
            for (int i = 0; i < map.size(); i++) {
                CarsContainer coincidentModification = map.get(i).getCoincidentModification(selectedVehicleId);
                if (coincidentModification != null) {
                    return coincidentModification;
                }
            }
        }

        return null;
    }

    /**
     * Stops the progress UI before acting on the response code: 200 shows the results, 408 and 469
     * show a server-error toast, and any other code shows a no-results toast.
     */
    public static void doTaskModificationsByFrame(HttpTaskModificationsByFrame httpTaskModificationsByFrame,
                                                  VinFrameSearchAutoPageContainerViewHolder vinFrameSearchAutoPageContainerViewHolder,
                                                  Context context,
                                                  RootActivityHandler rootActivityHandler) {
        if (httpTaskModificationsByFrame != null && vinFrameSearchAutoPageContainerViewHolder != null && context != null) {

            vinFrameSearchAutoPageContainerViewHolder.stopNet();

            switch (httpTaskModificationsByFrame.getResponseCode()) {
                case 200: {
                    doTaskModifications_200(httpTaskModificationsByFrame, vinFrameSearchAutoPageContainerViewHolder, context, rootActivityHandler);
                    break;
                }
                case 408:
                case 469: {
                    UIModificationUtil.showConfirmationToast(context.getString(R.string.string__error_toasts__server_error), context);
                    break;
                }
                default: {
                    UIModificationUtil.showConfirmationToast("Поиск по не дал результатов", context);
                    break;
                }
            }
        }
    }

    /**
     * A VIN search that fails without a server error falls back to a frame search. This covers a
     * 200 with no containers as well as any other code except 408 and 469.
     */
    public static void doTaskModificationsByVin(HttpTaskModificationsByVin httpTaskModificationsByVin,
                                                VinFrameSearchAutoPageContainerViewHolder vinFrameSearchAutoPageContainerViewHolder,
                                                Context context,
                                                RootActivityHandler rootActivityHandler) {
        if (httpTaskModificationsByVin != null && vinFrameSearchAutoPageContainerViewHolder != null && context != null) {

            boolean relaunchSearchByFrame;

            switch (httpTaskModificationsByVin.getResponseCode()) {
                case 200: {
                    relaunchSearchByFrame = true;
                    vinFrameSearchAutoPageContainerViewHolder.stopNet();
                    if (httpTaskModificationsByVin.getCarsContainer() != null && !httpTaskModificationsByVin.getCarsContainer().isEmpty()) {
                        relaunchSearchByFrame = false;
                        doTaskModifications_200(httpTaskModificationsByVin, vinFrameSearchAutoPageContainerViewHolder, context, rootActivityHandler);
                    }
                    break;
                }
                case 408:
                case 469: {
                    relaunchSearchByFrame = false;
                    UIModificationUtil.showConfirmationToast(context.getString(R.string.string__error_toasts__server_error), context);
                    vinFrameSearchAutoPageContainerViewHolder.stopNet();
                    break;
                }
                default: {
                    relaunchSearchByFrame = true;
                    break;
                }
            }

            if (relaunchSearchByFrame) {

                // Only codes of 6 to 16 characters are retried as frames, the same range
                // appendVinOrFrameType labels FRAME. Example: a 6-character code after a 404 is
                // searched as a frame, while a 17-character code gets the no-results toast.
                if (httpTaskModificationsByVin.getVinCode().length() < 6 || httpTaskModificationsByVin.getVinCode().length() >= 17) {
                    vinFrameSearchAutoPageContainerViewHolder.stopNet();
                    UIModificationUtil.showConfirmationToast("Поиск по не дал результатов", context);
                } else {
                    // The progress UI is left running here because the frame search continues the
                    // same wait.
                    vinFrameSearchAutoPageContainerViewHolder.searchByFrame(httpTaskModificationsByVin.getVinCode());
                }
            }

            // Buffered data is cleared only after doTaskModifications_200 has read the buffered
            // history item, so this must stay last.
            vinFrameSearchAutoPageContainerViewHolder.clearBufferedData();
        }
    }

    /**
     * Picks one of three flows from the view holder's buffered state. A history item goes to the
     * second step with the modification recorded in it. A clicked garage vehicle goes to the
     * catalogs page. Otherwise the first-step flow runs with compatibility checks.
     */
    private static void doTaskModifications_200(final HttpTaskModifications httpTaskModifications,
                                                VinFrameSearchAutoPageContainerViewHolder vinFrameSearchAutoPageContainerViewHolder,
                                                Context context,
                                                RootActivityHandler rootActivityHandler) {

        if (vinFrameSearchAutoPageContainerViewHolder != null) {

            CarInfo carInfo = vinFrameSearchAutoPageContainerViewHolder.getBufferedHistoryItem();
            VehicleProfile vehicleProfile = vinFrameSearchAutoPageContainerViewHolder.getClickedVehicle();

            if (carInfo != null) {

                // The catalog, modification id and SSD saved in the history item select the
                // matching container from the response.
                CarsContainer carsContainer = VinFrameManager
                        .getCarsContainer(httpTaskModifications.getCarsContainer(),
                                carInfo.getCarCatalog(),
                                carInfo.getCarModificationId(),
                                carInfo.getSSD());

                VinFrameUtil
                        .with(rootActivityHandler, context)
                        .bindWithVehicle(vinFrameSearchAutoPageContainerViewHolder.getVehicleProfileId(), vinFrameSearchAutoPageContainerViewHolder)
                        .makeToast()
                        .toSecondStepVinHandler(carsContainer);

            } else if (vehicleProfile != null) {

                // The view holder itself is passed as the ErrorCallback.
                doTaskModifications_200(httpTaskModifications,
                        vinFrameSearchAutoPageContainerViewHolder,
                        context,
                        rootActivityHandler,
                        vehicleProfile);

            } else {

                VinFrameUtil
                        .with(rootActivityHandler, httpTaskModifications.getCarsContainer(), context)
                        .makeToast()
                        .setModificationsScenario(vinFrameSearchAutoPageContainerViewHolder.getModificationsFragmentType())
                        .checkIfCompatibleWith(vinFrameSearchAutoPageContainerViewHolder.getCompatibleCatalogs(), vinFrameSearchAutoPageContainerViewHolder)
                        .bindWithVehicle(vinFrameSearchAutoPageContainerViewHolder.getVehicleProfileId(), vinFrameSearchAutoPageContainerViewHolder)
                        .toFirstStepVinFrameHandler();

            }

        }
    }

    /**
     * vehicleProfile must be non-null, because its catalog id, vehicle id and SSD pick the
     * container and its id binds the result.
     */
    public static void doTaskModifications_200(HttpTaskModifications httpTaskModifications,
                                               ErrorCallback errorCallback,
                                               Context context,
                                               RootActivityHandler rootActivityHandler,
                                               VehicleProfile vehicleProfile) {

        CarsContainer carsContainer = VinFrameManager
                .getCarsContainer(httpTaskModifications.getCarsContainer(),
                        vehicleProfile.getCatalogsCatalogId(),
                        vehicleProfile.getCatalogsVehicleId(),
                        vehicleProfile.getCatalogsModificationSsd());

        VinFrameUtil
                .with(rootActivityHandler, context)
                .setVehicleProfileId(vehicleProfile.getId())
                .setErrorCallback(errorCallback)
                .toVinFrameCatalogsPage(carsContainer);
    }

    /**
     * Returns the brands' own catalog list when present. Otherwise it returns a one-element list
     * with a catalog whose only set field is the brand, taken from historyItemValue. It returns
     * null only when the brands object is null.
     */
    public static ArrayList<CarCatalog> getCompatibleCatalogs(VehicleProfileBindableBrands vehicleProfileBindableBrands, String historyItemValue) {
        if (vehicleProfileBindableBrands != null) {

            if (vehicleProfileBindableBrands.getCatalogs() != null) {
                return vehicleProfileBindableBrands.getCatalogs();
            } else {
                ArrayList<CarCatalog> compatibleCatalogs = new ArrayList<>();
                CarCatalog currentCarCatalog = new CarCatalog();
                currentCarCatalog.setBrand(historyItemValue);
                compatibleCatalogs.add(currentCarCatalog);
                return compatibleCatalogs;
            }
        }
        return null;
    }

    /**
     * Each with overload obtains a VinFrameManager whose setters return the manager, allowing the
     * chained calls used in doTaskModifications_200.
     */
    public static VinFrameManager with(RootHandler rootActivityHandler, ArrayList<CarsContainer> carsContainerMap, Context context) {
        return VinFrameManager.getInstance(rootActivityHandler, carsContainerMap, context);
    }

    public static VinFrameManager with(RootHandler rootActivityHandler, Context context) {
        return VinFrameManager.getInstance(rootActivityHandler, null, context);
    }

    public static VinFrameManager with(ArrayList<CarsContainer> carsContainerMap) {
        return VinFrameManager.getInstance(carsContainerMap);
    }

    /**
     * Stored as JSON under "SELECTED_MODIFICATIONS"; nothing is written when the map is null.
     */
    public static void onSaveInstanceState(Bundle outState, Gson gson) {
        if (selectedModifications != null) {
            outState.putString("SELECTED_MODIFICATIONS", gson.toJson(selectedModifications));
        }
    }

    /**
     * If the key is missing, getString returns null, Gson returns null for a null string, and the
     * map becomes null.
     */
    public static void onRestoreInstanceState(Bundle savedInstanceState, Gson gson) {
        Type type = new TypeToken<HashMap<String, String>>() {}.getType();
        selectedModifications = gson.fromJson(savedInstanceState.getString("SELECTED_MODIFICATIONS"), type);
    }

    /**
     * Prefixes a bare code in the "TYPE: value" form that getVinFrameTypeValue parses. Exactly 17
     * characters becomes "VIN: ...", 6 to 16 becomes "FRAME: ...", and any other length is
     * returned unchanged with no type.
     */
    public static String appendVinOrFrameType(String code) {
        if (code.length() == 17) {
            code = "VIN: " + code;
        } else if (code.length() >= 6 && code.length() < 17) {
            code = "FRAME: " + code;
        }
        return code;
    }

}
