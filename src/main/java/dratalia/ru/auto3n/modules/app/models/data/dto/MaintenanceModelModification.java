/*
 * A specific modification of a MaintenanceModel, holding engine details, a production range and a
 * VIN or frame string. clone is deep: the dates, the engine and the model are each cloned when
 * present. toVehicleProfile and toCarInfo turn the same data into two other shapes. Both read the
 * model without a null check, so it must be set first. toVehicleProfile also reads the engine
 * without a check, while toCarInfo skips the engine attributes when no engine is set.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarBrand;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.YearMonth;

public class MaintenanceModelModification implements Cloneable {

    /**
     * Unlike MaintenanceModel, a null code is kept as null here.
     */
    private final String code;
    private String name;
    private YearMonth productionFrom;
    private YearMonth productionTo;
    private MaintenanceModel model;
    private Engine engine;
    private String vin;
    private String frame;

    public MaintenanceModelModification(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setProductionTo(YearMonth productionTo) {
        this.productionTo = productionTo;
    }

    public Engine getEngine() {
        return engine;
    }

    public void setEngine(Engine engine) {
        this.engine = engine;
    }

    public MaintenanceModel getModel() {
        return model;
    }

    public void setModel(MaintenanceModel model) {
        this.model = model;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    @Override
    public MaintenanceModelModification clone() throws CloneNotSupportedException {
        super.clone();
        // A new instance built from the same code; each mutable part below is cloned only when it
        // is non-null, and the VIN and frame strings are shared.
        final MaintenanceModelModification clone = new MaintenanceModelModification(this.code);
        clone.setName(this.name);
        if (this.productionFrom != null)
            clone.setProductionFrom(this.productionFrom.clone());
        if (this.productionTo != null)
            clone.setProductionTo(this.productionTo.clone());
        if (this.engine != null)
            clone.setEngine(this.engine.clone());
        if (this.model != null)
            clone.setModel(this.model.clone());
        clone.setVin(this.vin);
        clone.setFrame(this.frame);
        return clone;
    }

    /**
     * Copies the code, brand, model name, own name, fuel type and engine code straight across.
     * Capacity and power keep only their first space-separated token; for example, capacity "1,6
     * l" becomes "1.6" and power "110 hp" becomes "110". Both the model and the engine must be
     * non-null, because they are read outside the try block.
     */
    public VehicleProfile toVehicleProfile() {
        VehicleProfile result = new VehicleProfile();
        result.setMaintenanceModificationCode(getCode());
        result.setManufacturerName(getModel().getBrandName());
        result.setModelName(getModel().getName());
        result.setModificationName(getName());
        result.setFuelType(getEngine().getType());
        result.setEngineNo(getEngine().getCode());
        // A value made only of spaces splits into an empty array, so [0] throws
        // ArrayIndexOutOfBoundsException. The exception is caught and logged, and if capacity
        // fails, power is never reached and stays unset.
        try {
            if (getEngine().getCapacity() != null)
                result.setEngineVolumeL(getEngine().getCapacity().split(" ")[0].replaceAll(",", "."));
            if (getEngine().getPower() != null)
                result.setEnginePowerHP(getEngine().getPower().split(" ")[0]);
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            Log.e(this.getClass().getSimpleName(), "toVehicleProfile: " + e.getLocalizedMessage());
        }
        // Set after the try block, so the year is filled even when capacity or power parsing
        // failed.
        result.setManufacturerYear(getModel().getYear());
        return result;
    }

    /**
     * Builds a display CarInfo. The brand comes from the model, and the modification name is the
     * model name, a space and this modification's name: "Sedan" and "1.6 MT" give "Sedan 1.6 MT".
     * Each attribute gets a fixed string id from "0" to "7" and is added only when its value is
     * non-empty.
     */
    public CarInfo toCarInfo(Context context) {
        CarInfo carInfo = new CarInfo();
        carInfo.setCarBrand(new CarBrand(model.getBrandName()));
        carInfo.setModificationName(model.getName() + " " + getName());
        // VIN takes priority over frame: at most one of them is added, with id "6" for VIN and id
        // "7" for frame.
        if (!TextUtils.isEmpty(vin)) {
            carInfo.addAttribute(new Attribute(String.valueOf(6), "VIN", vin));
        } else if (!TextUtils.isEmpty(frame)) {
            carInfo.addAttribute(new Attribute(String.valueOf(7), "FRAME", frame));
        }
        if (!TextUtils.isEmpty(model.getSuffix())) {
            carInfo.addAttribute(new Attribute(String.valueOf(5), context.getString(R.string.s_maintenance_catalogs_modifications_page_fragment__suffix_key), model.getSuffix()));
        }
        // The app's own TextUtils is named in full because android.text.TextUtils is imported
        // under the same simple name; a null result adds no year attribute.
        String productionYear = dratalia.ru.auto3n.modules.app.utils.TextUtils.
                getYearsRange(productionFrom, productionTo, context);
        if (productionYear != null) {
            // A result longer than four characters gets the range label, and anything else gets
            // the single-year label; for example, "2015" gets the year label, while any longer
            // string gets the range label.
            int label = productionYear.length() > 4 ? R.string.s_maintenance_catalogs_modifications_page_fragment__year_range_key :
                    R.string.s_maintenance_catalogs_modifications_page_fragment__year_key;
            carInfo.addAttribute(new Attribute(String.valueOf(4), context.getString(label), productionYear));
        }

        // Engine attributes are skipped as a group when no engine is set, and each one is skipped
        // on its own when it is empty.
        if (engine != null) {
            if (!TextUtils.isEmpty(getEngine().getType())) {
                carInfo.addAttribute(new Attribute(String.valueOf(0), context.getString(R.string.s_maintenance_catalogs_modifications_page_fragment__engine_type_key), getEngine().getType()));
            }
            if (!TextUtils.isEmpty(getEngine().getCode())) {
                carInfo.addAttribute(new Attribute(String.valueOf(1), context.getString(R.string.s_maintenance_catalogs_modifications_page_fragment__engine_code_key), getEngine().getCode()));
            }
            if (!TextUtils.isEmpty(getEngine().getCapacity())) {
                carInfo.addAttribute(new Attribute(String.valueOf(2), context.getString(R.string.s_maintenance_catalogs_modifications_page_fragment__engine_capacity_key), getEngine().getCapacity()));
            }
            if (!TextUtils.isEmpty(getEngine().getPower())) {
                carInfo.addAttribute(new Attribute(String.valueOf(3), context.getString(R.string.s_maintenance_catalogs_modifications_page_fragment__engine_power_key), getEngine().getPower()));
            }
        }
        return carInfo;
    }

    /**
     * Engine data kept as text. Capacity and power can carry units and a comma decimal, which
     * toVehicleProfile trims. clone copies all four strings into a new instance.
     */
    public static class Engine implements Cloneable {
        private String type;
        private String code;
        private String capacity;
        private String power;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        @Override
        protected Engine clone() throws CloneNotSupportedException {
            super.clone();
            Engine clone = new Engine();
            clone.setType(this.type);
            clone.setCode(this.code);
            clone.setCapacity(this.capacity);
            clone.setPower(this.power);
            return clone;
        }
    }
}
