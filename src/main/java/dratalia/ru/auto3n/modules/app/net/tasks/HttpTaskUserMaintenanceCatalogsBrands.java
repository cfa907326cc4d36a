/*
 * Requests one page of maintenance-catalog brands using skip and limit query values, or all brands
 * when built without paging arguments. execute reads the server's total count and turns each list
 * entry into a MaintenanceBrand appended to brands. getTotal and getBrands hold the result once
 * refresh has notified the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceBrand;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserMaintenanceCatalogsBrands extends HttpTaskUser
{
	private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.USER_MAINTENANCE_CATALOGS_BRANDS;
	
	private final RequestType mRequestType = RequestType.GET;
	
	private final String mUri;

	private int mSkip = 0;

	private int mLimit = 0;

	private int mTotal;

	private ArrayList<MaintenanceBrand> brands = new ArrayList<>();

	public HttpTaskUserMaintenanceCatalogsBrands(int skip, int limit, Observer observer)
	{
		mUri = "ui-server/v2/service/maintenanceCatalogs/brands";
		this.mSkip = skip;
		this.mLimit = limit;
		this.mObserver = observer;
	}

	public HttpTaskUserMaintenanceCatalogsBrands(Observer observer)
	{
		mUri = "ui-server/v2/service/maintenanceCatalogs/brands";
		this.mSkip = 0;
		// Integer.MAX_VALUE as the limit asks for every brand in one page, so the URI ends with
		// ?skip=0&limit=2147483647.
		this.mLimit = Integer.MAX_VALUE;
		this.mObserver = observer;
	}

	@Override
	public void execute(JSONObject... jsonObjects)
	{
		try {
			// total is the server's full count, which can exceed the number of brands parsed from
			// this page.
			mTotal = jsonObjects[0].getJSONObject("ListInfo").getInt("total");
			JSONArray data = jsonObjects[0].getJSONObject("ListInfo").getJSONArray("data");
			for (int i = 0; i < data.length(); ++i) {
				// The inner catch covers an entry that is not a JSON object, so a bad entry is
				// logged and skipped while the loop continues. Entries that parseMaintenanceBrand
				// rejects come back as null and are skipped too.
				try {
					MaintenanceBrand brand = parseMaintenanceBrand(data.getJSONObject(i));
					if (brand != null) brands.add(brand);
				} catch (JSONException ex) {
					Log.e(getClass().getSimpleName(), "unable to parse MaintenanceBrand: " + ex.getLocalizedMessage());
				}
			}
		} catch (JSONException e) {e.printStackTrace();}
	}

	public static MaintenanceBrand parseMaintenanceBrand(JSONObject data) {
		MaintenanceBrand result = null;
		try {
			JSONObject brandData = data.getJSONObject("MaintenanceBrand");
			MaintenanceBrand brand = new MaintenanceBrand(brandData.getInt("id"));
			// result is set before the name is read, so an entry with an id but a missing name
			// still yields a brand, just without a name. Only a missing wrapper or id gives null.
			result = brand;
			brand.setName(brandData.getString("name"));
		} catch (JSONException ex) {
			Log.e("parseMaintenanceBrand", "unable to parse MaintenanceBrand: " + ex.getLocalizedMessage());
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
		return mUri + "?skip=" + mSkip + "&limit=" + mLimit;
	}

	public int getTotal() {
		return mTotal;
	}

	public ArrayList<MaintenanceBrand> getBrands() {
		return brands;
	}
}
