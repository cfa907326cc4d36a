/*
 * Bundles the inputs for the product card page: OEMItem values keyed by string, the page type, and
 * optional context such as target fragment, request code, source brand and OEM, vehicle profile,
 * bookmark and category id. Callers build it with one of two constructors and may later adjust the
 * target, request code, expiry, profile id and bookmark through the setters. getArguments turns
 * the items, type and profile id into a Bundle for the page; the other fields stay on the object
 * itself.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPresenter;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;

@SuppressWarnings("unused")
public class ProductCardInitialDataSet {

    private final HashMap<String, OEMItem> items;
    private final ProductCardPresenter.FragmentTypes type;
    private Fragment targetFragment;
    /**
     * vehicleProfileId is -1 unless the long constructor or setVehicleProfileId supplies one;
     * requestCode starts at 0.
     */
    private int requestCode, vehicleProfileId = -1;
    private String srcBrand, srcOem;
    private VehicleBookmark bookmark;
    private boolean isAnalog;
    /**
     * These three have package access, so other classes in this package can read and write them
     * directly without the accessors.
     */
    boolean isRequested;
    boolean expired = false;
    long gcsCategoryId;

    /**
     * Short form: the fragment, brand, OEM and bookmark stay null, the flags stay false and
     * gcsCategoryId stays 0.
     */
    public ProductCardInitialDataSet (HashMap<String, OEMItem> items, ProductCardPresenter.FragmentTypes type) {

        this.items = items;
        this.type = type;
    }

    public ProductCardInitialDataSet (HashMap<String,
            OEMItem> items, ProductCardPresenter.FragmentTypes type, Fragment targetFragment, int requestCode,
                                      String srcBrand, String srcOem, boolean isAnalog, int vehicleProfileId,
                                      VehicleBookmark bookmark, boolean isRequested, long gcsCategoryId) {

        this.items = items;
        this.type = type;
        this.targetFragment = targetFragment;
        this.requestCode = requestCode;
        this.srcBrand = srcBrand;
        this.srcOem = srcOem;
        this.vehicleProfileId = vehicleProfileId;
        this.bookmark = bookmark;
        this.isAnalog = isAnalog;
        this.isRequested = isRequested;
        this.gcsCategoryId = gcsCategoryId;
    }

    public boolean isRequested () {

        return isRequested;
    }

    public boolean isAnalog () {

        return isAnalog;
    }

    public String getSrcBrand () {

        return srcBrand;
    }

    public String getSrcOem () {

        return srcOem;
    }

    public HashMap<String, OEMItem> getItems() {

        return items;
    }

    public ProductCardPresenter.FragmentTypes getType() {

        return type;
    }

    public Fragment getTargetFragment() {

        return targetFragment;
    }

    public void setTargetFragment(Fragment targetFragment) {

        this.targetFragment = targetFragment;
    }

    public int getRequestCode() {

        return requestCode;
    }

    public void setRequestCode (int requestCode) {

        this.requestCode = requestCode;
    }

    public void setExpired (boolean expired) {

        this.expired = expired;
    }

    public boolean isExpired () {

        return this.expired;
    }

    public int getVehicleProfileId () {

        return vehicleProfileId;
    }

    public long getGcsCategoryId () {

        return this.gcsCategoryId;
    }

    public void setVehicleProfileId (int vehicleProfileId) {

        this.vehicleProfileId = vehicleProfileId;
    }

    public VehicleBookmark getBookmark () {

        return bookmark;
    }

    public void setBookmark(VehicleBookmark bookmark) {

        this.bookmark = bookmark;
    }

    /**
     * Each item is written as a Gson JSON string under its own map key. FRAGMENT_TYPE and
     * VEHICLE_PROFILE_ID are put afterwards, so an item keyed by either name is overwritten. items
     * and type must be non-null, or this throws a NullPointerException.
     */
    public Bundle getArguments () {
        Bundle args = new Bundle();
        Gson gson = new Gson();
        for (Map.Entry<String, OEMItem> i : this.getItems().entrySet()) {
            args.putString(i.getKey(), gson.toJson(i.getValue()));
        }
        args.putInt("FRAGMENT_TYPE", this.getType().toInt());
        args.putInt("VEHICLE_PROFILE_ID", this.vehicleProfileId);
        return args;
    }
}
