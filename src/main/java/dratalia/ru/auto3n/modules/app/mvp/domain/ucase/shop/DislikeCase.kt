/*
 * Sends a dislike for a comment or a review through CommentsService and wraps the mapped entity in
 * a ResponseDislike. The request must be passed to set before buildObservable runs. Its asReview
 * flag picks both the endpoint and the mapper.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.req.RequestDislike
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.resp.ResponseDislike
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToCommentEntityFromCommentSimple
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToReviewEntityFromReview
import dratalia.ru.auto3n.modules.web.api.CommentsService

/**
 * dislike use case for a comment or a review
 */
class DislikeCase(
	async: Scheduler,
	main: Scheduler,
	private val net: CommentsService
) : Interactor<ResponseDislike, RequestDislike>(async, main) {
	
	private lateinit var request: RequestDislike
	
	private val mapperToReviewEntity = ToReviewEntityFromReview()
	private val mapperToCommentEntity = ToCommentEntityFromCommentSimple()
	
	override fun set(data: RequestDislike) {
		request = data
	}
	
	override fun buildObservable(): Observable<out ResponseDislike> {
		// Reading the lateinit field before set would throw, so that case is returned as an error
		// inside the stream instead.
		if (!this::request.isInitialized)
			return Observable.error { NotInitializedException() }
		if (request.asReview)
			return netAsReview()
		
		return netAsComment()
	}
	
	/**
	 * Maps the response to a review entity, wraps it, then calls toObservable to match the
	 * declared return type. netAsComment differs only in its endpoint and mapper.
	 */
	private fun netAsReview(): Observable<ResponseDislike> {
		return net.dislikeReview(
			NetDummy.credentials(),
			request.id
		)
			.map(mapperToReviewEntity::map)
			.map(::ResponseDislike)
			.toObservable()
	}
	
	private fun netAsComment(): Observable<ResponseDislike> {
		return net.dislikeComment(
			NetDummy.credentials(),
			request.id
		)
			.map(mapperToCommentEntity::map)
			.map(::ResponseDislike)
			.toObservable()
	}
}
