/*
 * Looks up vehicle modifications by model code within one catalog, reusing the parent's parsing of
 * the reply. The model code is sent as a percent-encoded path segment, and execute labels the
 * parsed container and car with "MODEL: " plus the code.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpTaskSearchByModelCode extends HttpTaskSearchInOriginalCatalogs {

    private final String mUri = "ui-server/v2/service/catalogs/vehicleModificationsByModelCode/";
    private String mModelCode = "";

    public HttpTaskSearchByModelCode() {
        super();
    }

    public HttpTaskSearchByModelCode(String catalog, String modelCode, Observer callback) {
        super();
        mCatalogCode = catalog;
        mModelCode = modelCode;
        mObserver = callback;
    }

    public HttpTaskSearchByModelCode(String catalog, String chassis) {
        super();
        mCatalogCode = catalog;
        mModelCode = chassis;
    }

    @Override
    public void execute(JSONObject... jsonObject) {
        super.execute(jsonObject);
        mCarContainer.setVinFrameCode("MODEL: " + mModelCode);
        mCarContainer.getCar().setVinFrame("MODEL: " + mModelCode);
    }

    @Override
    public String getURI() {
        // The model code is percent-encoded as one path segment. Catalog "AB" with model "X1" gives
        // ".../vehicleModificationsByModelCode/AB/X1".
        return mUri + mCatalogCode + "/" + encodeSegment(mModelCode);
    }

    /**
     * Turns URLEncoder's form encoding into path encoding: a space becomes %20 instead of "+", and
     * dots, which URLEncoder keeps, become %2E, so "A B.1" gives "A%20B%2E1".
     */
    private static String encodeSegment(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace(".", "%2E");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
