/*
 * Data carrier whose activityType defaults to "visit". Every other field is nullable and defaults
 * to null, so a caller sets only the fields it needs.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.activity_tracking

data class TrackerDataDTO (
    val activityType : String
    = "visit",
    val officeAgentId: Long? = null,

    val brand : String? = null,
    val oem : String? = null,

    val marketingActionId : Long? = null,

    val initialPrice : Double? = null,
    val suggestedPrice : Double? = null,
    val marketingDiscountPercent : Int? = null,
    val totalDiscountPercent : Long? = null,
    val amount : Int? = null,
)
