/*
 * Shows the vehicle units of one catalog category as a list page, with a header that carries a
 * bookmark toggle. The page node, VIN/frame, profile id and bookmark come from one of three
 * places: saved state, a VinFrameDetailInfoInitialDataSet entry keyed by the SYNC argument, or a
 * VehicleUnitCategory handed in through setVehicleUnit, whose units are mapped here. onCreateView
 * builds the header and container view holders once. Results of unit tasks and bookmark tasks then
 * arrive in update, which fills the container and sets the page state. Bookmark creation and
 * deletion go through BookmarksUtil; user tasks run on a single HttpUserProvider, and other tasks
 * are passed to the container.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameDetailInfoContainerViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameDetailInfoPageHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogNode;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.models.data.collections.VinFrameAuto3NDetailInfo;
import dratalia.ru.auto3n.modules.app.models.data.collections.VinFrameProducerDetailInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameDetailInfoInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUnitsAuto3NForCategory;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUnitsProducerForCategory;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarkCreate;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarkDelete;
import dratalia.ru.auto3n.modules.app.utils.BookmarksUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EVehicleDetail;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EVehicleUnit;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EDetailOld;
import dratalia.ru.auto3n.modules.screens.data.models.catalog.VehicleUnitCategory;

public class VinFrameVehicleUnitsListPageFragment extends RootFragment implements Observer, HttpTaskHandler {
    private static final String LOG_TAG = "VinFrameDetailInfoPage";

    private VinFrameDetailInfoContainerViewHolder mContainer;
    private VinFrameDetailInfoPageHeaderViewHolder mHeader;

    private View mCanvas;
    private Handler mRootHandler;
    private DetailCatalogNode mDetailNode;
    private String mBookmarkComment;
    /**
     * Id taken from the shared BookmarksUtil.requestId counter when a bookmark is requested. It is
     * passed back to doTaskBookmarkCreate so the create result can be matched to this page's
     * request.
     */
    private int bookmarkAddRequestId;
    /**
     * Set from the createViewHolder results, so each view holder is built at most once per
     * fragment instance.
     */
    private boolean isHeaderLoaded = false;
    private boolean isContainerLoaded = false;
    /**
     * Chooses between the Auto3N path and the producer path. It decides which keys are saved and
     * whether a bookmark is made with forCategory or forGroup. The applicability path resets it,
     * and mapVehicleUnits may set it again.
     */
    private boolean isFromAuto3NCatalog = true;
    /**
     * Both applicability fields must be set through their setters before the first onCreateView.
     * They are not written to the saved state.
     */
    private VehicleUnitCategory unitFromApplicability;
    private HttpUserProvider mUserProvider;
    private String catalogIdFromApplicability;
    /**
     * Non-null only on the applicability path. While it is set, update ignores the sender and
     * redraws this list.
     */
    private ArrayList<VehicleUnit> mappedVehicleUnits;

    public VinFrameVehicleUnitsListPageFragment() {
        // Arguments start as an empty bundle, so getArguments() gives a bundle that a creator can
        // fill with the SYNC key read in onCreateView.
        this.setArguments(new Bundle());
    }

    /**
     * Called by HTTP tasks through getObserver. It exits early once the fragment is detached,
     * because the view holders and page state need an attached fragment. The loading indicator is
     * cleared at the end on every path, except the early returns.
     */
    @Override
    public void update(final Object sender, final Object data) {
        if (!isAdded()) return;
        // On the applicability path every notification just redraws the locally mapped units, and
        // the response handling below is skipped. This includes bookmark task results.
        if(mappedVehicleUnits != null){
            doTaskUnits(mappedVehicleUnits);
            setLoading(false);
            return;
        }

        // Both unit task types are handled the same way. 200 and 201 fill the list, 404 means the
        // category has no units and shows the empty page, and any other code shows the error page.
        if (sender instanceof HttpTaskUnitsAuto3NForCategory) {
            final HttpTaskUnitsAuto3NForCategory task = (HttpTaskUnitsAuto3NForCategory) sender;
            final int responseCode = task.getResponseCode();
            switch (responseCode) {
                case 200:
                case 201:
                    doTaskUnits(task.getDataset());
                    break;
                case 404:
                    setPageState(PageContentState.EMPTY);
                    break;
                default:
                    showErrorPage();
                    break;
            }
        } else if (sender instanceof HttpTaskUnitsProducerForCategory) {
            final HttpTaskUnitsProducerForCategory task = (HttpTaskUnitsProducerForCategory) sender;
            final int responseCode = task.getResponseCode();
            switch (responseCode) {
                case 200:
                case 201:
                    doTaskUnits(task.getDataset());
                    break;
                case 404:
                    setPageState(PageContentState.EMPTY);
                    break;
                default:
                    showErrorPage();
                    break;
            }
        }

        // Bookmarks feature and callbacks ======================================================================== //
        if (sender instanceof HttpTaskUser) {
            // Bookmark results are checked separately from the unit results. The cast to the
            // create or delete task type relies on getType() matching the task's class.
            switch (((HttpTaskUser) sender).getType()) {
                case BOOKMARK_CREATE:
                    BookmarksUtil.doTaskBookmarkCreate(
                            (HttpTaskUserVehicleBookmarkCreate) sender,
                            this,
                            mHeader.getBookmarkButton(),
                            this,
                            bookmarkAddRequestId
                    );
                    break;
                case BOOKMARK_DELETE:
                    BookmarksUtil.doTaskBookmarkDelete(
                            (HttpTaskUserVehicleBookmarkDelete) sender,
                            this,
                            mHeader.getBookmarkButton(),
                            this
                    );
                    break;
                default:
                    break;
            }
        }
        setLoading(false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root handler is fetched before any view is created, because both view holders are
        // given it in onCreateView.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
        // Init Bookmarks feature ======================================================================== //
        BookmarksUtil.subscribe(this);
        Log.i(LOG_TAG, "onCreate");
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved without a node or its tree; a node built from applicability has no
        // tree, and its data is not a VinFrameProducerDetailInfo.
        if (mDetailNode != null && mDetailNode.getRoot() != null) {
            // The Auto3N path takes the SSD from the tree root. The producer path stores the
            // category id and SSD held in the node's own VinFrameProducerDetailInfo.
            if(isFromAuto3NCatalog){
                outState.putString("VEHICLE_PARAMETER_SSD", mDetailNode.getRoot().getSSD());
            }else{
                VinFrameProducerDetailInfo detailNode = (VinFrameProducerDetailInfo) mDetailNode.getData();
                outState.putString("VEHICLE_PARAMETER_CATEGORY_ID", detailNode.getCategoryId());
                outState.putString("VEHICLE_PARAMETER_SSD", ((VinFrameProducerDetailInfo) mDetailNode.getData()).getSSD());
            }

            outState.putString("VEHICLE_PARAMETER_GROUP_ID", mDetailNode.getData().getGroupId());
            outState.putString("VEHICLE_PARAMETER_VEHICLE_ID", mDetailNode.getRoot().getVehicleId());
            outState.putString("VEHICLE_PARAMETER_CATALOG_ID", mDetailNode.getRoot().getCatalogId());
            outState.putString("VEHICLE_PARAMETER_TITLE", mDetailNode.getData().getTitle());

            // onCreateView reads this flag, the comment, VIN_FRAME and VEHICLE_PROFILE_ID
            // directly. The whole bundle is also handed to DetailCatalogNode.restoreFromSavedState
            // there.
            outState.putBoolean("IS_FROM_AUTO3N_CATALOG", isFromAuto3NCatalog);

            CarsContainer carContainer = mDetailNode.getCarContainer();
            if (carContainer != null) {
                carContainer.saveToBundle(outState);
            }
            if (mContainer != null) {
                outState.putString("VIN_FRAME", mContainer.getVinFrame());
                outState.putInt("VEHICLE_PROFILE_ID", mContainer.getVehicleProfileId());
            }

            if (mHeader != null) {
                BookmarksUtil.onSaveInstanceState(outState, mHeader.getBookmarkButton());
            }

            if (mBookmarkComment != null) {
                outState.putString("VEHICLE_BOOKMARK_COMMENT", mBookmarkComment);
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The inflated view is kept in mCanvas and returned as is on later calls, so navigation
        // bar setup, error pages and view holders are only built the first time.
        if (mCanvas != null) return mCanvas;

        // Nav panel
        initNavigationBar(container);

        // Inflate
        mCanvas = inflater.inflate(R.layout.vin_frame_detail_info_page_fragment, container, false);
        // The error page's retry button calls retry(), which asks the container to run its network
        // request again.
        initErrorPages(
                (ViewGroup) mCanvas,
                false,
                view -> retry()
        );

        String vinFrame = null;
        int vehicleProfileId = -1;
        VehicleBookmark vehicleBookmark = null;

        // Saved state wins over the arguments and the applicability unit. A missing
        // IS_FROM_AUTO3N_CATALOG reads as false.
        if (savedInstanceState != null) {
            isFromAuto3NCatalog = savedInstanceState.getBoolean("IS_FROM_AUTO3N_CATALOG");
            mBookmarkComment = savedInstanceState.getString("VEHICLE_BOOKMARK_COMMENT", null);
            mDetailNode = DetailCatalogNode.restoreFromSavedState(savedInstanceState);
            vinFrame = savedInstanceState.getString("VIN_FRAME");
            vehicleProfileId = savedInstanceState.getInt("VEHICLE_PROFILE_ID");
        } else {
            Bundle bundle = getArguments();

            // From the initial data set
            if (bundle != null && bundle.containsKey("SYNC") && unitFromApplicability == null) {
                // The SYNC path is skipped when an applicability unit is set, so setVehicleUnit
                // overrides any SYNC argument.
                final int guid = bundle.getInt("SYNC");
                final VinFrameDetailInfoInitialDataSet initialDataManager = VinFrameDetailInfoInitialDataSet.getInstance();
                mDetailNode = initialDataManager.getDetailCatalogNode(guid);

                isFromAuto3NCatalog = initialDataManager.isFromAuto3NCatalog();
                // The node path is the default bookmark comment. A bookmark with context info
                // replaces it with that bookmark's note.
                mBookmarkComment = mDetailNode.getPath();

                vehicleBookmark = initialDataManager.getVehicleBookmark(guid);
                if (vehicleBookmark != null && vehicleBookmark.getItemContextInfo() != null) {
                    vinFrame = vehicleBookmark.getItemContextInfo().getVinFrame();
                    vehicleProfileId = vehicleBookmark.getItemContextInfo().getVehicleProfileId();
                    mBookmarkComment = vehicleBookmark.getNote();
                } else {
                    if (mDetailNode.getCarContainer() != null) {
                        // Without a bookmark, the profile id comes from the first car
                        // modification. This needs a non-empty modification list whose first entry
                        // is a CarInfo.
                        vehicleProfileId = ((CarInfo) mDetailNode.getCarContainer().getCarModifications().get(0)).getVehicleProfileId();
                    }
                }
            }else{
                // From applicability
                if(unitFromApplicability != null){
                    // The page starts as non-Auto3N here, but mapVehicleUnits sets the flag to
                    // true for each unit it maps. For example, a category with three units ends
                    // with true, and an empty category keeps false.
                    isFromAuto3NCatalog = false;
                    VinFrameAuto3NDetailInfo vinFrameDetailInfo = new VinFrameAuto3NDetailInfo();
                    vinFrameDetailInfo.setTitle(unitFromApplicability.getName());
                    vinFrameDetailInfo.setGroupId(null);
                    mDetailNode = new DetailCatalogNode(vinFrameDetailInfo);
                    mDetailNode.setFromApplicability(true);
                    // vinFrame and vehicleProfileId keep their defaults on this path. Because the
                    // profile id stays -1, the header is built without a bookmark listener.
                    mappedVehicleUnits = mapVehicleUnits(unitFromApplicability);
                }
            }
        }

        if (mHeader == null && !isHeaderLoaded) {
            if (mDetailNode != null) {
                mHeader = new VinFrameDetailInfoPageHeaderViewHolder(mCanvas).setRootHandler(mRootHandler);
                // With no profile id (-1) the toggle gets no listener. This also keeps
                // onBookmarkCheckedChanged, which reads getRoot(), away from applicability nodes.
                isHeaderLoaded = mHeader.createViewHolder(
                        mDetailNode.getData().getTitle(),
                        vehicleProfileId != -1 ? this::onBookmarkCheckedChanged : null,
                        vehicleBookmark
                );
                BookmarksUtil.onRestoreInstanceState(savedInstanceState, mHeader.getBookmarkButton());
            }
        }

        // The container is given its flags, VIN/frame and profile id before createViewHolder.
        // Whether it loaded is stored for doTaskUnits.
        if (mContainer == null && !isContainerLoaded) {
            if (mDetailNode != null) {
                mContainer = new VinFrameDetailInfoContainerViewHolder(mCanvas, this).setRootHandler(mRootHandler);
                mContainer.setIsFromAuto3NCatalog(isFromAuto3NCatalog);
                mContainer.setVinFrame(vinFrame);
                mContainer.setVehicleProfileId(vehicleProfileId);
                mContainer.bindViews(this);
                isContainerLoaded = mContainer.createViewHolder(mDetailNode);

                // Applicability units are already in memory, so the list and page state are set
                // here without any task. An empty mapping shows the empty page; otherwise the list
                // is filled, refreshed and marked OK.
                if(unitFromApplicability != null && mappedVehicleUnits != null && mappedVehicleUnits.isEmpty()){
                    setPageState(PageContentState.EMPTY);
                } else if(unitFromApplicability != null){
                    // This overrides the flag passed to the container above, which mapVehicleUnits
                    // may have set to true.
                    mContainer.setIsFromAuto3NCatalog(false);
                    mContainer.initList(mappedVehicleUnits);
                    mContainer.refresh();

                    if (mHeader != null && mHeader.getBookmarkButton() != null) {
                        mHeader.getBookmarkButton().setEnabled(true);
                    }
                    setPageState(PageContentState.OK);
                }
            }
        }

        return mCanvas;
    }

    /**
     * Copies each domain unit into a VehicleUnit in the same order. All units share the catalog id
     * given through setCatalogIdFromapplicability.
     */
    private ArrayList<VehicleUnit> mapVehicleUnits(VehicleUnitCategory vehicleUnitCategory){
        ArrayList<VehicleUnit> mappedVehicleUnits = new ArrayList<>();
        Collection<? extends EVehicleUnit> eVehicleUnits = vehicleUnitCategory.getUnits();

        for(EVehicleUnit eVehicleUnit : eVehicleUnits){
            // This runs once per unit, so the flag becomes true only when the category has at
            // least one unit.
            isFromAuto3NCatalog = true;
            VehicleUnit vehicleUnit = new VehicleUnit();
            vehicleUnit.setUnitId(eVehicleUnit.getUnitId());
            vehicleUnit.setVehicleId(eVehicleUnit.getVehicleId());
            vehicleUnit.setGroupId(eVehicleUnit.getGroupId());
            vehicleUnit.setSSD(eVehicleUnit.getSsd());
            vehicleUnit.setCode(eVehicleUnit.getCode());
            vehicleUnit.setName(eVehicleUnit.getName());
            vehicleUnit.setCatalogId(catalogIdFromApplicability);
            vehicleUnit.setThumbnailImage(Uri.parse(eVehicleUnit.getThumbnailUrl()));
            vehicleUnit.setImage(Uri.parse(eVehicleUnit.getImageUrl()));


            // The details are copied into a new ArrayList, which is what makes the cast below
            // valid whatever collection type getDetails returns.
            List<EVehicleDetail> eVehicleDetailsList = new ArrayList<>(eVehicleUnit.getDetails());
            ArrayList<VehicleUnit.VehicleDetail> vehicleDetails = mapUnitDetails(
                    (ArrayList<EVehicleDetail>) eVehicleDetailsList
            );

            vehicleUnit.setDetails(vehicleDetails);

            mappedVehicleUnits.add(vehicleUnit);
        }

        return mappedVehicleUnits;
    }

    /**
     * Maps each detail's SSD, code on image and nested part data, keeping the input order.
     */
    private ArrayList<VehicleUnit.VehicleDetail> mapUnitDetails(ArrayList<EVehicleDetail> eVehicleDetails){
        ArrayList<VehicleUnit.VehicleDetail> vehicleDetails = new ArrayList<>();

        for(EVehicleDetail eVehicleDetail : eVehicleDetails){
            VehicleUnit.VehicleDetail vehicleDetail = new VehicleUnit.VehicleDetail();
            vehicleDetail.setSSD(eVehicleDetail.getSsd());
            vehicleDetail.setCodeOnImage(eVehicleDetail.getCodeOnImage());

            VehicleUnit.VehicleDetail.Detail detail = mapUnitDetail(eVehicleDetail.getDetail());
            vehicleDetail.setDetail(detail);
            vehicleDetails.add(vehicleDetail);
        }

        return vehicleDetails;
    }


    /**
     * Only brand, OEM and name are carried over into the list's detail model.
     */
    private VehicleUnit.VehicleDetail.Detail mapUnitDetail(EDetailOld eDetail){
        VehicleUnit.VehicleDetail.Detail detail = new VehicleUnit.VehicleDetail.Detail();
        detail.setBrand(eDetail.getBrand());
        detail.setOem(eDetail.getOem());
        detail.setName(eDetail.getName());

        return detail;
    }



    /**
     * Switches onCreateView to the applicability path on the first inflation; after that the
     * cached canvas is returned unchanged.
     */
    public void setVehicleUnit(VehicleUnitCategory unit){
        this.unitFromApplicability = unit;
    }

    public void setCatalogIdFromapplicability(String catalogIdFromapplicability){
        this.catalogIdFromApplicability = catalogIdFromapplicability;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen focus is reported on every resume. The list is refreshed only while the page is
        // visible to the user.
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());
        if (mContainer != null) {
            if (isVisibleToUser()) {
                mContainer.refresh();
            }
            // isGoToItem is cleared on each resume, including when the page is not visible.
            mContainer.isGoToItem = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending bookmark request is stopped while paused, and the loading state is cleared so
        // the bookmark button is re-evaluated.
        if (mUserProvider != null) {
            mUserProvider.stop();
        }
        setLoading(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bookmarks feature: ========= //
        BookmarksUtil.unsubscribe(this);
        // ============================ //
    }

    /**
     * Fills the container from a task result or the mapped list. An empty list, or a container
     * that did not load, shows the empty page instead.
     */
    private void doTaskUnits(ArrayList<VehicleUnit> vehicleUnits) {
        if (vehicleUnits.size() == 0 || !isContainerLoaded) {
            setPageState(PageContentState.EMPTY);
            return;
        }
        mContainer.initList(vehicleUnits);

        if (isContainerLoaded) {
            mContainer.setNavigationBar(mNavigationBar);
        }

        mContainer.refresh();

        // The bookmark button is enabled only after units are shown.
        if (mHeader != null && mHeader.getBookmarkButton() != null) {
            mHeader.getBookmarkButton().setEnabled(true);
        }

        setPageState(PageContentState.OK);
    }

    /**
     * Listener for the header toggle. It is attached only when a vehicle profile id is known.
     */
    private void onBookmarkCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Checked changes that do not come from a user press are ignored, so restoring or updating
        // the toggle's state never sends a request.
        if (!buttonView.isPressed()) return;
        if (isChecked) {
            // The button stays disabled until the create result is handled in update.
            buttonView.setEnabled(false);
            int vehicleProfileId = mContainer.getVehicleProfileId();

            // The shared counter is incremented and its value kept, so a later create result can
            // be told apart from other pages' requests.
            bookmarkAddRequestId = ++BookmarksUtil.requestId;

            // Auto3N bookmarks carry the comment and the root's SSD. Producer bookmarks instead
            // take the SSD and category id from the node's VinFrameProducerDetailInfo and carry no
            // comment.
            if(isFromAuto3NCatalog){
                BookmarksUtil
                        .addBookmark(this, vehicleProfileId)
                        .forCategory(
                                mHeader.getTitle(),
                                mBookmarkComment,
                                mDetailNode.getData().getGroupId(),
                                mDetailNode.getRoot().getSSD(),
                                mDetailNode.getRoot().getVehicleId(),
                                mDetailNode.getRoot().getCatalogId()
                        );
            }else{
                BookmarksUtil
                        .addBookmark(this, vehicleProfileId)
                        .forGroup(
                                mHeader.getTitle(),
                                mDetailNode.getData().getGroupId(),
                                ((VinFrameProducerDetailInfo) mDetailNode.getData()).getSSD(),
                                mDetailNode.getRoot().getVehicleId(),
                                mDetailNode.getRoot().getCatalogId(),
                                ((VinFrameProducerDetailInfo) mDetailNode.getData()).getCategoryId()
                        );
            }

        } else {
            // Deleting needs the VehicleBookmark stored in the button's tag. Without it, only an
            // error is logged and no request is sent.
            if (buttonView.getTag() instanceof VehicleBookmark)
                BookmarksUtil.deleteBookmark((VehicleBookmark) buttonView.getTag(), this);
            else logE("buttonView.getTag() is " + buttonView.getTag());
        }
    }

    @Override
    public void retry() {
        // The container's net() starts the unit request again after the base class resets its
        // state.
        super.retry();
        if (mContainer != null) {
            mContainer.net();
        }
    }

    @Override
    public void startTask(HttpTaskUser... tasks) {
        // Only one user provider runs at a time. A new bookmark task stops the previous one before
        // starting.
        if (mUserProvider != null) mUserProvider.stop();
        mUserProvider = new HttpUserProvider();
        mUserProvider.start(tasks);
    }

    @Override
    public void startTask(HttpTask... tasks) {
        // Tasks are dropped when no container exists yet.
        if (mContainer != null) {
            mContainer.startTask(tasks);
        }
    }

    @Override
    public void setLoading(final boolean isLoading) {
        if (mContainer != null) {
            mContainer.setLoading(isLoading);
        }
        // ---------------------------------------- //
        if (mHeader != null && mHeader.getBookmarkButton() != null) {
            // The button is usable only when nothing is loading and the page is not empty. For
            // example, after a 404 the state is EMPTY, so it stays disabled even once loading
            // ends.
            mHeader.getBookmarkButton().setEnabled(!isLoading && mPageState != PageContentState.EMPTY);
        }
    }

    @Override
    public Observer getObserver() {
        return this;
    }
}
