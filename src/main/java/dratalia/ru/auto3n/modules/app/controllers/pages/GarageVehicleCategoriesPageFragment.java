/*
 * Shows the user's vehicle categories in a list, lets the user pick one as the category of a
 * vehicle, and lets them create, rename or delete categories. Every server call is an HttpTaskUser
 * started through startTask. Its result comes back through update, which dispatches by task type
 * to a doTask handler that refreshes the adapter, shows a snackbar or pops back. The editing page
 * hands back a created or renamed category through the static GarageUtil.editedCategory.
 * initCategories, run on each onStart, sends that category to the server before anything else, and
 * the success handlers clear it. Navigation goes out as Messages to the RootActivityHandler.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.pages.dialogs.ActionBottomSheetDialog;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ActionCallback;
import dratalia.ru.auto3n.modules.app.enums.Action;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.GarageVehicleCategoriesAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleCategory;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleCategoryWrapper;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserChangeCategory;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserChangeVehicleCategory;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserCreateCategory;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserDeleteCategory;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetCategoryList;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class GarageVehicleCategoriesPageFragment extends RootFragment implements View.OnClickListener, Observer, ActionCallback, View.OnLongClickListener {

    public static final String TRANSACTION_TAG = "GarageVehicleCategoriesPageFragment";

    /**
     * Inflated once and reused by onCreateView, so the list, the adapter and the values read from
     * the arguments survive when the fragment's view is recreated after returning from another
     * page.
     */
    private View mCanvas;
    private LRVContainerTwoBottomBars mContainer;
    private RootActivityHandler mRootHandler;
    private Message mMessage;

    private ProgressBar mProgress;
    private FloatingActionButton mFab;

    /**
     * List handed in through setCategories; initCategories shows it once and then sets it to null,
     * so later starts reload from the server.
     */
    private ArrayList<VehicleCategory> categories;
    private GarageVehicleCategoriesAdapter adapter;
    /**
     * Set by a long press and read by the bottom-sheet action and by the delete result handler,
     * including its retry; cleared after a successful delete or when rename opens the editor.
     */
    private VehicleCategoryWrapper selectedCategory;
    /**
     * Last change task started from a tap, kept so that a new tap is ignored while it is still
     * running.
     */
    private HttpTaskUserChangeVehicleCategory taskChangeVehicleCategory;

    /**
     * Latest failure snackbar, kept so removeLocalData can dismiss it.
     */
    private Snackbar snackbar;

    /**
     * True from startTask until update receives a result; long presses are ignored while it is
     * set.
     */
    private boolean isHttpTaskInProgress;
    /**
     * Only the most recent provider is kept; startTask stops the previous one before starting a
     * new one.
     */
    private HttpUserProvider userProvider;

    /**
     * Both ids come from the arguments and stay 0 if a key is missing, since Bundle.getInt returns
     * 0 by default.
     */
    private int vehicleProfileId;
    private int vehicleCategoryId;
    /**
     * Set for the whole of onClick and reset at its end, so a click that arrives while another is
     * being handled returns at once.
     */
    private boolean isSomethingClicked;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A cached view is returned as is, so the setup below, including reading the arguments,
        // only happens on the first call.
        if (mCanvas != null) return mCanvas;

        initNavigationBar(container);
        mCanvas = inflater.inflate(R.layout.garage_vehicle_categories_page_fragment, container, false);
        initErrorPages((ViewGroup) mCanvas, false, this);

        mProgress = mCanvas.findViewById(R.id.id__progress_bar__gravity_center);
        mFab = mCanvas.findViewById(R.id.id_add_btn);

        TextView title = mCanvas.findViewById(R.id.id_title);
        ImageButton backBtn = mCanvas.findViewById(R.id.id_back_button);

        mContainer = mCanvas.findViewById(R.id.id_container);
        // The container and FAB are hidden while an error page shows; setNormalState makes them
        // visible again.
        setViewsToHideOnError(mContainer, mFab);

        mFab.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        title.setText(getString(R.string.s_garage_vehicle_categories_page_fragment__header));

        Bundle bundle = getArguments();
        if (bundle != null) {
            vehicleProfileId = bundle.getInt("VEHICLE_PROFILE_ID");
            vehicleCategoryId = bundle.getInt("VEHICLE_CATEGORY_ID");

        }

        return mCanvas;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including on return from the editing page, which is when a pending
        // edited category gets sent.
        initCategories();
    }

    @Override
    public void onClick(View v) {
        if (isSomethingClicked) return; else isSomethingClicked = true;
        switch (v.getId()) {
            case R.id.id_back_button:
                back(null);
                break;
            case R.id.id_add_btn:
                // Clears any leftover local category and its snackbar, then opens the editor with
                // an empty category whose id is -1, which the editor treats as creation.
                removeLocalData();
                goToCategoryProfile(new VehicleCategoryWrapper(new VehicleCategory(-1, "")));
                break;
            case R.id.id__no_internet_page__button:
            case R.id.id__something_wrong_page__button:
                setErrorState(false);
                initCategories();
                break;
            default:
                // Any other view is a list item whose tag holds its category wrapper; tapping it
                // assigns that category to the vehicle, sending -1 when the wrapper has no
                // category.
                VehicleCategoryWrapper categoryWrapper = (VehicleCategoryWrapper) v.getTag(R.id.tag_item);
                if (categoryWrapper != null) {
                    int id = categoryWrapper.getCategory() != null ? categoryWrapper.getCategory().getId() : -1;
                    HttpTaskUserChangeVehicleCategory changeTask = getTaskChangeVehicleCategory(id);
                    // A null task means a previous change is still running, so the tap does
                    // nothing.
                    if (changeTask != null) startTask(changeTask);
                }
        }
        isSomethingClicked = false;
    }

    /**
     * Pops this page and leaves the vehicle in GarageUtil.editedVehicleProfile for the previous
     * page; the back button passes null.
     */
    private void back(VehicleProfile vehicle) {
        mMessage = new Message();
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        GarageUtil.editedVehicleProfile = vehicle;
        if (mRootHandler != null) mRootHandler.sendMessage(mMessage);
    }

    private void goToCategoryProfile(VehicleCategoryWrapper categoryWrapper) {
        // The bottom bar is hidden before opening the category page; showBottomBar brings it back.
        mContainer.hideBottomBar();
        mMessage = new Message();
        mMessage.what = PageStates.PS_VEHICLE_CATEGORY_PROFILE;
        mMessage.obj = categoryWrapper;
        if (mRootHandler != null) mRootHandler.sendMessage(mMessage);
    }

    /**
     * Sends the category stored by the editing page: CREATE sends only its name, EDIT sends its id
     * and name. Returns true whenever a stored category exists, so initCategories skips the list.
     * The stored value is kept until a success handler clears it, which lets the retry snackbar
     * call this again.
     */
    private boolean saveCategory() {
        if (GarageUtil.editedCategory != null) {
            switch (GarageUtil.editedCategory.getAction()) {
                case CREATE:
                    startTask(getTaskCreate(GarageUtil.editedCategory.getCategory().getName()));
                    break;
                case EDIT:
                    startTask(getTaskEdit(GarageUtil.editedCategory.getCategory()));
                    break;
            }
            return true;
        }
        return false;
    }

    private void deleteCategory(VehicleCategory category) {
        startTask(getTaskDelete(category));
    }

    /**
     * Order matters: a pending edit is saved first and nothing is shown or loaded in that pass.
     * Otherwise a list given through setCategories is shown once, or else the list is fetched.
     */
    public void initCategories() {
        if (saveCategory()) return;
        if (categories != null) {
            showCategories(categories);
            categories = null;
        } else {
            startTask(getTaskLoadCategories());
        }
    }

    /**
     * Builds a new adapter on each call, passing this fragment as its listeners and
     * vehicleCategoryId so it can tell the vehicle's current category; nothing happens before the
     * view exists.
     */
    private void showCategories(ArrayList<VehicleCategory> categories) {
        ArrayList<VehicleCategoryWrapper> wrappers = wrapCategories(categories);
        if (mContainer != null) {
            adapter = new GarageVehicleCategoriesAdapter(wrappers, this, this, vehicleCategoryId);
            final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mContainer.setLayoutManager(mLayoutManager);
            mContainer.setAdapter(adapter);
            mContainer.setBottomBar(mNavigationBar);
            mContainer.setUpperBottomBar(mFab);
        }
    }

    /**
     * Wraps each server category and, if the editing page left a category pending, appends it at
     * the end, so 3 categories plus one pending give 4 rows.
     */
    private ArrayList<VehicleCategoryWrapper> wrapCategories(ArrayList<VehicleCategory> categories) {
        ArrayList<VehicleCategoryWrapper> wrappers = new ArrayList<>();
        for (VehicleCategory category : categories) {
            wrappers.add(new VehicleCategoryWrapper(category));
        }
        if (GarageUtil.editedCategory != null) wrappers.add(GarageUtil.editedCategory);
        return wrappers;
    }

    /**
     * Drops the unsent local category from the adapter and from GarageUtil, and dismisses its
     * failure snackbar.
     */
    private void removeLocalData() {
        if (snackbar != null) snackbar.dismiss();
        if (adapter != null) adapter.removeLocalCategory();
        GarageUtil.editedCategory = null;
    }

    /**
     * An empty call does nothing. Otherwise the progress bar shows, the previous provider is
     * stopped and a fresh one runs all given tasks; the results arrive in update.
     */
    private void startTask(HttpTaskUser... tasks) {
        if (tasks != null && tasks.length > 0) {
            setLoading(true);
            if (userProvider != null) userProvider.stop();
            userProvider = new HttpUserProvider();
            userProvider.start(tasks);
        }
    }

    private HttpTaskUserGetCategoryList getTaskLoadCategories() {
        return new HttpTaskUserGetCategoryList(0, 1000, this);
    }

    private HttpTaskUserCreateCategory getTaskCreate(String name) {
        return new HttpTaskUserCreateCategory(name, this);
    }

    private HttpTaskUserChangeVehicleCategory getTaskChangeVehicleCategory(int vehicleCategoryId) {
        if (taskChangeVehicleCategory != null && taskChangeVehicleCategory.isRunning()) return null;
        else return taskChangeVehicleCategory = new HttpTaskUserChangeVehicleCategory(vehicleProfileId, vehicleCategoryId, this);
    }

    private HttpTaskUserChangeCategory getTaskEdit(VehicleCategory category) {
        return new HttpTaskUserChangeCategory(category.getId(), category.getName(), this);
    }

    private HttpTaskUserDeleteCategory getTaskDelete(VehicleCategory category) {
        return new HttpTaskUserDeleteCategory(category.getId(), this);
    }


    private void setLoading(boolean isLoading) {
        isHttpTaskInProgress = isLoading;
        if (mProgress != null) mProgress.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    private void setErrorState(boolean isError) {
        if (isAdded()) {
            if (isError) showErrorPage();
            else setNormalState();
        }
    }

    @Override
    protected void setNormalState() {
        mContainer.setVisibility(View.VISIBLE);
        mFab.setVisibility(View.VISIBLE);
        hideErrorPages();
    }

    /**
     * Takes effect only if called before onStart; initCategories uses the list once.
     */
    public void setCategories(ArrayList<VehicleCategory> categories) {
        this.categories = categories;
    }

    @Override
    public void update(Object object, Object arg1) {
        // Loading is cleared for every result, before its type is checked.
        setLoading(false);
        if (object instanceof HttpTaskUser) {
            HttpTaskUser task = (HttpTaskUser) object;
            switch (task.getType()) {
                case USER_GET_CATEGORY_LIST:
                    doTaskUserGetCategoryList((HttpTaskUserGetCategoryList) task);
                    break;
                case USER_CREATE_CATEGORY:
                    doTaskUserCreateCategory((HttpTaskUserCreateCategory) task);
                    break;
                case USER_CHANGE_VEHICLE_CATEGORY:
                    doTaskUserChangeVehicleCategory((HttpTaskUserChangeVehicleCategory) task);
                    break;
                case USER_CHANGE_CATEGORY:
                    doTaskUserChangeCategory((HttpTaskUserChangeCategory) task);
                    break;
                case USER_DELETE_CATEGORY:
                    doTaskUserDeleteCategory((HttpTaskUserDeleteCategory) task);
                    break;
                default:
                    break;
            }
        }
    }

    private void doTaskUserDeleteCategory(HttpTaskUserDeleteCategory task) {
        // On failure the retry deletes selectedCategory again, which is why it is cleared only on
        // success.
        if (task.getResponseCode() != 200) {
            if (isAdded()) snackBarOnSavingFail(v -> deleteCategory(selectedCategory.getCategory()));
        } else {
            if (adapter != null) adapter.deleteCategory(selectedCategory.getCategory());
            selectedCategory = null;
        }
    }

    private void doTaskUserChangeCategory(HttpTaskUserChangeCategory task) {
        // On success the adapter replaces the row with the matching id and the pending category is
        // cleared; on failure it stays pending for the retry.
        if (task.getResponseCode() != 200) onSavingFailed();
        else {
            snackBarOnSavingSuccess();
            if (adapter != null) adapter.updateCategoryById(task.getChangedCategory());
            GarageUtil.editedCategory = null;
        }
    }

    private void doTaskUserChangeVehicleCategory(HttpTaskUserChangeVehicleCategory task) {
        // Results that arrive after the fragment is detached are dropped. Success needs a returned
        // vehicle profile: observers are told it changed, then the page pops back with it.
        if (isAdded()) {
            if (task.getResponseCode() != 200) showError();
            else {
                if (task.getVehicleProfile() != null) {
                    GarageUtil.sendNotificationChange(mRootHandler, task.getVehicleProfile().getId(), "GarageVehicleCategoriesPageFragment");
                    back(task.getVehicleProfile());
                } else showError();
            }
        }
    }

    private void doTaskUserCreateCategory(HttpTaskUserCreateCategory task) {
        // The new row comes from the category the server returned, not from the pending one.
        if (task.getResponseCode() != 200) onSavingFailed();
        else {
            snackBarOnSavingSuccess();
            if (adapter != null) adapter.add(task.getCreatedCategory());
            GarageUtil.editedCategory = null;
        }
    }

    private void onSavingFailed() {
        // The retry calls saveCategory, which reads the still pending GarageUtil.editedCategory
        // again.
        if (isAdded()) snackBarOnSavingFail(v -> saveCategory());
    }

    private void doTaskUserGetCategoryList(HttpTaskUserGetCategoryList task) {
        // The error page's button calls setErrorState(false) and initCategories, which fetches the
        // list again.
        if (task.getResponseCode() != 200) setErrorState(true);
        else showCategories(task.getVehicleCategories());
    }

    private void snackBarOnSavingSuccess() {
        if (isAdded()) {
            String message = getString(R.string.string__toasts__vehicle_category_saved);
            SnackBar.INSTANCE.show(mCanvas, message, "", 56,
                    true, SnackBar.Duration.LONG, () -> null);
        }
    }

    /**
     * Unlike the success snackbar, this one has no isAdded check, so callers make it. Its action
     * calls the listener with a null view.
     */
    private void snackBarOnSavingFail(View.OnClickListener listener) {
        String message = getString(R.string.string__error_toasts__server_error);
        String actionLabel = getString(R.string.string__once_again__snackbar_button);
        snackbar = SnackBar.INSTANCE.show(mCanvas, message, actionLabel, 56,
                true, SnackBar.Duration.LONG, () -> {
                    listener.onClick(null);
                    return null;
                });
    }

    private void showError() {
        if (isAdded()) {
            String errorMsg;
            // Picks the message from connectivity at the moment of the error: server error when
            // online, no internet otherwise.
            if (StateNetworkUtil.isOnline(getContext())) errorMsg = getString(R.string.string__error_toasts__server_error);
            else errorMsg = getString(R.string.string__error_toasts__no_internet);
            UIModificationUtil.showConfirmationToast(errorMsg, getContext());
        }
    }


    private void showBottomSheet() {
        new ActionBottomSheetDialog(getContext())
                .setActionCallback(this)
                .setActions(new Action[]{Action.RENAME, Action.DELETE})
                .show();
    }

    @Override
    public void onActionSelected(Action action) {
        // DELETE keeps selectedCategory for the result handler; RENAME opens the editor with the
        // selected wrapper and then clears it.
        switch (action) {
            case DELETE:
                deleteCategory(selectedCategory.getCategory());
                break;
            case RENAME:
                goToCategoryProfile(selectedCategory);
                selectedCategory = null;
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false when the view carries no category or a task is running, so the long press
        // is not consumed.
        VehicleCategoryWrapper categoryWrapper = (VehicleCategoryWrapper) v.getTag(R.id.tag_item);
        if (categoryWrapper != null && !isHttpTaskInProgress) {
            selectedCategory = categoryWrapper;
            showBottomSheet();
            return true;
        }
        return false;
    }

    @Override
    public void showBottomBar() {
        if (mContainer != null) mContainer.showBottomBar();
    }
}
