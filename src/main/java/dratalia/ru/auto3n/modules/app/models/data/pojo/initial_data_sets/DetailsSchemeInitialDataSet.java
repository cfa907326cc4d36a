/*
 * Process-wide handoff of the inputs for a details-scheme screen: vehicle unit, VIN, frame,
 * combined VIN/frame string, vehicle profile id and bookmark. setData clears the previous values
 * and returns a Setter whose chained methods fill the fields. Setter.getSync ends the chain by
 * issuing a new token. Readers pass that token to the getters or to getBundle; an older token
 * yields null, -1 or a null Bundle.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import android.os.Bundle;

import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;

public class DetailsSchemeInitialDataSet {

    private static DetailsSchemeInitialDataSet instance;

    private VehicleUnit mVehicleUnit;
    private VehicleBookmark vehicleBookmark;

    private String vin;
    private String frame;

    private String vinFrame;
    private int vehicleProfileId;

    /**
     * Starts at 0 and is raised only by Setter.getSync.
     */
    private int sync = 0;

    protected DetailsSchemeInitialDataSet() {
    }

    public static DetailsSchemeInitialDataSet getInstance() {
        if (instance == null) {
            instance = new DetailsSchemeInitialDataSet();
        }

        return instance;
    }

    /**
     * Clearing runs before the new values are written, so fields a caller does not set stay null
     * or -1 instead of carrying over from the previous use. The token is not raised here, so until
     * getSync runs the old token still reads the partly filled state.
     */
    public Setter setData() {
        vehicleBookmark = null;
        mVehicleUnit = null;
        vinFrame = null;
        vin = null;
        frame = null;
        vehicleProfileId = -1;

        return new Setter();
    }

    public VehicleUnit getVehicleUnit(int sync) {
        return sync == this.sync ? this.mVehicleUnit : null;
    }

    public String getVin(int sync) {
        return sync == this.sync ? this.vin : null;
    }

    public String getFrame(int sync) {
        return sync == this.sync ? this.frame : null;
    }

    public String getVinFrame(int sync) {
        return sync == this.sync ? this.vinFrame : null;
    }

    public int getVehicleProfileId(int sync) {
        return sync == this.sync ? this.vehicleProfileId : -1;
    }

    public VehicleBookmark getVehicleBookmark(int sync) {
        return sync == this.sync ? vehicleBookmark : null;
    }

    /**
     * Only the plain values and the token go into the Bundle. The vehicle unit and bookmark are
     * left out and must be read through their getters with the same token. A stale token returns
     * null rather than an empty Bundle.
     */
    public Bundle getBundle(int sync) {
        Bundle args = null;

        if (sync == this.sync ) {
            args = new Bundle();

            args.putInt("SYNC", sync);
            args.putString("VIN", this.vin);
            args.putString("FRAME", this.frame);
            args.putString("VIN_FRAME", this.vinFrame);
            args.putInt("VEHICLE_PROFILE_ID", this.vehicleProfileId);
        }

        return args;
    }

    /**
     * Inner class, so each setter writes straight into the enclosing instance. The private
     * constructor means only setData can create one.
     */
    public class Setter {
        private Setter() {}

        public Setter setVehicleUnit(VehicleUnit vehicleUnit) {
            mVehicleUnit = vehicleUnit;
            return this;
        }

        public Setter setVin(String vin) {
            DetailsSchemeInitialDataSet.this.vin = vin;
            return this;
        }

        public Setter setFrame(String frame) {
            DetailsSchemeInitialDataSet.this.frame = frame;
            return this;
        }

        public Setter setVinFrame(String vinFrame) {
            DetailsSchemeInitialDataSet.this.vinFrame = vinFrame;
            return this;
        }

        public Setter setVehicleProfileId(int vehicleProfileId) {
            DetailsSchemeInitialDataSet.this.vehicleProfileId = vehicleProfileId;
            return this;
        }

        /**
         * The bookmark must be non-null. When it has context info, its unit, VIN/frame and profile
         * id overwrite values from earlier setter calls, so call order decides which values win.
         * Without context info, those fields keep their earlier values.
         */
        public Setter setVehicleBookmark(VehicleBookmark vehicleBookmark) {
            DetailsSchemeInitialDataSet.this.vehicleBookmark = vehicleBookmark;

            if (vehicleBookmark.getItemContextInfo() != null) {
                mVehicleUnit = vehicleBookmark.getItemContextInfo().toVehicleUnit();
                vinFrame = vehicleBookmark.getItemContextInfo().getVinFrame();
                vehicleProfileId = vehicleBookmark.getItemContextInfo().getVehicleProfileId();
            }

            return this;
        }

        /**
         * Call this last: it makes the token current. Setter calls made after it still change the
         * data behind that token.
         */
        public int getSync() {
            return ++sync;
        }
    }
}
