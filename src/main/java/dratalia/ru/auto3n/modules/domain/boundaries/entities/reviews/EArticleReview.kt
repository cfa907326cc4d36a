/*
 * Marker type for article reviews that adds nothing to EBaseReview.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews

interface EArticleReview : EBaseReview
