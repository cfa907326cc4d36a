/*
 * Runs the car-selection step of a VIN request: the user types a VIN or frame number, picks a
 * vehicle from the garage, or attaches photos, and VinRequestCarSelectionPresenter decides what
 * happens and calls back into the view methods here. The presenter starts in onViewCreated and its
 * garage load ends in setData, which builds the adapter once and refreshes it on later calls. Text
 * watchers copy input into adapter items and forward it to the presenter, and onItemClicked
 * dispatches clicks by item type. Full pages open through Messages sent to mRootHandler.
 * Modification and catalog selection open as child fragments through mChildFragmentHandler; while
 * that handler is non-null the fragment counts as covered, and onBackPressedR clears it when the
 * last child page is popped.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.car_selection;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithCustomBackButtonBehavior;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithGarageInfo;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerNBStateManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.VinRequestManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.catalog_selection.VinRequestCatalogSelectionFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.modification_selection.VinRequestModificationsFragment;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.VinFrameInputCallback;
import dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.VinRequestCarSelectionAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders.VinRequestVinFrameInputFieldViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.TextItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_page.GarageItemBlock;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.PhotosItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.SelectedByVinFrameCarItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.VinRequestCarSelectionItemIds;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationVehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VinRequest;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.IntentUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.ButtonWithProgress;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

/**
 * Serves as the presenter's view and as the callback for both child selection fragments, so
 * results from either side come back through the overridden methods below.
 */
public class VinRequestCarSelectionFragment extends RootFragment implements VinRequestCarSelectionView,
                                                                            VinFrameInputCallback,
                                                                            FragmentWithCustomBackButtonBehavior,
                                                                            IntentUtil.PhotoPicker,
                                                                            VinRequestModificationsFragment.Callback,
                                                                            VinRequestCatalogSelectionFragment.Callback,
                                                                            FragmentWithGarageInfo {

    /* CONSTANTS */
    private static final String TAG = "VinRequestCarSelectionFragment";

    private LRVContainerTwoBottomBars recyclerView;
    private FloatingActionButton actionButton;
    private ButtonWithProgress actionButtonFullscreen;
    private ProgressBar progressBar;
    private VinRequestCarSelectionAdapter adapter;
    private CoordinatorLayout rootOfVinRequest;
    /**
     * Caches the fullscreen button's visibility so setFullscreenActionButtonVisibility animates
     * only on a real change; setViewStateToDefault resets it, and isSelect, to false on every
     * onCreateView.
     */
    private boolean isFullscreenActionButtonShown;
    /**
     * Holds the last state passed to setFullscreenActionButtonState; the button's text is
     * rewritten only when a new value differs from this one.
     */
    private boolean isSelect;

    /**
     * Non-null while child pages may be on the child back stack; isTargetFragment reads it,
     * childTransaction creates it lazily, and onBackPressedR drops it after popping the last child
     * page.
     */
    private ChildFragmentHandler mChildFragmentHandler;

    // Presenter
    private VinRequestCarSelectionPresenter presenter = new VinRequestCarSelectionPresenter(this);

    /**
     * The action button's resting translation, captured the first time the keyboard opens; zero
     * means nothing has been captured yet.
     */
    private float abTranslationY;

    private OnKeyboardStateChangedListener onKeyboardStateChangedListener;
    private Disposable disposable;
    /**
     * One-shot request set by the presenter and consumed by possiblySetFocusOnVinFrameField after
     * each onResume.
     */
    private boolean shouldRequestFocusOnVin;
    /**
     * Set through setCurrentPhotoPath before a camera capture and read back in onActivityResult;
     * being static, it is shared by all instances and outlives a re-created fragment object in the
     * same process.
     */
    private static String sCurrentPhotoPath;

    /**
     * -1 means no deletion is pending; updateVehicleList stores a deleted profile id here and the
     * refresh branch of setData reads it once and resets it.
     */
    private int deletedVehicleProfileId = -1;

    /**
     * Passes an empty arguments bundle; the fragment needs no creation parameters.
     */
    public static VinRequestCarSelectionFragment newInstance() {
        VinRequestCarSelectionFragment f = new VinRequestCarSelectionFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    public VinRequestCarSelectionFragment() {
        super();
        // Adjust-resize lets the layout shrink above the keyboard, which the keyboard listener
        // relies on when it moves the action button.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Turns on the keyboard workaround that addWorkaround later wires to
        // onKeyboardStateChangedListener.
        setHasWorkaround(true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the presence of a child handler is saved; onCreate rebuilds a new handler from this
        // flag.
        outState.putBoolean("HAS_CHILD_FRAGMENT_HANDLER", mChildFragmentHandler != null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
        // When child pages were on the back stack, a handler is recreated so back presses keep
        // popping them instead of leaving this page.
        if (savedInstanceState != null && savedInstanceState.getBoolean("HAS_CHILD_FRAGMENT_HANDLER")) {
            mChildFragmentHandler = new ChildFragmentHandler(getChildFragmentManager());
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.vin_request_car_selection_fragment, container, false);
        initNavigationBar(container);
        // The error page's retry action goes to retry(), which reloads the garage.
        initErrorPages((ViewGroup) contentView, false, v -> retry());
        initHeader(contentView, R.string.string_vin_request_v3_main_title,
                R.string.string_vin_request_car_selection_fragment_subtitle, v -> back());
        recyclerView = contentView.findViewById(R.id.id_recycler_view);
        actionButtonFullscreen = contentView.findViewById(R.id.id_action_button_fullscreen);
        actionButton = contentView.findViewById(R.id.id_action_button);
        progressBar = contentView.findViewById(R.id.id__progress_bar__gravity_center);
        rootOfVinRequest = contentView.findViewById(R.id.rootOfVinRequest);
        setListeners();
        // New views start in their default state, so the cached button flags must match them
        // before the presenter sends any updates.
        setViewStateToDefault();
        // Removing first keeps the same listener object from being registered twice when the view
        // is inflated again.
        rootOfVinRequest.getViewTreeObserver().removeOnGlobalLayoutListener(listnert);
        rootOfVinRequest.getViewTreeObserver().addOnGlobalLayoutListener(listnert);
        showBottomBar();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter receives the saved state before super so it can start loading, which in
        // time reaches setData.
        presenter.onViewCreated(savedInstanceState);
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // Drops a pending add-to-garage call so its success callback cannot touch views that are
        // being destroyed.
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void tryToAutoAdd(CarsContainer container) {
        // Without a token for the focused user, nothing is added and no request is made.
        if(UsersManager.getInstance().getFocusedUser().getUserToken() == null) return;
        // Disposing the previous call leaves at most one add in flight, so the latest container
        // replaces an earlier one.
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if(container != null) {
            // The profile built from the container is sent on the io scheduler, and the result is
            // handled on the main thread, where views may be touched.
            disposable = Auto3NApplication.webRepo.addVehicleToGarage(GarageUtil.createVehicleProfile(container), true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        mNavigationBar.setVisibility(View.VISIBLE);
                        // The snackbar's action opens the garage page; the lambda returns null to
                        // satisfy the callback's return type.
                        SnackBar.INSTANCE.show(rootOfVinRequest,  "Автомобиль успешно добавлен в гараж", "Перейти в гараж",  56, true, SnackBar.Duration.LONG, () -> {
                            openGarageIntoCabinet(mRootHandler);
                            return null;
                        });
                        // The adapter may not exist yet if the garage has not loaded, so it is
                        // only refreshed when present.
                        if(adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }, throwable -> {
                        // A failed add is only logged; the UI is left unchanged.
                        throwable.printStackTrace();
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mRootHandler.showBottomBar(this);
        // Posting defers the focus attempt until pending main-thread work has run, giving the list
        // a chance to bind the input row at position 0.
        new Handler().post(this::possiblySetFocusOnVinFrameField);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the VIN request state that the manager holds for this fragment's branch once the
        // fragment itself is destroyed.
        VinRequestManager.getInstance().destroyVinRequestForBranch(getBranch());
    }

    private void setViewStateToDefault() {
        isFullscreenActionButtonShown = false;
        isSelect = false;
    }

    private void setListeners() {
        actionButton.setOnClickListener(this::onActionButtonClicked);
        actionButtonFullscreen.setOnClickListener(this::onFullscreenActionButtonClicked);
        // Created here but attached only in addWorkaround and again when onBackPressedR pops the
        // last child page.
        onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerImpl(recyclerView);
    }

    @Override
    public void retry() {
        super.retry();
        // The garage reload ends in setData, which refreshes the existing adapter.
        presenter.loadGarage();
    }

    @Override
    public void setData(HashMap<Integer, ArrayList<VehicleProfile>> data) {

        // The first call builds the adapter and its listeners; later calls keep it and refresh its
        // garage rows.
        if(adapter == null) {
                // Adapter
            adapter = new VinRequestCarSelectionAdapter(data);
            adapter.setCarDescriptionTextWatcher(new CarDescriptionTextWatcher());
            adapter.setVinFrameTextWatcher(new VinFrameTextWatcher());
            adapter.setOnItemClickListener(this::onItemClicked);
            // A long press shows the keyboard when it is hidden; returning false leaves the event
            // unconsumed, so normal long-click handling still runs.
            adapter.setOnLongClickListene(v -> {
                if (workaround.isKeyboardHidden()) {
                    UIModificationUtil.showKeyboard(getActivity());
                }
                return false;
            });
        }else {
            GarageItemBlock previouslySelectedBlock;
            // The selection is read before the garage data is replaced, so it can be restored on
            // the refreshed block afterwards.
            previouslySelectedBlock = adapter.getSelectedGarageItem();
            Log.i(TAG, "setData: shouldAddGarageItems = " + adapter.shouldAddGarageItems());
            // When the adapter wants garage rows, the old ones are removed first so the new set is
            // not added beside them; otherwise the new data goes in with false.
            if(adapter.shouldAddGarageItems()) {
                removeGarageItems();
                adapter.setGarageItems(data, true);
            }else {
                adapter.setGarageItems(data, false);
            }
            if(previouslySelectedBlock != null) {
                // The selection is carried over unless a DELETE notification named this vehicle.
                previouslySelectedBlock.setSelected(deletedVehicleProfileId == -1 || previouslySelectedBlock.getVehicleProfile().getId() != deletedVehicleProfileId);
                // Example: the selected block has id 12 and a DELETE named 12, so it is
                // unselected, the adapter selection is cleared and the presenter gets null; if the
                // DELETE named 7 instead, the selection stays.
                adapter.setSelectedCar(previouslySelectedBlock.isSelected() ? previouslySelectedBlock : null);
                // A block that stays selected only passes its profile to the presenter if it is
                // still in the adapter's data; otherwise the presenter's profile is cleared.
                presenter.setVehicleProfile((previouslySelectedBlock.isSelected() && adapter.indexOf(previouslySelectedBlock) != -1) ? previouslySelectedBlock.getVehicleProfile() : null);
            }else {
                presenter.setVehicleProfile(null);
            }
            adapter.notifyDataSetChanged();
            // Resetting here means a DELETE notification affects only the next refresh.
            deletedVehicleProfileId = -1;
        }
        // Set on every call, so the container rebinds both a new adapter and a refreshed one.
        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(mNavigationBar);

    }

    @Override
    public void setSelectedCar(SelectedByVinFrameCarItem item) {
        if(adapter != null) {
            adapter.setSelectedCar(item);
        }
        // The presenter gets the car even when no adapter exists yet.
        presenter.setCar(item.getCar());
    }

    @Override
    public void setSelectedCarWithout(SelectedByVinFrameCarItem item) {
        if(adapter != null) {
            adapter.setSelectedCarWithout(item);
        }
        presenter.setCar(item.getCar());
    }

    /**
     * Handles a tap on a garage vehicle row.
     */
    private void setSelectedCar(GarageItemBlock garageItemBlock) {
        recyclerView.showBottomBar();
        if(adapter != null) {
            adapter.setSelectedCar(garageItemBlock);
        }
        // isSelected is read after the adapter call, so a block the adapter leaves unselected
        // clears the presenter's profile.
        presenter.setVehicleProfile((garageItemBlock != null && garageItemBlock.isSelected()) ? garageItemBlock.getVehicleProfile() : null);
    }

    @Override
    public void setSelectedModification(CarInfo car) {
        // A catalog selection page in front takes the modification itself; otherwise the
        // selected-car row in the adapter gets it.
        VinRequestCatalogSelectionFragment fragment = (VinRequestCatalogSelectionFragment) getChildFragmentManager().findFragmentByTag("VinRequestCatalogSelectionFragment");
        if(fragment != null && fragment.isAdded()) {
            fragment.setSelectedModification(car);
        }else if (adapter != null){
            adapter.setSelectedModification(car);
        }
        // Pops one child page before the presenter hears of the choice.
        onBackPressedR();
        presenter.setModification(car);
    }

    @Override
    public void setStateDefault() {
        // Runs only when the adapter exists and has left its default state: it shows the info
        // button again, drops the search rows and restores the garage rows.
        if(adapter != null && !adapter.isInDefaultState()) {
            setInfoBtnShown(true);
            removePreviousSearchResult();
            adapter.addGarageItems();
        }
    }

    @Override
    public void removePreviousSearchResult() {
        // Expects setData to have created the adapter already.
        adapter.removeItemsOfType(VinRequestCarSelectionItemIds.CAR_DESCRIPTION_INPUT_FIELD, VinRequestCarSelectionItemIds.WARNING_VIN_FRAME_UNKNOWN, VinRequestCarSelectionItemIds.SELECTED_CAR);
    }

    @Override
    public void removeGarageItems() {
        adapter.removeItemsOfType(VinRequestCarSelectionItemIds.GARAGE_TITLE, BaseViewHolderItem.Type.SEARCH, BaseViewHolderItem.Type.GARAGE_VEHICLE, BaseViewHolderItem.Type.GARAGE_CATEGORY);
        // Clears garage selection as well, so no removed row stays marked as selected.
        adapter.unselectGarageItems();
    }

    @Override
    public void setStateUnknownVinFrame() {
        if(adapter != null) {
            adapter.setStateUnknownVinFrame();
        }
    }

    @Override
    public void showWarning() {
        if(adapter != null) {
            adapter.addWarning();
        }
    }

    @Override
    public void hideWarning() {
        if(adapter != null) {
            adapter.removeWarning();
        }
    }

    @Override
    public void setFullscreenActionButtonState(boolean isSelect) {
        // The flag is stored even when the button is absent, so a later call compares against the
        // latest requested state.
        if(actionButtonFullscreen != null && (isSelect != this.isSelect)) {
            actionButtonFullscreen.setText(isSelect ? R.string.string__select_button : R.string.string__continue__button);
        }
        this.isSelect = isSelect;
    }

    @Override
    public void setFullscreenActionButtonVisibility(boolean isShown) {
        if(isShown != isFullscreenActionButtonShown) {
            isFullscreenActionButtonShown = isShown;

            // While shown, the fullscreen button is passed to the list container as its upper
            // bottom bar, and the small button becomes INVISIBLE, keeping its layout space.
            recyclerView.setUpperBottomBar(isShown ? actionButtonFullscreen : null);
            actionButton.setVisibility(isShown ? View.INVISIBLE : View.VISIBLE);

            // Shown with the bottom bar hidden, the target is the navigation bar's height; shown
            // with it visible, 0; hidden, button height plus that height, e.g. 56 + 48 = 104,
            // moving it below view.
            float buttonTranslationY = isShown ? (recyclerView.isBottomBarHidden() ? PagesRootLayer.getNavigationBarHeight() : 0) : actionButtonFullscreen.getHeight() + PagesRootLayer.getNavigationBarHeight();
            animateButton(actionButtonFullscreen, buttonTranslationY);
        }
    }

    @Override
    public void showClearButton() {
        setClearButtonVisibility(View.VISIBLE);
    }

    @Override
    public void hideClearButton() {
        setClearButtonVisibility(View.INVISIBLE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if(progressBar != null) {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void showError() {
        UIModificationUtil.showErrorToast(getContext());
    }

    private void setClearButtonVisibility(int visibility) {
        VinRequestVinFrameInputFieldViewHolder vh = getVinFrameInputFieldViewHolder();
        if (vh != null) {
            vh.clearBtn.setVisibility(visibility);
        }
    }

    /**
     * The VIN input row is expected at adapter position 0; when that row is not laid out or holds
     * another item, null is returned and callers skip their change.
     */
    private VinRequestVinFrameInputFieldViewHolder getVinFrameInputFieldViewHolder() {
        if (recyclerView != null) {
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(0);
            if (vh instanceof VinRequestVinFrameInputFieldViewHolder) {
                return (VinRequestVinFrameInputFieldViewHolder) vh;
            }
        }
        return null;
    }

    private boolean isFocusOnVinFrame() {
        VinRequestVinFrameInputFieldViewHolder vh = getVinFrameInputFieldViewHolder();
        return vh != null && vh.inputField.hasFocus();
    }

    @Override
    public void setInfoBtnShown(boolean isShown) {
        // set btn shown or hidden on existing vh
        VinRequestVinFrameInputFieldViewHolder vh = getVinFrameInputFieldViewHolder();
        if (vh != null) {
            vh.infoBtn.setVisibility(isShown ? View.VISIBLE : View.GONE);
        }
        // set shown or hidden on adapter's input field item to prevent btn shown or hidden
        // on recreated vh
        if (adapter != null) {
            // Storing the flag on the item keeps a view holder that is rebound later in the same
            // state.
            adapter.getInputFieldItem().setInfoBtnShown(isShown);
        }
    }

    @Override
    public void onAddToGarageSuccess(int id) {
        // After a VIN search the selected car row sits at index 1; only that row's car gets its
        // profile id updated, and the row is then rebound.
        if(adapter != null && adapter.getDataSet().size() > 1 && adapter.getDataSet().get(1) instanceof SelectedByVinFrameCarItem) {
            GarageUtil.setVehicleProfileId(((SelectedByVinFrameCarItem) adapter.getDataSet().get(1)).getCar());
            adapter.notifyItemChanged(1);
        }
        // Sends a create notification carrying the new profile id and this class's simple name.
        GarageUtil.sendNotificationCreate(mRootHandler, id, getClass().getSimpleName());
        UIModificationUtil.showConfirmationToast(getString(R.string.string_toast_add_to_garage_success), getContext());
    }

    @Override
    public void add(VehicleProfile vehicleProfile) {
        if(adapter != null) {
            adapter.add(vehicleProfile);
        }
    }

    @Override
    public void updatePhotos(ArrayList<String> links) {
        // Skipped when there is no adapter or no photos row to update.
        if ( adapter != null && adapter.getPhotosItem() != null ) {
            adapter.getPhotosItem().setUrls(links);
            adapter.update(adapter.getPhotosItem());
        }
    }

    @Override
    public void showErrorImageAlreadyAdded() {
        makeRootSnackbar(getString(R.string.string__error_toasts__image_already_added), Snackbar.LENGTH_SHORT, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2 is handled here.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // No intent data, or the capture action, is treated as a camera shot saved at
            // sCurrentPhotoPath; any other result carries the picked image's URI.
            if (data == null || MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction())) {
                addImage(sCurrentPhotoPath);
            } else {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    addImage(selectedImage.toString());
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with its first permission granted opens the photo chooser; a denial
        // does nothing.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && requestCode == 1) {
            choosePhoto();
        }
    }

    private void choosePhoto() {
        IntentUtil.choosePhotoFromAllSources(this);
    }

    @Override
    public void setCurrentPhotoPath(String path) {
        sCurrentPhotoPath = path;
    }


    private void addImage(String imageUrl) {
        // A null path or a missing adapter makes this a no-op; otherwise the presenter is told
        // first, then the photos row is updated and rebound.
        if(imageUrl != null && adapter != null) {
            presenter.onImageAttached(imageUrl);
            adapter.getPhotosItem().add(imageUrl);
            adapter.notifyItemChanged(adapter.indexOf(adapter.getPhotosItem()));
        }
    }

    private void goToVinFrameInfo() {
        UIModificationUtil.hideKeyboard(getActivity());
        Message msg = new Message();
        msg.what = PageStates.PS_PAGE_VIN_FRAME_AUTO_INFO;
        // Passes this fragment as the message payload for the opened page.
        msg.obj = this;
        mRootHandler.sendMessage(msg);
    }

    private void goToCarInfo(SelectedByVinFrameCarItem selectedByVinFrameCarItem) {
        UIModificationUtil.hideKeyboard(getActivity());
        Message msg = new Message();
        msg.what = PageStates.PS_CAR_INFO_TOP;
        msg.obj = selectedByVinFrameCarItem.getCarInfo();
        mRootHandler.sendMessage(msg);
    }

    @Override
    public void goToDetailsInput(VinRequest vinRequest) {
        Message msg = new Message();
        msg.what = PageStates.PS_PAGE_VIN_REQUEST_DETAILS_INPUT;
        msg.obj = vinRequest;
        mRootHandler.sendMessage(msg);
    }

    @Override
    public void goToVinFrameInput(VinRequest vinRequest) {
        Message msg = new Message();
        msg.what = PageStates.PS_PAGE_VIN_REQUEST_VIN_FRAME_INPUT;
        msg.obj = vinRequest;
        mRootHandler.sendMessage(msg);
    }

    @Override
    public void goToModificationSelection(CarsContainer car) {
        childTransaction(PageStates.PS_PAGE_VIN_REQUEST_VIN_FRAME_MODIFICATIONS, car);
    }

    @Override
    public void goToCatalogSelection(ArrayList<CarsContainer> modifications) {
        childTransaction(PageStates.PS_PAGE_VIN_REQUEST_CATALOG_SELECTION, modifications);
    }

    /**
     * Opens a child selection page by sending the given state and payload to the child handler.
     */
    private void childTransaction(int msgWhat, Object object) {
        // With the keyboard hidden, this page's keyboard listener is detached at once; otherwise
        // the keyboard is hidden, and onKeyboardHidden detaches the listener once isTargetFragment
        // is true.
        if(workaround.isKeyboardHidden()) {
            workaround.setOnKeyboardStateChangedListener(null);
        }else {
            UIModificationUtil.hideKeyboard(getActivity());
        }
        // Creating the handler here is what makes isTargetFragment true while child pages are
        // shown.
        if(mChildFragmentHandler == null) {
            mChildFragmentHandler = new ChildFragmentHandler(getChildFragmentManager());
        }
        Message msg = new Message();
        msg.what = msgWhat;
        msg.obj = object;
        mChildFragmentHandler.sendMessage(msg);
    }

    /**
     * Clicks are dispatched by the item type held in the view's tag; views without such a tag and
     * unlisted types are ignored.
     */
    private void onItemClicked(View view) {
        if(view.getTag() instanceof BaseViewHolderItem) {
            BaseViewHolderItem baseViewHolderItem = (BaseViewHolderItem) view.getTag();
            switch (baseViewHolderItem.getItemType()) {
                case VinRequestCarSelectionItemIds.PHOTO_ATTACHMENT:
                    onPhotoAttachmentClicked(view);
                    break;
                case VinRequestCarSelectionItemIds.WARNING_VIN_FRAME_UNKNOWN:
                    choosePhoto();
                    break;
                case VinRequestCarSelectionItemIds.VIN_FRAME_INPUT_FIELD:
                    goToVinFrameInfo();
                    break;
                case VinRequestCarSelectionItemIds.SELECTED_CAR:
                    onSelectedCarClicked(view);
                    break;
                case BaseViewHolderItem.Type.GARAGE_VEHICLE:
                    setSelectedCar((GarageItemBlock) baseViewHolderItem);
                    break;
            }
        }
    }


    private void onPhotoAttachmentClicked(View view) {
        // The same photos row handles both actions; only the remove control's id selects removal.
        if (view.getId() != R.id.id_remove) {
            choosePhoto();
        } else {
            removeImage(view);
        }
    }

    private void removeImage(View view) {
        // Both tags are required: the image URL under tag_image and the photos item as the default
        // tag.
        if (view.getTag(R.id.tag_image) instanceof String && view.getTag() instanceof PhotosItem) {
            PhotosItem photosItem = (PhotosItem) view.getTag();
            String url = (String) view.getTag(R.id.tag_image);
            photosItem.remove(url);
            adapter.notifyItemChanged(adapter.indexOf(photosItem));
            presenter.onImageDetached(url);
        }
    }

    private void onSelectedCarClicked(View view) {
        // Three buttons on the selected-car row share the same tag; the view id picks the action.
        Log.i(TAG, "onSelectedCarClicked: view is " + view + ", Tag is "+ view.getTag());
        if(view.getTag() instanceof SelectedByVinFrameCarItem) {
            switch (view.getId()) {
                case R.id.id_info_btn:
                    goToCarInfo((SelectedByVinFrameCarItem) view.getTag());
                    break;
                case R.id.id_change_modification_btn:
                    goToModificationSelection(((SelectedByVinFrameCarItem) view.getTag()).getCar());
                    break;
                case R.id.id_add_to_garage_btn:
                    presenter.addToGarage(((SelectedByVinFrameCarItem) view.getTag()).getCar());
                    break;
            }
        }
    }

    private void onActionButtonClicked(View v) {
        UIModificationUtil.hideKeyboard(getActivity());
        // The keyboard is hidden on every click, but the presenter is told only while the VIN
        // input holds focus.
        if (isFocusOnVinFrame()) {
            presenter.onActionButtonClicked();
        }
    }

    private void onFullscreenActionButtonClicked(View v) {
        presenter.onFullscreenActionButtonClicked();
    }

    /**
     * Moves the view to the given translation over 300 ms; a null view is ignored.
     */
    private void animateButton(View view, float translationY) {
        if (view != null) {
            view.animate()
                    .setDuration(300)
                    .translationY(translationY)
                    .start();
        }
    }

    @Override
    public void setRequireFocusOnInputField(boolean requireFocusOnVin) {
        shouldRequestFocusOnVin = requireFocusOnVin;
    }

    public void possiblySetFocusOnVinFrameField() {
        if (shouldRequestFocusOnVin) {
            VinRequestVinFrameInputFieldViewHolder vh = getVinFrameInputFieldViewHolder();
            if (vh != null) {
                vh.inputField.requestFocus();
                UIModificationUtil.showKeyboard(getActivity());
            } else {
                Log.e(TAG, "possiblySetFocusOnVinFrameField: vh is null");
            }
            // Cleared even when the holder was missing, so focus is not retried on a later resume
            // unless the presenter asks again.
            shouldRequestFocusOnVin = false;
        }
    }

    @Override
    protected void addWorkaround() throws NullPointerException {
        super.addWorkaround();
        // Attaches the listener each time the workaround is added, restoring button movement with
        // the keyboard.
        workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
    }

    @Override
    public void onBackPressedR() {
        if(mChildFragmentHandler != null) {
            // The count is read before the queued pop runs, so a count of 1 or 0 means this pop
            // leaves no child page; e.g. with 2 entries one remains and the handler is kept.
            int count = getChildFragmentManager().getBackStackEntryCount();
            Message msg = new Message();
            msg.what = PageStates.PS_POP_BACK_STACK;
            mChildFragmentHandler.sendMessage(msg);
            UIModificationUtil.hideKeyboard(getActivity());
            recyclerView.showBottomBar();
            if (count <= 1) {
                mChildFragmentHandler = null;
                // After the last child page, soft input mode and the keyboard listener go back to
                // this page's own settings.
                setCustomSoftInputMode();

                workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
            }
        }
    }

    @Override
    public boolean isTargetFragment() {
        return mChildFragmentHandler != null;
    }

    @Override
    public boolean isVisibleToUserV2() {
        // The page counts as hidden from the user while a child page covers it.
        return super.isVisibleToUserV2() && !isTargetFragment();
    }

    private ViewTreeObserver.OnGlobalLayoutListener listnert = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The difference between the root view's height and this layout's height is
            // recalculated on every layout pass.
            int heightDiff = rootOfVinRequest.getRootView().getHeight() - rootOfVinRequest.getHeight();
            isShowNMN = heightDiff > 100; // if more than 100 pixels, its probably a keyboard...
        }
    };
    private boolean isShowNMN = false;

    @Override
    public void updateVehicleList(FirebaseNotificationVehicleProfile firebaseVehicleProfile) {
        // Only DELETE is acted on; the id waits for the next setData refresh.
        switch (firebaseVehicleProfile.getAction()) {
            case DELETE:
                deletedVehicleProfileId = firebaseVehicleProfile.getId();
                break;
        }
    }

    private class CarDescriptionTextWatcher extends LTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Storing the text on the TextItem from the field's tag lets a rebound row show what
            // was typed.
            if (editText.getTag() instanceof TextItem) {
                ((TextItem) editText.getTag()).setText(s.toString());
            }
            presenter.onCarDescriptionChanged(s.toString());
        }
    }


    private class VinFrameTextWatcher extends LTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // The Editable goes to TextUtils.toUpperCase before its text is read, so the input
            // item and the presenter get the text as it stands after that call.
            TextUtils.toUpperCase(s);
            adapter.getInputFieldItem().setText(s.toString());
            presenter.onVinFrameChanged(s.toString());
            setSelection(s);
        }
    }

    /**
     * Keeps the action button visible above the keyboard, moving it back when the keyboard closes.
     */
    private class OnKeyboardStateChangedListenerImpl extends OnKeyboardStateChangedListenerNBStateManager {

        OnKeyboardStateChangedListenerImpl(LRVContainerNBHidden hiddenBottomBar) {
            super(hiddenBottomBar);
        }

        @Override
        public void onKeyboardVisible(int keyboardHeight) {
            super.onKeyboardVisible(keyboardHeight);
            // Captured only once; if the resting translation is itself 0, there is nothing to
            // restore later anyway.
            if (abTranslationY == 0) {
                abTranslationY = actionButton.getTranslationY();
            }
            animateButton(actionButton, 0);
        }

        @Override
        public void onKeyboardHidden() {
            super.onKeyboardHidden();
            if (abTranslationY != 0) {
                animateButton(actionButton, abTranslationY);
            }
            // While a child page is shown, this listener detaches itself so later keyboard changes
            // on the child page do not move this page's button.
            if(isTargetFragment()) {
                workaround.setOnKeyboardStateChangedListener(null);
            }
        }
    }

}
