/*
 * Fetches the maintenance-catalog modifications of one model code with a GET request and turns the
 * JSON reply into MaintenanceModelModification objects. getURI builds the path from the model code
 * plus skip and limit query values. After the reply arrives, execute stores the server total and
 * parses each list entry through the static parseModification into a list that getTotal and
 * getModelModifications expose. refresh then notifies the observer with this task, so the observer
 * reads the results from the task itself.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModelModification;
import dratalia.ru.auto3n.modules.app.models.data.pojo.YearMonth;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserMaintenanceCatalogsModifications extends HttpTaskUser {

    private final Types TASK_TYPE = Types.USER_MAINTENANCE_CATALOGS_MODIFICATIONS;
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri = "ui-server/v2/service/maintenanceCatalogs/modifications";

    /**
     * Paging window sent as the skip and limit query values; the first constructor sets both, the
     * second keeps skip at 0.
     */
    private int mSkip = 0;
    private int mLimit = 0;

    private final String modelCode;

    /**
     * Set from ListInfo.total in execute; stays 0 if the reply could not be read that far.
     */
    private int mTotal;

    /**
     * Filled by execute and never cleared, so running execute twice on one task appends the second
     * reply after the first.
     */
    private ArrayList<MaintenanceModelModification> modelModifications = new ArrayList<>();

    /**
     *
     * class constructor.
     *
     * @param mSkip - skipped items
     * @param mLimit - number of modifications received
     * @param modelCode - model code
     * @param mObserver - observer
     */
    public HttpTaskUserMaintenanceCatalogsModifications(int mSkip, int mLimit, String modelCode, Observer mObserver) {
        super();
        this.mSkip = mSkip;
        this.mLimit = mLimit;

        this.modelCode = modelCode;

        this.mObserver = mObserver;
    }

    /*
    Эта версия, чтобы получить все модификации разом без пагинации
     */
    public HttpTaskUserMaintenanceCatalogsModifications(String modelCode, Observer mObserver) {
        // With skip left at 0 and limit set to Integer.MAX_VALUE below, the query becomes
        // skip=0&limit=2147483647, asking for the whole list in one reply.
        super();

        this.modelCode = modelCode;

        this.mObserver = mObserver;

        /*
        Тяну все модификации разом без пагинации
         */
        this.mLimit = Integer.MAX_VALUE;
    }

    /**
     * Expects data[0] shaped as
     * {"ListInfo":{"total":n,"data":[{"MaintenanceModelModification":{...}}, ...]}}.
     */
    @Override
    public void execute(JSONObject... data) {
        JSONObject listInfo;
        JSONObject modificationObj;
        JSONObject modification;
        JSONArray modificationArray;
        MaintenanceModelModification md;
        try {
            listInfo = data[0].getJSONObject("ListInfo");
            mTotal = listInfo.getInt("total");
            modificationArray = listInfo.getJSONArray("data");
            for (int i = 0; i < modificationArray.length(); i++) {
                // Each entry has its own try, so a malformed entry is logged and skipped while the
                // rest still load; a null result from parseModification is dropped too.
                try {
                    modificationObj = modificationArray.getJSONObject(i);
                    modification = modificationObj.getJSONObject("MaintenanceModelModification");
                    md = parseModification(modification);
                    if (md != null){
                        modelModifications.add(md);
                    }
                } catch (JSONException e) {
                    Log.e(getClass().getSimpleName(), "unable to parse MaintenanceModel: " + e.getLocalizedMessage());
                }
            }
        } catch (JSONException e) {
            // A missing ListInfo, total or data array ends parsing here; total and the list keep
            // whatever was set before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Only "code" is required: if reading it fails the result stays null, while a failure on any
     * later field returns the partly filled object. Each optional part is wrapped one level deeper
     * under a type key, e.g. productionFrom holds YearMonth, engine holds Engine and model holds
     * MaintenanceModel.
     */
    public static MaintenanceModelModification parseModification(JSONObject mg) {
        MaintenanceModelModification modification = null;
        try {
            modification = new MaintenanceModelModification(mg.getString("code"));
            if(mg.has("name") && !mg.isNull("name")){
                modification.setName(mg.getString("name"));
            }
            // isNull is also true for an absent key, so a missing productionFrom is skipped like a
            // null one; month is optional, e.g. {"year":2015} gives a YearMonth with only the year
            // set.
            if(!mg.isNull("productionFrom")) {
                JSONObject dateObj = mg.getJSONObject("productionFrom").getJSONObject("YearMonth");
                YearMonth from = new YearMonth(dateObj.getInt("year"));
                if (dateObj.has("month") && !dateObj.isNull("month")){
                    from.setMonth(dateObj.getInt("month"));
                }
                modification.setProductionFrom(from);
            }
            if(!mg.isNull("productionTo")) {
                JSONObject dateObj = mg.getJSONObject("productionTo").getJSONObject("YearMonth");
                YearMonth to = new YearMonth(dateObj.getInt("year"));
                if (dateObj.has("month") && !dateObj.isNull("month")){
                    to.setMonth(dateObj.getInt("month"));
                }
                modification.setProductionTo(to);
            }
            // Engine fields are all read as strings, and each is set only when present and
            // non-null.
            if(mg.has("engine") && !mg.isNull("engine")) {
                JSONObject engineObj = mg.getJSONObject("engine").getJSONObject("Engine");
                MaintenanceModelModification.Engine engine = new MaintenanceModelModification.Engine();
                if (engineObj.has("type") && !engineObj.isNull("type")){
                    engine.setType(engineObj.getString("type"));
                }
                if (engineObj.has("code") && !engineObj.isNull("code")){
                    engine.setCode(engineObj.getString("code"));
                }
                if (engineObj.has("capacity") && !engineObj.isNull("capacity")){
                    engine.setCapacity(engineObj.getString("capacity"));
                }
                if (engineObj.has("power") && !engineObj.isNull("power")){
                    engine.setPower(engineObj.getString("power"));
                }
                modification.setEngine(engine);
            }
            if(mg.has("model") && !mg.isNull("model")) {
                modification.setModel(
                        HttpTaskUserMaintenanceCatalogsModels.parseMaintenanceModel(
                                mg.getJSONObject("model")
                                        .getJSONObject("MaintenanceModel")));
            }
        }
        catch (JSONException e) {
            Log.e("parseModification", "unable to parse MaintenanceModelModification: " + e.getLocalizedMessage());
        }
        return modification;
    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public void executeErrorResponse(JSONObject...data){
        //nothing to do here
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public HttpTaskUser.Types getType() {
        return TASK_TYPE;
    }

    /**
     * Example: modelCode "A1", skip 20 and limit 10 give
     * "ui-server/v2/service/maintenanceCatalogs/modifications/A1?skip=20&limit=10"; appendPath
     * encodes the code as one path segment, and with no scheme or host the string is relative.
     */
    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);

        builder.appendPath(modelCode);

        builder.appendQueryParameter("skip", String.valueOf(mSkip));
        builder.appendQueryParameter("limit", String.valueOf(mLimit));

        return builder.toString();
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    public int getTotal() {
        return mTotal;
    }

    public ArrayList<MaintenanceModelModification> getModelModifications() {
        return modelModifications;
    }
}
