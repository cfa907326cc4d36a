/*
 * Fetches the parts that apply to one maintenance model modification, addressed by its code as the
 * last path segment. execute keeps the modification both as its raw JSON string and as an object
 * parsed by the models-modifications task. It then converts each applicability into a
 * MaintenanceApplicability holding an OEMItem and its Product. getDetails, getModification and
 * getModificationJson expose the result after refresh notifies the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceApplicability;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModelModification;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserMaintenanceCatalogsDetails extends HttpTaskUser
{
	private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.USER_MAINTENANCE_CATALOGS_DETAILS;
	
	private final RequestType mRequestType = RequestType.GET;
	
	private final String mUri;

	private final String modificationCode;

	private MaintenanceModelModification modification;

	private String maintenanceModelModificationJson;

	private ArrayList<MaintenanceApplicability> details = new ArrayList<>();

	public HttpTaskUserMaintenanceCatalogsDetails(String modificationCode, Observer observer)
	{
		mUri = "ui-server/v2/service/maintenanceCatalogs/applicability";
		this.modificationCode = modificationCode;
		mObserver = observer;
	}

	@Override
	public void execute(JSONObject... jsonObjects)
	{
		try {
			JSONObject data = jsonObjects[0].getJSONObject("MaintenanceApplicabilityInfo");
			JSONObject modification = data.getJSONObject("modelModification");
			JSONObject maintenanceModelModification = modification.getJSONObject("MaintenanceModelModification");
			// The raw JSON is saved before parsing, so getModificationJson has a value even if a
			// later step of this method fails.
			maintenanceModelModificationJson = maintenanceModelModification.toString();
			this.modification = HttpTaskUserMaintenanceCatalogsModifications.parseModification(maintenanceModelModification);
			JSONArray applicabilities = data.getJSONArray("applicabilities");
			// This loop has no inner catch, so an element without an Applicability object throws
			// out of it. The details already added are kept and the rest are dropped.
			for (int i = 0; i < applicabilities.length(); ++i) {
				JSONObject applicability = applicabilities.getJSONObject(i).getJSONObject("Applicability");
				MaintenanceApplicability application = parseApplicability(applicability);
				if (application != null) details.add(application);
			}
		} catch (JSONException e) {e.printStackTrace();}
	}

	public static MaintenanceApplicability parseApplicability(JSONObject data) {
		MaintenanceApplicability result = null;
		try {
			// brand and oem are required, and a missing one makes the whole entry null. name and
			// variantName are optional and are set only when present and not JSON null.
			JSONObject detail = data.getJSONObject("detail").getJSONObject("Detail");
			Product product = new Product(detail.getString("brand"));
			OEMItem item = new OEMItem(detail.getString("oem"));
			if (detail.has("name") && !detail.isNull("name")) product.setTitle(detail.getString("name"));
			item.setProduct(product);
			// The applicability is created only after the item and product are complete, so
			// anything failing above yields null rather than a half-built object.
			result = new MaintenanceApplicability(item);
			if (data.has("variantName") && !data.isNull("variantName")) result.setVariantName(data.getString("variantName"));
		} catch (JSONException ex) {
			Log.e("parseApplicability", "unable to parse MaintenanceApplicability, " + ex.getLocalizedMessage());
		}
		return result;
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
		// appendPath encodes the code as one segment, so code 123 gives
		// ui-server/v2/service/maintenanceCatalogs/applicability/123.
		uriBuilder.appendPath(modificationCode);
		return uriBuilder.toString();
	}

	public ArrayList<MaintenanceApplicability> getDetails() {
		return details;
	}

	public MaintenanceModelModification getModification() {
		return modification;
	}

	public String getModificationJson() {
		return maintenanceModelModificationJson;
	}

	@Override
	public void executeErrorResponse(JSONObject... jsonObjects) {

	}
}
