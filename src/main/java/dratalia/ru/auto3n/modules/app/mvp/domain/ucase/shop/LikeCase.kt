/*
 * Sends a like for a review or a comment and wraps the server's answer in a ResponseLike. set()
 * must run first to store the request; buildObservable() then reads it and picks one of two
 * network paths by asReview. Each path sends NetDummy credentials and the id, maps the reply to an
 * entity and wraps it.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.req.RequestLike
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.resp.ResponseLike
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToCommentEntityFromCommentSimple
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToReviewEntityFromReview
import dratalia.ru.auto3n.modules.web.api.CommentsService

class LikeCase(
    async: Scheduler,
    main: Scheduler,
    private val net: CommentsService
) : Interactor<ResponseLike, RequestLike>(async, main) {

    /**
     * Turns the likeReview reply into a review entity; mapperToCommentEntity does the same for
     * comments.
     */
    private val mapperToReviewEntity = ToReviewEntityFromReview()

    // Emits NotInitializedException until set() has supplied a request
    override fun buildObservable(): Observable<out ResponseLike> =
        request?.let {
            // Only true picks the review path; any other value falls to the comment path.
            return when (request!!.asReview) {
                true -> netAsReview()
                else -> netAsComment()
            }
        } ?: Observable.error { NotInitializedException() }

    private fun netAsReview(): Observable<ResponseLike> = net.likeReview(
        NetDummy.credentials(),
        request!!.id
    )
        .map(mapperToReviewEntity::map)
        .map { ResponseLike(it) }
        .toObservable()

    private fun netAsComment(): Observable<ResponseLike> = net.likeComment(
        NetDummy.credentials(),
        request!!.id
    )
        .map(mapperToCommentEntity::map)
        .map { ResponseLike(it) }
        .toObservable()

    private val mapperToCommentEntity = ToCommentEntityFromCommentSimple()

    override fun set(data: RequestLike) {
        request = data
    }

    /**
     * Null until set() runs; each set() replaces it, and buildObservable() uses whichever request
     * is held when it is called.
     */
    private var request: RequestLike? = null
}
