/*
 * Creates a review through CommentsService, first uploading any attached images through
 * MediasService when the input lists media paths. The caller stores a CreateReviewDTO with set,
 * and then buildObservable picks the image path or the plain path depending on whether mediaIds is
 * empty. In the image path, each local path is resized, wrapped as a multipart part and uploaded,
 * and the ids of the mapped upload results go into the create request. Both paths map the response
 * to a ReviewEntity and keep it in the review field.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases

import android.util.Log
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.CreateReviewDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToMediaImageEntityFromMediaDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToReviewEntityFromReview
import dratalia.ru.auto3n.modules.app.utils.FileUtil
import dratalia.ru.auto3n.modules.web.api.CommentsService
import dratalia.ru.auto3n.modules.web.api.MediasService
import dratalia.ru.auto3n.modules.web.model.dto.reviews.RequestCreateReviewDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewDTO
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.IOException

class CreateReviewCase(
    async: Scheduler,
    main: Scheduler,

    private val netStory: CommentsService,
    private val netMedias: MediasService
) : Interactor<ReviewEntity, CreateReviewDTO>(async, main) {

    /**
     * Holds the last ReviewEntity produced by either path; it stays null until a response has been
     * mapped.
     */
    private var review: ReviewEntity? = null
    /**
     * Input stored by set; while it is null, buildObservable emits NotInitializedException.
     */
    private var data: CreateReviewDTO? = null
    private val mapperToReviewEntity = ToReviewEntityFromReview()
    val mapperToMediaImageEntity = ToMediaImageEntityFromMediaDTO()
    /**
     * Holds the per-image upload subscriptions so that disposing the image-path stream can clear
     * them.
     */
    private val uploads = CompositeDisposable()

    override fun set(data: CreateReviewDTO) {
        this.data = data
    }

    override fun buildObservable(): Observable<out ReviewEntity> {
        data?.let {
            // The mediaIds here are local file paths, not server ids; they are uploaded first and
            // replaced by the ids the server returns.
            return if (it.mediaIds.isNotEmpty()) {
                withImages()
            } else withoutImages()
        }
        // Reached only when set has not been called.
        return Observable.error { NotInitializedException() }
    }

    private fun withImages(): Observable<ReviewEntity> {
        // buildObservable calls this only after checking that data is non-null.
        val data = data!!

        // Turns the uploaded MediaImageEntity list into a list of their ids before the create
        // request is sent.
        return uploadImages(data.mediaIds)
            .map { it.map { media -> media.id } }
            .flatMap { mediaIds -> response(mediaIds) }
            .map(mapperToReviewEntity::map)
            .map { it ->
                review = it
                it
            }
            .toObservable()
            .doOnDispose { uploads.clear() }
    }

    private fun withoutImages(): Observable<ReviewEntity> {
        // An empty list sends the create request with no media ids.
        return response(emptyList())
            .map(mapperToReviewEntity::map)
            .map {
                review = it
                it
            }
            .toObservable()
    }

    /**
     * Starts one upload per path, each subscribed separately and added to uploads. Each success
     * appends the mapped entity to mediaIds, and an upload error is passed to the Single through
     * tryOnError, which drops it if the Single has already terminated.
     */
    private fun uploadImages(imagesUri: List<String>) = Single.create<List<MediaImageEntity>>{ emit ->
        val mediaIds = arrayListOf<MediaImageEntity>()

        imagesUri.forEach {
            val multipart = it.createMultipart()

            uploads.add(netMedias.uploadImage(
                NetDummy.credentials(),
                multipart
            )
                .doOnError {
                    emit.tryOnError(it)
                }
                .subscribeBy(
                    onSuccess = {
                        mediaIds.add(mapperToMediaImageEntity.map(it))
                    },
                    onError = {
                        it.printStackTrace()
                    }
                ))
        }

        emit.onSuccess(mediaIds)
    }

    @Throws(IOException::class)
    private fun String.createMultipart(): MultipartBody.Part {
        val fileOld = File(this)
        val file = FileUtil.getResizedFileBy(fileOld)
        // Logs the original and resized sizes in whole kilobytes using integer division, so
        // 2,560,000 bytes logs as 2500.
        Log.d("d", "${fileOld.length() / 1024} || ${file.length() / 1024}")

        return MultipartBody.Part.createFormData(
            "image",
            file.name,
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(),file)
        )
    }

    /**
     * Builds the create request from data, and throws if data is null. A productId or detailId of
     * zero or less is sent as null, so 0 becomes null while 15 stays 15.
     */
    private fun response(mediaIds: List<String>) = netStory.createReview(
        NetDummy.credentials(),
        RequestCreateReviewDTO(
            advantages = data!!.advantages,
            mediaIds = mediaIds,
            productId = if (data!!.productId > 0) data!!.productId else null,
            detailId = if (data!!.detailId > 0) data!!.detailId else null,
            shortcomings = data!!.shortcomings,
            brand = data!!.brand,
            oem = data!!.oem,
            name = data!!.name,
            score = data!!.score,
            text = data!!.text
        )
    )
}
