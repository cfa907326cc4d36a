/*
 * Reports a wrong cross from SendWrongCrossData and returns the outcome as one ESuccessError in a
 * Single.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos

import io.reactivex.Single

import dratalia.ru.auto3n.modules.domain.boundaries.entities.success_error.ESuccessError
import dratalia.ru.auto3n.modules.domain.ucase.feedback.dtos.SendWrongCrossData

interface FeedbackRepository {
    fun reportWrongCross(wrongCrossFeedbackData: SendWrongCrossData): Single<ESuccessError>
}
