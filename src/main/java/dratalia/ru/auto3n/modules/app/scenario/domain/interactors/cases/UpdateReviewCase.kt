/*
 * Updates a review through the comments service, first uploading local image files through the
 * media service when there are any. The ids already attached and the ids of the new uploads are
 * merged into one list and sent with the text fields, or an empty list is sent when there are
 * none. set() must be called before the observable is built. The returned ReviewDTO is mapped to a
 * ReviewEntity and also kept in the review field.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

import java.io.File

import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.UpdateReviewDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToMediaImageEntityFromMediaDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToReviewEntityFromReview
import dratalia.ru.auto3n.modules.web.api.CommentsService
import dratalia.ru.auto3n.modules.web.api.MediasService
import dratalia.ru.auto3n.modules.web.model.dto.reviews.RequestUpdateReviewlDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewDTO

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UpdateReviewCase(
        async: Scheduler,
        main: Scheduler,
        private val netStory: CommentsService,
        private val netMedias: MediasService
) : Interactor<ReviewEntity, UpdateReviewDTO>(async, main) {

    /**
     * Stays unset until set() runs, and buildObservable checks that with isInitialized instead of
     * letting access throw.
     */
    private lateinit var data: UpdateReviewDTO

    override fun set(data: UpdateReviewDTO) {
        this.data = data
    }

    private val mapperToReviewEntity = ToReviewEntityFromReview()
    /**
     * Written by both the image and the no-image path each time an update response has been
     * mapped.
     */
    private lateinit var review: ReviewEntity

    private val mapperToMediaImageEntity = ToMediaImageEntityFromMediaDTO()

    override fun buildObservable(): Observable<out ReviewEntity> {
        if (!::data.isInitialized) {
            return Observable.error { NotInitializedException() }
        }
        // The image path is taken when either list has entries. For example, no new paths and one
        // kept id "a" still goes through withImages, which uploads nothing and sends ["a"].
        return if (!data.mediaIds.isEmpty() || !data.mediasInfo.isEmpty()) {
            withImages(data.mediasInfo, data.mediaIds)
        } else {
            withoutImages()
        }
    }

    private fun withImages(olds: List<String>, news: List<String>): Observable<ReviewEntity> {
        return uploadImages(news)
                .map {
                    // Kept ids come first, followed by the ids of uploaded images in list order.
                    // For example, kept ["a"] plus one uploaded image with id "b" gives ["a",
                    // "b"].
                    val entities: MutableList<String> = olds.toMutableList()
                    it.forEach {
                        entities.add(it.id)
                    }
                    entities
                }
                .flatMap { response(it) }
                .map { mapperToReviewEntity.map(it) }
                .map { review = it; it }
                .toObservable()
    }

    private fun withoutImages(): Observable<ReviewEntity> {
        // With no kept or new media, an empty mediaIds list is sent.
        return response(emptyList())
                .map { mapperToReviewEntity.map(it) }
                .map { review = it; it }.toObservable()
    }

    /**
     * Each path is wrapped as a multipart part and uploaded with NetDummy credentials. Each
     * successful response is mapped to a MediaImageEntity and added to the list that is emitted.
     */
    private fun uploadImages(paths: List<String>): Single<List<MediaImageEntity>> {
        return Single.create<List<MediaImageEntity>> { emitter ->
            val list: MutableList<MediaImageEntity> = mutableListOf()
            for (path in paths) {
                createMultipart(path).let {
                    netMedias
                            .uploadImage(NetDummy.credentials(), it)
                            .doOnError { exception -> emitter.tryOnError(exception) }
                            .subscribeBy(
                                    onSuccess = { response -> list.add(mapperToMediaImageEntity.map(response)) },
                                    onError = { }
                            )
                }
            }
            emitter.onSuccess(list)
        }
    }

    private fun createMultipart(path: String): MultipartBody.Part {
        val file = File(path)
        // The form field is named "image", and the file name is the last segment of the path.
        return MultipartBody.Part.createFormData("image", file.name, RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file))
    }

    /**
     * Every field except mediaIds is taken from the data given to set().
     */
    private fun response(new: List<String>): Single<ReviewDTO> {
        // The review id and every text field come from the data given to set(), so only the media
        // list differs between the two paths.
        return netStory.updateReview(
                NetDummy.credentials(),
                id = data.id,
                body = RequestUpdateReviewlDTO(
                        advantages = data.advantages,
                        shortcomings = data.shortcomings,
                        text = data.text,
                        mediaIds = new,
                        score = data.score
                )
        )
    }
}
