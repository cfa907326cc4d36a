/*
 * Loads every car catalog with a GET request and turns each element of ListInfo.data into a
 * CarCatalog through the static parseCatalog, which other code can also call. A catalog holds its
 * brand, code, name, image, feature names and extensions, and each extension holds its fields.
 * clear drops the parsed list, and getCarCatalogs returns it cast to ArrayList.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskCarBrandsCatalog extends HttpTask {
    private static final String LOG_TAG = "TaskCarBrandsCatalog";
    private final HttpTask.Types TASK_TYPE = HttpTask.Types.CAR_BRAND_CATALOGS_TASK;
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri = "ui-server/v2/service/catalogs/list";
    private List<CarCatalog> mCarCatalogs;

    public HttpTaskCarBrandsCatalog(){

    }

    public HttpTaskCarBrandsCatalog(Observer observer){
        mObserver = observer;
    }


    @Override
    public void execute(JSONObject... result) {
        // The list is created before parsing, so a response without ListInfo leaves an empty list
        // rather than null. A failure partway through keeps the catalogs parsed so far.
        mCarCatalogs = new ArrayList<>();

        try {
            JSONObject ListInfo = result[0].getJSONObject("ListInfo");
            JSONArray dataArray = ListInfo.getJSONArray("data");

            mCarCatalogs = new ArrayList<>();
            for( int i = 0; i < dataArray.length(); i++ ){
                CarCatalog carCatalog = parseCatalog(dataArray.getJSONObject(i));
                // parseCatalog returns null for an element without a Catalog object, so the list
                // can contain null entries.
                mCarCatalogs.add(carCatalog);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null only when the Catalog object is missing. Any later failure is caught after the
     * catalog has been created, so a partly filled catalog is returned. For example, an extension
     * without operationName stops parsing, but the features and earlier extensions are kept.
     * isNull is also true for absent keys, so a missing brand, code, name or image becomes null.
     */
    public static CarCatalog parseCatalog(JSONObject item){
        CarCatalog carCatalog = null;
        try {
            JSONObject catalog = item.getJSONObject("Catalog");
            Log.i(LOG_TAG, "Catalog: " + catalog.toString());
            carCatalog = new CarCatalog();
            // The models flag is set only when the key exists. Otherwise the catalog keeps its
            // default.
            if(catalog.has("models"))
                carCatalog.setHasModels(catalog.getBoolean("models"));
            carCatalog.setBrand(catalog.isNull("brand") ? null : catalog.getString("brand"));
            carCatalog.setCode(catalog.isNull("code") ? null : catalog.getString("code"));
            carCatalog.setName(catalog.isNull("name") ? null : catalog.getString("name"));
            String imageUrl = catalog.isNull("image") ? null : catalog.getString("image");
            carCatalog.setImage(imageUrl);
            if(catalog.has("features")
                    && !catalog.isNull("features")) {
                JSONArray features = catalog.getJSONArray("features");

                for (int i = 0; i < features.length(); i++) {
                    // Only each feature's name is kept, taken from the nested CatalogFeature
                    // object.
                    carCatalog.addFeature(features.getJSONObject(i).getJSONObject("CatalogFeature").getString("name"));
                }
            }
            if(catalog.has("extensions") && !catalog.isNull("extensions")) {
                JSONArray extensions = catalog.getJSONArray("extensions");
                for (int i = 0; i < extensions.length(); i++) {
                    JSONObject extension = extensions.getJSONObject(i);
                    extension = extension.getJSONObject("CatalogExtension");
                    CarCatalog.CarCatalogExtension catalogExtension = new CarCatalog.CarCatalogExtension();
                    catalogExtension.setName(extension.getString("name"));
                    catalogExtension.setOperationName(extension.getString("operationName"));

                    JSONArray extensionFields = extension.getJSONArray("extensionFields");
                    for (int j = 0; j < extensionFields.length(); j++) {
                        JSONObject extensionField = extensionFields.getJSONObject(j);
                        extensionField = extensionField.getJSONObject("ExtensionField");

                        // name, pattern and description are all required. A field missing any of
                        // them ends parsing of the whole catalog at that point.
                        CarCatalog.CarCatalogExtension.ExtensionField field = new CarCatalog.CarCatalogExtension.ExtensionField(extensionField.getString("name"), extensionField.getString("pattern"));

                        field.setDescription(extensionField.getString("description"));
                        catalogExtension.addField(field);
                    }
                    carCatalog.addExtension(catalogExtension);
                }
            }
        }
        catch (JSONException e) {
            // Errors are logged rather than thrown, so the caller only sees a null or partly
            // filled catalog.
            Log.e("parseCatalog", e.getLocalizedMessage());
        }
        return carCatalog;
    }

    @Override
    public void refresh() {
        if(mObserver != null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public HttpTask.Types getType() {
        return TASK_TYPE;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getURI() {
        // The mode=ALL query is added here rather than stored in mUri.
        return mUri+"?mode=ALL";
    }

    @Override
    public String getRequestData() {
        return null;
    }

    /**
     * After clear, getCarCatalogs returns null until the next execute.
     */
    public void clear(){
        if( mCarCatalogs != null ){
            mCarCatalogs.clear();
            mCarCatalogs = null;
        }
    }

    public ArrayList<CarCatalog> getCarCatalogs(){
        // The cast holds because execute always assigns an ArrayList.
        return (ArrayList<CarCatalog>)mCarCatalogs;
    }
}
