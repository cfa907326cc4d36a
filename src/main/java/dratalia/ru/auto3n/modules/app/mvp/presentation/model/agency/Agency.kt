package dratalia.ru.auto3n.modules.app.mvp.presentation.model.agency

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency

/**
 * Holds one agency choice. The defaults give an empty agency, because isEmpty treats a
 * suggestedAgentId of zero or less as nothing chosen.
 */
class Agency(private val id: Long = 0,
             private val name: String = "",
             private val suggestedAgentId: Long = 0,
             private val suggestedAgentName: String = "",
             private val companyName: String = "",
             private var phone: String = "",
             private var priceMin: Int = 0,
             private var priceMax: Int = 0,
             private var own: Boolean = false) : EAgency {
    private var score: Float? = null

    override fun isPhysic(): Boolean {
        // These two agent ids are also checked in getSuggestedAgentNamePrepared, so both checks
        // must change together.
        return !(suggestedAgentId == 10002L || suggestedAgentId == 10004L)
    }

    override fun hasScore(): Boolean {
        return score != null
    }

    override fun getScore(): Float {
        // Returns 0 when no score was set. Use hasScore to tell that case apart from a real zero.
        return score ?: 0f
    }

    override fun setScore(value: Float) {
        score = value
    }

    override fun isEmpty(): Boolean {
        return suggestedAgentId <= 0
    }

    override fun isNotEmpty(): Boolean {
        return suggestedAgentId > 0
    }


    override fun getPriceMin(): Int {
        return priceMin
    }


    override fun getPriceMax(): Int {
        return priceMax
    }

    override fun getAgencyName(): String {
        return name
    }

    override fun getAgencyAgentId(): Long {
        // Returns id, not suggestedAgentId.
        return id
    }

    override fun getCompanyName(): String {
        return companyName
    }

    override fun getContactPhone(): String {
        return phone
    }

    override fun getContactEmail(): String {
        return ""
    }

    override fun getSuggestedAgentId(): Long {
        return suggestedAgentId
    }

    override fun getSuggestedAgentName(): String {
        return suggestedAgentName
    }

    override fun getSuggestedAgentNamePrepared(): String {
        return if (suggestedAgentId == 10002L || suggestedAgentId == 10004L) {
            "офис «Интернет-магазин»"
        } else {
            "Магазин $suggestedAgentName"
        }
    }

    override fun isOwn(): Boolean {
        return own
    }

    override fun setOwn(value: Boolean) {
        own = value
    }

    override fun setPriceMin(value: Double) {
        // toInt truncates toward zero, so 1499.99 is stored as 1499, and NaN is stored as 0.
        priceMin = value.toInt()
    }

    override fun setPriceMax(value: Double) {
        priceMax = value.toInt()
    }

    override fun setContactPhone(value: String) {
        phone = value
    }
}
