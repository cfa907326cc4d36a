/*
 * Adapts a client VIN request transfer object to EVinRequest and derives display strings from its
 * fields. A few values set locally take priority over the server data. A count passed to
 * setMessagesCount replaces the server message count, and a rating written through votes replaces
 * the resolution's satisfaction rate. titleValue stores the title it builds, and subTitleValue
 * compares against that stored title, so subTitleValue gives a meaningful result only after
 * titleValue has been read. Image URLs are built lazily on first access, and all dates are
 * formatted in the default locale.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.vin.EVinRequest
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.utils.TextUtils
import dratalia.ru.auto3n.modules.web.model.dto.vin.ClientRequestDTO

class VinRequestImpl(private val request: ClientRequestDTO) : EVinRequest {

    /**
     * Set by setMessagesCount. While it is zero or less, messagesValue falls back to the server's
     * message count.
     */
    private var messagesQty = 0
    /**
     * Locally set rating. While it is zero or less, votes and hasVotes use the resolution's
     * satisfaction rate instead.
     */
    private var vote: Float = 0f
    /**
     * Empty until titleValue is first read.
     */
    private var title: String = ""

    /**
     * Filled lazily by imageValues, which returns this same list object on every later call.
     */
    private var images: ArrayList<String> = ArrayList()

    override fun hasVotes(): Boolean {
        return vote > 0f || request.resolution.satisfactionRate > 0
    }

    override fun hasResolution(): Boolean {
        // Only RESOLVED, CLOSED and REJECTED count as having a resolution; every other status
        // yields false.
        return when (status) {
            EVinRequest.Status.RESOLVED -> true
            EVinRequest.Status.CLOSED -> true
            EVinRequest.Status.REJECTED -> true
            else -> {
                false
            }
        }
    }

    override val text: String get() {
        return request.requestText
    }

    override val vehicleProfileId: Long get() {
        return request.vehicleProfileId
    }

    override val id: Long get() {
        return request.id
    }

    override val code: String get() {
        return request.vehicleVIN
    }

    override val carNameValue: String get() {
        return createCarName().trim()
    }

    override var votes: Float
        get() {
            return if (vote > 0f) vote else request.resolution.satisfactionRate.toFloat()
        }
        set(vote) {
            this.vote = vote
        }

    override val votesComment: String get() {
        return request.resolution.resolutionText
    }
    override val votesDate: String get() {
        return statusDateValue
    }

    override val status: EVinRequest.Status get() {
        return EVinRequest.Status.fromInt(request.state.id.toInt())
    }

    override val numberValue: String get() {
        // An empty number yields a single space rather than an empty string.
        return if (request.number.isEmpty()) " " else "Запрос № " + request.number
    }

    override val numberSimpleValue: String get() {
        return if (request.number.isEmpty()) " " else "№ " + request.number
    }

    override val statusValue: String get() {
        return when (status) {
            EVinRequest.Status.RESOLVED -> "Решен"
            EVinRequest.Status.CLOSED -> "Закрыт"
            EVinRequest.Status.REJECTED -> "Отменен"
            EVinRequest.Status.NEW -> "Новый"
            EVinRequest.Status.IN_PROGRESS -> "В работе"
            EVinRequest.Status.REOPENED -> "Переоткрыт"
            EVinRequest.Status.WAITING -> "Отложен"
            else -> {
                ""
            }
        }
    }

    override val statusDateValue: String get() {
        val format = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.getDefault())
        // Picks the first date not equal to Date(0), which counts as unset: resolution time, then
        // reaction time, then request date. For example, a request with no resolution but a
        // recorded reaction time shows the reaction time.
        return when {
            request.factResolutionAt != Date(0) -> format.format(request.factResolutionAt)
            request.factReactionAt != Date(0) -> format.format(request.factReactionAt)
            else -> format.format(request.requestDate)
        }
    }

    override val dateValue: String get() {
        val format = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.getDefault())
        return format.format(request.requestDate)
    }

    override val titleValue: String get() {
        // A blank car name falls back to the VIN, and the result is stored for subTitleValue.
        title = createCarName().trim()
        if (title.isEmpty()) {
            title = request.vehicleVIN
        }
        return title
    }

    // Relies on the title last built by titleValue
    override val subTitleValue: String get() {
        // Before titleValue has run, title is empty, so any non-empty VIN is returned here.
        return if (request.vehicleVIN.isNotEmpty() && request.vehicleVIN != title) {
            request.vehicleVIN
        } else {
            ""
        }
    }

    override val whatValue: String get() {
        return request.subject
    }

    override val commentValue: String get() {
        return request.resolution.satisfactionComment
    }

    override val messagesValue: String get() {
        // Example: with no local count, a server count of 3, status RESOLVED and a rating of 4,
        // the result is 3 + 1 + 1 = 5. A total of zero or less yields the fixed prompt string
        // instead of a count.
        var actualMessagesQty = messagesQty
        if (actualMessagesQty <= 0) {
            actualMessagesQty = request.messageQty
        }

        // A resolution and a client rating each count as one more message
        val requestStatus = EVinRequest.Status.fromInt(request.state.id.toInt())
        if (requestStatus == EVinRequest.Status.RESOLVED || requestStatus == EVinRequest.Status.CLOSED) {
            actualMessagesQty += 1
        }
        if ( request.resolution.satisfactionRate > 0 || request.resolution.satisfactionComment.isNotEmpty() ) {
            actualMessagesQty += 1
        }

        return if (actualMessagesQty <= 0) {
            "Написать сообщение"
        } else {
            "$actualMessagesQty ${TextUtils.getMessagesText(actualMessagesQty)}"
        }
    }

    override val imageValues: List<String> get() {
        // Once the list is filled, later calls return it unchanged even if mediaIds differ. When
        // there are no media ids, the list stays empty and the loop finds nothing to add.
        if (images.isNotEmpty()) {
            return images
        }

        for (id in request.mediaIds) {
            images.add(NetDummy.getImageUrl(id))
        }
        return images
    }

    /**
     * Joins the non-empty parts with spaces. A missing modification leaves a trailing space:
     * manufacturer A and model B give "A B ", which callers trim to "A B".
     */
    private fun createCarName(): String {
        val name = StringBuilder()
        if (request.manufacturerName.isNotEmpty()) {
            name.append(request.manufacturerName).append(" ")
        }
        if (request.modelName.isNotEmpty()) {
            name.append(request.modelName).append(" ")
        }
        if (request.modificationName.isNotEmpty()) {
            name.append(request.modificationName)
        }
        return name.toString()
    }

    /**
     * A positive count overrides the server's message count in messagesValue.
     */
    override fun setMessagesCount(count: Int) {
        messagesQty = count
    }

}
