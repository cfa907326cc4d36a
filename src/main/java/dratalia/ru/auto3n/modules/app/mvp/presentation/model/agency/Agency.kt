/*
 * Implements EAgency as a presentation model. Name, ids and company are fixed at construction,
 * while phone, prices, the own flag and the score can change. The score is optional: it is stored
 * as nullable, hasScore tells whether it was set, and reading it unset gives 0. Emptiness depends
 * only on suggestedAgentId, and the ids 10002 and 10004 decide both isPhysic and the prepared
 * agent name.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.agency

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency

class Agency(private val id: Long = 0,
             private val name: String = "",
             override val suggestedAgentId: Long = 0,
             override val suggestedAgentName: String = "",
             override val companyName: String = "",
             private var phone: String = "",
             override var priceMin: Int = 0,
             override var priceMax: Int = 0,
             private var own: Boolean = false) : EAgency {
    private var scoreValue: Float? = null

    override val isPhysic: Boolean get() {
        // False only for ids 10002 and 10004. This must stay in step with the same check in
        // suggestedAgentNamePrepared.
        return !(suggestedAgentId == 10002L || suggestedAgentId == 10004L)
    }

    override fun hasScore(): Boolean {
        return scoreValue != null
    }

    override var score: Float
        get() = scoreValue ?: 0f
        set(value) {
            scoreValue = value
        }

    override fun isEmpty(): Boolean {
        // The default id of 0, or any negative id, counts as empty.
        return suggestedAgentId <= 0
    }

    override fun isNotEmpty(): Boolean {
        return suggestedAgentId > 0
    }

    override val agencyName: String get() {
        return name
    }

    /**
     * Returns the constructor id, not suggestedAgentId.
     */
    override val agencyAgentId: Long get() {
        return id
    }

    override var contactPhone: String
        get() = phone
        set(value) {
            phone = value
        }

    override val contactEmail: String get() {
        return ""
    }

    override val suggestedAgentNamePrepared: String get() {
        return if (suggestedAgentId == 10002L || suggestedAgentId == 10004L) {
            "офис «Интернет-магазин»"
        } else {
            "Магазин $suggestedAgentName"
        }
    }

    override var isOwn: Boolean
        get() = own
        set(value) {
            own = value
        }

    override fun setPriceMin(value: Double) {
        // toInt drops the fraction, so 199.99 becomes 199.
        priceMin = value.toInt()
    }

    override fun setPriceMax(value: Double) {
        priceMax = value.toInt()
    }}
