/*
 * Loads a vehicle's parameter choices from a catalog with a GET request and parses them into a
 * VehicleParameters object. getURI builds the path from the catalog and, when present, the SSD.
 * execute then reads three lists from VehicleParametersSearchResult: parameters the user picked,
 * ones chosen automatically, and ones still open with their options. The setters let one instance
 * be reused for another catalog or SSD, and refresh notifies the observer once the reply is
 * handled.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleParameters;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskAutoParameters extends HttpTask
{
    private final Types TASK_TYPE = Types.AUTO_PARAMETERS;
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri = "ui-server/v2/service/catalogs/vehicleParameters/";

    private String mCatalog;
    private String mSSD;
    /**
     * Set only by the four-argument constructor and returned by getName; null otherwise.
     */
    private String mName;

    /**
     * Null until execute runs; each execute replaces it with a new object.
     */
    private VehicleParameters mParameters;

    public HttpTaskAutoParameters()
    {
        super();
    }

    public HttpTaskAutoParameters(String catalog, String SSD, String name, Observer observer)
    {
        super();

        mCatalog = catalog;
        mSSD = SSD;
        mName = name;
        mObserver = observer;
    }

    public HttpTaskAutoParameters(String catalog, String SSD, Observer observer)
    {
        super();

        mCatalog = catalog;
        mSSD = SSD;
        mObserver = observer;
    }

    public String getCatalog()
    {
        return mCatalog;
    }

    public String getSSD()
    {
        return mSSD;
    }

    public String getName()
    {
        return mName;
    }

    @Override
    public void execute(JSONObject... jsonObjects)
    {
        try
        {
            JSONObject parametersJSONObject = jsonObjects[0].getJSONObject("VehicleParametersSearchResult");

            // The new object is assigned before any list is read. A missing key outside the
            // options lists then ends the parse in the outer catch, leaving it partly filled with
            // the entries read so far.
            mParameters = new VehicleParameters();
            JSONArray selectedByUserParametersJSONArray = parametersJSONObject.getJSONArray("selectedByUserParameters");
            JSONArray parametersOptionsJSONArray;
            JSONObject parameterJSONObject, parameterChildJSONObject;
            VehicleParameters.Parameter parameter;

            for (int i = 0; i < selectedByUserParametersJSONArray.length(); i++)
            {
                parameterJSONObject = selectedByUserParametersJSONArray.getJSONObject(i).getJSONObject("SelectedByUserParameter");
                parameter = new VehicleParameters.Parameter();

                String name = parameterJSONObject.getString("name");
                // Runs of whitespace, including tabs and newlines, collapse to one space, e.g.
                // "1.6  \n L" becomes "1.6 L". The same rule is applied to every name and value
                // below.
                if (name != null) name = name.replaceAll("\\s+", " ");
                String value = parameterJSONObject.getString("value");
                if (value != null) value = value.replaceAll("\\s+", " ");

                parameter.setName(name);
                // Only user-selected parameters and options carry an SSD; automatically selected
                // ones store just a name and a value.
                parameter.setSSD(parameterJSONObject.getString("ssd"));
                parameter.setValue(value);
                parameter.setType(VehicleParameters.ParameterType.PT_USER_SELECTED);

                mParameters.addUserSelectedParameter(parameter);
            }

            JSONArray selectedAutomaticallyParametersJSONArray = parametersJSONObject.getJSONArray("selectedAutomaticallyParameters");

            for (int i = 0; i < selectedAutomaticallyParametersJSONArray.length(); i++)
            {
                parameterJSONObject = selectedAutomaticallyParametersJSONArray.getJSONObject(i).getJSONObject("SelectedAutomaticallyParameter");
                parameter = new VehicleParameters.Parameter();

                String name = parameterJSONObject.getString("name");
                if (name != null) name = name.replaceAll("\\s+", " ");
                String value = parameterJSONObject.getString("value");
                if (value != null) value = value.replaceAll("\\s+", " ");

                parameter.setName(name);
                parameter.setValue(value);
                parameter.setType(VehicleParameters.ParameterType.PT_AUTOMATICALLY_SELECTED);

                mParameters.addAutomaticallySelectedParameter(parameter);
            }

            JSONArray notSelectedParametersJSONArray = parametersJSONObject.getJSONArray("notSelectedParameters");
            for (int i = 0; i < notSelectedParametersJSONArray.length(); i++)
            {
                parameterJSONObject = notSelectedParametersJSONArray.getJSONObject(i).getJSONObject("NotSelectedParameter");
                Log.i(getClass().getSimpleName(), parameterJSONObject.toString());
                parameter = new VehicleParameters.Parameter();

                String name = parameterJSONObject.getString("name");
                if (name != null) name = name.replaceAll("\\s+", " ");
                parameter.setName(name);
                // Option errors are caught per parameter. A parameter with a missing or broken
                // options list is still added as not selected, keeping whatever options were read
                // before the failure.
                try
                {
                    parametersOptionsJSONArray = parameterJSONObject.getJSONArray("options");

                    for (int j = 0; j < parametersOptionsJSONArray.length(); j++)
                    {
                        parameterChildJSONObject = parametersOptionsJSONArray.getJSONObject(j).getJSONObject("ParameterOption");
                        VehicleParameters.Parameter.Option option = new VehicleParameters.Parameter.Option();

                        String value = parameterChildJSONObject.getString("value");
                        if (value != null) value = value.replaceAll("\\s+", " ");
                        option.setValue(value);
                        option.setSSD(parameterChildJSONObject.getString("ssd"));

                        parameter.addOption(option);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

                parameter.setType(VehicleParameters.ParameterType.PT_NOT_SELECTED);

                mParameters.addNotSelectedParameter(parameter);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh()
    {
        if (mObserver != null)
        {
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode)
    {
        mResponseCode = responseCode;
    }

    /**
     * GET request, so no body is sent.
     */
    @Override
    public String getRequestData()
    {
        return null;
    }

    @Override
    public int getResponseCode()
    {
        return mResponseCode;
    }

    @Override
    public Types getType()
    {
        return TASK_TYPE;
    }

    @Override
    public String getURI()
    {
        // Example: catalog "X" and SSD "Y" give
        // ui-server/v2/service/catalogs/vehicleParameters/X/Y, while a null SSD ends the path at
        // X. Values are concatenated as they are, without encoding.
        if (mSSD != null)
        {
            return mUri + mCatalog + "/" + mSSD;
        }
        else
        {
            return mUri + mCatalog;
        }
    }

    @Override
    public RequestType getRequestType()
    {
        return mRequestType;
    }

    /**
     * Affects only the next getURI; parsed results stay until the next execute replaces them.
     */
    public void setCatalog(String catalog)
    {
        mCatalog = catalog;
    }

    public void setSSD(String SSD)
    {
        mSSD = SSD;
    }

    public VehicleParameters getVehicleParameters()
    {
        return mParameters;
    }

    public void clear()
    {
    }
}
