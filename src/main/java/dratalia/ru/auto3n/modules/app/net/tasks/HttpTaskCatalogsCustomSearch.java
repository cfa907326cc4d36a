/*
 * Builds a catalog custom-search request and, after the parent's execute has handled the response,
 * labels the car in mCarContainer with the operation name and the joined parameter values. The
 * constructor stores the catalog code, operation name and ordered parameter map. getURI turns
 * these into path segments and query parameters in map insertion order. execute acts on the car
 * only when params is non-null, and it also stores params on the car.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;

import org.json.JSONObject;

public class HttpTaskCatalogsCustomSearch extends HttpTaskSearchInOriginalCatalogs {

    private final String operationName;
    private final LinkedHashMap<String, String> params;

    private String mUri = "ui-server/v2/service/catalogs/customSearch";

    public HttpTaskCatalogsCustomSearch(String catalogCode, String operationName, LinkedHashMap<String, String> params, Observer observer) {
        super();
        mObserver = observer;
        mCatalogCode = catalogCode;
        this.operationName = operationName;
        this.params = params;
    }

    @Override
    public void execute(JSONObject... args) {
        super.execute(args);
        if(params != null){
            // join parameter values with "-", trailing separator is cut off below
            String call = "";
            for(Map.Entry<String,String> entry : params.entrySet()){
                call = call.concat(entry.getValue()).concat("-");
            }
            // Values "A" and "B" give "A-B-", which is trimmed to "A-B". An empty map leaves ""
            // unchanged, so substring is never called with a negative end.
            String joined = call.isEmpty() ? call : call.substring(0, call.length() - 1);
            // The same label, for example "OP: A-B", is written both to the container and to its
            // car.
            mCarContainer.setVinFrameCode(operationName + ": " +  joined);
            mCarContainer.getCar().setVinFrame(operationName + ": " +  joined);
            mCarContainer.getCar().setCustomSearchParams(params);
        }
    }

    @Override
    public String getURI() {
        final Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.path(mUri);
        // The path is mUri/catalogCode/operationName. Uri.Builder escapes each appended segment
        // and query value, and the LinkedHashMap keeps the query parameters in insertion order.
        uriBuilder.appendPath(mCatalogCode);
        uriBuilder.appendPath(operationName);
        if(params != null){
            for(Map.Entry<String, String> entry : params.entrySet()){
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        return uriBuilder.toString();
    }

    public String getOperationName() {
        return operationName;
    }

    public LinkedHashMap<String, String> getParams() {
        return params;
    }
}
