/*
 * Requests information about one catalog vehicle. The catalog code, vehicle id and SSD string
 * become three path segments after the vehicleInfo path. Response handling comes from
 * HttpTaskModifications, and refresh passes this task to the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;

/**
 * Задание по получению информации об автомобиле
 */
public class HttpTaskVehicleInfo extends HttpTaskModifications {
    private final Types TASK_TYPE = Types.VEHICLE_INFO;
    private final String mUri = "ui-server/v2/service/catalogs/vehicleInfo";

    private String mCatalogCode;
    private String mVehicleId;
    private String mSSD;

    /**
     * Конструктор
     * @param aCode код каталога
     * @param aVid идентификатор автомобиля
     * @param aSSD ssd строка
     * @param aObserver обработчик
     */
    public HttpTaskVehicleInfo(final String aCode, final String aVid, final String aSSD, final Observer aObserver) {
        mCatalogCode = aCode;
        mVehicleId = aVid;
        mSSD = aSSD;
        mObserver = aObserver;
    }

    @Override
    public String getCode() {
        // The catalog code is used only inside the URI, so getCode returns null here.
        return null;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        final Uri.Builder b = new Uri.Builder();
        b.path(mUri);
        // appendPath encodes each segment, so characters such as a slash inside the SSD do not
        // split the path; the result is the base path followed by code, vehicle id and SSD.
        b.appendPath(mCatalogCode);
        b.appendPath(mVehicleId);
        b.appendPath(mSSD);

        return b.toString();
    }

    @Override
    public void refresh() {
        if (mObserver != null)
            mObserver.update(this, null);
    }
}
