/*
 * Requests the maintenance models of one brand, with the brand id as a path segment and skip and
 * limit as query values. execute records the server's total and parses each list entry into a
 * MaintenanceModel added to models. parseMaintenanceModel is static and expects the object already
 * unwrapped from its MaintenanceModel key. Results are read through getTotal and getModels after
 * refresh notifies the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModel;
import dratalia.ru.auto3n.modules.app.models.data.pojo.YearMonth;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserMaintenanceCatalogsModels extends HttpTaskUser
{
	private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.USER_MAINTENANCE_CATALOGS_BRANDS;
	
	private final RequestType mRequestType = RequestType.GET;
	
	private final String mUri;

	private final int brandId;

	private int mSkip = 0;

	private int mLimit = 0;

	private int mTotal;

	private ArrayList<MaintenanceModel> models = new ArrayList<>();

	public HttpTaskUserMaintenanceCatalogsModels(int skip, int limit, int brandId, Observer observer)
	{
		mUri = "ui-server/v2/service/maintenanceCatalogs/models";
		this.mSkip = skip;
		this.mLimit = limit;
		this.brandId = brandId;
		this.mObserver = observer;
	}
	
	/**
	 * Without paging arguments, skip stays at its initial 0 and the limit is Integer.MAX_VALUE, so
	 * one request covers the whole brand.
	 */
	public HttpTaskUserMaintenanceCatalogsModels(int brandId, Observer observer)
	{
		mUri = "ui-server/v2/service/maintenanceCatalogs/models";
		this.brandId = brandId;
		this.mObserver = observer;
		this.mLimit = Integer.MAX_VALUE;
	}

	@Override
	public void execute(JSONObject... jsonObjects)
	{
		try {
			mTotal = jsonObjects[0].getJSONObject("ListInfo").getInt("total");
			JSONArray data = jsonObjects[0].getJSONObject("ListInfo").getJSONArray("data");
			for (int i = 0; i < data.length(); ++i) {
				try {
					// The entry is unwrapped here, so a missing MaintenanceModel key is caught
					// below, logged and skipped, and the loop goes on.
					MaintenanceModel model = parseMaintenanceModel(data.getJSONObject(i).getJSONObject("MaintenanceModel"));
					if (model != null) models.add(model);
				} catch (JSONException ex) {
					Log.e(getClass().getSimpleName(), "unable to parse MaintenanceModel: " + ex.getLocalizedMessage());
				}
			}
		} catch (JSONException e) {e.printStackTrace();}
	}

	public static MaintenanceModel parseMaintenanceModel(JSONObject data) {
		MaintenanceModel result = null;
		try {
			MaintenanceModel model = new MaintenanceModel(data.getString("code"));
			// result is set as soon as the code parses, so a failure in any later field still
			// returns the model with the fields set so far. Only a missing code gives null.
			result = model;
			// name, brandName and suffix become null when absent or JSON null.
			model.setName(data.has("name") && !data.isNull("name") ? data.getString("name") : null);
			model.setBrandName(data.has("brandName") && !data.isNull("brandName") ? data.getString("brandName") : null);
			model.setSuffix(data.has("suffix") && !data.isNull("suffix") ? data.getString("suffix") : null);
			// isNull is also true for an absent key, so a model with no productionFrom simply has
			// no start date; the same holds for productionTo below.
			if (!data.isNull("productionFrom")) {
				JSONObject productionFrom = data.getJSONObject("productionFrom").getJSONObject("YearMonth");
				YearMonth yearMonth = new YearMonth(productionFrom.getInt("year"));
				// month is optional: when it is absent or null, a YearMonth with only a year is
				// kept.
				if (productionFrom.has("month") && !productionFrom.isNull("month"))
					yearMonth.setMonth(productionFrom.getInt("month"));
				model.setProductionFrom(yearMonth);
			}
			if (!data.isNull("productionTo")) {
				JSONObject productionTo = data.getJSONObject("productionTo").getJSONObject("YearMonth");
				YearMonth yearMonth = new YearMonth(productionTo.getInt("year"));
				if (productionTo.has("month") && !productionTo.isNull("month"))
					yearMonth.setMonth(productionTo.getInt("month"));
				model.setProductionTo(yearMonth);
			}
			if (data.has("image") && !data.isNull("image"))
				model.setImage(data.getString("image"));
		} catch (JSONException ex) {
			Log.e("parseMaintenanceModel", "unable to parse MaintenanceModel: " + ex.getLocalizedMessage());
		}
		return result;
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
	public RequestType getRequestType()
	{
		return mRequestType;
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

	@Override
	public int getResponseCode()
	{
		return mResponseCode;
	}

	@Override
	public String getURI()
	{
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.path(mUri);
		uriBuilder.appendPath(String.valueOf(brandId));
		// For brand 7 with skip 20 and limit 10, this builds
		// ui-server/v2/service/maintenanceCatalogs/models/7?skip=20&limit=10.
		uriBuilder.appendQueryParameter("skip", String.valueOf(mSkip));
		uriBuilder.appendQueryParameter("limit", String.valueOf(mLimit));
		return uriBuilder.toString();
	}

	public int getTotal() {
		return mTotal;
	}

	public ArrayList<MaintenanceModel> getModels() {
		return models;
	}
}
