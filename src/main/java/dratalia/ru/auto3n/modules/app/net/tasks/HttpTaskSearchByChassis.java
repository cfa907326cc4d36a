/*
 * Looks up vehicle modifications by chassis number within one catalog, reusing the parent's
 * parsing of the reply. getURI puts the catalog in the path and the chassis in the query, and
 * after parsing, execute labels the result with the chassis.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;

import org.json.JSONObject;

public class HttpTaskSearchByChassis extends HttpTaskSearchInOriginalCatalogs {

    private final String mUri = "ui-server/v2/service/catalogs/vehicleModificationsByChassis";
    private String mChassis = "";

    public HttpTaskSearchByChassis() {
        super();
    }

    public HttpTaskSearchByChassis(String catalog, String chassis, Observer callback) {
        super();
        mCatalogCode = catalog;
        mChassis = chassis;
        mObserver = callback;
    }

    public HttpTaskSearchByChassis(String catalog, String chassis) {
        super();
        mCatalogCode = catalog;
        mChassis = chassis;
    }



    @Override
    public void execute(JSONObject... jsonObject) {
        super.execute(jsonObject);
        // The "CHASSIS: " prefix marks both the container and its car, for example "CHASSIS:
        // AB123".
        mCarContainer.setVinFrameCode("CHASSIS: " + mChassis);
        mCarContainer.getCar().setVinFrame("CHASSIS: " + mChassis);
    }

    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        builder.appendPath(mCatalogCode);
        builder.appendQueryParameter("chassis", mChassis);
        return builder.toString();
    }
}
