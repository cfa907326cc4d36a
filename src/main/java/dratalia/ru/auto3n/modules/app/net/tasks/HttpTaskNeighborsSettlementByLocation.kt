/*
 * Requests the settlements neighbouring a point. getURI yields a relative GET path with latitude
 * and longitude in the query, execute parses the response into mSettlements, and refresh then
 * hands the task to the observer, which reads the result through getSettlements.
 */
package dratalia.ru.auto3n.modules.app.net.tasks

import android.net.Uri
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer
import dratalia.ru.auto3n.modules.app.enums.RequestType
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement
import org.json.JSONException
import org.json.JSONObject

class HttpTaskNeighborsSettlementByLocation(
    observer: Observer,
    val latitude: Double,
    val longitude: Double
) : HttpTask() {

    private val requestType: RequestType = RequestType.GET
    private val uri: String = "ui-server/v2/service/address/neighborSettlementsByLocation"

    /**
     * Stays an empty list, or keeps its earlier value, when parsing fails.
     */
    private var mSettlements: List<Settlement> = ArrayList()

    init {
        mObserver = observer
    }

    override fun getRequestType(): RequestType {
        return requestType
    }

    override fun getURI(): String {
        return Uri.Builder()
            .path(uri)
            .appendQueryParameter("latitude", latitude.toString())
            .appendQueryParameter("longitude", longitude.toString())
            .build().toString()
    }

    /**
     * Only the first object is read, so at least one must be passed; a missing ListInfo object
     * raises JSONException, which is only printed.
     */
    override fun execute(vararg jsonObject: JSONObject) {
        try {
            mSettlements = HttpTaskSettlements.parseSettlements(jsonObject[0].getJSONObject("ListInfo"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun refresh() {
        if (mObserver != null) {
            mObserver!!.update(this, null)
        }
    }

    override fun setResponseCode(responseCode: Int) {
        this.mResponseCode = responseCode
    }

    override fun getResponseCode(): Int {
        return mResponseCode
    }

    override fun getType(): Types {
        return Types.NEIGHBORS_SETTLEMENT_BY_LOCATION
    }

    /**
     * No request body is sent for this GET.
     */
    override fun getRequestData(): String? {
        return null
    }

    fun getSettlements(): List<Settlement> {
        return mSettlements
    }

}
