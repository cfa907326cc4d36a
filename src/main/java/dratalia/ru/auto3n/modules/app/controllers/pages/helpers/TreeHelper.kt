/*
 * Finds the first review in a list whose isOwn flag is set, and checks whether one exists by
 * testing that lookup for null.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.helpers

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity

object TreeHelper {
    fun hasOwnReview(reviews: List<ReviewEntity>): Boolean {
        return ownReview(reviews) != null
    }

    /**
     * Scans in order and returns the earliest match, so with several flagged reviews only the
     * first counts; an empty list gives null.
     */
    fun ownReview(reviews: List<ReviewEntity>): ReviewEntity? {
        for (i in reviews) {
            if (i.isOwn) {
                return i
            }
        }
        return null
    }
}
