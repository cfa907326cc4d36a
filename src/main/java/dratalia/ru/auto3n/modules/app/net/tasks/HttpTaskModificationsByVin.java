/*
 * Looks up vehicle modifications by VIN. getURI appends the VIN to a fixed path, and after the
 * base class parses the response, every container gets the VIN passed to the constructor. Unlike
 * the frame number in the frame-based task, the VIN is never replaced from the response.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

import org.json.JSONObject;

/**
 * Задача для получения списка модификаций автомобилей по VIN-коду
 *
 */
public class HttpTaskModificationsByVin extends HttpTaskModifications {
    private final Types TASK_TYPE = Types.MODIFICATIONS_BY_VIN;
    private final String mUri = "ui-server/v2/service/catalogs/vehicleModificationsByVIN/";

    private String mVinCode;

    /**
     * Конструктор для создания патерна задачи
     * Задача требует передачи VIN-кода для выполнения
     */
    public HttpTaskModificationsByVin(String vinCode) {
        this.mVinCode = vinCode;
    }

    public HttpTaskModificationsByVin(String vinCode, Observer observer) {
        this.mVinCode = vinCode;
        this.mObserver = observer;
    }

    @Override
    public void execute(JSONObject... jsonObject) {
        // Parses first; if parsing failed and mCarsContainer is still null, no container is
        // updated.
        super.execute(jsonObject);
        if (mCarsContainer != null) {
            for (CarsContainer cc : mCarsContainer) {
                setCode(mVinCode, cc);
            }
        }
    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }


    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    /**
     * Получить URI для получения списка модификаций по VIN-коду
     *
     * @return строку ЮРЛ по которому нужно обращаться
     */
    @Override
    public String getURI() {
        return mUri + mVinCode;
    }

    public String getVinCode() {
        return mVinCode;
    }

    @Override
    public String getCode() {
        return getVinCode();
    }

    @Override
    public CarsContainer getCarsContainer(String brand, String code) {
        // Each lookup writes the VIN onto the found container again; a null result passes through
        // setCode unchanged.
        CarsContainer cc = super.getCarsContainer(brand, code);
        setCode(mVinCode, cc);
        return cc;
    }

    public String searchSsdForItem(JSONObject jsonObject) {
        return null;
    }
}
