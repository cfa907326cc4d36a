/*
 * Marker type for product reviews that inherits every field of EBaseReview.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews

interface EProductReview : EBaseReview
