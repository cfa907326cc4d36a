/*
 * Routes the outcome of a VIN or frame-number lookup, held as a list of CarsContainer, to the next
 * step in the app. A caller gets an instance from getInstance, configures it with chained setters,
 * and then calls toFirstStepVinFrameHandler. That method handles three cases: nothing found,
 * several catalogs, or a single catalog. The second step narrows the catalog to one modification,
 * which is then tied to a vehicle through an HTTP task, added to the garage, or opened as a
 * details page. Page changes are Messages sent to the RootHandler, and setLoading drives either
 * the HTTP handler's loading state or a progress bar. Static helpers split "type: value" strings
 * and pick a modification by id or SSD.
 */
package dratalia.ru.auto3n.modules.app.controllers.managers;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AddableToGarage;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskUserTieVinFrameToVehicle;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameModificationsPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ErrorCallback;
import dratalia.ru.auto3n.modules.app.enums.From;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameDetailsAutoInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameDetailsInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameModificationsInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserTieFrameToVehicle;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserTieVinToVehicle;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.HistoryUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class VinFrameManager {

    private static final String TAG = "VinFrameManager";
    private final RootHandler handler;
    /**
     * Lookup results, one container per catalog, read by toFirstStepVinFrameHandler; it stays null
     * when the instance is built from the handler alone.
     */
    private ArrayList<CarsContainer> mCarsContainer;
    private View view;
    private View navigationBar;
    /**
     * This flag and isMakingToastOnFail are set as a pair by makeSnackBar and makeToast, so
     * whichever was called last decides how onNothingFound reports; if neither was called, only
     * the callback is told.
     */
    private boolean isMakingSnackBarOnFail;
    private boolean isMakingToastOnFail;
    /**
     * Turned on by bindWithVehicle or manageNetwork; while it is false, setLoading does nothing.
     */
    private boolean isManagingNetwork;
    private ProgressBar progress;
    private ArrayList<CarCatalog> carCatalogs;
    private ErrorCallback errorCallback;
    private HttpTaskHandler httpTaskHandler;
    private AddableToGarage addableToGarage;
    /**
     * Passed unchanged to the modifications page and the auto-selection page.
     */
    private VinFrameModificationsPageFragment.FragmentTypes fragmentType = VinFrameModificationsPageFragment.FragmentTypes.DETAILS_SEARCH;
    /**
     * -1 means no vehicle profile; both setters ignore -1, so an id set earlier survives a later
     * -1.
     */
    private int vehicleProfileId = -1;
    /**
     * True only when bindWithVehicle received a real id; onSingleModificationFound then ties the
     * VIN or frame to the vehicle instead of navigating.
     */
    private boolean isBindingWithVehicle;
    private boolean isWriteToHistory;
    /**
     * Set only when a non-null catalog list is passed; toFirstStepVinFrameHandler also checks
     * carCatalogs itself before using it.
     */
    private boolean isCheckingVinFrame;
    private ErrorCallbackBindableBrands errorCallbackBindableBrands;
    private boolean isAddingToGarage;
    private Context context;
    private VinFrameUtil.Callback vinFrameCallback;

    /**
     * Chooses which message template getErrorString uses.
     */
    private BindingErrorType bindingErrorType = BindingErrorType.GARAGE;

    /**
     * Passed once to the modifications page, then reset to UNDEFINED there.
     */
    private From mFrom = From.UNDEFINED;

    /**
     * With only a handler, mCarsContainer and context stay null, so toFirstStepVinFrameHandler
     * goes straight to onNothingFound and shows no snackbar or toast.
     */
    private VinFrameManager(RootHandler handler) {
        this.handler = handler;
    }

    private VinFrameManager(RootHandler handler, ArrayList<CarsContainer> carsContainers, Context context) {
        this.handler = handler;
        mCarsContainer = carsContainers;
        this.context = context;
    }

    public static VinFrameManager getInstance(RootHandler handler, ArrayList<CarsContainer> carsContainers, Context context) {
        return new VinFrameManager(handler, carsContainers, context);
    }

    public static VinFrameManager getInstance(RootHandler handler) {
        return new VinFrameManager(handler);
    }

    /**
     * Without a handler or context, navigation messages are not sent and string resources cannot
     * be read.
     */
    public static VinFrameManager getInstance(ArrayList<CarsContainer> carsContainers) {
        return new VinFrameManager(null, carsContainers, null);
    }

    /**
     * The callback is stored even when the list is null, and in that case checking stays off; the
     * other overload fills a separate callback field, so both callbacks can be set on one
     * instance.
     */
    public VinFrameManager checkIfCompatibleWith(ArrayList<CarCatalog> carCatalogs, ErrorCallback errorCallback) {
        if (carCatalogs != null) {
            isCheckingVinFrame = true;
        }
        this.carCatalogs = carCatalogs;
        this.errorCallback = errorCallback;

        return this;
    }

    public VinFrameManager checkIfCompatibleWith(ArrayList<CarCatalog> carCatalogs, ErrorCallbackBindableBrands errorCallbackBindableBrands) {
        if (carCatalogs != null) {
            isCheckingVinFrame = true;
        }
        this.carCatalogs = carCatalogs;
        this.errorCallbackBindableBrands = errorCallbackBindableBrands;

        return this;


    }

    public VinFrameManager setBindingErrorType(BindingErrorType type) {
        bindingErrorType = type;
        return this;
    }

    /**
     * The binding flag follows the argument, so passing -1 turns binding off but keeps an earlier
     * id. Network management is enabled either way, so loading is routed to httpTaskHandler when
     * it is not null.
     */
    public VinFrameManager bindWithVehicle(int vehicleProfileId, HttpTaskHandler httpTaskHandler) {
        if (vehicleProfileId != -1) {
            this.vehicleProfileId = vehicleProfileId;
        }
        this.httpTaskHandler = httpTaskHandler;
        isBindingWithVehicle = vehicleProfileId != -1;
        isManagingNetwork = true;
        return this;
    }

    public VinFrameManager setVehicleProfileId(int vehicleProfileId) {
        if (vehicleProfileId != -1) {
            this.vehicleProfileId = vehicleProfileId;
        }
        return this;
    }

    public VinFrameManager writeToHistory() {
        isWriteToHistory = true;
        return this;
    }

    /**
     * The view becomes the snackbar anchor in onNothingFound; the toast flag is cleared so the two
     * modes never both apply.
     */
    public VinFrameManager makeSnackBar(View view, View navigationBar) {
        this.view = view;
        this.navigationBar = navigationBar;
        isMakingSnackBarOnFail = true;
        isMakingToastOnFail = false;
        return this;
    }

    public VinFrameManager makeToast() {
        isMakingToastOnFail = true;
        isMakingSnackBarOnFail = false;
        return this;
    }

    public VinFrameManager manageNetwork(ProgressBar progress) {
        this.progress = progress;
        isManagingNetwork = true;
        return this;
    }

    public VinFrameManager setModificationsScenario(VinFrameModificationsPageFragment.FragmentTypes fragmentType) {
        this.fragmentType = fragmentType;
        return this;
    }

    /**
     * Used by onSingleModificationFound only when vehicle binding is off.
     */
    public VinFrameManager addToGarage(AddableToGarage addableToGarage) {
        isAddingToGarage = true;
        this.addableToGarage = addableToGarage;
        return this;
    }

    public VinFrameManager setCallback(VinFrameUtil.Callback vinFrameCallback) {
        this.vinFrameCallback = vinFrameCallback;
        return this;
    }

    public VinFrameManager setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    public VinFrameManager setErrorCallback(ErrorCallbackBindableBrands errorCallback) {
        this.errorCallbackBindableBrands = errorCallback;
        return this;
    }

    /**
     * Splits on ": " and returns the second piece upper-cased, e.g. "VIN: abc12" gives "ABC12";
     * with more separators only the second piece is returned, and input without a separator gives
     * null.
     */
    public static String getVinFrameValue(String vinTypeAndValue) {
        if (vinTypeAndValue != null) {
            String[] tmp = vinTypeAndValue.split(": ");
            if (tmp.length > 1) {
                return tmp[1].toUpperCase();
            }
        }
        return null;
    }

    /**
     * Returns the first piece unchanged, e.g. "VIN: abc12" gives "VIN"; input without a separator
     * is returned whole.
     */
    public static String getVinFrameType(String vinTypeAndValue) {
        if (vinTypeAndValue != null) {
            String[] tmp = vinTypeAndValue.split(": ");
            if (tmp.length > 0) {
                return tmp[0];
            }
        }
        return null;
    }

    /**
     * Returns the first container whose car's catalog equals code; containers without a car are
     * skipped, and the result is null when the list is null or nothing matches.
     */
    public static CarsContainer getCarsContainer(ArrayList<CarsContainer> carsContainers, String code) {
        if (carsContainers != null) {
            for (int i = 0; i < carsContainers.size(); i++) {
                if (carsContainers.get(i).getCar() != null &&
                        carsContainers.get(i).getCar().getCarCatalog().equals(code)) {
                    return carsContainers.get(i);
                }
            }
        }

        return null;
    }


    /**
     * A one-element list is taken as is, whatever its catalog; otherwise the list is searched by
     * catalogCode. A found container with modifications is narrowed in place by
     * getCoincidentModification. When nothing matches, the first element is returned un-narrowed,
     * or null for an empty or null list.
     */
    public static CarsContainer getCarsContainer(ArrayList<CarsContainer> carsContainers, String catalogCode, String modificationCode, String ssd) {
        CarsContainer result = null;

        if (carsContainers != null && carsContainers.size() == 1) {
            result = carsContainers.get(0);
        } else {
            result = getCarsContainer(carsContainers, catalogCode);
        }

        if (result != null && result.getCarModifications() != null && !result.getCarModifications().isEmpty()) {
            result = getCoincidentModification(result, modificationCode, ssd);
        } else {
            if (result == null) {
                result = carsContainers != null && !carsContainers.isEmpty() ? carsContainers.get(0) : null;
            }
        }

        return result;
    }

    /**
     * Narrows only when there are two or more modifications. It tries a unique id match first,
     * then an exact SSD match, then the best SSD prefix match. On success the container's list is
     * cleared and refilled with just that modification, which changes the passed object; otherwise
     * the list is left alone. The same container is always returned.
     */
    public static CarsContainer getCoincidentModification(CarsContainer carsContainer, String carModificationId, String ssd) {
        if (carsContainer != null && carsContainer.getCarModifications() != null) {
            if (carsContainer.getCarModifications().size() > 1) {
                CarInfo modification = findModificationById(carsContainer, carModificationId);

                if (modification == null) {
                    modification = findModificationByDirectSSDComparison(carsContainer, ssd);
                }

                if (modification == null) {
                    modification = findModificationByIndirectSSDComparison(carsContainer, ssd);
                }

                if (modification != null) {
                    carsContainer.getCarModifications().clear();
                    carsContainer.addModification(modification);
                }
            }
        }

        return carsContainer;
    }

    /**
     * Keeps the modification with the highest congruence score; ties keep the earlier one. A score
     * of 0 is never chosen, so a null or non-overlapping ssd returns null.
     */
    private static CarInfo findModificationByIndirectSSDComparison(CarsContainer carsContainer, String ssd) {
        CarInfo result = null;
        int value = 0;

        if (ssd != null) {
            for (CarInfo carInfo : carsContainer.getCarModifications()) {
                int tmp = getCongruenceValue(ssd, carInfo.getSSD());

                if (tmp > value) {
                    value = tmp;
                    result = carInfo;
                }
            }
        }

        return result;
    }

    // Length of the longest prefix of modificationSSD (without its last character) that ssd starts with
    private static int getCongruenceValue(String ssd, String modificationSSD) {
        int result = 0;

        if (ssd != null && modificationSSD != null) {
            // i starts at length-2, and substring(0, i) has i characters, so for modificationSSD
            // "ABCD" and ssd "ABX", i=2 tests "AB", which matches, giving 2. At i=0 the empty
            // prefix always matches, giving 0, and an SSD shorter than two characters never enters
            // the loop.
            for (int i = modificationSSD.length() - 2; i >= 0; i--) {
                String modSubstring = modificationSSD.substring(0, i);
                if (ssd.startsWith(modSubstring)) {
                    result = i;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * The loop does not break, so among equal SSDs the last one wins; because Objects.equals is
     * used, a null ssd matches a modification whose SSD is null.
     */
    private static CarInfo findModificationByDirectSSDComparison(CarsContainer carsContainer, String ssd) {
        CarInfo result = null;

        for(CarInfo i : carsContainer.getCarModifications()) {
            if (i != null && Objects.equals(i.getSSD(), ssd)) {
                result = i;
            }
        }

        return result;
    }

    // Returns null if modification ids are not unique
    private static CarInfo findModificationById(CarsContainer carsContainer, String id) {
        // Null entries are skipped, and the id is looked up only after the whole list has been
        // checked for duplicate ids.
        Map<String, CarInfo> map = new HashMap<>();

        for(CarInfo i : carsContainer.getCarModifications()) {
            if (i != null) {
                if (!map.containsKey(i.getCarModificationId())) {
                    map.put(i.getCarModificationId(), i);
                } else {
                    return null;
                }
            }
        }

        return map.get(id);
    }

    /**
     * Stops loading, then shows the "nothing found" message only when a context exists, then tells
     * the callback even without a context.
     */
    private void onNothingFound() {
        setLoading(false);
        if (context != null) {
            if (isMakingSnackBarOnFail) {
                SnackBar.INSTANCE.show(
                        view,
                        context.getString(R.string.string__error_toasts__vin_frame__nothing_found),
                        "",
                        56,
                        true,
                        SnackBar.Duration.LONG,
                        () -> null
                );
            } else if (isMakingToastOnFail) {
                UIModificationUtil.showConfirmationToast(context.getString(R.string.string__error_toasts__vin_frame__nothing_found), context);
            }
        }
        if (vinFrameCallback != null) {
            vinFrameCallback.onNothingFound();
        }
    }

    /**
     * Entry point of the chain, run after the setters. An empty or null result goes to
     * onNothingFound. Several containers lead to catalog matching or the auto-selection page. A
     * single container leads to a brand check and then the second step.
     */
    public void toFirstStepVinFrameHandler() {
        if (mCarsContainer == null || mCarsContainer.isEmpty()) {
            onNothingFound();
            return;
        }

        if (this.mCarsContainer.size() != 1) {
            // The callback hears about multiple catalogs before history is written or any
            // navigation happens.
            if (vinFrameCallback != null) {
                vinFrameCallback.onMultipleCatalogsFound(mCarsContainer);
            }

            // Number and type are parsed from the first container's code only.
            final String vinOrFrameNumber = getVinFrameValue(this.mCarsContainer.get(0).getVinFrameCode());
            final String vinOrFrameString = getVinFrameType(this.mCarsContainer.get(0).getVinFrameCode());
            if (isWriteToHistory) {
                HistoryUtil.writeUSHistory(this.context, vinOrFrameNumber, vinOrFrameString, null, 0, null);
            }

            // Catalogs are tried in carCatalogs order, and the first one with a matching container
            // wins; if none matches, the incompatibility error is reported and nothing navigates.
            if (isCheckingVinFrame && carCatalogs != null) {
                for (CarCatalog c : carCatalogs) {
                    CarsContainer carsContainer = getCarsContainer(mCarsContainer, c.getCode());
                    if (carsContainer != null) {
                        toSecondStepVinHandler(carsContainer, vinOrFrameNumber, vinOrFrameString);
                        return;
                    }
                }

                setCatalogsIncompatibleError();

                return;
            }

            // A non-null result here skips the auto-selection page and goes straight to the
            // single-modification flow.
            CarsContainer carsContainer = VinFrameUtil.getCarsContainerFromMap(vinOrFrameNumber, mCarsContainer);
            if (carsContainer != null) {
                onSingleModificationFound(carsContainer, vinOrFrameNumber, vinOrFrameString);
                return;
            }

            // Without a context the page label cannot be formatted, so nothing further happens in
            // this branch.
            if (context != null) {
                String page = context.getString(R.string.string__vin_frame__history_pattern, vinOrFrameString, vinOrFrameNumber);
                toAutoSelectionPage(mCarsContainer, page, fragmentType, vehicleProfileId);
            }

        } else {
            final String vinOrFrameNumber = getVinFrameValue(this.mCarsContainer.get(0).getVinFrameCode());
            final String vinOrFrameString = getVinFrameType(this.mCarsContainer.get(0).getVinFrameCode());

            // The single-catalog path proceeds when no check is configured, or when any catalog
            // brand matches, ignoring case. Each mismatching catalog checked before the first
            // match still reports an incompatibility error through the callbacks.
            boolean notShowModificationsList = false;
            if (isCheckingVinFrame && carCatalogs != null) {
                String brand = mCarsContainer.get(0).getCar().getCarBrand().getBrandName();
                for (CarCatalog c : carCatalogs) {
                    if (checkIfCompatible(brand, c.getBrand())) {
                        notShowModificationsList = true;
                        break;
                    }
                }
            } else {
                notShowModificationsList = true;
            }

            if (notShowModificationsList) {
                toSecondStepVinHandler(this.mCarsContainer.get(0), vinOrFrameNumber, vinOrFrameString);
            } else {
                // On brand mismatch loading stops, and the callback picks a single or multiple
                // result from hasModifications.
                setLoading(false);
                if (vinFrameCallback != null) {
                    CarsContainer carsContainer = mCarsContainer.get(0);
                    if (carsContainer.hasModifications()) {
                        vinFrameCallback.onMultipleModificationsFound(carsContainer);
                    } else {
                        vinFrameCallback.onSingleModificationFound(carsContainer);
                    }
                }
            }
        }
    }

    /**
     * Gets the type and number from the container, with index 0 as type and 1 as number; it does
     * nothing when VinFrameUtil returns null.
     */
    public void toSecondStepVinHandler(CarsContainer carsContainer) {
        String[] vinFrameTypeValue = VinFrameUtil.getVinFrameTypeValue(carsContainer);
        if (vinFrameTypeValue != null)
            toSecondStepVinHandler(carsContainer, vinFrameTypeValue[1], vinFrameTypeValue[0]);
    }

    /**
     * A container with no modifications reaches neither branch below. One modification counts as
     * found. With more, an id taken from the number picks one through the container's own matcher,
     * and failing that the multiple-modifications flow opens the selection page.
     */
    public void toSecondStepVinHandler(CarsContainer carsContainer, String vinOrFrameNumber, String vinOrFrameString) {
        CarsContainer coincidentModification;

        switch (carsContainer.getCarModifications().size()) {
            case 0:
                coincidentModification = null;
                break;
            case 1:
                coincidentModification = carsContainer;
                break;
            default:
                String modId = VinFrameUtil.getSelectedVehicleId(vinOrFrameNumber);
                if (modId != null)
                    coincidentModification = carsContainer.getCoincidentModification(modId);
                else
                    coincidentModification = null;
        }

        if (coincidentModification != null) {
            onSingleModificationFound(coincidentModification, vinOrFrameNumber, vinOrFrameString);
        } else {
            if (carsContainer.getCarModifications().size() > 1) {
                onMultipleModificationsFound(carsContainer, vinOrFrameNumber, vinOrFrameString);
            }
        }
    }

    /**
     * History is written before the callback and the navigation.
     */
    private void onMultipleModificationsFound(CarsContainer carsContainer, String vinOrModId, String vinOrModTitle) {
        if (isWriteToHistory) {
            HistoryUtil.writeUSHistory(context, vinOrModId, vinOrModTitle, null, 0, null);
        }

        if (vinFrameCallback != null) {
            vinFrameCallback.onMultipleModificationsFound(carsContainer);
        }

        toModificationsSelectionPage(carsContainer);
    }

    /**
     * The callback fires first. The history entry uses the first modification's full name, so the
     * container needs at least one. Then exactly one action runs, in priority order: binding to a
     * vehicle, adding to the garage, or opening the details page.
     */
    private void onSingleModificationFound(CarsContainer carsContainer, String vinOrModId, String vinOrModTitle) {
        if (vinFrameCallback != null) {
            vinFrameCallback.onSingleModificationFound(carsContainer);
        }

        if (isWriteToHistory) {
            HistoryUtil.writeUSHistory(context, vinOrModId, vinOrModTitle, carsContainer.getCarModifications().get(0).getFullname(), 0, null);
        }

        if (isBindingWithVehicle) {
            // A vehicle already in the garage gets a toast, stops loading and reports to the
            // callback instead of sending a tie request.
            if (GarageUtil.isInGarage(vinOrModTitle, vinOrModId)) {
                if (context != null)
                    UIModificationUtil.showConfirmationToast(context.getString(R.string.string__error_toasts__vehicle_already_in_garage_2), context);
                setLoading(false);
                if (errorCallbackBindableBrands != null)
                    errorCallbackBindableBrands.showErrorAlreadyInGarage();
            } else {
                // The type string decides between VIN and frame: only an exact "VIN" counts as
                // VIN.
                tieVinFrame(carsContainer, vinOrModTitle.equals("VIN"));
            }
        } else if (isAddingToGarage) {
            if (addableToGarage != null) {
                addableToGarage.addCar();
            }
        } else {
            toVinFrameCatalogsPage(carsContainer);
        }
    }

    public VinFrameManager setFrom(From from) {
        mFrom = from;
        return this;
    }

    /**
     * mFrom is consumed by this message and reset, so later navigation does not carry it. Loading
     * stops even when no handler is present to receive the message.
     */
    public void toModificationsSelectionPage(CarsContainer carsContainer) {
        Message message = new Message();
        message.what = PageStates.PS_PAGE_VIN_FRAME_MODIFICATIONS;
        message.obj = new VinFrameModificationsInitialDataSet(fragmentType, carsContainer, vehicleProfileId, mFrom);

        mFrom = From.UNDEFINED;

        if (handler != null) {
            handler.sendMessage(message);
        }

        setLoading(false);
    }

    /**
     * A null container reports the "catalogs unavailable" error through errorCallback when a
     * context exists; loading stops in both branches.
     */
    public void toVinFrameCatalogsPage(CarsContainer carsContainer) {

        if (carsContainer != null) {
            if (handler != null) {
                Message message = new Message();
                message.what = PageStates.PS_PAGE_VIN_FRAME_DETAILS;
                message.obj = new VinFrameDetailsInitialDataSet(vehicleProfileId, carsContainer);

                handler.sendMessage(message);
            }
        } else {
            if (errorCallback != null && context != null) {
                errorCallback.setError(context.getString(R.string.string__error_toasts__vin_frame__catalogs_unavailable));
            }
        }

        setLoading(false);
    }

    /**
     * Overwrites vinFrameCode on every container in the caller's list with the formatted label
     * before sending; carsContainers must not be null.
     */
    public void toAutoSelectionPage(ArrayList<CarsContainer> carsContainers, String vinOrFrameFullString, VinFrameModificationsPageFragment.FragmentTypes fragmentType, int vehicleProfileId
    ) {
        Message message = new Message();
        message.what = PageStates.PS_PAGE_VIN_FRAME_AUTO_SELECTION_PAGE;

        for (int i = 0; i < carsContainers.size(); i++) {
            carsContainers.get(i).setVinFrameCode(vinOrFrameFullString);
        }
        message.obj = new VinFrameDetailsAutoInitialDataSet(fragmentType, carsContainers, vehicleProfileId);

        if (handler != null) {
            handler.sendMessage(message);
        }

        setLoading(false);
    }

    /**
     * Runs only with an HTTP handler and a container, and starts loading before the request. The
     * profile is built from the stored vehicle id and isVin; the cast picks the matching startTask
     * overload for the task type.
     */
    public void tieVinFrame(CarsContainer carsContainer, boolean isVin) {
        if (httpTaskHandler != null && carsContainer != null) {
            setLoading(true);

            HttpTaskUserTieVinFrameToVehicle taskUserTieVinFrameToVehicle = getTaskUserTieVinFrameToVehicle(carsContainer.toVehicleProfile(vehicleProfileId, isVin));
            Log.i(getClass().getSimpleName(), "tieVinFrame: vinFrame = " + carsContainer.getVinFrameCode());
            taskUserTieVinFrameToVehicle.setCarsContainer(carsContainer);

            if (taskUserTieVinFrameToVehicle instanceof HttpTaskUserTieVinToVehicle) {
                httpTaskHandler.startTask((HttpTaskUserTieVinToVehicle) taskUserTieVinFrameToVehicle);
            } else {
                httpTaskHandler.startTask((HttpTaskUserTieFrameToVehicle) taskUserTieVinFrameToVehicle);
            }
        }
    }

    /**
     * VIN takes precedence when the profile has both a VIN and a frame number; callers must ensure
     * httpTaskHandler is set, because its observer is read here.
     */
    private HttpTaskUserTieVinFrameToVehicle getTaskUserTieVinFrameToVehicle(VehicleProfile vehicleProfile) {
        HttpTaskUserTieVinFrameToVehicle taskUserTieVinFrameToVehicle = null;
        if (vehicleProfile != null) {
            if (vehicleProfile.getVin() != null) {
                taskUserTieVinFrameToVehicle = new HttpTaskUserTieVinToVehicle(httpTaskHandler.getObserver(), vehicleProfile, true);
            } else if (vehicleProfile.getFrameNo() != null) {
                taskUserTieVinFrameToVehicle = new HttpTaskUserTieFrameToVehicle(httpTaskHandler.getObserver(), vehicleProfile, true);
            }
        }

        return taskUserTieVinFrameToVehicle;
    }

    /**
     * Uses the first container's brand and the first catalog's brand, and notifies both callbacks
     * when set. A missing car or brand raises NullPointerException, which is caught and logged, so
     * no callback fires in that case.
     */
    private void setCatalogsIncompatibleError() {
        setLoading(false);

        try {
            String garageBrandName = mCarsContainer.get(0).getCar().getCarBrand().getBrandName();
            String catalogsBrandName = carCatalogs != null && !carCatalogs.isEmpty() ? carCatalogs.get(0).getBrand() : null;

            if (errorCallback != null) {
                String msg = getErrorString(garageBrandName, catalogsBrandName);
                errorCallback.setError(msg);
            }

            if (errorCallbackBindableBrands != null) {
                errorCallbackBindableBrands.setCatalogsIncompatibleError(garageBrandName, catalogsBrandName);
            }

        } catch (NullPointerException e) {
            Log.e(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
        }
    }

    /**
     * Compares brands ignoring case, and treats a missing brand on either side as compatible. Only
     * a mismatch notifies the callbacks and returns false.
     */
    private boolean checkIfCompatible(String garageBrandName, String catalogsBrandName) {
        if (garageBrandName != null && catalogsBrandName != null) {
            if (!garageBrandName.toLowerCase().equals(catalogsBrandName.toLowerCase())) {
                if (errorCallbackBindableBrands != null)
                    errorCallbackBindableBrands.setCatalogsIncompatibleError(garageBrandName, catalogsBrandName);
                if (errorCallback != null) {
                    String msg = getErrorString(garageBrandName, catalogsBrandName);
                    errorCallback.setError(msg);
                }
                return false;
            } else return true;
        } else {
            return true;
        }
    }

    /**
     * GARAGE formats both brands, USEARCH only the catalog brand, and VIN_REQUEST only the garage
     * brand. Without a context it returns null, which setError then receives.
     */
    private String getErrorString(String garageBrandName, String catalogsBrandName) {
        if (context != null) {
            switch (bindingErrorType) {
                case GARAGE:
                    return context.getString(R.string.string__vin_frame__binding_error, garageBrandName, catalogsBrandName);
                case USEARCH:
                    return context.getString(R.string.string__vin_frame__binding_error_usearch, catalogsBrandName);
                case VIN_REQUEST:
                    return context.getString(R.string.string__vin_frame__binding_error_vin_request, garageBrandName);
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Prefers httpTaskHandler over the progress bar. Hiding uses INVISIBLE, so the bar keeps its
     * layout space.
     */
    private void setLoading(boolean isStarted) {
        if (isManagingNetwork) {
            if (httpTaskHandler != null) {
                httpTaskHandler.setLoading(isStarted);
            } else if (progress != null) {
                progress.setVisibility(isStarted ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public enum BindingErrorType {
        GARAGE,
        USEARCH,
        VIN_REQUEST
    }

    /**
     * Gets raw brand names rather than a formatted message, plus a separate already-in-garage
     * signal from the binding path.
     */
    public interface ErrorCallbackBindableBrands {
        void setCatalogsIncompatibleError(final String garageText, final String usearchText);

        void showErrorAlreadyInGarage();
    }
}
