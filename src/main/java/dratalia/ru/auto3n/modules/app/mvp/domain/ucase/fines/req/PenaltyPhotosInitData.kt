/*
 * Holds the bill number that PenaltyPhotosCase sends to the photo request.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req

data class PenaltyPhotosInitData(
        val billNumber: String
)
