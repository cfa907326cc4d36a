/*
 * Declares the contract for an agency entity: identity and contact fields, a score with a presence
 * check, a price range set through Double-taking methods, a suggested agent, and an ownership
 * flag.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity

interface EAgency: Entity {
    val agencyAgentId: Long
    val agencyName: String
    val companyName: String
    val contactEmail: String
    var contactPhone: String
    val isPhysic: Boolean
    var score: Float
    fun hasScore(): Boolean
    val priceMin: Int
    val priceMax: Int
    val suggestedAgentId: Long
    val suggestedAgentName: String
    val suggestedAgentNamePrepared: String
    var isOwn: Boolean

    fun setPriceMin(price: Double)
    fun setPriceMax(price: Double)
}
