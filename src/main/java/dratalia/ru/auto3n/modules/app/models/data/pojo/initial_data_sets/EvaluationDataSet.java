/*
 * Holds one selected OEM item, with its model code upper-cased, and optionally the vehicle
 * bookmark it came from. The three static factories each build a different starting point and all
 * end in the constructor: from an existing item given a context built by BookmarksUtil, from a
 * catalog name and detail code, or from a saved bookmark whose context info is reused. Callers
 * then read the item and the bookmark through the getters.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ItemContextInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.utils.BookmarksUtil;

public class EvaluationDataSet {

    private VehicleBookmark vehicleBookmark;
    private OEMItem selectedItem;

    /**
     * Changes the passed item in place by upper-casing its model code, so the caller's object
     * changes too. A null item is stored as is; a non-null item's model code must not be null.
     */
    public EvaluationDataSet(OEMItem selectedItem) {
        if (selectedItem != null) {
            selectedItem.setModelCode(selectedItem.getModelCode().toUpperCase());
        }
        this.selectedItem = selectedItem;
    }

    public OEMItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(OEMItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setVehicleBookmark(VehicleBookmark vehicleBookmark) {
        this.vehicleBookmark = vehicleBookmark;
    }

    public VehicleBookmark getVehicleBookmark() {
        return vehicleBookmark;
    }

    /**
     * When oemItem is null, no context is built and the result wraps a null item. Otherwise the
     * context from BookmarksUtil gets the vehicle profile id before it is attached, so the item
     * carries both.
     */
    public static EvaluationDataSet get(OEMItem oemItem, VehicleUnit conversionUnit, String catalogName, CarsContainer carsContainer, int selectedVehicleProfileId) {
        if (oemItem != null) {
            ItemContextInfo itemContextInfo = BookmarksUtil.getContextForNode(conversionUnit, catalogName, carsContainer);
            itemContextInfo.setVehicleProfileId(selectedVehicleProfileId);
            oemItem.setContextInfo(itemContextInfo);
        }
        return new EvaluationDataSet(oemItem);
    }

    /**
     * Builds a fresh item whose model code is detailCode and whose product is named by
     * catalogName. The constructor upper-cases the code, so "abc12" is stored as "ABC12". A null
     * detailCode makes that call throw.
     */
    public static EvaluationDataSet get(String catalogName, String detailCode) {
        OEMItem oemItem = new OEMItem();
        oemItem.setModelCode(detailCode);
        oemItem.setProduct(new Product(catalogName));
        return new EvaluationDataSet(oemItem);
    }

    /**
     * The bookmark's brand is used as the catalog name. Its context info is then set on the new
     * item, replacing nothing since the item is fresh. The bookmark and its context info must be
     * non-null.
     */
    public static EvaluationDataSet get(VehicleBookmark bookmark) {
        EvaluationDataSet evaluationDataSet = EvaluationDataSet.get(bookmark.getItemContextInfo().getBrand(), bookmark.getItemContextInfo().getDetailCode());
        evaluationDataSet.setVehicleBookmark(bookmark);
        evaluationDataSet.getSelectedItem().setContextInfo(bookmark.getItemContextInfo());
        return evaluationDataSet;
    }
}
