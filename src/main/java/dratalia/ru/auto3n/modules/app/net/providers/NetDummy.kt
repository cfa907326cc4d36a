/*
 * Groups network helpers: a Basic authorization header built from the device token, plus the
 * focused user's token when set; review DTO to entity mapping in input order; and image id to URL
 * conversion, which onlyIds reverses.
 */
package dratalia.ru.auto3n.modules.app.net.providers

import android.util.Base64
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToReviewEntityFromReview
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewDTO

object NetDummy {

    /**
     * Shared by getImageUrl and onlyIds, so ids round-trip only while both use this same value.
     */
    private const val media = "https://media-storage.store.example/"

    // Basic auth: device token alone, or device token with the focused user's token when there is one
    fun credentials(): String {
        val mask = "${HttpAuthorizationProvider.mDeviceToken}:"
        val byteArray = mask.toByteArray()
        val base64 = "Basic " + Base64.encodeToString(byteArray, Base64.NO_WRAP)

        val mask2 = "${HttpAuthorizationProvider.mDeviceToken}@${UsersManager.getInstance().focusedUser.userToken}:"
        val byteArray2 = mask2.toByteArray()
        val base642 = "Basic " + Base64.encodeToString(byteArray2, Base64.NO_WRAP)
        // The colon ends the user part, leaving an empty password; e.g. device token abc alone
        // gives "abc:", encoded as "Basic YWJjOg==".
        return if (null != UsersManager.getInstance().focusedUser.userToken) base642 else base64
    }

    fun toReviewEntities(dtos: List<ReviewDTO>): List<ReviewEntity> {
        val mapper = ToReviewEntityFromReview()
        val output = arrayListOf<ReviewEntity>()
        dtos.forEach {
            val item = mapper.map(it)
            output.add(item)
        }
        return output
    }

    fun getImageUrl(id: String): String {
        return "${media}${id}"
    }

    fun onlyIds(paths: List<String>): List<String> {
        val output = arrayListOf<String>()
        // For example, the prefix plus 42.jpg becomes 42.jpg, and paths lacking the prefix pass
        // through unchanged.
        paths.forEach { output.add(it.replace(media, "")) }
        return output
    }
}
