/*
 * Deletes one of the user's own reviews or comments on the server and reports completion as an
 * Observable of Unit. set() must run first to store the request; buildObservable() then picks
 * deleteOwnReview or deleteOwnComment by isReview, sending NetDummy credentials and the id as an
 * Int.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.req.RequestRemoveRecord
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.web.api.CommentsService

class RemoveShopRecordCase(
    async: Scheduler,
    main: Scheduler,
    private val net: CommentsService
) : UCase<Unit, RequestRemoveRecord>(async, main) {

    override fun buildObservable(): Observable<out Unit> = request.let {
        return when (it.isReview) {
            true -> asReviewRemove()
            else -> asCommentRemove()
        }
    }

    private fun asReviewRemove(): Observable<Unit> = net.deleteOwnReview(
        NetDummy.credentials(),
        request.id.toInt()
    )
        .toObservable()

    private fun asCommentRemove(): Observable<Unit> = net.deleteOwnComment(
        NetDummy.credentials(),
        request.id.toInt()
    )
        .toObservable()

    override fun set(data: RequestRemoveRecord) {
        request = data
    }

    /**
     * Because this is lateinit, calling buildObservable() before set() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var request: RequestRemoveRecord
}
