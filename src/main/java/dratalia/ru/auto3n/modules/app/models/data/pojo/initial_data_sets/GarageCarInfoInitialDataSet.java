/*
 * Carries a vehicle profile to a garage car-info screen, together with an optional production date
 * range and a source state. Only the profile is fixed at construction. The range ends start null
 * and the source starts as UNDEFINED until the setters change them.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import dratalia.ru.auto3n.modules.app.enums.From;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.YearMonth;

public class GarageCarInfoInitialDataSet {
    private final VehicleProfile vehicleProfile;

    private From mFromState = From.UNDEFINED;
    /**
     * The two ends are set independently, so either may be null while the other is set.
     */
    private YearMonth productionFrom;
    private YearMonth productionTo;

    public GarageCarInfoInitialDataSet(VehicleProfile vehicleProfile) {
        this.vehicleProfile = vehicleProfile;
    }

    public YearMonth getProductionFrom() {
        return productionFrom;
    }

    public void setProductionFrom(YearMonth productionFrom) {
        this.productionFrom = productionFrom;
    }

    public YearMonth getProductionTo() {
        return productionTo;
    }

    public From getFromState() {
        return mFromState;
    }

    public void setProductionTo(YearMonth productionTo) {
        this.productionTo = productionTo;
    }

    public void setFromState(From mFromState) {
        this.mFromState = mFromState;
    }

    public VehicleProfile getVehicleProfile() {
        return vehicleProfile;
    }
}
