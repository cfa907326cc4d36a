/*
 * Loads one shop review by id through CommentsService and maps the response to a ReviewEntity. set
 * stores the id that later buildObservable calls use.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToReviewEntityFromShopReviewDTOMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.web.api.CommentsService

class GetShopReviewByIdCase(
	async: Scheduler,
	main: Scheduler,
	private val netStory: CommentsService
) : UCase<ReviewEntity, Long>(async, main) {
	
	/**
	 * Stays 0 until set is called. buildObservable does not check it, so without set it requests
	 * id 0.
	 */
	private var id = 0L
	private val mapperToReviewEntity = ToReviewEntityFromShopReviewDTOMapper()
	
	override fun set(data: Long) {
		id = data
	}
	
	override fun buildObservable(): Observable<out ReviewEntity> {
		return netStory.getShopReviewById(NetDummy.credentials(), id).map(mapperToReviewEntity::map)
	}
}
