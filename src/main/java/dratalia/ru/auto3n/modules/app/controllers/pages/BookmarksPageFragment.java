/*
 * Shows the signed-in user's vehicle bookmarks grouped by vehicle, as one RecyclerView list in
 * which each car header row is followed by that car's bookmark rows. On the first start it loads
 * the garage through GarageUtil if needed, then loads the bookmarks; each network task reports
 * back through the Observer update method, which dispatches by task type. The list is built from
 * BookmarksUtil.bookmarksMap, shared with other screens. When a result arrives while the fragment
 * is detached, requireLocalUpdate is set and the next onStart rebuilds the list. Navigation is
 * done by sending PageStates messages to the root activity handler.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.pages.dialogs.ActionBottomSheetDialog;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.bookmarks.BookmarkViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ActionCallback;
import dratalia.ru.auto3n.modules.app.enums.Action;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.enums.VehicleBookmarkType;
import dratalia.ru.auto3n.modules.app.models.adapters.BookmarksPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogNode;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.bookmarks.BookmarkCarInfoItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.bookmarks.BookmarkContentItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.bookmarks.BookmarkItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.BookmarkEditingInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.DetailsSchemeInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameDetailInfoInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetVehicleList;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarkCreate;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarkDelete;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarkUpdate;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarks;
import dratalia.ru.auto3n.modules.app.utils.BookmarksUtil;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

// Bookmarks page fragment class
public class BookmarksPageFragment extends RootFragment implements HttpTaskHandler, Observer, ActionCallback {
    //
    // Private Objects ---------------------------------------------------------------------------------------------------
    //
    private View page;
    /**
     * Holds a flat list: each BookmarkCarInfoItem header is followed directly by its visible
     * BookmarkContentItem rows. The index arithmetic in showAllBookmarks and
     * doTaskDeleteBookmark_200 depends on this layout.
     */
    private BookmarksPageAdapter adapter;
    private ProgressBar progressBar;
    /**
     * The list view also takes the bottom navigation bar in setData, so it can hide that bar.
     */
    private LRVContainerNBHidden recyclerView;
    /**
     * Created lazily by startTask, so it stays null until the first request.
     */
    private HttpUserProvider mHttpUserProvider;

    /**
     * Set by a long click and read by onActionSelected, which clears it, so each bottom sheet
     * choice acts on the item that opened it.
     */
    private BookmarkContentItem selectedBookmarkItem;
    /**
     * Set when a task result arrives while the fragment is not added. The next onStart calls
     * update(), which rebuilds the whole list from BookmarksUtil.bookmarksMap and clears the flag.
     */
    private boolean requireLocalUpdate;

    //
    // Life Cycle Methods ---------------------------------------------------------------------------------------------------
    //
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All navigation below goes through this handler as Message objects, so it must be set
        // before any click can fire.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
        // Starting in LOADING makes the first onStart fetch from the server; once the state
        // changes, later starts only apply pending local updates.
        mPageState = PageContentState.LOADING;
        // Registration lasts from onCreate to onDestroy, not just while the view exists, so task
        // results can arrive while the page is off screen.
        BookmarksUtil.subscribe(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and returned again when the fragment comes back
        // from the back stack, so initViews and its listeners run only once per fragment instance.
        if (page != null) {return page;}
        page = inflater.inflate(R.layout.bookmarks_page_fragment, container, false);
        initViews(page, container);
        return page;
    }

    @Override
    public void onStart() {
        super.onStart();
        mRootHandler.showBottomBar(this);
        // Only LOADING triggers a network load; OK, EMPTY and ERROR fall to update(), which does
        // nothing unless a result was missed while detached.
        switch (mPageState) {
            case LOADING:
                loadServerData();
                break;
            default:
                this.update();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running tasks when the page leaves the foreground; the null check covers a
        // pause before any task was started.
        if (mHttpUserProvider != null) {mHttpUserProvider.stop();}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BookmarksUtil.unsubscribe(this);
    }

    //
    // Init ---------------------------------------------------------------------------------------------------
    //
    private void initViews(View page, ViewGroup container) {
        // Each content state maps to view sets: LOADING shows only the progress bar, OK only the
        // list, EMPTY only the empty message, and ERROR hides all three, leaving the error pages
        // set up just above.
        initNavigationBar(container);
        initHeader(page, R.string.string__bookmarks_page_fragment__title, v -> getOnePageBack());
        // The retry action on the error pages calls retry(), which reloads from the server.
        initErrorPages((ViewGroup) page, false, v -> retry());
        View firstAddingBookmarkMessage = page.findViewById(R.id.id__bookmarks_page_fragment__empty_state);
        View btnFirstAddingBookmark = firstAddingBookmarkMessage.findViewById(R.id.id__bookmarks_page_fragment__empty_state__button);
        this.progressBar = page.findViewById(R.id.id__progress_bar__gravity_center);
        this.recyclerView = page.findViewById(R.id.id__recycler_view);

        setViewsToHideOn(PageContentState.ERROR, progressBar, firstAddingBookmarkMessage, recyclerView);
        setViewsToHideOn(PageContentState.OK, progressBar, firstAddingBookmarkMessage);
        setViewsToHideOn(PageContentState.EMPTY, progressBar, recyclerView);
        setViewsToHideOn(PageContentState.LOADING, firstAddingBookmarkMessage, recyclerView);

        setViewsToShowOn(PageContentState.OK, recyclerView);
        setViewsToShowOn(PageContentState.EMPTY, firstAddingBookmarkMessage);
        setViewsToShowOn(PageContentState.LOADING, progressBar);
        // The empty-state button opens the VIN/frame search instead of a bookmark screen.
        btnFirstAddingBookmark.setOnClickListener(v -> goToVinFrameSearch());
    }

    private void loadServerData() {
        setLoadingState();
        // Bookmarks are grouped by vehicle, so the garage has to be loaded first
        if (GarageUtil.vehicles != null && GarageUtil.garageMap != null) {
            // The garage is cached, so the bookmarks request can go out directly. Otherwise the
            // vehicle list is fetched first; doTaskUserGetVehicleList categorizes it and calls
            // this method again.
            startTask(new HttpTaskUserVehicleBookmarks());
        } else {
            startTask(new HttpTaskUserGetVehicleList(this));
        }
    }

    //
    // Drivers ---------------------------------------------------------------------------------------------------
    //
    private void getOnePageBack() {
        // The message carries only a what code; the root handler performs the actual transition.
        Message msg = new Message();
        msg.what = PageStates.PS_POP_BACK_STACK;
        mRootHandler.sendMessage(msg);
    }

    private void goToVinFrameSearch() {
        Message msg = new Message();
        msg.what = PageStates.PS_PAGE_FIND_VIN_FRAME_AUTO_SEARCH;
        mRootHandler.sendMessage(msg);
    }

    private void goToVehicleProfile(View view) {
        // Views without a VehicleProfile tag are ignored without logging.
        if (view.getTag() instanceof VehicleProfile) {
            VehicleProfile vehicleProfile = (VehicleProfile) view.getTag();
            Message msg = new Message();
            msg.what = PageStates.PS_GARAGE_VEHICLE_PROFILE_INFO;
            msg.obj = vehicleProfile;
            mRootHandler.sendMessage(msg);
        }
    }

    private void goToEvaluation(VehicleBookmark bookmark) {
        Message msg = new Message();
        msg.what = PageStates.PS_EVALUATION_PAGE_FRAGMENT;
        // The evaluation page is opened as a new search seeded from the bookmark.
        msg.obj = EvaluationInitialDataSet.get(bookmark, EvaluationPageFragment.FragmentTypes.NEW_SEARCH);
        mRootHandler.sendMessage(msg);
    }

    private void goToDetailScheme(VehicleBookmark bookmark) {
        // A null bookmark or one without item context info opens nothing.
        if (bookmark != null) {
            if (bookmark.getItemContextInfo() != null) {
                Message msg = new Message();
                msg.what = PageStates.PS_PAGE_DETAILS_SCHEME;
                msg.obj = DetailsSchemeInitialDataSet.getInstance().setData().setVehicleBookmark(bookmark).getSync();
                mRootHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Serves both catalog bookmark kinds; the bookmark's context info is turned into a catalog
     * node and handed to the detail info page.
     */
    private void goToNodeList(VehicleBookmark bookmark) {
        VehicleBookmarkType bookmarkType = bookmark.getType();
        // getItemContextInfo is not null-checked here, unlike in goToDetailScheme.
        DetailCatalogNode detailCatalogNode = bookmark.getItemContextInfo().toDetailCatalogNode(bookmarkType, bookmark.getName());
        boolean isCategory = (bookmarkType == VehicleBookmarkType.A3N_CATALOG_CATEGORY);

        Message msg = new Message();
        // A3N catalog categories open the auto3n detail page; producer groups open the producer
        // detail page.
        msg.what = (isCategory) ? PageStates.PS_PAGE_VIN_FRAME_DETAIL_INFO_F_AUTO3N : PageStates.PS_PAGE_VIN_FRAME_DETAIL_INFO_F_PRODUCER;
        // setData returns an int, which is boxed into msg.obj for the receiving page.
        int vinFrameDetailInfoInitialDataSet = VinFrameDetailInfoInitialDataSet.getInstance()
                .setData(detailCatalogNode, isCategory, bookmark);
        msg.obj = vinFrameDetailInfoInitialDataSet;

        mRootHandler.sendMessage(msg);
    }

    private void editBookmark(BookmarkContentItem bookmarkItem) {
        Message msg = new Message();
        msg.what = PageStates.PS_BOOKMARK_EDITING;
        // The edit page receives the raw VehicleBookmark wrapped in its initial data set, not the
        // list item.
        msg.obj = new BookmarkEditingInitialDataSet(bookmarkItem.getBookmark());
        mRootHandler.sendMessage(msg);
    }

    /**
     * Returns the name view of the row showing the given item, or null. It is null when the
     * adapter is unset, the item is not in the list, or the row is not laid out, since
     * findViewHolderForAdapterPosition finds only bound rows.
     */
    private View getSharedElement(BookmarkContentItem item) {
        View sharedElement = null;
        if (adapter != null && adapter.getDataSet() != null) {
            // indexOf matches through BookmarkContentItem equality, not identity.
            int bookmarkIndex = adapter.getDataSet().indexOf(item);
            if (bookmarkIndex != -1) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(bookmarkIndex);
                if (viewHolder instanceof BookmarkViewHolder) {
                    BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) viewHolder;
                    sharedElement = bookmarkViewHolder.name;
                }
            }
        }
        return sharedElement;
    }

    //
    // Callback Listeners -----------------------------------------------------------------------------------------------------
    //
    private void onBookmarkClick(View view) {
        if (view.getTag() instanceof BookmarkContentItem) {
            BookmarkContentItem bookmarkItem = (BookmarkContentItem) view.getTag();
            // Types not listed in this switch do nothing on click.
            switch (bookmarkItem.getBookmarkType()) {
                case BRAND_OEM:
                    goToEvaluation(bookmarkItem.getBookmark());
                    break;
                case NODE:
                    goToDetailScheme(bookmarkItem.getBookmark());
                    break;
                // PRODUCERS_CATALOG_GROUP has no break and falls through, so it opens the node
                // list just like A3N_CATALOG_CATEGORY.
                case PRODUCERS_CATALOG_GROUP:

                case A3N_CATALOG_CATEGORY:
                    goToNodeList(bookmarkItem.getBookmark());
                    break;
            }
        } else {
            logE("onBookmarkClick, view.getTag() is " + view.getTag());
        }
    }

    private void deleteBookmark(VehicleBookmark bookmark) {
        if (bookmark != null) {
            // The request is started by BookmarksUtil with this fragment as handler, and the
            // result comes back through update as BOOKMARK_DELETE.
            BookmarksUtil.deleteBookmark(bookmark, this);
        }
    }

    /**
     * Returns true to consume the long click only when the row is a bookmark; header rows return
     * false and the click stays unconsumed.
     */
    private boolean onBookmarkLongClickListener(View view) {
        if (view.getTag() instanceof BookmarkContentItem) {
            selectedBookmarkItem = (BookmarkContentItem) view.getTag();
            showBottomSheet();
        } else {
            return false;
        }
        return true;
    }

    private void showBottomSheet() {
        // With no context, because the fragment is detached, the sheet is not shown and
        // selectedBookmarkItem stays set until the next long click.
        if (getContext() != null) {
            new ActionBottomSheetDialog(getContext())
                    .setActionCallback(this)
                    .setActions(new Action[] {Action.EDIT, Action.DELETE})
                    .show();
        }
    }

    /**
     * Expands a collapsed car group by inserting the bookmarks that getDataSet left out. For
     * example, a header at position 5 with 7 bookmarks shows bookmarks 0 to 2 at rows 6 to 8;
     * bookmarks 3 to 6 are inserted starting at 5 + 3 + 1 = 9.
     */
    private void showAllBookmarks(View view) {
        if (view.getTag() instanceof VehicleProfile && view.getTag(R.id.tag_view_holder) instanceof RecyclerView.ViewHolder) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag(R.id.tag_view_holder);
            VehicleProfile vehicleProfile = (VehicleProfile) view.getTag();
            ArrayList<VehicleBookmark> carBookmarks = BookmarksUtil.bookmarksMap.get(vehicleProfile);
            // Groups of three or fewer bookmarks are already fully shown, so nothing is inserted.
            if (carBookmarks != null && carBookmarks.size() > 3) {
                int position = holder.getAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, returned when the holder is no longer tied to an
                // adapter row.
                if (position != -1) {
                    ArrayList<BookmarkItem> bookmarks = new ArrayList<>();
                    for (int i = 3; i < carBookmarks.size(); i++) {
                        bookmarks.add(new BookmarkContentItem(carBookmarks.get(i)));
                    }
                    // The holder's position is assumed to be this car's header row; the cast
                    // relies on the header-then-bookmarks layout.
                    BookmarkCarInfoItem carInfoItem = (BookmarkCarInfoItem) adapter.getDataSet().get(position);
                    carInfoItem.setOpen(true);
                    adapter.notifyItemChanged(position);
                    // Hidden bookmarks go after the car header and its three visible bookmarks
                    adapter.getDataSet().addAll(position + 3 + 1, bookmarks);
                    adapter.notifyItemRangeInserted(position + 3 + 1, bookmarks.size());
                }
            }
        }
    }
    //
    // Overridden Methods -----------------------------------------------------------------------------------------------------
    //
    @Override public void retry() {
        // The superclass resets the error view, then the full server load runs again.
        super.retry();
        loadServerData();
    }

    /**
     * Tasks report their results to the fragment itself through update(Object, Object).
     */
    @Override public Observer getObserver() { return this; }

    @Override
    public void startTask(HttpTaskUser... tasks) {
        // One provider is reused for every later request, so onPause can stop all of them at once.
        if (mHttpUserProvider == null) { mHttpUserProvider = new HttpUserProvider(); }
        mHttpUserProvider.start(tasks);
    }

    @Override
    public void startTask(HttpTask... tasks) {
        // Only HttpTaskUser tasks are supported; plain tasks are just logged and never run.
        logE("Unsupported method: startTask(HttpTask... tasks)");
    }

    @Override
    public void setLoading(boolean loading) {
        // INVISIBLE keeps the bar's layout space, so hiding it does not shift other views.
        if (progressBar != null) progressBar.setVisibility((loading) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override // Observer
    public void update(Object observable, Object o) {
        // Non-task observables and task types not listed are ignored. Each cast relies on getType
        // matching the task's concrete class.
        if (observable instanceof HttpTaskUser) {
            HttpTaskUser httpTaskUser = (HttpTaskUser) observable;
            switch (httpTaskUser.getType()) {
                case BOOKMARK_DELETE:
                    doTaskDeleteBookmark((HttpTaskUserVehicleBookmarkDelete) httpTaskUser);
                    break;
                case BOOKMARK_CREATE:
                    doTaskCreateBookmark((HttpTaskUserVehicleBookmarkCreate) httpTaskUser);
                    break;
                case BOOKMARK_UPDATE:
                    doTaskUpdateBookmark((HttpTaskUserVehicleBookmarkUpdate) httpTaskUser);
                    break;
                case USER_VEHICLE_LIST:
                    doTaskUserGetVehicleList((HttpTaskUserGetVehicleList) httpTaskUser);
                    break;
                case BOOKMARKS_GET:
                    doTaskVehicleBookmarks((HttpTaskUserVehicleBookmarks) httpTaskUser);
                    break;
            }
        }
    }
    //
    // HTTP Tasks Methods ---------------------------------------------------------------------------------------------------
    //
    private void doTaskUpdateBookmark(HttpTaskUserVehicleBookmarkUpdate updateBookmarkTask) {
        // Non-200 responses are ignored here without any message to the user.
        int code = updateBookmarkTask.getResponseCode();
        if (code == 200) {
            if (this.isAdded()) {
                this.updateBookmark(updateBookmarkTask.getVehicleBookmark());
            } else {
                // When detached, the result is not applied directly; the next onStart rebuilds the
                // list from the shared map.
                this.requireLocalUpdate = true;
            }
        }
    }

    private void doTaskCreateBookmark(HttpTaskUserVehicleBookmarkCreate createBookmarkTask) {
        int code = createBookmarkTask.getResponseCode();
        if (code == 200) {
            if (this.isAdded()) {
                doTaskCreateBookmark_200();
            } else {
                this.requireLocalUpdate = true;
            }
        }
    }

    /**
     * The whole adapter is rebuilt from BookmarksUtil.bookmarksMap instead of inserting one row,
     * so the new bookmark appears in whatever group and position the map holds.
     */
    private void doTaskCreateBookmark_200() {
        setData(BookmarksUtil.bookmarksMap);
        this.setPageState(PageContentState.OK);
    }

    private void doTaskDeleteBookmark(HttpTaskUserVehicleBookmarkDelete deleteBookmarkTask) {
        // The detached check comes before setLoading, because the snackbar and views need an
        // attached fragment.
        if (!this.isAdded()) {
            this.requireLocalUpdate = true;
            return;
        }
        this.setLoading(false);
        int code = deleteBookmarkTask.getResponseCode();
        if (code != 200) {
            makeRootSnackbar(getString(R.string.string__toasts__bookmark_deletion_failed), -1, true);
            return;
        }
        doTaskDeleteBookmark_200(deleteBookmarkTask);
    }

    /**
     * Removes the deleted row if it is visible, then updates its car header from
     * BookmarksUtil.bookmarksMap. Counts come from the map, not from the adapter rows. If the
     * bookmark was hidden in a collapsed group, only the header count changes.
     */
    private void doTaskDeleteBookmark_200(HttpTaskUserVehicleBookmarkDelete deleteBookmarkTask) {
        BookmarkContentItem deletedBookmark = new BookmarkContentItem(deleteBookmarkTask.getVehicleBookmark());
        if (adapter == null || adapter.getDataSet() == null || BookmarksUtil.bookmarksMap == null) {
            logE("doTaskDeleteBookmark_200, something is null");
            return;
        }
        // A fresh item is matched by equality, because the task's bookmark is not the object held
        // by the list.
        int index = adapter.getDataSet().indexOf(deletedBookmark);
        if (index != -1) {
            adapter.getDataSet().remove(index);
            adapter.notifyItemRemoved(index);
            // A row at index 0 has no header above it, so the walk back is skipped.
            if (index > 0) {
                // Walk back to the car header the deleted bookmark belonged to
                for (int i = index - 1; i >= 0; i--) {
                    if (adapter.getDataSet().get(i) instanceof BookmarkCarInfoItem) {
                        BookmarkCarInfoItem carInfoItem = (BookmarkCarInfoItem) adapter.getDataSet().get(i);
                        ArrayList<VehicleBookmark> bookmarks = BookmarksUtil.bookmarksMap.get(carInfoItem.getVehicleProfile());
                        // The group has no bookmarks left, so its header is removed too.
                        if (bookmarks == null || bookmarks.isEmpty()) {
                            adapter.getDataSet().remove(i);
                            adapter.notifyItemRemoved(i);
                            break;
                        } else {
                            int bookmarksCount = bookmarks.size();
                            carInfoItem.setBookmarksCount(bookmarksCount);
                            // A collapsed group showed three rows and now shows two. Example: 5
                            // bookmarks go to 4, so the group stays collapsed and the map's third
                            // bookmark is inserted at header + 3. Going from 4 to 3 also marks the
                            // group open and still refills the third slot.
                            if (!carInfoItem.isOpen()) {
                                if (bookmarksCount <= 3) {
                                    carInfoItem.setOpen(true);
                                }
                                adapter.notifyItemChanged(i);
                                if (bookmarksCount >= 3) {
                                    // Refill the collapsed group with its third bookmark
                                    int position = i + 3;
                                    BookmarkContentItem bookmark = new BookmarkContentItem(bookmarks.get(2));
                                    adapter.getDataSet().add(position, bookmark);
                                    adapter.notifyItemInserted(position);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            // This branch runs when the deleted bookmark had no visible row, such as a bookmark
            // hidden in a collapsed group. Its vehicle is found by comparing profile ids with the
            // bookmark's context info.
            if (deletedBookmark.getBookmark() == null || deletedBookmark.getBookmark().getItemContextInfo() == null) {
                logE("doTaskDeleteBookmark_200: something went wrong");
            } else {
                for (Map.Entry<VehicleProfile, ArrayList<VehicleBookmark>> vehicleProfileMapEntry : BookmarksUtil.bookmarksMap.entrySet()) {
                    if (vehicleProfileMapEntry.getKey() == null || vehicleProfileMapEntry.getKey().getId() != deletedBookmark.getBookmark().getItemContextInfo().getVehicleProfileId()) {
                        continue;
                    }
                    if (vehicleProfileMapEntry.getValue() != null) {
                        // A probe header is built only to find the real one with indexOf, so the
                        // match depends on BookmarkCarInfoItem equality. The real item then
                        // receives the new count.
                        BookmarkCarInfoItem carInfoItem = new BookmarkCarInfoItem(vehicleProfileMapEntry.getKey(), false, vehicleProfileMapEntry.getValue().size());
                        index = adapter.getDataSet().indexOf(carInfoItem);
                        if (index != -1) {
                            ((BookmarkCarInfoItem) adapter.getDataSet().get(index)).setBookmarksCount(carInfoItem.getBookmarksCount());
                            adapter.notifyItemChanged(index);
                        }
                    }
                    break;
                }
            }
        }
        // The empty page is shown once the list has no rows or the shared map has no vehicles
        // left.
        if (adapter.getItemCount() == 0 || BookmarksUtil.bookmarksMap.isEmpty()) {
            this.setPageState(PageContentState.EMPTY);
        }
    }

    private void doTaskUserGetVehicleList(HttpTaskUserGetVehicleList getResponce) {
        // Without a vehicle list, bookmarks cannot be grouped, so the page goes to ERROR.
        if (getResponce.getResponseCode() != 200) { setPageState(PageContentState.ERROR);
        } else {
            // Stores the categorized garage in GarageUtil; the repeated loadServerData then takes
            // the bookmarks branch.
            GarageUtil.doCategorized(getResponce);
            this.loadServerData();
        }
    }

    private void doTaskVehicleBookmarks(HttpTaskUserVehicleBookmarks getBookmarksTask) {
        // The server result is not kept here; the flag makes the next onStart rebuild from
        // BookmarksUtil.bookmarksMap.
        if (!this.isAdded()) {
            this.requireLocalUpdate = true;
            return;
        }
        int code = getBookmarksTask.getResponseCode();
        if (code != 200) {
            this.setPageState(PageContentState.ERROR);
        } else {
            doTaskVehicleBookmarks_200(getBookmarksTask);
        }
    }

    private void doTaskVehicleBookmarks_200(HttpTaskUserVehicleBookmarks vehicleBookmarks) {
        // A null or empty response shows the empty state without creating an adapter.
        if (vehicleBookmarks.getBookmarks() == null || vehicleBookmarks.getBookmarks().isEmpty()) {
            this.setPageState(PageContentState.EMPTY);
            return;
        }
        // Grouping can still give an empty map, and that is also shown as EMPTY.
        HashMap<VehicleProfile, ArrayList<VehicleBookmark>> bookmarksMap = BookmarksUtil.createBookmarksMap(vehicleBookmarks.getBookmarks());
        if (bookmarksMap.isEmpty()) {
            this.setPageState(PageContentState.EMPTY);
        } else {
            setData(bookmarksMap);
            this.setPageState(PageContentState.OK);
        }
    }

    /**
     * Builds a new adapter on every call instead of changing the old one, so all four row
     * listeners must be wired again each time before it replaces the list's adapter.
     */
    private void setData(HashMap<VehicleProfile, ArrayList<VehicleBookmark>> bookmarksMap) {
        adapter = new BookmarksPageAdapter(getDataSet(bookmarksMap));
        adapter.setOnBookmarkItemClickListener(this::onBookmarkClick);
        adapter.setOnBookmarkItemLongClickListener(this::onBookmarkLongClickListener);
        adapter.setOnToCarBtnClickListener(this::goToVehicleProfile);
        adapter.setOnShowAllBtnClickListener(this::showAllBookmarks);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setBottomBar(mNavigationBar);
    }

    /**
     * Flattens the map into header and bookmark rows. For example, car A with 2 bookmarks and car
     * B with 5 give [A open 2, a0, a1, B closed 5, b0, b1, b2]. Group order follows HashMap
     * iteration, so it is not guaranteed between rebuilds.
     */
    private ArrayList<BookmarkItem> getDataSet(HashMap<VehicleProfile, ArrayList<VehicleBookmark>> bookmarksMap) {
        ArrayList<BookmarkItem> dataSet = new ArrayList<>();
        if (bookmarksMap == null) {
            return dataSet;
        }
        for (Map.Entry<VehicleProfile, ArrayList<VehicleBookmark>> vehicleBookmarkMapEntry : bookmarksMap.entrySet()) {
            ArrayList<VehicleBookmark> bookmarks = vehicleBookmarkMapEntry.getValue();
            // Vehicles whose bookmark list is null get no header row at all.
            if (bookmarks == null) {
                logE("value for " + vehicleBookmarkMapEntry.getKey().getFullName() + " is null");
                continue;
            }
            // Groups with more than three bookmarks start collapsed
            boolean open = (bookmarks.size() <= 3);
            dataSet.add(new BookmarkCarInfoItem(vehicleBookmarkMapEntry.getKey(), open, bookmarks.size()));
            for (int i = 0, itemsToDisplayCount = open ? bookmarks.size() : 3; i < itemsToDisplayCount; i++) {
                dataSet.add(new BookmarkContentItem(bookmarks.get(i)));
            }
        }
        return dataSet;
    }

    @Override
    public void onActionSelected(Action action) {
        switch (action) {
            case EDIT:
                editBookmark(selectedBookmarkItem);
                break;
            case DELETE:
                deleteBookmark(selectedBookmarkItem.getBookmark());
                break;
        }
        selectedBookmarkItem = null;
    }

    /**
     * Updates the matching row in place and redraws it. A bookmark hidden in a collapsed group has
     * no row, so nothing visible changes.
     */
    private void updateBookmark(VehicleBookmark updatedBookmark) {
        if (updatedBookmark == null || adapter == null || adapter.getDataSet() == null) {
            logE("updateBookmark, something is null");
            return;
        }

        BookmarkContentItem updatedBookmarkItem = new BookmarkContentItem(updatedBookmark);
        // The match uses BookmarkContentItem equality against an item built from the updated
        // bookmark.
        int index = adapter.getDataSet().indexOf(updatedBookmarkItem);
        log("updateBookmark, index is " + String.valueOf(index));
        if (index != -1) {
            BookmarkContentItem outdatedItem = (BookmarkContentItem) adapter.getDataSet().get(index);
            outdatedItem.update(updatedBookmarkItem);

            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Does nothing unless a task result arrived while detached. It then rebuilds the list from the
     * shared map and picks OK or EMPTY.
     */
    private void update() {
        if (requireLocalUpdate) {
            setData(BookmarksUtil.bookmarksMap);
            // The map null check comes after setData, which already turns a null map into an empty
            // list with zero rows.
            if (adapter.getItemCount() == 0 || BookmarksUtil.bookmarksMap == null || BookmarksUtil.bookmarksMap.isEmpty()) {
                this.setPageState(PageContentState.EMPTY);
            } else {
                this.setPageState(PageContentState.OK);
            }
            requireLocalUpdate = false;
        }
    }

}
