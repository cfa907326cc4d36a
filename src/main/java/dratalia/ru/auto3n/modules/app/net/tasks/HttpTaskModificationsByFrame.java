/*
 * Looks up vehicle modifications by frame number. getURI appends the frame code to a fixed path.
 * execute parses the response through the base class and then writes the frame code onto every
 * resulting container. The frame code starts as the constructor argument but is replaced by the
 * frameNo the server returns, so later getURI and getCode calls use the server's value.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Задача для получения списка модификаций автомобилей по номеру кузова
 *
 */
public class HttpTaskModificationsByFrame extends HttpTaskModifications {
    private final Types TASK_TYPE = Types.MODIFICATIONS_BY_FRAME;
    private final String mUri = "ui-server/v2/service/catalogs/vehicleModificationsByFrame/";

    private String mFrameCode;

    /**
     * Конструктор для создания патерна задачи
     * Задача требует передачи номера кузова для выполнения
     */
    public HttpTaskModificationsByFrame(String frameCode) {
        this.mFrameCode = frameCode;
    }

    public HttpTaskModificationsByFrame(String frameCode, Observer observer) {
        this.mFrameCode = frameCode;
        this.mObserver = observer;
    }

    @Override
    public void execute(JSONObject... jsonObject) {
        // Must run first so that mCarsContainer is filled before the containers are updated below.
        super.execute(jsonObject);
        try {
            // If frameNo is missing, the exception skips the loop below and the constructor's
            // frame code stays.
            mFrameCode = jsonObject[0].getJSONObject("VehicleModificationSearchResult").getString("frameNo");
            if (mCarsContainer != null) {
                for (CarsContainer cc : mCarsContainer) {
                    setCode(mFrameCode, cc);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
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
     * Получить URI для получения списка модификаций по номеру кузова
     *
     * @return строку ЮРЛ по которому нужно обращаться
     */
    @Override
    public String getURI() {
        return mUri + mFrameCode;
    }

    public String getFrameCode() {
        return mFrameCode;
    }

    @Override
    public String getCode() {
        return getFrameCode();
    }

    @Override
    public CarsContainer getCarsContainer(String brand, String code) {
        // setCode accepts null, so a failed lookup still returns null here.
        CarsContainer cc = super.getCarsContainer(brand, code);
        setCode(mFrameCode, cc);
        return cc;
    }
}
