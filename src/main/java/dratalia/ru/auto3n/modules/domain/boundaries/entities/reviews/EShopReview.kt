/*
 * Shop review that adds the Long id of its shop profile to the base review fields.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews

interface EShopReview : EBaseReview {

    val shopProfileId: Long
}
