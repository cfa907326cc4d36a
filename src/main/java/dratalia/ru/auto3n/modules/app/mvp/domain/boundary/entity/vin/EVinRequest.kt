/*
 * Declares a request Entity carrying a numeric Status and many preformatted string values. Status
 * resolves integers to constants through the companion map, which the init block fills once from
 * values(). votes is the only var property and setMessagesCount the only setter.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.vin

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface  EVinRequest: Entity  {

    enum class Status(val value: Int) {
        UNKNOWN (0),
        NEW (1),
        IN_PROGRESS (2),
        CLOSED (3),
        REJECTED (4),
        REOPENED (5),
        WAITING (6),
        RESOLVED (7);

        companion object {
            // Statuses keyed by their numeric value
            val map: MutableMap<Int, Status> = HashMap()

            /**
             * Example: fromInt(3) gives CLOSED, while fromInt(9) and fromInt(null) both give
             * UNKNOWN, because looking up an absent key yields null and the elvis operator falls
             * back.
             */
            fun fromInt(type: Int?): Status {
                return map[type] ?: UNKNOWN
            }

            init {
                for (status in Status.values())
                    map.put(status.value, status)
            }

        }
    }

        val id: Long
        val vehicleProfileId: Long
        val status: Status
        val code: String
        val carNameValue: String
        val text: String
        val subTitleValue: String
        val titleValue: String
        val whatValue: String
        val statusValue: String
        val statusDateValue: String
        val imageValues: List<String>
        var votes: Float
        val votesComment: String
        val votesDate: String
        val messagesValue: String
        val commentValue: String
        val dateValue: String
        val numberValue: String
        val numberSimpleValue: String

        fun setMessagesCount(count: Int)

        fun hasVotes(): Boolean
        fun hasResolution(): Boolean
}
