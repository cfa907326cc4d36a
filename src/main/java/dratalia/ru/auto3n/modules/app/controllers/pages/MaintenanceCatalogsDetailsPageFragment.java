/*
 * Shows the list of maintenance parts for one vehicle modification and lets the user add that
 * vehicle to their garage. The modification arrives as a JSON argument. The part list is either
 * preset through setDetails or loaded over HTTP. A garage search then decides whether the add
 * button is enabled. Adding either creates a new vehicle profile or ties the modification to the
 * profile already selected in the garage, and the success snackbar offers a delete as cancel.
 * Every network task reports back through update, which dispatches on the task type. The flags
 * isAddingToGarageInProgress and isGarageCheckSucceeded decide whether a tap on the add button
 * runs a fresh garage check first, adds directly, or is ignored.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AddableToGarage;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackClickTracker;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithGarageInfo;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.MaintenanceCatalogsDetailsPageAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceApplicability;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModelModification;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationVehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserAddVehicleProfile;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserChangeVehicleYear;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserDeleteVehicleProfile;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserMaintenanceCatalogsDetails;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserTieMaintenanceModificationToVehicle;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleProfileSearch;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

/**
 * Acts as the Observer of its own HTTP tasks, the click listener for the header buttons,
 * error-page buttons and list rows, and the app-bar offset listener that fades the add button.
 */
public class MaintenanceCatalogsDetailsPageFragment extends RootFragment implements View.OnClickListener, Observer, AppBarLayout.OnOffsetChangedListener, FragmentWithGarageInfo, AddableToGarage, FragmentCallbackClickTracker {
    /**
     * Cached root view; onCreateView returns it when set, so inflation, listeners and argument
     * parsing run only once per fragment instance.
     */
    private View page;
    private Button addToGarage;

    private Snackbar snackbar;
    private LRVContainerNBHidden recyclerView;
    private ProgressBar mProgressBar;
    /**
     * Set for the duration of one onClick so a second tap arriving meanwhile is dropped;
     * setSomethingClicked can also clear it from outside.
     */
    private boolean isSomethingClicked;
    private MaintenanceCatalogsDetailsPageAdapter adapter;
    private Message mMessage;
    private AppBarLayout appBarLayout;
    private ImageView image;
    /**
     * Parsed from the arguments; stays null when there are no arguments, and then every task
     * factory below returns null.
     */
    private MaintenanceModelModification selectedModification;
    /**
     * Preset list from setDetails; when it is non-empty, onStart builds the list from it instead
     * of loading over the network.
     */
    private ArrayList<MaintenanceApplicability> details;
    /**
     * The current provider. startTasks stops it before creating a new one, so a single provider's
     * tasks are live at a time.
     */
    private HttpUserProvider userProvider;

    /**
     * Used for the automatic checks after loading or on return. Success needs no action because
     * doTaskUserVehicleProfileSearch has already set the button. Failure re-enables the button,
     * and since isGarageCheckSucceeded stays false, the next tap repeats the check through addCar.
     */
    private OnHttpTaskCompletedListener onInitialGarageTaskCompletedListener = new OnHttpTaskCompletedListener() {
        @Override
        public void onHttpTaskCompletedSuccessfully() {
            //here do nothing
        }

        @Override
        public void onHttpTaskFailed() {
            setGarageButtonEnable(true);
        }
    };
    /**
     * Used when a tap on add had to check the garage first. Success reads the Boolean tag on the
     * button: true means the vehicle is already there, and anything else continues with the actual
     * add.
     */
    private OnHttpTaskCompletedListener onRepeatedGarageTaskCompletedListener = new OnHttpTaskCompletedListener() {
        @Override
        public void onHttpTaskCompletedSuccessfully() {
            Boolean contains = (Boolean) addToGarage.getTag();
            if (contains != null && contains) {
                showErrorAlreadyInGarage();
            } else {
                isAddingToGarageInProgress = true;
                addToGarage();
            }
        }

        @Override
        public void onHttpTaskFailed() {
            // The retry action reruns the same check with this same listener, so a successful
            // retry still continues into the add.
            showErrorSnackBarWithButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInGarage(onRepeatedGarageTaskCompletedListener);
                }
            });
        }
    };
    /**
     * A garage change that arrived while the fragment was detached. onStart rechecks when it is
     * set, and checkInGarage clears it.
     */
    private FirebaseNotificationVehicleProfile notification;
    /**
     * A single decoration instance lets initData remove it before adding it, so rebuilding the
     * list never stacks duplicate offsets.
     */
    private OffsetsDecoration decoration = new OffsetsDecoration();
    /**
     * True while an add or tie, or the check that precedes one, is running; taps on the add button
     * are ignored meanwhile. It is cleared on success, on error snackbars, on already-in-garage,
     * and by setSomethingClicked.
     */
    private boolean isAddingToGarageInProgress;
    /**
     * True only after a profile search answered 200; a failed search or a missing user token sets
     * it false, which makes addCar check again before adding.
     */
    private boolean isGarageCheckSucceeded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler carries navigation messages and garage notifications, and it also shows the
        // bottom bar on the error page.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
        isAddingToGarageInProgress = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On recreation the cached page is returned as is, with its list, title and image already
        // set.
        if (page != null) {
            return page;
        } else {
            initNavigationBar(container);
            page = inflater.inflate(R.layout.maintenance_catalogs_details_page_fragment, container, false);
            initErrorPages((ViewGroup) page, false, this);
            View back = page.findViewById(R.id.id_back_btn);
            recyclerView = (LRVContainerNBHidden) page.findViewById(R.id.id__recycler_view);
            mProgressBar = (ProgressBar) page.findViewById(R.id.id__progress_bar__gravity_center);
            View info = page.findViewById(R.id.id_info_btn);
            appBarLayout = (AppBarLayout) page.findViewById(R.id.id_appbar);
            addToGarage = (Button) page.findViewById(R.id.id__add_to_garage);
            TextView title = (TextView) page.findViewById(R.id.id_title);
            image = (ImageView) page.findViewById(R.id.id_vehicle_photo);

            setErrorStateDependentViews(recyclerView, mProgressBar);

            back.setOnClickListener(this);
            appBarLayout.addOnOffsetChangedListener(this);
            info.setOnClickListener(this);
            addToGarage.setOnClickListener(this);

            Bundle arguments = getArguments();
            if (arguments != null) {
                Gson gson = new Gson();
                // The modification is passed as a JSON string under this key and rebuilt with
                // Gson.
                selectedModification = gson.fromJson(arguments.getString("MAINTENANCE_MODEL_MODIFICATION"), MaintenanceModelModification.class);
                if (selectedModification.getModel() != null) {
                    initImage(selectedModification.getModel().getImage());
                }
                // The title is "для " followed by brand and model name, as built by getCarTitle.
                title.setText("для " + getCarTitle());
            }
        }

        return page;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (adapter == null && details != null && !details.isEmpty()) {
            initData(details);
            checkInGarage(onInitialGarageTaskCompletedListener);
        } else if (adapter == null) {
            loadDetails();
        } else if (!addToGarage.isShown() || notification != null) {
            checkInGarage(onInitialGarageTaskCompletedListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the running tasks and dismisses any snackbar, so a retry or cancel action cannot
        // fire after the page is left.
        stopNet();
        if (snackbar != null) snackbar.dismiss();
    }

    private void initImage(Uri imageUri) {
        // Glide needs a context, so nothing loads while detached; a failed or null image falls
        // back to the empty car drawable.
        if (getContext() != null) {
            Glide.with(getContext())
                    .asBitmap()
                    .load(imageUri)
                    .apply(RequestOptions.errorOf(R.drawable.ic_car_photo_empty))
                    .into(image);
        }
    }

    private void loadDetails() {
        // The list stays invisible until details arrive; doTaskUserMaintenanceCatalogsDetails
        // makes it visible again.
        recyclerView.setVisibility(View.INVISIBLE);
        startTasks(true, getTaskLoadDetails());
    }

    /**
     * Without a user token no search is possible, so the button is enabled and a tap leads to
     * authorization. A modification that carries a VIN or frame number counts as already in the
     * garage and disables the button without any request. Otherwise the garage is searched without
     * calling retry, so the progress bar and app bar are left as they are.
     */
    private void checkInGarage(OnHttpTaskCompletedListener onHttpTaskCompletedListener) {
        if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
            if (isInGarage()) {
                setGarageButtonEnable(false);
            } else {
                startTasks(false, getTaskVehicleProfileSearch(onHttpTaskCompletedListener));
            }
        } else {
            isGarageCheckSucceeded = false;
            setGarageButtonEnable(true);
        }
        notification = null;
    }

    /**
     * There are three routes: a guest goes to authorization, a user who did not come from the
     * garage creates a new profile, and a user who came from the garage ties this modification to
     * the selected profile.
     */
    private void addToGarage() {
        if (UsersManager.getInstance().getFocusedUser().getUserToken() == null) {
            toAuthorization();
        } else if (!GarageUtil.isFromGarage()) {
            isAddingToGarageInProgress = true;
            startTasks(true, getTaskAddVehicleProfile());
        } else {
            isAddingToGarageInProgress = true;
            int vehicleProfileId = GarageUtil.getSelectedVehicleProfileId();
            tieModification(vehicleProfileId);
        }
    }

    private void tieModification(int vehicleProfileId) {
        // Both tasks run in one provider. update has no branch for the year-change type, so only
        // the tie result drives the UI.
        startTasks(true,
                getTaskChangeVehicleYear(vehicleProfileId),
                getTaskTieToVehicle(vehicleProfileId));
    }

    private void deleteFromGarage(String vehicleProfileId) {
        startTasks(true, getTaskDelete(vehicleProfileId));
    }

    private void stopNet() {
        if (userProvider != null) userProvider.stop();
    }

    /**
     * needStopNet actually selects whether retry() runs to show the progress bar and expand the
     * app bar. The previous provider is stopped in every case, and each call creates a new
     * provider.
     */
    private void startTasks(boolean needStopNet, HttpTaskUser... tasks) {
        if (tasks != null) {
            if (needStopNet) {
                retry();
            }
            stopNet();
            userProvider = new HttpUserProvider();
            userProvider.start(tasks);
        }
    }

    /**
     * Each factory returns null when no modification was parsed.
     */
    private HttpTaskUserMaintenanceCatalogsDetails getTaskLoadDetails() {
        if (selectedModification != null) return new HttpTaskUserMaintenanceCatalogsDetails(selectedModification.getCode(), this);
        else return null;
    }

    private HttpTaskUserVehicleProfileSearch getTaskVehicleProfileSearch(OnHttpTaskCompletedListener onHttpTaskCompletedListener) {
        if (selectedModification != null) {
            HttpTaskUserVehicleProfileSearch task = new HttpTaskUserVehicleProfileSearch(this);
            // The search is limited to profiles carrying this one modification code; isInGarage
            // then narrows the result further.
            task.setMaintenanceModificationCodeArray(new String[]{selectedModification.getCode()});
            task.setOnHttpTaskCompletedListener(onHttpTaskCompletedListener);
            return task;
        } else {
            return null;
        }
    }

    private HttpTaskUserAddVehicleProfile getTaskAddVehicleProfile() {
        if (selectedModification != null) {
            VehicleProfile vehicleProfile = selectedModification.toVehicleProfile();
            return new HttpTaskUserAddVehicleProfile(this, vehicleProfile, true);
        } else {
            return null;
        }
    }

    private HttpTaskUserTieMaintenanceModificationToVehicle getTaskTieToVehicle(int vehicleProfileId) {
        if (selectedModification != null) {
            return new HttpTaskUserTieMaintenanceModificationToVehicle(this, vehicleProfileId, selectedModification.getCode());
        } else {
            return null;
        }
    }

    private HttpTaskUserDeleteVehicleProfile getTaskDelete(String vehicleProfileId) {
        return new HttpTaskUserDeleteVehicleProfile(vehicleProfileId, this);
    }

    /**
     * A profile id of -1 or a modification without a model yields no task.
     */
    private HttpTaskUserChangeVehicleYear getTaskChangeVehicleYear(int vehicleProfileId) {
        return selectedModification != null &&
                vehicleProfileId != -1 &&
                selectedModification.getModel() != null ?
                new HttpTaskUserChangeVehicleYear(selectedModification.getModel().getYear(), vehicleProfileId, this) :
                null;
    }

    /**
     * For example, brand "Lada" and name "Vesta" give "Lada Vesta"; the result is null when the
     * model is missing.
     */
    private String getCarTitle() {
        return selectedModification != null && selectedModification.getModel() != null ? selectedModification.getModel().getBrandName() + " " + selectedModification.getModel().getName() : null;
    }

    @Override
    public void onClick(View view) {
        if (isSomethingClicked) return;
        isSomethingClicked = true;
        switch (view.getId()) {
            case R.id.id_back_btn: {
                back();
                break;
            }
            case R.id.id_info_btn: {
                toCarInfo();
                break;
            }
            // A second tap is ignored while an add or its preceding check is running.
            case R.id.id__add_to_garage: {
                if (!isAddingToGarageInProgress) {
                    addCar();
                }
                break;
            }
            // Both error-page buttons reload the details from the network.
            case R.id.id__no_internet_page__button:
            case R.id.id__something_wrong_page__button: {
                loadDetails();
                break;
            }
            // List rows get this fragment as their click listener and carry their
            // MaintenanceApplicability in the view tag; tapping a row opens the evaluation page
            // for its OEM item as a new search.
            default: {
                MaintenanceApplicability applicability = (MaintenanceApplicability) view.getTag();
                if (applicability != null) {
                    toNextStage(applicability.getOemItem());
                }
            }
        }
        // Cleared after the branch runs, so the next tap is accepted again.
        isSomethingClicked = false;
    }

    private void toNextStage(OEMItem oem) {
        // A fresh Message is built for each send because a Message already handed to a handler may
        // still be queued and must not be reused.
        mMessage = new Message();
        mMessage.what = PageStates.PS_EVALUATION_PAGE_FRAGMENT;
        mMessage.obj = new EvaluationInitialDataSet(oem, EvaluationPageFragment.FragmentTypes.NEW_SEARCH);
        if (mRootHandler != null) mRootHandler.sendMessage(mMessage);
    }

    private void toCarInfo() {
        mMessage = new Message();
        mMessage.what = PageStates.PS_VEHICLE_INFO_PAGE;
        // This requires selectedModification to be set, since it builds the vehicle-info payload.
        mMessage.obj = selectedModification.toCarInfo(getContext());
        if (mRootHandler != null) mRootHandler.sendMessage(mMessage);
    }

    private void toAuthorization() {
        mMessage = new Message();
        // The authorization page receives getMessageAddToGarage() as its payload.
        mMessage.what = PageStates.PS_PAGE_AUTHORIZATION_ROOT_SHOP;
        mMessage.obj = getMessageAddToGarage();
        mRootHandler.sendMessage(mMessage);
    }

    @Override
    public void update(Object obj, Object data) {
        // Only HttpTaskUser results are handled, each routed by its type; types without a case,
        // such as the year change, are ignored.
        if (obj instanceof HttpTaskUser) {
            HttpTaskUser task = (HttpTaskUser) obj;
            HttpTaskUserMaintenanceCatalogsDetails detailsTask;
            HttpTaskUserAddVehicleProfile addTask;
            HttpTaskUserDeleteVehicleProfile deleteTask;
            HttpTaskUserVehicleProfileSearch searchTask;
            switch (task.getType()) {
                case USER_MAINTENANCE_CATALOGS_DETAILS: {
                    detailsTask = (HttpTaskUserMaintenanceCatalogsDetails) task;
                    doTaskUserMaintenanceCatalogsDetails(detailsTask);
                    break;
                }
                case USER_VEHICLE_PROFILE_SEARCH: {
                    searchTask = (HttpTaskUserVehicleProfileSearch) task;
                    doTaskUserVehicleProfileSearch(searchTask);
                    break;
                }
                case USER_ADD_VEHICLE_PROFILE: {
                    addTask = (HttpTaskUserAddVehicleProfile) task;
                    doTaskUserAddVehicleProfile(addTask.getVehicleProfile(), task.getResponseCode());
                    break;
                }
                case USER_DELETE_VEHICLE_PROFILE: {
                    deleteTask = (HttpTaskUserDeleteVehicleProfile) task;
                    doTaskUserDeleteVehicleProfile(deleteTask);
                    break;
                }
                case USER_TIE_MAINTENANCE_MODIFICATION_TO_VEHICLE: {
                    HttpTaskUserTieMaintenanceModificationToVehicle tieTask = (HttpTaskUserTieMaintenanceModificationToVehicle) task;
                    // A failed tie goes through the same handler as an add. A successful tie shows
                    // the "added" snackbar without a cancel action, since the profile existed before,
                    // and sends a change notification instead of a create one.
                    if (task.getResponseCode() != 200) {
                        doTaskUserAddVehicleProfile(tieTask.getVehicleProfile(), task.getResponseCode());
                    } else if (isAdded()) {
                        isAddingToGarageInProgress = false;
                        setGarageButtonEnable(false);
                        setLoading(false);
                        snackbar = SnackBar.INSTANCE.show(page, getString(R.string.string__car_added_to_garage, getCarTitle()), "", 56, true, SnackBar.Duration.LONG, () -> {
                            return null;
                        });
                        GarageUtil.sendNotificationChange(mRootHandler, tieTask.getVehicleProfile().getId(), this.getClass().getSimpleName());
                    }
                    break;
                }
            }
        }
    }

    /**
     * A shared handler for adding and for a failed tie. On an error, the retry action calls
     * addToGarage again, which chooses add or tie anew. On 200, the button is disabled, a snackbar
     * offers cancel, and a create notification is sent. Nothing happens once the fragment is
     * detached.
     */
    private void doTaskUserAddVehicleProfile(VehicleProfile vehicleProfile, int responseCode) {
        if (isAdded()) {
            if (responseCode != 200) {
                showErrorSnackBarWithButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isAddingToGarageInProgress = true;
                        addToGarage();
                    }
                });
            } else {
                isAddingToGarageInProgress = false;
                setGarageButtonEnable(false);
                showSnackBarOnCarAdded(vehicleProfile);
                GarageUtil.sendNotificationCreate(mRootHandler, vehicleProfile.getId(), this.getClass().getSimpleName());
            }
        }
    }

    /**
     * On success, the button is re-enabled and a delete notification is sent; on failure, the
     * retry action repeats the delete with the same id.
     */
    private void doTaskUserDeleteVehicleProfile(HttpTaskUserDeleteVehicleProfile deleteTask) {
        if (isAdded()) {
            setLoading(false);
            if (deleteTask.getResponseCode() != 200) {
                showErrorSnackBarWithButton(view ->
                        deleteFromGarage(deleteTask.getVehicleProfileId()));
            } else {
                setGarageButtonEnable(true);
                snackbar = SnackBar.INSTANCE.show(page, getString(R.string.string__deleted_from_garage, getCarTitle()), "", 56, true, SnackBar.Duration.LONG, () -> {
                    return null;
                });
                try {
                    // The id is kept as a string and parsed back for the notification, for example
                    // "42" gives 42; a non-numeric id is only logged and no notification is sent.
                    GarageUtil.sendNotificationDelete(mRootHandler, Integer.parseInt(deleteTask.getVehicleProfileId()), this.getClass().getSimpleName());
                } catch (NumberFormatException e) {
                    Log.e(getClass().getSimpleName(), "doTaskUserDeleteVehicleProfile, " + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Records whether the check succeeded, enables the button only when no matching profile was
     * found, and then hands control to the listener attached to the task, if any.
     */
    private void doTaskUserVehicleProfileSearch(HttpTaskUserVehicleProfileSearch searchTask) {
        if (isAdded()) {
            if (searchTask.getResponseCode() != 200) {
                isGarageCheckSucceeded = false;
                if (searchTask.getOnHttpTaskCompletedListener() != null) {
                    searchTask.getOnHttpTaskCompletedListener().onHttpTaskFailed();
                }
            } else {
                isGarageCheckSucceeded = true;
                setGarageButtonEnable(!isInGarage(searchTask.getVehicleList()));
                if (searchTask.getOnHttpTaskCompletedListener() != null) {
                    searchTask.getOnHttpTaskCompletedListener().onHttpTaskCompletedSuccessfully();
                }
            }
        }
    }

    /**
     * There are two matching rules. When coming from the garage, a profile matches if it is the
     * selected one and carries this modification code. Otherwise a profile matches by code and
     * manufacturer year, and only if it has neither a VIN nor a frame number; for example, code
     * "A" with year 2015 matches a profile with code "A", year 2015, no VIN and no frame. An empty
     * list or a missing modification gives false.
     */
    private boolean isInGarage(ArrayList<VehicleProfile> profiles) {
        if (profiles.size() == 0 || selectedModification == null) return false;
        for (VehicleProfile profile : profiles) {
            if (GarageUtil.isFromGarage() && profile.getId() == GarageUtil.getSelectedVehicleProfileId() && profile.getMaintenanceModificationCode() != null && profile.getMaintenanceModificationCode().equals(selectedModification.getCode())) {
                return true;
            } else if (profile.getMaintenanceModificationCode() != null &&
                    selectedModification.getModel() != null &&
                    profile.getMaintenanceModificationCode().equals(selectedModification.getCode()) &&
                    profile.getManufacturerYear() == selectedModification.getModel().getYear() &&
                    profile.getVin() == null &&
                    profile.getFrameNo() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * A modification with a VIN or frame number is treated as already in the garage.
     */
    private boolean isInGarage() {
        return selectedModification != null && (selectedModification.getVin() != null || selectedModification.getFrame() != null);
    }

    /**
     * An empty result shows a snackbar telling the user the catalogs can be viewed through the
     * garage on the site, and hides the progress bar without showing an error page. With items
     * present, a non-200 response shows the error page; otherwise the list is built and the garage
     * is checked.
     */
    private void doTaskUserMaintenanceCatalogsDetails(HttpTaskUserMaintenanceCatalogsDetails detailsTask) {
        if (detailsTask.getDetails().size() > 0) {
            if (isAdded()) {
                recyclerView.setVisibility(View.VISIBLE);
                if (detailsTask.getResponseCode() != 200) {
                    showErrorPage();
                } else {
                    setLoading(false);
                    initData(detailsTask.getDetails());
                    checkInGarage(onInitialGarageTaskCompletedListener);
                }
            }
        } else {
            SnackBar.INSTANCE.show(recyclerView, "Каталоги для данного ТС можно посмотреть через гараж на сайте", "", 56, true, SnackBar.Duration.LONG, () -> {
                return null;
            });
            setLoading(false);
        }
    }

    /**
     * Creates a new adapter on each call, re-adds the single decoration, and hands the app bar and
     * navigation bar to the list container.
     */
    private void initData(ArrayList<MaintenanceApplicability> details) {
        adapter = new MaintenanceCatalogsDetailsPageAdapter(details, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setAppBarLayout(appBarLayout);
        recyclerView.setBottomBar(mNavigationBar);
    }

    private void showErrorSnackBarWithButton(View.OnClickListener listener) {
        // Cleared before the snackbar so the user can tap add again even without using retry.
        isAddingToGarageInProgress = false;
        if (isAdded()) {
            setLoading(false);
            // Chooses the server-error text when the device is online and the no-internet text
            // otherwise.
            int message = StateNetworkUtil.isOnline(getContext()) ? R.string.string__error_toasts__server_error : R.string.string__error_toasts__no_internet;
            snackbar = SnackBar.INSTANCE.show(page, getString(message), getString(R.string.string__once_again__snackbar_button), 56, true, SnackBar.Duration.LONG, () -> {
                // The snackbar action invokes the listener with a null view, so listeners passed
                // here must not use their View argument.
                listener.onClick(null);
                return null;
            });
        }
    }

    private void showSnackBarOnCarAdded(VehicleProfile vp) {
        if (isAdded()) {
            setLoading(false);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel action deletes the just-created profile by its id.
                    deleteFromGarage(String.valueOf(vp.getId()));
                }
            };
            snackbar = SnackBar.INSTANCE.show(page, getString(R.string.string__car_added_to_garage, getCarTitle()), getString(R.string.string__cancel_button), 56, true, SnackBar.Duration.LONG, () -> {
                listener.onClick(null);
                return null;
            });
        }
    }

    private void showErrorAlreadyInGarage() {
        isAddingToGarageInProgress = false;
        if (isAdded()) {
            setLoading(false);
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__vehicle_already_in_garage), getContext());
        }
    }

    @Override
    public void showErrorPage() {
        super.showErrorPage();
        // Collapses the app bar and shows the bottom bar while the error page is displayed.
        appBarLayout.setExpanded(false);
        mRootHandler.showBottomBar(this);
    }

    @Override
    public void retry() {
        super.retry();
        setLoading(true);
        // Expands the app bar again so the header is visible while loading.
        appBarLayout.setExpanded(true);
    }

    private void setLoading(boolean isShown) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(isShown ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The scrolled fraction runs from 0 (fully expanded) to 1 (fully collapsed); for example,
        // a range of 200 and an offset of -50 give 0.25, so the button alpha becomes 0.75.
        handleAlphaOnTitle((float) Math.abs(verticalOffset) / totalScrollRange);
    }

    private void handleAlphaOnTitle(float percentage) {
        addToGarage.setAlpha(1 - percentage);
    }

    @Override
    public void updateVehicleList(FirebaseNotificationVehicleProfile notification) {
        // When attached, the garage is rechecked now with no follow-up listener; otherwise the
        // notification is stored for onStart.
        if (isAdded()) {
            checkInGarage(null);
        } else {
            this.notification = notification;
        }
    }

    /**
     * Must be called before onStart to take effect, and only a non-empty list replaces the network
     * load.
     */
    public void setDetails(ArrayList<MaintenanceApplicability> details) {
        this.details = details;
    }

    @Override
    public void addCar() {
        // A signed-in user whose last garage check did not succeed is checked first, and the
        // repeated listener then performs the add. Otherwise the add proceeds directly, or
        // authorization follows for a guest.
        if (!isGarageCheckSucceeded && UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
            isAddingToGarageInProgress = true;
            checkInGarage(onRepeatedGarageTaskCompletedListener);
        } else {
            addToGarage();
        }
    }

    @Override
    public void setGarageButtonEnable(boolean isEnable) {
        // Passes whether the user came from the garage along with the button, so GarageUtil
        // decides how the enabled state is shown.
        GarageUtil.setGarageButtonEnable(isEnable, addToGarage, GarageUtil.isFromGarage());
    }

    @Override
    public void setSomethingClicked(boolean val) {
        isSomethingClicked = val;
        // Also clears the add-in-progress flag, so the add button responds again.
        isAddingToGarageInProgress = false;
    }
}
