/*
 * Shows one vehicle unit as a zoomable scheme with numbered buttons, plus a list of its details in
 * a bottom sheet. onCreate takes the unit and any bookmark from the shared
 * DetailsSchemeInitialDataSet by the "SYNC" key, and onStart calls loadUnit until a unit has been
 * loaded for the current view. HTTP answers come back through update: the loaded unit replaces the
 * stored one, Glide fetches the image, and showScheme builds the buttons and the list adapter. A
 * tap on a button or a row goes through showDetailChoose, which hides the list sheet and collapses
 * the detail choice sheet. Moves to other pages are messages to the root handler, guarded by the
 * static isSomethingClicked flag.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.databinding.DetailsSchemeFavoritePageFragmentBinding;
import dratalia.ru.auto3n.databinding.DetailsSchemeFavoritePageFragmentHeaderBinding;
import dratalia.ru.auto3n.databinding.DetailsSchemeFavoritePageFragmentHeaderDetailInfoBinding;
import dratalia.ru.auto3n.databinding.DetailsSchemeFavoritePageFragmentSchemeBinding;
import dratalia.ru.auto3n.databinding.VinFrameDetailChoosePageFragmentUpperBottomBarBinding;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.BottomSheetBehaviorForMultipleScrollableChildren;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.DetailsSchemeFragmentBottomSheetBehavior;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackShopBranch;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.DetailsBottomSheetManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameDetailChooseViewHolder;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.DetailsSchemeAdapter;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.details_scheme.DetailsSchemeItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_variants.VinFrameChooseVariantsMoreInfoItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.DetailVariantsInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.DetailsSchemeInfoInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.DetailsSchemeInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskDetailNodeInformation;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarkCreate;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarkDelete;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskVehicleInfo;
import dratalia.ru.auto3n.modules.app.utils.BookmarksUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.views.LScrollableScheme;

/**
 * Scheme of one vehicle unit (message 4369). The scheme image can be zoomed and panned, and its
 * numbered buttons mark the details. Below it a bottom sheet lists the details; a button or a
 * row opens the detail choice sheet with the variants of that number, from which the prices are
 * searched (message 4352). The header holds back, bookmark and unit info (message 17826065).
 * The unit comes from DetailsSchemeInitialDataSet under the "SYNC" argument and is loaded in
 * full from the server.
 */
public class DetailsSchemeFragment extends RootFragment implements View.OnClickListener, Observer,
        HttpTaskHandler, LScrollableScheme.LScrollableSchemeCallBack {

    /**
     * Shared guard against double taps that open another page; the opened pages clear it.
     */
    public static boolean isSomethingClicked;

    /**
     * How the page header is shown: not at all in fullscreen, over the scheme while the list is
     * low, and filled while the list covers the scheme.
     */
    public enum HeaderState {
        GONE,
        TRANSPARENT,
        OPAQUE
    }

    private DetailsSchemeFavoritePageFragmentBinding binding;
    private DetailsSchemeFavoritePageFragmentHeaderBinding header;
    private DetailsSchemeFavoritePageFragmentHeaderDetailInfoBinding detailInfoHeader;
    private DetailsSchemeFavoritePageFragmentSchemeBinding schemeContainer;
    private VinFrameDetailChoosePageFragmentUpperBottomBarBinding upperBottomBar;

    private DetailsBottomSheetManager detailsSheetManager;
    private LScrollableScheme scheme;
    private DetailsSchemeAdapter adapter;
    private VinFrameDetailChooseViewHolder detailChoose;

    private HttpNetworkProvider networkProvider;
    private HttpUserProvider userProvider;

    /**
     * Key into DetailsSchemeInitialDataSet for both the unit and the bookmark; Bundle.getInt gives
     * 0 when the argument is missing.
     */
    private int sync;
    /**
     * Replaced by the server copy in doTaskDetailNodeInformation; a copy made earlier keeps only
     * what is copied over there.
     */
    private VehicleUnit vehicleUnit;
    private VehicleBookmark vehicleBookmark;
    private String vinFrame;
    /**
     * Stays -1 when no profile argument is given; it is passed on to bookmark creation and to the
     * price page.
     */
    private int vehicleProfileId = -1;
    /**
     * Cleared in onDestroyView, so a view made again loads the unit again on its next onStart.
     */
    private boolean isUnitLoaded;
    private boolean isFullscreen;
    /**
     * Id from the shared BookmarksUtil counter, saved at the tap and handed back to
     * doTaskBookmarkCreate when the answer arrives.
     */
    private int bookmarkAddRequestId;
    /**
     * Both sizes are set only when an image is shown and stay 0 otherwise; goToSchemeInfo passes
     * them on.
     */
    private int imageWidth;
    private int imageHeight;

    // region Lifecycle.

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
        // Paired with unsubscribe in onDestroy, so the registration lasts the whole fragment life,
        // not only the life of one view.
        BookmarksUtil.subscribe(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            sync = arguments.getInt("SYNC");
            DetailsSchemeInitialDataSet dataSet = DetailsSchemeInitialDataSet.getInstance();
            // Either lookup may give null; a null unit leads loadUnit to the error page, and a
            // null bookmark leaves the bookmark button unchecked.
            vehicleUnit = dataSet.getVehicleUnit(sync);
            vehicleBookmark = dataSet.getVehicleBookmark(sync);
            vinFrame = arguments.getString("VIN_FRAME");
            vehicleProfileId = arguments.getInt("VEHICLE_PROFILE_ID", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initNavigationBar(container);
        binding = DetailsSchemeFavoritePageFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // The header, detail info header and scheme container are included layouts, so they are
        // bound by id on the inflated root.
        header = DetailsSchemeFavoritePageFragmentHeaderBinding.bind(root.findViewById(R.id.details_scheme_favorite_page_fragment__header));
        detailInfoHeader = DetailsSchemeFavoritePageFragmentHeaderDetailInfoBinding.bind(root.findViewById(R.id.id__details_scheme_page_fragment__header__detail_info));
        schemeContainer = DetailsSchemeFavoritePageFragmentSchemeBinding.bind(root.findViewById(R.id.backgroundLayout));
        // The bottom bar is bound to the parent of its small buttons layout, not to that layout
        // itself.
        upperBottomBar = VinFrameDetailChoosePageFragmentUpperBottomBarBinding.bind(
                (View) root.findViewById(R.id.vin_frame_detail_choose_page_fragment__upper_bottom_bar__layout_small_buttons).getParent());

        // The retry button clears the error state and then starts the whole load again.
        initErrorPages((ViewGroup) root, false, v -> {
            retry();
            loadUnit();
        });
        setErrorStateDependentViews(schemeContainer.getRoot(), binding.idDetailsSchemePageFragmentBottomSheet);

        header.idDetailsSchemeFavoritePageFragmentHeaderBackButton.setOnClickListener(this);
        header.idDetailsSchemePageFragmentHeaderInfoButton.setOnClickListener(this);
        header.idDetailsSchemeFavoritePageFragmentHeaderFavButton.setOnClickListener(this);
        binding.idDetailsSchemeFavoritePageFragmentCloseButton.setOnClickListener(this);
        if (vehicleUnit != null && getContext() != null) {
            header.idDetailsSchemeFavoritePageFragmentHeaderTitle.setText(vehicleUnit.getFullName(getContext()));
        }
        if (vehicleBookmark != null) {
            // The tag keeps the bookmark so that unchecking later can delete exactly this one in
            // onBookmarkClick.
            header.idDetailsSchemeFavoritePageFragmentHeaderFavButton.setChecked(true);
            header.idDetailsSchemeFavoritePageFragmentHeaderFavButton.setTag(vehicleBookmark);
        }

        // Runs before anything that uses detailsSheetManager, because showScheme and
        // setFullscreenState both rely on it.
        initBottomSheets();
        binding.detailsSchemeFavoritePageFragmentListRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The detail info header shows only while a detail choice is open; showDetailChoose shows
        // it and the choice sheet's hide callback hides it.
        detailInfoHeader.getRoot().setVisibility(View.GONE);
        binding.idDetailsSchemeFavoritePageFragmentCloseButton.setVisibility(View.GONE);
        setHeaderState(HeaderState.TRANSPARENT);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        mRootHandler.showBottomBar(this);
        // onStart comes again on each return from another page, so the flag stops a loaded unit
        // from being fetched again.
        if (!isUnitLoaded) loadUnit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reset here as well, so the double tap guard cannot stay set once this page leaves the
        // foreground.
        isSomethingClicked = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the provider keeps late answers from reaching a view that no longer exists;
        // doTaskDetailNodeInformation also checks for a null binding.
        if (networkProvider != null) networkProvider.stop();
        scheme = null;
        adapter = null;
        detailChoose = null;
        // A new view starts without a scheme, so the unit must be loaded again for it.
        isUnitLoaded = false;
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BookmarksUtil.unsubscribe(this);
        // The user provider lives until onDestroy, so a bookmark request still gets its answer
        // while the view is being rebuilt.
        if (userProvider != null) userProvider.stop();
    }

    // endregion

    // region Loading.

    /**
     * Loads the unit with its details and image positions, and, when the unit came without its
     * car, the car too, so bookmarks and price searches carry the vehicle context.
     */
    private void loadUnit() {
        if (vehicleUnit == null) {
            // Nothing can be requested without a unit, so the error page is shown at once and no
            // task starts.
            showErrorPage();
            return;
        }
        // The variant chosen on its page (message 1048593) narrows the unit: its ssd is loaded, once.
        if (getActivity() instanceof FragmentCallbackShopBranch) {
            FragmentCallbackShopBranch branch = (FragmentCallbackShopBranch) getActivity();
            if (branch.getSelectedVariantSSD() != null) vehicleUnit.setSSD(branch.getSelectedVariantSSD());
            // The ssd is cleared after it is read, so a later reload does not apply the same
            // variant choice again.
            branch.setSelectedVariantSSD(null);
        }
        setLoading(true);
        List<HttpTask> tasks = new ArrayList<>();
        tasks.add(new HttpTaskDetailNodeInformation(vehicleUnit.getCatalogId(), vehicleUnit.getVehicleId(),
                vehicleUnit.getUnitId(), vehicleUnit.getSSD(), this, vehicleUnit.getGroupId()));
        // The car is fetched only when the unit came without it; both tasks go to one provider in
        // a single start.
        if (vehicleUnit.getCarContainer() == null) {
            tasks.add(new HttpTaskVehicleInfo(vehicleUnit.getCatalogId(), vehicleUnit.getVehicleId(), vehicleUnit.getSSD(), this));
        }
        // startTask stops any running provider first, so a second loadUnit cancels the tasks of
        // the one before it.
        startTask(tasks.toArray(new HttpTask[0]));
    }

    @Override
    public void update(Object invoker, Object param) {
        // Network tasks go to the unit loading path and user tasks go to bookmark handling; any
        // other invoker is ignored.
        if (invoker instanceof HttpTask) {
            HttpTask task = (HttpTask) invoker;
            switch (task.getType()) {
                case DETAIL_NODE_INFORMATION_TASK:
                    doTaskDetailNodeInformation((HttpTaskDetailNodeInformation) task);
                    break;
                case VEHICLE_INFO:
                    doTaskVehicleInfo((HttpTaskVehicleInfo) task);
                    break;
            }
        } else if (invoker instanceof HttpTaskUser) {
            // The header binding is kept after onDestroyView, so the button is null only when no
            // view was ever made; BookmarksUtil then gets null.
            ToggleButton favButton = header != null ? header.idDetailsSchemeFavoritePageFragmentHeaderFavButton : null;
            switch (((HttpTaskUser) invoker).getType()) {
                case BOOKMARK_CREATE:
                    BookmarksUtil.doTaskBookmarkCreate((HttpTaskUserVehicleBookmarkCreate) invoker, this,
                            favButton, this, bookmarkAddRequestId);
                    // The button is enabled again after every answer, whatever its result, since
                    // onBookmarkClick disabled it.
                    if (favButton != null) favButton.setEnabled(true);
                    break;
                case BOOKMARK_DELETE:
                    BookmarksUtil.doTaskBookmarkDelete((HttpTaskUserVehicleBookmarkDelete) invoker, this, favButton, this);
                    if (favButton != null) favButton.setEnabled(true);
                    break;
            }
        }
    }

    private void doTaskDetailNodeInformation(HttpTaskDetailNodeInformation task) {
        // With no view left the answer is dropped, and onStart will load the unit again for the
        // next view.
        if (binding == null) return;
        VehicleUnit loaded = task.getVehicleUnit();
        // A code other than 200 or an answer without a unit both end on the error page, whose
        // retry calls loadUnit.
        if (task.getResponseCode() != 200 || loaded == null) {
            setLoading(false);
            showErrorPage();
            return;
        }
        // The answer lacks what only the caller knew: the group, the car and the detail to show.
        loaded.setGroupId(vehicleUnit.getGroupId());
        // If the vehicle info answer came first, the car is on the old unit and is carried over
        // here; if it comes later, doTaskVehicleInfo sets it on the new unit, so either order ends
        // with the car present.
        loaded.setCarContainer(vehicleUnit.getCarContainer());
        loaded.setDetailToShowCode(vehicleUnit.getDetailToShowCode());
        vehicleUnit = loaded;
        // Marked loaded before the image is fetched, so a failed image does not make onStart fetch
        // the unit again.
        isUnitLoaded = true;
        hideErrorPages();
        loadSchemeImage();
    }

    private void doTaskVehicleInfo(HttpTaskVehicleInfo task) {
        // The car is set only while it is still missing, so a car that came with the unit is never
        // replaced.
        if (task.getResponseCode() == 200 && vehicleUnit != null && vehicleUnit.getCarContainer() == null) {
            vehicleUnit.setCarContainer(task.getCarsContainer(vehicleUnit.getCatalogId()));
        }
    }

    /**
     * The image is kept at its own size, since the button positions are given in its pixels.
     */
    private void loadSchemeImage() {
        // With no context or no image URL only the list is shown, through showScheme(null).
        if (getContext() == null || vehicleUnit.getImage() == null) {
            setLoading(false);
            showScheme(null);
            return;
        }
        // Glide.with(this) ties the request to the fragment's lifecycle, and SIZE_ORIGINAL keeps
        // the bitmap at the pixel size the positions use.
        Glide.with(this)
                .asBitmap()
                .load(vehicleUnit.getImage())
                .override(Target.SIZE_ORIGINAL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        setLoading(false);
                        showScheme(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                        // A failed image still ends loading and shows the list, with no scheme in
                        // it.
                        setLoading(false);
                        showScheme(null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
                    }
                });
    }

    /**
     * Puts the scheme with one button per image position, and the list of details. Details
     * without positions are listed after the numbered ones. Without an image only the list is
     * shown.
     */
    private void showScheme(@Nullable Bitmap image) {
        // The image may arrive after the view is gone, so nothing is built then.
        if (binding == null || getContext() == null) return;

        ArrayList<LScrollableScheme.ScrollableSchemeButton> buttons = new ArrayList<>();
        ArrayList<VehicleUnit.VehicleDetail> detailsWithoutPositions = new ArrayList<>();
        // A new scheme is made on each call, and the old one is removed from the container below.
        scheme = new LScrollableScheme(getContext(), this);
        if (vehicleUnit.getDetails() != null) {
            for (VehicleUnit.VehicleDetail detail : vehicleUnit.getDetails()) {
                ArrayList<VehicleUnit.VehicleDetail.ImagePosition> positions = detail.getImagePositions();
                if (positions == null || positions.isEmpty()) {
                    detailsWithoutPositions.add(detail);
                    continue;
                }
                for (VehicleUnit.VehicleDetail.ImagePosition position : positions) {
                    // The id joins the number and the top left corner, so a number "12" at x1 40
                    // and y1 80 gives "12_40_80"; the button text is the number.
                    LScrollableScheme.ScrollableSchemeButton button = scheme.new ScrollableSchemeButton(
                            position.getCode() + "_" + position.getX1() + "_" + position.getY1(),
                            position.getX1(), position.getX2(), position.getY1(), position.getY2(),
                            position.getCode());
                    // A position already present, by ScrollableSchemeButton equality, is added
                    // only once.
                    if (!buttons.contains(button)) buttons.add(button);
                }
            }
        }

        // Cleared even when there is no image, so no scheme from an earlier load stays on screen.
        schemeContainer.backgroundLayout.removeAllViews();
        if (image != null) {
            imageWidth = image.getWidth();
            imageHeight = image.getHeight();
            scheme.setImage(image);
            // The scale is set and the buttons are handed over before their size and coordinates
            // are computed, since both steps work on that list.
            scheme.setScale(1.0d);
            scheme.setScrollableSchemeButtons(buttons);
            scheme.setButtonsSize();
            scheme.setButtonsCoordinates();
            scheme.setOnButtonTouchListener(this::onSchemeButtonTouch);
            schemeContainer.backgroundLayout.addView(scheme);
        }

        adapter = new DetailsSchemeAdapter(buttons, this::onShowOnSchemeClick, this::onDetailClick,
                this::onWarningClick, detailsWithoutPositions, vehicleUnit, getContext());
        binding.detailsSchemeFavoritePageFragmentListRecyclerView.setAdapter(adapter);
        // The list sheet is collapsed whether or not an image was shown.
        detailsSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);

        // A unit opened for one detail shows that detail at once.
        if (vehicleUnit.getDetailToShowCode() != null) {
            // detailToShowCode survives a reload, because doTaskDetailNodeInformation copies it
            // over, so an open choice opens again after the unit is loaded anew.
            showDetailChoose(vehicleUnit.getDetailToShowCode());
        }
    }

    // endregion

    // region Bottom sheets and header.

    /**
     * The list sheet and the detail choice sheet get their behaviors here when the layout does
     * not set them.
     */
    private void initBottomSheets() {
        View listSheet = binding.idDetailsSchemePageFragmentBottomSheet;
        CoordinatorLayout.LayoutParams listParams = (CoordinatorLayout.LayoutParams) listSheet.getLayoutParams();
        if (!(listParams.getBehavior() instanceof DetailsSchemeFragmentBottomSheetBehavior)) {
            // A behavior set in the layout is replaced unless it is already a
            // DetailsSchemeFragmentBottomSheetBehavior.
            listParams.setBehavior(new DetailsSchemeFragmentBottomSheetBehavior<View>());
        }
        // The manager is made after the behavior is in place, because the next line takes it from
        // the manager as that type.
        detailsSheetManager = new DetailsBottomSheetManager(listSheet);
        DetailsSchemeFragmentBottomSheetBehavior<View> listBehavior = detailsSheetManager.getBottomSheetBehavior();
        listBehavior.setHideable(true);
        listBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // In fullscreen the header stays gone whatever the list sheet does.
                if (isFullscreen) return;
                // Only an expanded list covers the scheme; every other state, hidden included,
                // shows the scheme under the header, which is therefore transparent.
                setHeaderState(newState == BottomSheetBehavior.STATE_EXPANDED ? HeaderState.OPAQUE : HeaderState.TRANSPARENT);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        View chooseSheet = binding.idDetailsSchemePageFragmentVinFrameDetailChoose.getRoot();
        CoordinatorLayout.LayoutParams chooseParams = (CoordinatorLayout.LayoutParams) chooseSheet.getLayoutParams();
        if (!(chooseParams.getBehavior() instanceof BottomSheetBehaviorForMultipleScrollableChildren)) {
            chooseParams.setBehavior(new BottomSheetBehaviorForMultipleScrollableChildren<View>());
        }
        @SuppressWarnings("unchecked")
        BottomSheetBehavior<View> chooseBehavior = (BottomSheetBehavior<View>) chooseParams.getBehavior();
        chooseBehavior.setHideable(true);
        // The choice sheet starts hidden and opens only through showDetailChoose.
        chooseBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        chooseBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The choice is over once its sheet is hidden: the list comes back.
                if (newState == BottomSheetBehavior.STATE_HIDDEN && detailChoose != null) {
                    // The check on detailChoose skips hides while no choice is open. Fullscreen
                    // hides this sheet too: the choice is cleared, but the list stays hidden.
                    detailChoose = null;
                    detailInfoHeader.getRoot().setVisibility(View.GONE);
                    if (!isFullscreen) detailsSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    private void setHeaderState(HeaderState state) {
        if (header == null) return;
        View headerView = header.getRoot();
        switch (state) {
            case GONE:
                headerView.setVisibility(View.GONE);
                break;
            case TRANSPARENT:
                headerView.setVisibility(View.VISIBLE);
                // Transparent with no elevation, so the header sits flat over the scheme.
                header.getRoot().setCardBackgroundColor(ContextCompat.getColor(headerView.getContext(), android.R.color.transparent));
                header.getRoot().setCardElevation(0);
                break;
            case OPAQUE:
                headerView.setVisibility(View.VISIBLE);
                header.getRoot().setCardBackgroundColor(ContextCompat.getColor(headerView.getContext(), R.color.color__background_11));
                // The elevation is 4 dp in pixels, so at a density of 2.0 it is 8 px.
                header.getRoot().setCardElevation(headerView.getResources().getDisplayMetrics().density * 4);
                break;
        }
    }

    /**
     * Opens the detail choice sheet with every variant of the given number (or OEM for details
     * without a number).
     */
    private void showDetailChoose(String code) {
        if (binding == null || vehicleUnit == null) return;
        // The grouped map is keyed by the detail number; a number with no variants leaves the
        // sheets unchanged.
        ArrayList<VehicleUnit.VehicleDetail> variants = vehicleUnit.getGroupedMap().get(code);
        if (variants == null || variants.isEmpty()) return;
        // The variants are stored on the unit, where the choice view holder and onGetPricesClick
        // read them.
        vehicleUnit.setVariants(variants);
        vehicleUnit.setDetailToShowCode(code);

        View chooseView = binding.idDetailsSchemePageFragmentVinFrameDetailChoose.getRoot();
        detailInfoHeader.getRoot().setVisibility(View.VISIBLE);
        // A new holder replaces any earlier one each time a detail is chosen.
        detailChoose = new VinFrameDetailChooseViewHolder(vehicleUnit, chooseView, upperBottomBar.getRoot(),
                mNavigationBar, detailInfoHeader.getRoot(), this::onGetPricesClick);
        // The list sheet is hidden so that only the choice sheet covers the scheme.
        detailsSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
        // Posted so the peek height is measured after layout. The null check skips the work when
        // the sheet was hidden, and the choice cleared, before this runs.
        chooseView.post(() -> {
            if (detailChoose == null) return;
            detailChoose.calculatePeekHeight();
            detailChoose.setToDefaultState();
            BottomSheetBehavior.from(chooseView).setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
    }

    // endregion

    // region Clicks.

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id__details_scheme_favorite_page_fragment__header__back_button) {
            back();
        } else if (id == R.id.id__details_scheme_page_fragment__header__info_button) {
            goToSchemeInfo();
        } else if (id == R.id.id__details_scheme_favorite_page_fragment__header__fav_button) {
            onBookmarkClick((ToggleButton) v);
        } else if (id == R.id.id__details_scheme_favorite_page_fragment__close_button) {
            setFullscreenState(false);
        }
    }

    private void goToSchemeInfo() {
        // Ignored while another page is being opened, or without a unit or context.
        if (isSomethingClicked || vehicleUnit == null || getContext() == null) return;
        isSomethingClicked = true;
        Message message = new Message();
        message.what = PageStates.PS_PAGE_DETAILS_SCHEME_INFO;
        // The height is passed before the width; both are 0 when no image was shown.
        message.obj = DetailsSchemeInfoInitialDataSet.getInstance().setData(vehicleUnit, StateUtil.screenWidth,
                imageHeight, imageWidth, ContextCompat.getColor(getContext(), R.color.color__background_11));
        mRootHandler.sendMessage(message);
    }

    /**
     * Checking bookmarks the unit; unchecking deletes the bookmark held in the button's tag. The
     * button stays disabled until the answer comes.
     */
    private void onBookmarkClick(ToggleButton button) {
        // A ToggleButton has already changed its state when onClick runs, so checked means the
        // user has just checked it.
        if (button.isChecked()) {
            button.setEnabled(false);
            // The shared counter is raised first and its new value saved, so the create answer can
            // be matched to this tap.
            bookmarkAddRequestId = ++BookmarksUtil.requestId;
            BookmarksUtil.addBookmark(this, vehicleProfileId).forNode(vehicleUnit, getContext());
        } else if (button.getTag() instanceof VehicleBookmark) {
            button.setEnabled(false);
            BookmarksUtil.deleteBookmark((VehicleBookmark) button.getTag(), this);
        }
    }

    /**
     * A scheme button marks its row in the list and opens the choice of its details.
     */
    private boolean onSchemeButtonTouch(View view, MotionEvent event) {
        // Touches on anything but a toggle button, or before the scheme and adapter exist, return
        // false and are not consumed.
        if (!(view instanceof ToggleButton) || scheme == null || adapter == null) return false;
        ToggleButton button = (ToggleButton) view;
        scheme.setButtonPressed(button);
        adapter.setCheckedButtonID(button.getId());
        // The whole list is redrawn so that the checked mark moves from the old row to the new
        // one.
        adapter.notifyDataSetChanged();
        List<DetailsSchemeItem> items = adapter.getDataSet();
        // The list scrolls to the first row that holds the button's id.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).containsID(button.getId())) {
                binding.detailsSchemeFavoritePageFragmentListRecyclerView.scrollToPosition(i);
                break;
            }
        }
        // The button text is the detail number, the key of the grouped map.
        showDetailChoose(button.getText().toString());
        return true;
    }

    /**
     * "Show on scheme" of a row: each tap moves the scheme to the next button of that detail.
     */
    private void onShowOnSchemeClick(View v) {
        // The adapter puts the row's view holder under tag_view_holder; any other tag, or a scheme
        // not built yet, ends the tap here.
        if (!(v.getTag(R.id.tag_view_holder) instanceof DetailsSchemeAdapter.DetailsViewHolder)
                || scheme == null || adapter == null) return;
        int position = ((DetailsSchemeAdapter.DetailsViewHolder) v.getTag(R.id.tag_view_holder)).getAdapterPosition();
        // NO_POSITION comes for a row that is not bound in the list any more, so there is nothing
        // to read.
        if (position == RecyclerView.NO_POSITION) return;
        LScrollableScheme.ScrollableSchemeButton schemeButton = adapter.getDataSet().get(position).getNextButton();
        if (schemeButton == null || schemeButton.getButton() == null) return;

        ToggleButton button = schemeButton.getButton();
        scheme.setButtonPressed(button);
        adapter.setCheckedButtonID(button.getId());
        adapter.notifyDataSetChanged();
        // The button is brought to the middle of the visible scheme.
        float scale = scheme.getScaleFactor();
        // With a button at x 100 and width 40, scale 2 and scheme width 1080, x is (100 + 20) * 2
        // - 540 = -300. The y target uses a quarter of the height, so the button lands in the
        // upper part, above the collapsed list.
        int x = (int) ((button.getX() + button.getWidth() / 2f) * scale - scheme.getWidth() / 2f);
        int y = (int) ((button.getY() + button.getHeight() / 2f) * scale - scheme.getHeight() / 4f);
        scheme.animatedScrollTo(x, y);
        // The list is collapsed so the scheme, and the button, can be seen.
        detailsSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void onDetailClick(View v) {
        // The row's tag is the detail number; any other tag does nothing.
        if (v.getTag() instanceof String) showDetailChoose((String) v.getTag());
    }

    /**
     * A detail with a filter has variants that depend on the vehicle: they are chosen on their
     * own page (message 1048593).
     */
    private void onWarningClick(View v) {
        if (!(v.getTag() instanceof String) || vehicleUnit == null || isSomethingClicked) return;
        ArrayList<VehicleUnit.VehicleDetail> details = vehicleUnit.getGroupedMap().get((String) v.getTag());
        if (details == null || details.isEmpty()) return;
        // The filter and ssd of the first detail of that number stand for the whole group.
        VehicleUnit.VehicleDetail detail = details.get(0);
        // The flag is set only after every check has passed, so a tap that sends nothing leaves it
        // clear.
        isSomethingClicked = true;
        Message message = new Message();
        message.what = PageStates.PS_PAGE_DETAILS_SCHEME_DETAIL_VARIANTS;
        message.obj = new DetailVariantsInitialDataSet(vehicleUnit.getCatalogId(), vehicleUnit.getVehicleId(),
                vehicleUnit.getGroupId(), vehicleUnit.getUnitId(), detail.getFilter(), detail.getSSD());
        mRootHandler.sendMessage(message);
    }

    /**
     * Prices of a variant: the one variant for "show all prices", or the variant of a more-info
     * card.
     */
    private void onGetPricesClick(View v) {
        VehicleUnit.VehicleDetail detail = null;
        // A more-info card's variant comes first; without a card, prices go only when there is
        // exactly one variant, so with two or more nothing happens.
        if (v.getTag() instanceof VinFrameChooseVariantsMoreInfoItem) {
            detail = ((VinFrameChooseVariantsMoreInfoItem) v.getTag()).getDetail();
        } else if (vehicleUnit != null && vehicleUnit.getVariants() != null && vehicleUnit.getVariants().size() == 1) {
            detail = vehicleUnit.getVariants().get(0);
        }
        // A variant without its detail data, or a page already being opened, ends here.
        if (detail == null || detail.getDetail() == null || isSomethingClicked) return;
        isSomethingClicked = true;

        Product product = new Product();
        product.setBrand(detail.getDetail().getBrand());
        Message message = new Message();
        message.what = PageStates.PS_EVALUATION_PAGE_FRAGMENT;
        // The search is for the OEM with the brand of the detail, in the context of the unit, its
        // detail number, its car and the profile.
        message.obj = EvaluationInitialDataSet.get(new OEMItem(detail.getDetail().getOem(), product), vehicleUnit,
                vehicleUnit.getDetailToShowCode(), vehicleUnit.getCarContainer(), vehicleProfileId);
        mRootHandler.sendMessage(message);
    }

    // endregion

    // region LScrollableSchemeCallBack.

    /**
     * Fullscreen leaves only the scheme: the header and the sheets go, and the close button comes.
     */
    @Override
    public void setFullscreenState(boolean state) {
        // A repeat of the current state, or a call with no view, changes nothing.
        if (binding == null || isFullscreen == state) return;
        isFullscreen = state;
        if (state) {
            setHeaderState(HeaderState.GONE);
            detailsSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
            // Hiding the choice sheet fires its callback, which clears the open choice.
            BottomSheetBehavior.from(binding.idDetailsSchemePageFragmentVinFrameDetailChoose.getRoot())
                    .setState(BottomSheetBehavior.STATE_HIDDEN);
            binding.idDetailsSchemeFavoritePageFragmentCloseButton.setVisibility(View.VISIBLE);
        } else {
            setHeaderState(HeaderState.TRANSPARENT);
            // Leaving fullscreen brings back only the list; a choice closed on entering is not
            // reopened.
            detailsSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
            binding.idDetailsSchemeFavoritePageFragmentCloseButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isFullscreen() {
        return isFullscreen;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_UP) return false;
        // Each double tap switches between fullscreen and the normal layout.
        setFullscreenState(!isFullscreen);
        return true;
    }

    // endregion

    // region HttpTaskHandler.

    @Override
    public Observer getObserver() {
        return this;
    }

    @Override
    public void startTask(HttpTask... tasks) {
        // The old provider is stopped so that only the newest set of tasks reports to update.
        if (networkProvider != null) networkProvider.stop();
        networkProvider = new HttpNetworkProvider();
        networkProvider.start(tasks);
    }

    @Override
    public void startTask(HttpTaskUser... tasks) {
        // The user provider is made once and reused, so bookmark requests do not stop one another.
        if (userProvider == null) userProvider = new HttpUserProvider();
        userProvider.start(tasks);
    }

    @Override
    public void setLoading(boolean set) {
        // The loading and normal states come from RootFragment.
        if (set) setLoadingState();
        else setNormalState();
    }

    // endregion
}
