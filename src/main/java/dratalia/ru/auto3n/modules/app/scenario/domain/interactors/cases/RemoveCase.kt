/*
 * Deletes the caller's own review or comment through CommentsService and emits through a Unit
 * stream. set stores a RemoveRecordDTO. Its isReview flag chooses between deleteOwnReview and
 * deleteOwnComment, and its id is converted with toInt for either call.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.RemoveRecordDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.web.api.CommentsService

class RemoveCase(
        async: Scheduler,
        main: Scheduler,
        private val net: CommentsService
) : Interactor<Unit, RemoveRecordDTO>(
        async,
        main
) {

    private lateinit var data: RemoveRecordDTO

    override fun set(data: RemoveRecordDTO) {
        this.data = data
    }

    /**
     * Reads data directly, so set must have been called before building.
     */
    override fun buildObservable(): Observable<out Unit> {
        return if (data.isReview) asReviewRemove() else asCommentRemove()
    }

    private fun asReviewRemove() : Observable<Unit> {
        return net.deleteOwnReview(NetDummy.credentials(), data.id.toInt()).toObservable()
    }

    private fun asCommentRemove() : Observable<Unit> {
        return net.deleteOwnComment(NetDummy.credentials(), data.id.toInt()).toObservable()
    }


}
