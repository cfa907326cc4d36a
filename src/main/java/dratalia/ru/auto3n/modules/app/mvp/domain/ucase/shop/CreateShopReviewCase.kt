/*
 * Creates a shop review on the server, first uploading any attached images. A caller stores the
 * request with set, and buildObservable then chooses a chain by whether data.ids is empty. The
 * image chain resizes and uploads each file, collects the returned media ids and sends them with
 * the review; the other chain sends an empty id list. Both chains map the reply to a review entity
 * wrapped in ResponseShopReview.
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
import dratalia.ru.auto3n.modules.web.model.dto.shop.CreateShopReviewRequestDTO
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CreateShopReviewCase(
        async: Scheduler,
        main: Scheduler,
        private val net: ShopService,
        private val netMedias: MediasService
): UCase<ResponseShopReview, RequestShopReview>(async, main) {
    /**
     * Read by buildObservable and response, so set must run before either.
     */
    private lateinit var data: RequestShopReview

    override fun set(data: RequestShopReview) {
        this.data = data
    }

    override fun buildObservable(): Observable<out ResponseShopReview> {
        // Without a prior set this emits NotInitializedException and makes no network call; ids
        // ["a.jpg"] go through withImages, an empty list through withoutImages.
        return if (!::data.isInitialized) Observable.error { NotInitializedException() }
        else if (data.ids.isNotEmpty()) withImages()
        else withoutImages()
    }

    /**
     * Only the ids of the uploaded media are passed on to the review request.
     */
    private fun withImages() = uploadImages(data.ids)
            .map { images -> images.map { it.id } }
            .flatMapObservable { ids -> response(ids) }
            .map { mapperToReviewEntity.map(it) }
            .map { ResponseShopReview(it) }

    private fun withoutImages() = response(listOf())
            .map { mapperToReviewEntity.map(it) }
            .map { ResponseShopReview(it) }

    private fun uploadImages(paths: List<String>): Single<List<MediaImageEntity>> {
        // Each path's upload is subscribed inside the loop: successes are mapped and added to
        // list, an error is forwarded to the emitter, and list is emitted after the loop ends.
        return Single.create<List<MediaImageEntity>> { emitter ->
            val list = mutableListOf<MediaImageEntity>()
            paths.forEach { path ->
                val part = createMultipart(path)
                netMedias.uploadImage(NetDummy.credentials(), part)
                        .doOnError { emitter.onError(it) }
                        .subscribeBy(
                            onSuccess = { list.add(mapperToMediaImageEntity.map(it)) },
                            onError = { it.printStackTrace() }
                        )
            }
            emitter.onSuccess(list)
        }
    }

    private fun createMultipart(path: String): MultipartBody.Part {
        val file = File(path)
        // The resized copy, not the original, is uploaded; the log prints both sizes in KiB.
        val resizedFile = FileUtil.getResizedFileBy(file)
        Log.d("d", "${file.length() / 1024} || ${resizedFile.length() / 1024}")
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), resizedFile)
        return MultipartBody.Part.createFormData("image", resizedFile.name, requestFile)
    }

    /**
     * Combines the stored request fields with the given media ids and authenticates with
     * NetDummy.credentials().
     */
    private fun response(ids: List<String>) = net.createReview(
            NetDummy.credentials(),
            CreateShopReviewRequestDTO(
                    data.id,
                    data.name,
                    data.text,
                    data.advantages,
                    data.shortcomings,
                    ids,
                    data.score
            )
    )

    /**
     * Created once per instance and used by both review chains.
     */
    private val mapperToReviewEntity = ToReviewEntityFromReview()
    private val mapperToMediaImageEntity = ToMediaImageEntityFromMediaDTO()
}
