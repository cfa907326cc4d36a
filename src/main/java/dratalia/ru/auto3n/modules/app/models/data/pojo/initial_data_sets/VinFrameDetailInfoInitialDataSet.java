/*
 * Passes a detail-catalog node, an optional vehicle bookmark and a source flag between pages
 * through a process-wide instance. Each setData overwrites all three fields and returns the next
 * counter value, and the keyed getters return data only while that value is still current. For
 * example, the first setData returns 1 and the second 2, after which key 1 reads null. The counter
 * is not reset here, so keys keep rising for the instance's lifetime.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogNode;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;

public class VinFrameDetailInfoInitialDataSet {

    private static VinFrameDetailInfoInitialDataSet instance;
    private DetailCatalogNode detailCatalogNode;
    private VehicleBookmark vehicleBookmark;
    private boolean isFromAuto3NCatalog;
    private int sync = 0;

    private VinFrameDetailInfoInitialDataSet () { }

    public static VinFrameDetailInfoInitialDataSet getInstance() {
        if (instance == null) {
            instance = new VinFrameDetailInfoInitialDataSet();
        }
        return instance;
    }

    /**
     * The two-argument form clears any bookmark left from a previous call.
     */
    public  int setData (DetailCatalogNode detailCatalogNode, boolean isFromAuto3NCatalog) {

        this.detailCatalogNode = detailCatalogNode;
        this.isFromAuto3NCatalog = isFromAuto3NCatalog;
        this.vehicleBookmark = null;
        return ++sync;
    }

    public  int setData (DetailCatalogNode detailCatalogNode, boolean isFromAuto3NCatalog,
                         VehicleBookmark vehicleBookmark) {

        this.detailCatalogNode = detailCatalogNode;
        this.isFromAuto3NCatalog = isFromAuto3NCatalog;
        this.vehicleBookmark = vehicleBookmark;
        return ++sync;
    }

    public DetailCatalogNode getDetailCatalogNode (int key) {

        return (key == sync) ? detailCatalogNode : null;
    }

    public VehicleBookmark getVehicleBookmark (int key) {

        return (key == sync) ? vehicleBookmark : null;
    }

    /**
     * Not keyed: returns the flag from the latest setData whatever key the reader holds.
     */
    public boolean isFromAuto3NCatalog () {

        return isFromAuto3NCatalog;
    }

}
