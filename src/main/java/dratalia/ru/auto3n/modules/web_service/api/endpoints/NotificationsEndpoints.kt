/*
 * Reads and saves the user's notification profile. Saving posts a whole
 * PersonNotificationProfileDTO and receives the same type back, so a caller can fetch the profile,
 * edit it and post it again.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.notifications.PersonNotificationProfileDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface NotificationsEndpoints {

    @GET("/ui-server/v2/service/notificationProfile/get/")
    fun getNotificationsProfile(): Single<PersonNotificationProfileDTO>

    @POST("/ui-server/v2/service/notificationProfile/save")
    fun saveNotificationsProfile(@Body request: PersonNotificationProfileDTO): Single<PersonNotificationProfileDTO>

}
