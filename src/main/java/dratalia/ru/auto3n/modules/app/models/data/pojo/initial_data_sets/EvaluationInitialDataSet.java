/*
 * Describes what an evaluation page should show: the selected OEM item, the page type, two flags
 * and an optional bookmark. The static get factories build it from a tree node with its vehicle
 * context, from a bare catalog and code, or from a bookmark. getBundle turns the item, type and
 * flags into fragment arguments. The nested EvaluationSingleton, reached through getInstance,
 * separately holds five result lists shared across screens.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import android.os.Bundle;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.pages.EvaluationPageFragment;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item.OEMItemERV;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ItemContextInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.utils.BookmarksUtil;

public class EvaluationInitialDataSet {
    private final OEMItem selectedItem;
    private final EvaluationPageFragment.FragmentTypes type;
    private boolean hasCollections = false;
    private boolean isSearchInAllSources;

    private int vehicleProfileId = -1;

    /**
     * getBundle leaves the bookmark out, so a receiver that has only the Bundle does not see it.
     */
    private VehicleBookmark vehicleBookmark;

    public EvaluationInitialDataSet(OEMItem selectedItem, EvaluationPageFragment.FragmentTypes type) {
        this.selectedItem = selectedItem;
        this.type = type;
    }

    public OEMItem getSelectedItem() {
        return selectedItem;
    }

    public EvaluationPageFragment.FragmentTypes getType() {
        return type;
    }

    public boolean hasCollections() {
        return hasCollections;
    }

    public void setHasCollections(boolean hasCollections) {
        this.hasCollections = hasCollections;
    }

    public boolean isSearchInAllSources() {
        return isSearchInAllSources;
    }

    public void setSearchInAllSources(boolean isSearchInAllSources) {
        this.isSearchInAllSources = isSearchInAllSources;
    }

    public void setVehicleBookmark(VehicleBookmark vehicleBookmark) {
        this.vehicleBookmark = vehicleBookmark;
    }

    public VehicleBookmark getVehicleBookmark() {
        return vehicleBookmark;
    }

    public static EvaluationInitialDataSet get(OEMItem selectedItem,
                                               VehicleUnit vehicleUnit,
                                               String vinOrFrame,
                                               CarsContainer appliedCars,
                                               int vehicleProfileId) {

        // With a null item, no context is built and the data set simply carries null, still typed
        // NEW_SEARCH. Otherwise the item gets context info built from the unit, VIN/frame and
        // applied cars, with the profile id set on it. The item is changed in place, so the
        // caller's reference sees the new context too.
        if (selectedItem != null) {
            ItemContextInfo ctxInfo = BookmarksUtil.getContextForNode(vehicleUnit, vinOrFrame, appliedCars);
            ctxInfo.setVehicleProfileId(vehicleProfileId);

            selectedItem.setContextInfo(ctxInfo);
        }

        return new EvaluationInitialDataSet(selectedItem, EvaluationPageFragment.FragmentTypes.NEW_SEARCH);
    }

    /**
     * Builds a minimal item holding only the model code and a Product made from the catalog; every
     * other item field keeps its default.
     */
    public static EvaluationInitialDataSet get(String catalog, String code, EvaluationPageFragment.FragmentTypes type) {
        OEMItem si = new OEMItem();

        si.setModelCode(code);
        si.setProduct(new Product(catalog));

        return new EvaluationInitialDataSet(si, type);
    }

    /**
     * The bookmark and its context info must be non-null. The context's brand becomes the catalog
     * and its detail code the model code, and the bookmark itself is kept for the page.
     */
    public static EvaluationInitialDataSet get(VehicleBookmark bookmark, EvaluationPageFragment.FragmentTypes type) {
        EvaluationInitialDataSet dataSet = EvaluationInitialDataSet.get(
                bookmark.getItemContextInfo().getBrand(),
                bookmark.getItemContextInfo().getDetailCode(),
                type
        );

        dataSet.setVehicleBookmark(bookmark);

        return dataSet;
    }

    public Bundle getBundle() {
        Bundle bundle = new Bundle();

        // The item is sent as JSON text, so the receiver must turn it back into an item with Gson.
        // The type is stored in its int form through toInt, which fails on a null type.
        bundle.putString("SELECTED_ITEM", new Gson().toJson(getSelectedItem()));

        bundle.putInt("FRAGMENT_TYPE", getType().toInt());
        bundle.putBoolean("HAS_COLLECTIONS", hasCollections());
        bundle.putBoolean("IS_SEARCH_IN_ALL_SOURCES", isSearchInAllSources());

        return bundle;
    }

    /**
     * Synchronised lazy creation of the one shared list holder. The lists inside it have no
     * locking of their own.
     */
    public static synchronized EvaluationSingleton getInstance() {
        if (EvaluationSingleton.instance == null) {
            EvaluationSingleton.instance = new EvaluationSingleton();
        }

        return EvaluationSingleton.instance;
    }

    /**
     * Static nested class, so its single instance does not depend on any EvaluationInitialDataSet.
     */
    public static class EvaluationSingleton {
        private static EvaluationSingleton instance;

        /**
         * Because the lists start empty, the getters return empty lists rather than null before
         * setData runs.
         */
        private List<OEMItemERV> mCheapList = new ArrayList<>();
        private List<OEMItemERV> mFastList = new ArrayList<>();
        private List<OEMItemERV> mRequestedArticleList = new ArrayList<>();
        private List<OEMItemERV> mProposalsForAnalogs = new ArrayList<>();
        private List<OEMItemERV> mFeaturedList = new ArrayList<>();

        private EvaluationSingleton() {}

        /**
         * Replaces all five lists at once and keeps the given lists by reference. A null argument
         * makes the matching getter return null.
         */
        public void setData(ArrayList<OEMItemERV> cheapList,
                            ArrayList<OEMItemERV> fastList,
                            ArrayList<OEMItemERV> requestedArticleList,
                            ArrayList<OEMItemERV> proposalsForAnalogs,
                            ArrayList<OEMItemERV> featuredList) {
            this.mCheapList = cheapList;
            this.mFastList = fastList;
            this.mRequestedArticleList = requestedArticleList;
            this.mProposalsForAnalogs = proposalsForAnalogs;
            this.mFeaturedList = featuredList;
        }

        public List<OEMItemERV> getCheapList() {
            return mCheapList;
        }

        public List<OEMItemERV> getFastList() {
            return mFastList;
        }

        public List<OEMItemERV> getRequestedArticleList() {
            return mRequestedArticleList;
        }

        public List<OEMItemERV> getProposalsForAnalogs() {
            return mProposalsForAnalogs;
        }

        public List<OEMItemERV> getFeaturedList() {
            return mFeaturedList;
        }
    }
}
