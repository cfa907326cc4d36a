/*
 * Shows a garage vehicle's info page and lets the user change the vehicle's year. newInstance
 * stores the vehicle profile, the production range and the origin state in the arguments as JSON.
 * onCreateView reads them back, builds the header and container view holders, and fills the year
 * range from one of three sources: the arguments, a maintenance catalog request, or the profile's
 * "modelyearfrom"/"modelyearto" attributes. update receives network results and handles each by
 * the task's class: it sets the year range, offers a retry snackbar for a failed year save, or
 * reloads the container with a freshly fetched profile. Two providers are kept, one for each task
 * kind, and starting a task of one kind stops the provider previously running that kind.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackYearSelection;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarInfoPageHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.GarageCarInfoPageContainerViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.details_input.VinRequestDetailsInputFragment;
import dratalia.ru.auto3n.modules.app.enums.From;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModelModification;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_car_info.GCIItemAttributeEditableRange;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.YearMonth;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.GarageCarInfoInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserChangeVehicleYear;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetVehicleProfile;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserMaintenanceCatalogsDetails;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class CarInfoGaragePageFragment extends RootFragment implements View.OnClickListener, Observer, FragmentCallbackYearSelection {

    public static final String TRANSACTION_TAG = "CarInfoPageFragment";

    /**
     * Tag for the year dialog in the child fragment manager; onCreate looks the dialog up under
     * this tag after recreation.
     */
    private static final String DIALOG_TAG = "YEAR_SELECTION_DIALOG";


    /**
     * Parsed from the arguments in onCreateView. selectYear takes the vehicle id from this
     * profile.
     */
    private VehicleProfile vehicleProfile;
    /**
     * Origin of the page. onCreateView uses it to decide whether the profile is fetched again.
     */
    private From mFromState = From.UNDEFINED;

    /**
     * Runs plain HttpTask objects through the public startTask. The field below runs HttpTaskUser
     * batches, and only that one is stopped in onPause.
     */
    private HttpNetworkProvider nprovider;

    private HttpUserProvider provider;

    private GarageCarInfoPageContainerViewHolder containerViewHolder;

    /**
     * Each value is stored as a JSON string. A null production bound is written by Gson as the
     * text "null", which parses back to null in onCreateView, so the bound still counts as missing
     * there.
     */
    public static CarInfoGaragePageFragment newInstance(GarageCarInfoInitialDataSet initVehicleProfile) {
        CarInfoGaragePageFragment fragment = new CarInfoGaragePageFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        args.putString("VEHICLE_PROFILE", gson.toJson(initVehicleProfile.getVehicleProfile()));
        args.putString("PRODUCTION_FROM", gson.toJson(initVehicleProfile.getProductionFrom()));
        args.putString("PRODUCTION_TO", gson.toJson(initVehicleProfile.getProductionTo()));
        args.putSerializable("FROM_STATE", initVehicleProfile.getFromState());
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The handler is bound to the fragment manager hosting this page; selectYear uses it to
        // find the VIN details input page.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());

        // After recreation, a year dialog restored by the child fragment manager is dismissed. The
        // dialog is then shown only through openYearDialog, which hands it a fresh year list.
        if(savedInstanceState != null) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(DIALOG_TAG);
            if(fragment != null && fragment instanceof GarageCarInfoYearSelectionDialogPageFragment) {
                GarageCarInfoYearSelectionDialogPageFragment yearSelectionDialogPageFragment = (GarageCarInfoYearSelectionDialogPageFragment)fragment;
                yearSelectionDialogPageFragment.dismiss();
            }
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.garage_car_info_page_fragment, container, false);

        Gson gson = new Gson();
        // Assumes the arguments were set by newInstance; there is no null check on getArguments().
        vehicleProfile = gson.fromJson(getArguments().getString("VEHICLE_PROFILE"), VehicleProfile.class);
        mFromState = (From) getArguments().getSerializable("FROM_STATE");

        // The header holder routes its buttons to onClick and is not kept.
        new CarInfoPageHeaderViewHolder(view, this);
        // Kept so update and selectYear can refresh the year range, the year and the list later.
        containerViewHolder = new GarageCarInfoPageContainerViewHolder(view, vehicleProfile, container, this);
        containerViewHolder.setFromState(mFromState);

        YearMonth yearProductionFrom = null;
        YearMonth yearProductionTo = null;

        if (getArguments().getString("PRODUCTION_FROM", null) != null) {
            yearProductionFrom = gson.fromJson(getArguments().getString("PRODUCTION_FROM", null), YearMonth.class);
        }

        if (getArguments().getString("PRODUCTION_TO", null) != null) {
            yearProductionTo = gson.fromJson(getArguments().getString("PRODUCTION_TO", null), YearMonth.class);
        }

        // A known bound from the arguments is used directly. Only when both bounds are null is the
        // range loaded through loadYearRange.
        if (yearProductionFrom != null || yearProductionTo != null) {
            containerViewHolder.setYearRange(yearProductionFrom, yearProductionTo, getContext());
        } else {
            loadYearRange(vehicleProfile);
        }

        // When opened from either VIN request layer, progress is shown and the profile is fetched
        // again; update stops the progress when the profile arrives. For any other origin the
        // passed profile is shown as it is.
        switch (mFromState) {
            case FROM_VIN_REQUEST_GARAGE_LAYER:
            case FROM_VIN_REQUEST_VIN_FRAME_LAYER:
                containerViewHolder.startProgress();
                // Both tasks go into one call because each startTask call stops the provider from
                // the previous call. Worked case: both bounds are null and a modification code
                // exists, so loadYearRange has already started the catalog request. This call
                // replaces that provider and sends the catalog request again, together with the
                // profile request.
                if (yearProductionFrom == null && yearProductionTo == null && vehicleProfile.getMaintenanceModificationCode() != null) {
                    startTask(new HttpTaskUserGetVehicleProfile(String.valueOf(vehicleProfile.getId()), this),
                            new HttpTaskUserMaintenanceCatalogsDetails(vehicleProfile.getMaintenanceModificationCode(), this));
                } else {
                    // Here only the profile is requested. If both bounds were null and there was
                    // no modification code, the range was already parsed from the attributes in
                    // the step above.
                    startTask(new HttpTaskUserGetVehicleProfile(String.valueOf(vehicleProfile.getId()), this));
                }
                break;
            default:
                containerViewHolder.stopProgress();
                break;
        }
        return view;

    }

    @Override
    public void onPause() {

        super.onPause();

        // Stops the running HttpTaskUser batch when the page pauses.
        if (provider != null) {
            provider.stop();
        }

    }

    /**
     * With a maintenance modification code, the range arrives later from the catalog details
     * request and is handled in update. Without a code, the range is read from the profile
     * attributes straight away.
     */
    private void loadYearRange(VehicleProfile vehicleProfile) {

        String maintenanceModificationCode = vehicleProfile.getMaintenanceModificationCode();

        if (maintenanceModificationCode != null) {
            startTask(new HttpTaskUserMaintenanceCatalogsDetails(maintenanceModificationCode, this));
        } else {
            parseYearRangeFromAttributes();
        }

    }

    /**
     * Does nothing unless the profile, the container holder and the attribute list all exist. If a
     * key appears more than once, its last occurrence wins. A missing key leaves that bound null,
     * and setYearRange is still called, even with two null bounds.
     */
    private void parseYearRangeFromAttributes() {

        if (vehicleProfile != null && containerViewHolder != null && vehicleProfile.getAdditionalInfo() != null) {

            YearMonth yearProductionFrom = null;
            YearMonth yearProductionTo = null;

            for (int i = 0; i < vehicleProfile.getAdditionalInfo().size(); i++) {

                Attribute attribute = vehicleProfile.getAdditionalInfo().get(i);

                if (attribute.getKey().equals("modelyearfrom")) {
                    yearProductionFrom = ParserUtil.parseYear(attribute.getValue());
                } else if (attribute.getKey().equals("modelyearto")) {
                    yearProductionTo = ParserUtil.parseYear(attribute.getValue());
                }

            }

            containerViewHolder.setYearRange(yearProductionFrom, yearProductionTo, getContext());

        }

    }

    /**
     * The range array is copied into an ArrayList for setYears. The dialog is added under
     * DIALOG_TAG, which onCreate relies on; this fragment implements
     * FragmentCallbackYearSelection, and its selectYear handles a chosen year.
     */
    private void openYearDialog(String[] range) {

        GarageCarInfoYearSelectionDialogPageFragment garageCarInfoYearSelectionDialogPageFragment = new GarageCarInfoYearSelectionDialogPageFragment();

        ArrayList<String> years = new ArrayList<>(Arrays.asList(range));

        garageCarInfoYearSelectionDialogPageFragment.setYears(years);

        garageCarInfoYearSelectionDialogPageFragment.show(getChildFragmentManager(), DIALOG_TAG);

    }

    private void share() {


    }

    @Override
    public void onClick(View v) {

        // Dispatches on the id of the clicked view; other ids are ignored.
        switch (v.getId()) {
            case R.id.id__header_with_right_button__back_button:
                back();
                break;
            case R.id.id__header_with_right_button__right_button:
                share();
                break;
            case R.id.id__view_garage_car_info_page_fragment_car_year_input_field__button:


                // The year button's tag must hold a GCIItemAttributeEditableRange; its range
                // strings become the dialog's year list.
                String[] range = ((GCIItemAttributeEditableRange) v.getTag()).getRange();
                openYearDialog(range);

                break;
        }

    }

    @Override
    public void update(Object source, Object data) {

        // The source checks are separate ifs matched by class. The isAdded guards keep getContext
        // and getString from running while the fragment is detached.
        if (source instanceof HttpTaskUserMaintenanceCatalogsDetails && isAdded()) {

            HttpTaskUserMaintenanceCatalogsDetails httpTaskUserMaintenanceCatalogsDetails = (HttpTaskUserMaintenanceCatalogsDetails) source;

            // Any response other than 200 falls back to the years found in the profile attributes.
            if (httpTaskUserMaintenanceCatalogsDetails.getResponseCode() != HttpURLConnection.HTTP_OK) {

                parseYearRangeFromAttributes();

            } else {

                MaintenanceModelModification maintenanceModelModification = httpTaskUserMaintenanceCatalogsDetails.getModification();

                // The catalog range is applied when either bound is missing or when the end year
                // is not before the start year. For example, from 2015 to 2012 is rejected and the
                // range already shown stays in place.
                if (containerViewHolder != null && maintenanceModelModification != null
                        && (maintenanceModelModification.getProductionTo() == null || maintenanceModelModification.getProductionFrom() == null
                        || maintenanceModelModification.getProductionTo().getYear() >= maintenanceModelModification.getProductionFrom().getYear())) {
                    containerViewHolder.setYearRange(maintenanceModelModification.getProductionFrom(), maintenanceModelModification.getProductionTo(), getContext());
                }

            }

        }

        if (source instanceof HttpTaskUserChangeVehicleYear && isAdded()) {

            HttpTaskUserChangeVehicleYear httpTaskUserChangeVehicleYear = (HttpTaskUserChangeVehicleYear) source;

            // A failed year save shows a long snackbar with a retry button instead of changing the
            // page.
            if (httpTaskUserChangeVehicleYear.getResponseCode() != HttpURLConnection.HTTP_OK) {
                SnackBar.INSTANCE.show(
                        containerViewHolder.getRecyclerView(),
                        getString(R.string.string__error_toasts__year_have_not_saved),
                        getString(R.string.string__once_again__snackbar_button),
                        56,
                        true,
                        SnackBar.Duration.LONG,
                        () -> {
                            // The retry restarts the same task object, which still carries the
                            // chosen year and vehicle id.
                            startTask(httpTaskUserChangeVehicleYear);
                            return null;
                        }
                );
            }

        }

        // Unlike the branches above, this one checks the container holder rather than isAdded. It
        // rebuilds the container from the fetched profile and ends the progress started in
        // onCreateView.
        if (source instanceof HttpTaskUserGetVehicleProfile && containerViewHolder != null) {
            containerViewHolder.init(getContext(), ((HttpTaskUserGetVehicleProfile) source).getVehicleProfile(), this);
            containerViewHolder.stopProgress();
        }

    }

    /**
     * The order is: update an attached VIN details input page in the current branch, send the
     * change, then show the new year right away without waiting for the response. If the save
     * fails, update offers a retry but does not reset the displayed year.
     */
    @Override
    public void selectYear(int year) {

        HttpTaskUserChangeVehicleYear httpTaskUserChangeVehicleYear = new HttpTaskUserChangeVehicleYear(year, vehicleProfile.getId(), this);

        Fragment f = mRootHandler.findFragmentForCurrentBranch("VinRequestDetailsInputFragment");

        if (f instanceof VinRequestDetailsInputFragment) {
            if (f.isAdded()) {
                VinRequestDetailsInputFragment vinRequestDetailsInputFragment = (VinRequestDetailsInputFragment) f;
                vinRequestDetailsInputFragment.updateYear(year);
            }
        }

        startTask(httpTaskUserChangeVehicleYear);

        if (containerViewHolder != null) {
            containerViewHolder.setYear(year);
        }
    }

    /**
     * Only one HttpTaskUser provider exists at a time. Starting a new batch stops the old one,
     * including any task still running, so related tasks must be passed together in one call.
     */
    private void startTask(@NonNull HttpTaskUser... httpTasksUser) {
        if(this.provider != null) {
            this.provider.stop();
        }

        this.provider = new HttpUserProvider();
        this.provider.start(httpTasksUser);
    }

    /**
     * Same replace-and-stop rule as the varargs overload, but applied to the separate network
     * provider.
     */
    public void startTask(@NonNull HttpTask httpTask) {
        if(this.nprovider != null) {
            this.nprovider.stop();
        }

        this.nprovider = new HttpNetworkProvider();
        this.nprovider.start(httpTask);
    }

}
