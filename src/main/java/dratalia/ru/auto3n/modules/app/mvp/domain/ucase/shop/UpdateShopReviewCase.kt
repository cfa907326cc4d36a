/*
 * Updates an existing shop review on the server and returns the updated review as an entity. A
 * caller stores the request with set, and buildObservable then picks a path based on whether the
 * request holds local image file paths in ids. On the image path, each file is resized, wrapped as
 * a multipart part and uploaded through the media service, and the returned media ids are appended
 * to the already existing ones. Both paths then send one update request and map the returned
 * review DTO to a review entity wrapped in a response.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop

import android.util.Log
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.req.RequestShopReview
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.resp.ResponseShopReview
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToMediaImageEntityFromMediaDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToReviewEntityFromReview
import dratalia.ru.auto3n.modules.app.utils.FileUtil
import dratalia.ru.auto3n.modules.web.api.MediasService
import dratalia.ru.auto3n.modules.web.api.ShopService
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.UpdateShopReviewRequestDTO
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UpdateShopReviewCase(
    async: Scheduler,
    main: Scheduler,
    private val net: ShopService,
    private val netMedias: MediasService
) : UCase<ResponseShopReview, RequestShopReview>(
    async, main
) {

    /**
     * Written by set and read by every builder step, so set must run before buildObservable, and a
     * later set changes what the next built stream sends.
     */
    private lateinit var data: RequestShopReview

    private val mapperToReviewEntity = ToReviewEntityFromReview()
    private val mapperToMediaImageEntity = ToMediaImageEntityFromMediaDTO()

    override fun set(data: RequestShopReview) {
        this.data = data
    }

    /**
     * An uninitialised request yields an error stream. A non-empty ids list is treated as file
     * paths to upload. Otherwise only the existing media ids are sent. For example, two paths in
     * ids plus one id in mediasInfo give an update carrying three image ids.
     */
    override fun buildObservable(): Observable<out ResponseShopReview> = when {
        ::data.isInitialized.not() -> {
            Observable.error { NotInitializedException() }
        }
        data.ids.isNotEmpty() -> withImages()
        else -> withoutImages()
    }

    private fun withImages(): Observable<ResponseShopReview> {
        // The update is sent only after the upload Single emits its list, and flatMapObservable
        // turns that one list into the update stream.
        return uploadImages(data.ids)
            .map {
                // Keeps the existing media ids, then the media id of each uploaded entity, in list
                // order, for the request's image list.
                val arrayList = ArrayList<String>(data.mediasInfo)
                it.forEach { dto ->
                    arrayList.add(dto.id)
                }

                arrayList
            }
            .flatMapObservable { imageIds ->
                return@flatMapObservable response(imageIds)
            }
            .map {
                mapperToReviewEntity.map(it)
            }
            .map { ResponseShopReview(it) }
    }

    private fun withoutImages(): Observable<ResponseShopReview> {
        // Sends only the existing media ids, as no new image is uploaded.
        return response(data.mediasInfo)
                .map { mapperToReviewEntity.map(it) }
                .map { ResponseShopReview(it) }
    }

    // Uploads every image file and collects the media entities returned by the server
    private fun uploadImages(paths: List<String>): Single<List<MediaImageEntity>> {
        return Single.create<List<MediaImageEntity>> { emitter ->
            val arrayList = ArrayList<MediaImageEntity>()

            // Each path gets its own multipart part and upload call, and each successful upload
            // adds its mapped media entity to the shared list.
            paths.forEach { path ->
                val mPart = createMultipart(path)

                netMedias
                    .uploadImage(NetDummy.credentials(), mPart)
                    .doOnError {
                        // An upload error is passed to the outer Single's emitter as well as being
                        // logged by the subscriber below.
                        emitter.onError(it)
                    }
                    .subscribeBy(
                        onSuccess = {
                            arrayList.add(mapperToMediaImageEntity.map(it))
                        },
                        onError = {
                            it.printStackTrace()
                        }
                    )
            }

            emitter.onSuccess(arrayList)
        }
    }

    private fun createMultipart(path: String): MultipartBody.Part {
        val originalFile = File(path)
        // The resized file, not the original, supplies the uploaded bytes and the part's file
        // name.
        val compressedFile = FileUtil.getResizedFileBy(originalFile)

        // Logs both sizes in whole kilobytes by integer division; for example, 2,560,000 bytes
        // logs as 2500.
        Log.d("d", "${originalFile.length() / 1024L} || ${compressedFile.length() / 1024L}")

        val requestFile = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(),
            compressedFile
        )

        return MultipartBody.Part.createFormData("image", compressedFile.name, requestFile)
    }

    /**
     * Builds the single update call for review data.id. The images argument is the complete image
     * id list, and the other fields are taken unchanged from the stored request.
     */
    private fun response(images: List<String>): Observable<ReviewDTO> {
        return net.updateReview(
            NetDummy.credentials(),
            data.id,
            UpdateShopReviewRequestDTO(
                data.advantages,
                data.shortcomings,
                data.text,
                images,
                data.score
            )
        )
    }
}
