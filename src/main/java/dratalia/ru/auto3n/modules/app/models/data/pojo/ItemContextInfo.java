package dratalia.ru.auto3n.modules.app.models.data.pojo;

import dratalia.ru.auto3n.modules.app.enums.VehicleBookmarkType;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogNode;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogTree;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.models.data.collections.VinFrameAuto3NDetailInfo;
import dratalia.ru.auto3n.modules.app.models.data.collections.VinFrameProducerDetailInfo;

/**
 * Where a basket item, order item or bookmark came from: the catalog position (catalog, vehicle,
 * group, category, unit, ssd), the car (vin or frame, garage profile) and the search that found
 * it. Read and written with Gson as the body of {"ItemContextInfo": {...}}, so the field names are
 * the JSON keys. Fields absent from the JSON stay null; the profile id and the GCS category id
 * stay -1.
 */
public class ItemContextInfo {

    private String searchPositionSelected;
    private String catalogCategoryId;
    private String ssd;
    private String catalog;
    private String catalogGroupId;
    private String catalogUnitId;
    private String catalogVehicleId;
    private int vehicleProfileId = -1;
    private String catalogCodeOnImage;
    private String detailCode;
    private String detailName;
    private String searchQuery;
    private String vin;
    private String brand;
    private String frame;
    private String searchQueryId;
    private long gcsCategoryId = -1;

    public ItemContextInfo() {
    }

    public String getSearchPositionSelected() {
        return searchPositionSelected;
    }

    public String getCatalogCategoryId() {
        return catalogCategoryId;
    }

    public void setCatalogCategoryId(String catalogCategoryId) {
        this.catalogCategoryId = catalogCategoryId;
    }

    public String getSsd() {
        return ssd;
    }

    public void setSsd(String ssd) {
        this.ssd = ssd;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getCatalogGroupId() {
        return catalogGroupId;
    }

    public void setCatalogGroupId(String catalogGroupId) {
        this.catalogGroupId = catalogGroupId;
    }

    public String getCatalogUnitId() {
        return catalogUnitId;
    }

    public void setCatalogUnitId(String catalogUnitId) {
        this.catalogUnitId = catalogUnitId;
    }

    public String getCatalogVehicleId() {
        return catalogVehicleId;
    }

    public void setCatalogVehicleId(String catalogVehicleId) {
        this.catalogVehicleId = catalogVehicleId;
    }

    public int getVehicleProfileId() {
        return vehicleProfileId;
    }

    public void setVehicleProfileId(int vehicleProfileId) {
        this.vehicleProfileId = vehicleProfileId;
    }

    public String getCatalogCodeOnImage() {
        return catalogCodeOnImage;
    }

    public void setCatalogCodeOnImage(String catalogCodeOnImage) {
        this.catalogCodeOnImage = catalogCodeOnImage;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getSearchQueryId() {
        return searchQueryId;
    }

    public void setGcsCategoryId(long gcsCategoryId) {
        this.gcsCategoryId = gcsCategoryId;
    }

    /**
     * The car number in the "TYPE: value" form the VIN/frame screens use, e.g. "VIN: XW8ZZZ61ZEG0".
     * A VIN wins over a frame; with neither the result is null.
     */
    public String getVinFrame() {
        if (!isEmpty(vin)) return "VIN: " + vin;
        if (!isEmpty(frame)) return "FRAME: " + frame;
        return null;
    }

    /**
     * True when the context points at one unit of a vehicle in a catalog, which is what opening its
     * scheme needs.
     */
    public boolean isValidForVehicleUnitLoading() {
        return !isEmpty(catalog) && !isEmpty(catalogVehicleId) && !isEmpty(catalogUnitId) && !isEmpty(ssd);
    }

    /**
     * The unit the context points at. The detail code is both the unit code and the code of the
     * detail to show on the scheme; the detail name is the unit's name.
     */
    public VehicleUnit toVehicleUnit() {
        VehicleUnit unit = new VehicleUnit();
        unit.setSSD(ssd);
        unit.setCatalogId(catalog);
        unit.setVehicleId(catalogVehicleId);
        unit.setGroupId(catalogGroupId);
        unit.setUnitId(catalogUnitId);
        unit.setCode(detailCode);
        unit.setName(detailName);
        unit.setDetailToShowCode(detailCode);
        return unit;
    }

    /**
     * A minimal catalog node for a bookmarked category or group, built like a node restored from
     * saved state: a fresh tree holding the catalog and vehicle ids, and the group id and title on
     * the node data. A3N_CATALOG_CATEGORY keeps the ssd on the tree; any other type gets producer
     * data with the ssd and the category id.
     */
    public DetailCatalogNode toDetailCatalogNode(VehicleBookmarkType type, String title) {
        DetailCatalogNode node;
        DetailCatalogTree tree = new DetailCatalogTree();
        if (type == VehicleBookmarkType.A3N_CATALOG_CATEGORY) {
            node = new DetailCatalogNode(new VinFrameAuto3NDetailInfo());
            tree.setSSD(ssd);
        } else {
            VinFrameProducerDetailInfo info = new VinFrameProducerDetailInfo();
            info.setSSD(ssd);
            info.setCategoryId(catalogCategoryId);
            node = new DetailCatalogNode(info);
        }
        node.setRoot(tree);
        node.getData().setTitle(title);
        node.getData().setGroupId(catalogGroupId);
        tree.setCatalogId(catalog);
        tree.setVehicleId(catalogVehicleId);
        return node;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    @Override
    public String toString() {
        return "catalog: " + catalog + ", vehicle: " + catalogVehicleId + ", group: " + catalogGroupId
                + ", category: " + catalogCategoryId + ", unit: " + catalogUnitId + ", ssd: " + ssd
                + ", brand: " + brand + ", detail: " + detailCode + ", vin: " + vin + ", frame: " + frame
                + ", vehicleProfileId: " + vehicleProfileId;
    }
}
