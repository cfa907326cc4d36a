/*
 * Generic review type with no members beyond EBaseReview.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews

interface EReview : EBaseReview
