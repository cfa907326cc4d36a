/*
 * Sends a TrackerDataDTO and reports only completion or an error through an RxJava Completable,
 * with no result value.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos

import io.reactivex.Completable

import dratalia.ru.auto3n.modules.web_service.model.dto.activity_tracking.TrackerDataDTO

interface ActivityTrackerRepository {
    fun sendTrackerData(data: TrackerDataDTO): Completable
}
