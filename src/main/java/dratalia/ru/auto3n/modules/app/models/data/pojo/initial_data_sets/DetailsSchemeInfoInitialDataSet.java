/*
 * Process-wide holder that hands scheme-display parameters (a vehicle unit, screen and image
 * sizes, a colour) from one screen to another without a Bundle. Each setData call stores a fresh
 * set and returns a new sync token. A reader passes that token to every getter and gets the stored
 * values only while no later setData has run; otherwise it gets 0 or null.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;

public class DetailsSchemeInfoInitialDataSet {

    private static DetailsSchemeInfoInitialDataSet instance;

    private VehicleUnit mVehicleUnit;

    private int screenWidth;
    private int imageHeight;
    private int imageWidth;
    private int color;
    /**
     * Counter that setData raises by one. For example, token 1 goes stale after a second setData
     * makes the counter 2, and every getter then returns its default.
     */
    private int sync = 0;

    protected DetailsSchemeInfoInitialDataSet() {}

    public static DetailsSchemeInfoInitialDataSet getInstance() {
        if (instance == null) {
            instance = new DetailsSchemeInfoInitialDataSet();
        }

        return instance;
    }

    public int setData(VehicleUnit vehicleUnit, int screenWidth, int imageHeight, int imageWidth, int color) {
        this.screenWidth = screenWidth;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.mVehicleUnit = vehicleUnit;
        this.color = color;

        // Pre-increment returns the new value, so the first token handed out is 1.
        return ++this.sync;
    }

    public int getScreenWidth(int sync) {
        // A stale token yields 0, which is the same as a real zero width, so a result of 0 alone
        // does not show which case occurred.
        return sync == this.sync ? this.screenWidth : 0;
    }

    public int getImageHeight(int sync) {
        return sync == this.sync ? this.imageHeight : 0;
    }

    public int getImageWidth(int sync) {
        return sync == this.sync ? this.imageWidth : 0;
    }

    public int getColor(int sync) {
        return sync == this.sync ? this.color : 0;
    }

    public VehicleUnit getVehicleUnit(int sync) {
        return sync == this.sync ? this.mVehicleUnit : null;
    }
}
