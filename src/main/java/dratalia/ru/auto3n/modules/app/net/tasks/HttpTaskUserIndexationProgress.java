/*
 * Fetches how far indexation has progressed for one VIN, using a GET request that carries the VIN
 * in its query string. When the response arrives, execute reads the progress integer into a field.
 * refresh then hands the task itself to the observer, which can read getIndexationProgress and
 * getVin.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserIndexationProgress extends HttpTaskUser
{
	private String vin;

	private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.INDEXATION_PROGRESS;

	private int indexationProgress;

	private final RequestType REQUEST_TYPE = RequestType.GET;

	private final String mUri;

	public HttpTaskUserIndexationProgress(String vin, Observer mObserver)
	{
		mUri = "ui-server/v2/service/unifiedSearch/indexationProgress";
		this.vin = vin;
		this.mObserver = mObserver;
	}

	@Override
	public void execute(JSONObject... jsonObjects)
	{
		try {
			// If the IndexationProgressResponse object or the indexationProgress key is missing, a
			// JSONException is thrown and only printed, so the progress keeps its previous value
			// (zero on a fresh task).
			indexationProgress = jsonObjects[0].getJSONObject("IndexationProgressResponse").getInt("indexationProgress");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void executeErrorResponse(JSONObject... jsonObjects)
	{

	}

	@Override
	public void refresh()
	{
		if(mObserver != null)
		{
			mObserver.update(this, null);
		}
	}

	@Override
	public void setResponseCode(int code)
	{
		mResponseCode = code;
	}

	@Override
	public int getResponseCode()
	{
		return mResponseCode;
	}

	@Override
	public RequestType getRequestType()
	{
		return REQUEST_TYPE;
	}

	@Override
	public String getURI()
	{
		Uri.Builder builder = new Uri.Builder();

		builder.path(mUri);
		// appendQueryParameter encodes the VIN, so VIN ABC yields
		// ui-server/v2/service/unifiedSearch/indexationProgress?vin=ABC.
		builder.appendQueryParameter("vin", vin);
		return builder.toString();
	}

	@Override
	public String getRequestData()
	{
		return null;
	}

	@Override
	public HttpTaskUser.Types getType()
	{
		return TASK_TYPE;
	}

	public int getIndexationProgress()
	{
		return indexationProgress;
	}

	public String getVin()
	{
		return vin;
	}
}
