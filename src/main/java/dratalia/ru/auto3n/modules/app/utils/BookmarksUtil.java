/*
 * Keeps bookmark state shared across the app in static fields: the observers handed to every
 * create and delete task, a request id stamped on create tasks, and a cache that groups bookmarks
 * by garage vehicle. Callers get a BookmarksManager from addBookmark and call one of its for…
 * methods. Each one builds a VehicleBookmark with its ItemContextInfo and starts a create task
 * through the caller's HttpTaskHandler, with loading turned on. When a result comes back,
 * doTaskBookmarkCreate or doTaskBookmarkDelete drops results meant for another screen or bookmark,
 * turns loading off, sets the toggle's checked state and tag, and shows a snackbar. The toggle's
 * tag holds the created bookmark. Delete matches against it, and onSaveInstanceState and
 * onRestoreInstanceState carry it as JSON.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.VinFrameManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.enums.VehicleBookmarkType;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ItemContextInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarkCreate;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarkDelete;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarks;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class BookmarksUtil {
    public static final String TAG = "Bookmark_test";
    /**
     * Its current value is read when startBookmarkTask builds a create task. doTaskBookmarkCreate
     * then ignores any result whose task.getRequestId() differs from the caller's own id.
     */
    public static int requestId;

    /**
     * Null until createBookmarksMap runs and again after clearData; removeFromMap edits the lists
     * in place.
     */
    public static HashMap<VehicleProfile, ArrayList<VehicleBookmark>> bookmarksMap;
    /**
     * Created on the first subscribe, so it is null before that. The same list object is passed to
     * each task when it is built.
     */
    private static ArrayList<Observer> observers;

    private BookmarksUtil() {
    }

    /**
     * ArrayList allows the same observer to be added twice; unsubscribe then removes only one
     * occurrence.
     */
    public static void subscribe(Observer observer){
        if (observers == null) observers = new ArrayList<>();
        observers.add(observer);
    }

    public static void unsubscribe(Observer observer){
        if (observers != null)
            observers.remove(observer);
    }

    public static ArrayList<Observer> getObservers() {
        return observers;
    }

    /**
     * After this, bookmarksMap reads as null until createBookmarksMap builds it again.
     */
    static void clearData(){
        bookmarksMap = null;
    }

    /**
     * Reloads the bookmark list after a change made outside the bookmark tasks; the result goes to
     * the subscribed observers, which rebuild the cache from it.
     */
    public static void update() {
        new HttpUserProvider().start(new HttpTaskUserVehicleBookmarks());
    }

    /**
     * The manager keeps vehicleProfileId at -1, and that value is written into the context of
     * evaluation, category and group bookmarks.
     */
    public static BookmarksManager addBookmark(@NonNull HttpTaskHandler httpTaskHandler) {
        return new BookmarksManager(httpTaskHandler);
    }

    public static BookmarksManager addBookmark(@NonNull HttpTaskHandler httpTaskHandler, int vehicleProfileId) {
        return new BookmarksManager(httpTaskHandler, vehicleProfileId);
    }

    public static class BookmarksManager {
        private final HttpTaskHandler httpTaskHandler;
        /**
         * Stays -1 unless the two-argument factory set it. forEvaluation, forCategory and forGroup
         * copy it into the context; forNode does not.
         */
        private int vehicleProfileId = -1;

        public BookmarksManager(HttpTaskHandler httpTaskHandler) {
            this.httpTaskHandler = httpTaskHandler;
        }

        private BookmarksManager(HttpTaskHandler httpTaskHandler, int vehicleProfileId) {
            this.httpTaskHandler = httpTaskHandler;
            this.vehicleProfileId = vehicleProfileId;
        }

        /**
         * заведение закладки для оценки.
         *
         * @param brand      бренд детали.
         * @param detailCode артикул детали.
         * @param oem        добавляется к названию закладки.
         *                   type - BRAND_OEM.
         */
        public void forEvaluation(@Nullable String brand, @Nullable String detailCode, @Nullable String oem) {
            // String concatenation turns null parts into the text "null". For example, brand "X",
            // code null and oem "Y" give the name "X null Y". The oem value appears only in the
            // name, never in the context info.
            VehicleBookmark vehicleBookmark = new VehicleBookmark(brand + " " + detailCode + " " + oem);
            vehicleBookmark.setType(VehicleBookmarkType.BRAND_OEM);
            ItemContextInfo itemContextInfo = new ItemContextInfo();
            itemContextInfo.setBrand(brand);
            itemContextInfo.setDetailCode(detailCode);
            itemContextInfo.setVehicleProfileId(vehicleProfileId);
            vehicleBookmark.setItemContextInfo(itemContextInfo);

            startBookmarkTask(vehicleBookmark);
        }

        /**
         * заведение закладки для ноды.
         *
         * @param vehicleUnit входные данные - выбранная нода.
         *                    type - NODE vehicleProfileId - если есть
         */
        public void forNode(@Nullable VehicleUnit vehicleUnit, Context context) {
            // If either argument is null, no task starts and loading is never turned on.
            if (vehicleUnit != null && context != null) {
                VehicleBookmark vehicleBookmark = new VehicleBookmark(vehicleUnit.getFullName(context));
                vehicleBookmark.setType(VehicleBookmarkType.NODE);
                // The context is attached only when the unit has a car container. Its profile id
                // comes from getContextForNode (garage cars only), not from this manager.
                if (vehicleUnit.getCarContainer() != null) {
                    vehicleBookmark.setItemContextInfo(getContextForNode(vehicleUnit, null, vehicleUnit.getCarContainer()));
                }

                startBookmarkTask(vehicleBookmark);
            }
        }

        /**
         * заведение закладки для категории (A3N_CATALOG_CATEGORY)
         *
         * @param name название.
         * @param note заметка.
         */
        public void forCategory(@Nullable String name, @Nullable String note, @Nullable String catalogGroupId, @Nullable String ssd,
                                   @Nullable String catalogVehicleId, @Nullable String catalogCode){
            VehicleBookmark vehicleBookmark = new VehicleBookmark(name);
            vehicleBookmark.setNote(note);
            vehicleBookmark.setType(VehicleBookmarkType.A3N_CATALOG_CATEGORY);

            ItemContextInfo itemContextInfo = new ItemContextInfo();
            itemContextInfo.setCatalogGroupId(catalogGroupId);
            itemContextInfo.setSsd(ssd);
            itemContextInfo.setCatalogVehicleId(catalogVehicleId);
            itemContextInfo.setCatalog(catalogCode);
            itemContextInfo.setVehicleProfileId(vehicleProfileId);
            vehicleBookmark.setItemContextInfo(itemContextInfo);

            startBookmarkTask(vehicleBookmark);
        }

        /**
         * заведение закладки для группы (PRODUCERS_CATALOG_GROUP)
         *
         * @param name название.
         * без заметки, type - PRODUCERS_CATALOG_GROUP.
         */
        public void forGroup(@Nullable String name, @Nullable String catalogGroupId, @Nullable String ssd,
                                @Nullable String catalogVehicleId, @Nullable String catalogCode, @Nullable String catalogCategoryId){
            VehicleBookmark vehicleBookmark = new VehicleBookmark(name);
            vehicleBookmark.setType(VehicleBookmarkType.PRODUCERS_CATALOG_GROUP);

            ItemContextInfo itemContextInfo = new ItemContextInfo();
            itemContextInfo.setCatalogGroupId(catalogGroupId);
            itemContextInfo.setSsd(ssd);
            itemContextInfo.setCatalogVehicleId(catalogVehicleId);
            itemContextInfo.setCatalog(catalogCode);
            // Unlike forCategory, the group bookmark carries the category id and no note.
            itemContextInfo.setCatalogCategoryId(catalogCategoryId);
            itemContextInfo.setVehicleProfileId(vehicleProfileId);
            vehicleBookmark.setItemContextInfo(itemContextInfo);

            startBookmarkTask(vehicleBookmark);
        }

        /**
         * @param vehicleBookmark - как правило, уже оформленная для каждого случая.
         */
        private void startBookmarkTask(final VehicleBookmark vehicleBookmark) {
            // Loading is switched on before the task starts, so the matching doTask… handler is
            // expected to switch it off.
            HttpTaskUserVehicleBookmarkCreate task = new HttpTaskUserVehicleBookmarkCreate(vehicleBookmark, observers, requestId);
            httpTaskHandler.setLoading(true);
            httpTaskHandler.startTask(task);
        }
    }

    /**
     * Delete tasks carry no request id; doTaskBookmarkDelete matches them by bookmark id on the
     * toggle tag instead.
     */
    public static void deleteBookmark(VehicleBookmark vehicleBookmark, HttpTaskHandler httpTaskHandler) {
        HttpTaskUserVehicleBookmarkDelete task = new HttpTaskUserVehicleBookmarkDelete(vehicleBookmark, observers);
        httpTaskHandler.setLoading(true);
        httpTaskHandler.startTask(task);
    }

    public static void doTaskBookmarkCreate(HttpTaskUserVehicleBookmarkCreate task, Fragment fragment, ToggleButton toggle, HttpTaskHandler httpTaskHandler, int fragmentsRequestId) {
        Log.i(TAG, "fragmentRequestId is " + fragmentsRequestId + ", task.getRequestId() is " + task.getRequestId());
        // A mismatch returns before loading is reset. For example, a fragment id of 3 and a task
        // id of 5 leave this handler's loading state unchanged.
        if (fragmentsRequestId != task.getRequestId()) return;

        httpTaskHandler.setLoading(false);
        // Any code other than 200 counts as failure, and the toggle is unchecked to undo the
        // user's tap.
        if (task.getResponseCode() == 200) {// ok
            if (toggle != null) {
                // Keeping the returned bookmark in the tag lets doTaskBookmarkDelete match it by
                // id later and lets onSaveInstanceState persist it.
                toggle.setTag(task.getVehicleBookmark());
            }
            makeSnackbar(fragment, -1, R.string.string__toasts__bookmark_creation_success);

        } else {
            if (toggle != null) {
                toggle.setChecked(false);
            }
            makeSnackbar(fragment, -1, R.string.string__toasts__bookmark_creation_failed);
        }
    }

    public static void doTaskBookmarkDelete(HttpTaskUserVehicleBookmarkDelete task, Fragment fragment, ToggleButton toggle, HttpTaskHandler httpTaskHandler) {
        // The result is acted on only if the toggle exists, its tag is a bookmark and the fragment
        // is added. Otherwise nothing changes, including loading.
        if (toggle != null && toggle.getTag() instanceof VehicleBookmark && fragment.isAdded()) {
            // A result for a different bookmark id belongs to another toggle and is skipped.
            if (((VehicleBookmark) toggle.getTag()).getId() != task.getVehicleBookmarkId())
                return;

            httpTaskHandler.setLoading(false);
            if (task.getResponseCode() == 200 || task.getResponseCode() == 404) {// ok (404 - вообще уже было удалено)
                if (toggle.isChecked()) {
                    toggle.setChecked(false);
                }
                // Clearing the tag means a later delete result or state save no longer finds a
                // bookmark on this toggle.
                toggle.setTag(null);
                makeSnackbar(fragment, -1, R.string.string__toasts__bookmark_deletion_success);
            } else {
                // On failure the toggle is re-checked, because the bookmark still exists.
                toggle.setChecked(true);
                makeSnackbar(fragment, -1, R.string.string__toasts__bookmark_deletion_failed);
            }
        }
    }

    /**
     * snackbarType is used only on the RootFragment path. A RootFragment that is not added falls
     * through to the plain snackbar. If the fragment has no view, nothing is shown.
     */
    public static void makeSnackbar(Fragment fragment, int snackbarType, int messageStringId){
        if (fragment instanceof RootFragment && fragment.isAdded()){
            ((RootFragment) fragment).makeRootSnackbar(fragment.getString(messageStringId), snackbarType, false);
        } else {
            if (fragment.getView() != null){
                SnackBar.INSTANCE.show(fragment.getView(), fragment.getString(messageStringId),
                        "", 56,true,
                        SnackBar.Duration.LONG,
                        () -> null);
            }
        }
    }

    /**
     * группирует закладки по машинам из гаража.
     */
    public static HashMap<VehicleProfile, ArrayList<VehicleBookmark>> createBookmarksMap(ArrayList<VehicleBookmark> bookmarks) {
        // The cache is replaced first, so when the garage list is null the result is an empty map,
        // not null.
        bookmarksMap = new HashMap<>();
        if (GarageUtil.vehicles != null) {
            // Bookmarks are keyed by the int profile id in their context; bookmarks with no
            // context are skipped.
            SparseArray<ArrayList<VehicleBookmark>> tmpHashMap = new SparseArray<>();

            for (VehicleBookmark b : bookmarks) {
                ItemContextInfo itemContextInfo = b.getItemContextInfo();
                if (itemContextInfo != null) {
                    // For example, profile ids 7, 7 and -1 give key 7 with two bookmarks and key
                    // -1 with one.
                    ArrayList<VehicleBookmark> bookmarksArrayList = tmpHashMap.get(itemContextInfo.getVehicleProfileId());
                    if (bookmarksArrayList == null) {
                        ArrayList<VehicleBookmark> bookmarksList = new ArrayList<>();
                        bookmarksList.add(b);
                        tmpHashMap.put(itemContextInfo.getVehicleProfileId(), bookmarksList);
                    } else {
                        bookmarksArrayList.add(b);
                    }
                }
            }

            // Only ids that match a garage vehicle reach the map, so groups such as -1 are
            // dropped. HashMap does not keep the garage order.
            for (VehicleProfile vP : GarageUtil.vehicles) {
                ArrayList<VehicleBookmark> bookmarks_tmp = tmpHashMap.get(vP.getId());
                if (bookmarks_tmp != null && !bookmarks_tmp.isEmpty()) {
                    bookmarksMap.put(vP, bookmarks_tmp);
                }
            }
        }
        Log.i(TAG, "createBookmarksMap, bookmarksMap size is " + String.valueOf(bookmarksMap.size()));

        return bookmarksMap;
    }

    /**
     * Lookup and removal rely on equals and hashCode of VehicleProfile and VehicleBookmark. The
     * method returns the list left after removal, which may be empty and already taken out of the
     * map. It returns null if there is no cache or no entry for the profile.
     */
    public static ArrayList<VehicleBookmark> removeFromMap(VehicleBookmark vehicleBookmark, VehicleProfile vehicleProfile) {
        ArrayList<VehicleBookmark> bookmarkArrayList = null;
        if (bookmarksMap != null) {
            bookmarkArrayList = bookmarksMap.get(vehicleProfile);
            if (bookmarkArrayList != null) {
                bookmarkArrayList.remove(vehicleBookmark);
                if (bookmarkArrayList.isEmpty())
                    bookmarksMap.remove(vehicleProfile);
            }
        }
        return bookmarkArrayList;
    }

    public static ItemContextInfo getContextForNode(@NonNull VehicleUnit vehicleUnit, @Nullable String codeOnImage, @Nullable CarsContainer carsContainer) {
        ItemContextInfo response = new ItemContextInfo();

        //CAR
        if (carsContainer != null) {
            String vinFrame = carsContainer.getCar().getVinFrame();
            String vinFrameType = VinFrameManager.getVinFrameType(vinFrame);
            String vinFrameValue = VinFrameManager.getVinFrameValue(vinFrame);
            // A type other than FRAME or VIN sets neither field.
            switch (vinFrameType) {
                case "FRAME":
                    response.setFrame(vinFrameValue);
                    break;
                case "VIN":
                    response.setVin(vinFrameValue);
                    break;
            }
            // The profile id comes from the first modification, and only for garage cars;
            // otherwise it is not set here.
            if (carsContainer.isInGarage()) {
                response.setVehicleProfileId(carsContainer.getCarModifications().get(0).getVehicleProfileId());
            }
        }

        // Catalog fields are copied from the unit whether or not a car container was given.
        // forNode passes a null codeOnImage.
        response.setSsd(vehicleUnit.getSSD());
        response.setCatalog(vehicleUnit.getCatalogId());
        response.setCatalogGroupId(vehicleUnit.getGroupId());
        response.setCatalogUnitId(vehicleUnit.getUnitId());
        response.setCatalogVehicleId(vehicleUnit.getVehicleId());
        response.setDetailCode(vehicleUnit.getCode());
        response.setDetailName(vehicleUnit.getName());
        response.setCatalogCodeOnImage(codeOnImage);


        Log.i("EvaluationInitialDataSet", String.valueOf(response));
        return response;
    }

    //сохраняет закладку из тега view при повороте.
    public static void onSaveInstanceState(Bundle outState, View v) {
        // The bookmark is saved only when the tag is a VehicleBookmark, under the key that
        // onRestoreInstanceState reads.
        if (outState != null && v != null && v.getTag() instanceof VehicleBookmark) {
            Log.i(TAG, "onSaveInstanceState");
            outState.putString("VEHICLE_BOOKMARK", new Gson().toJson(v.getTag()));
        }
    }

    /**
     * восстанавливает сохраненную закладку в тег view после поворота.
     */
    public static void onRestoreInstanceState(Bundle savedInstanceState, View v) {
        if (savedInstanceState != null && v != null) {
            Log.i(TAG, "onRestoreInstanceState");
            // If nothing was saved, getString gives null, and Gson returns null for null input. So
            // any existing tag is cleared whenever a non-null bundle arrives.
            v.setTag(new Gson().fromJson(savedInstanceState.getString("VEHICLE_BOOKMARK"), VehicleBookmark.class));
        }
    }

}
