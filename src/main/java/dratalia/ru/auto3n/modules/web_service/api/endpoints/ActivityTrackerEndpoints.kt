/*
 * Retrofit interface that sends the activity tracker records collected by the app to the server in
 * a single request.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Completable
import dratalia.ru.auto3n.modules.web_service.model.dto.activity_tracking.TrackerDataDTO
import retrofit2.http.Body
import retrofit2.http.POST

// Отслеживание активности
interface ActivityTrackerEndpoints {
    /**
     * Sends the whole list as one request body, and the Completable reports only success or
     * failure; the path has no leading slash, so Retrofit resolves it relative to the base URL's
     * path.
     */
    @POST("ui-server/v2/service/activitytracker/register")
    fun sendActivityTrackingData(@Body trackerData: List<TrackerDataDTO>): Completable
}
