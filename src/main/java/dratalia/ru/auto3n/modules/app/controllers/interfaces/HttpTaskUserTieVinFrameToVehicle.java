/*
 * Result of a task that ties a VIN or frame number to a vehicle: the vehicle profile, error code,
 * message, brand names and response code.
 */
package dratalia.ru.auto3n.modules.app.controllers.interfaces;

import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

/**
 * Интерфейс для сетевых задач привязки VIN/FRAME к авто.
 */

public interface HttpTaskUserTieVinFrameToVehicle {

    VehicleProfile getVehicleProfile();

    NetError getMessageCode();

    String getMessage();

    String[] getBrands();

    CarsContainer getCarsContainer();

    /**
     * The cars container is the only field here with a setter, so it can be replaced after the
     * task is built.
     */
    void setCarsContainer(CarsContainer carsContainer);

    int getResponseCode();
}
