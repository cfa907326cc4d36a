/*
 * Updates a comment's text and media list through the comments service, first uploading local
 * image files when media is present. The request must be stored with set before buildObservable is
 * called; otherwise the stream fails with NotInitializedException. With media, the upload results'
 * ids are appended to the kept ids and sent in one update request. The reply is mapped to a
 * CommentEntity, stored in comment and emitted.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

import java.io.File

import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.UpdateCommentDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToCommentEntityFromCommentSimple
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToMediaImageEntityFromMediaDTO
import dratalia.ru.auto3n.modules.web.api.CommentsService
import dratalia.ru.auto3n.modules.web.api.MediasService
import dratalia.ru.auto3n.modules.web.model.dto.comments.CommentSimpleDTO
import dratalia.ru.auto3n.modules.web.model.dto.comments.RequestUpdateCommentDTO

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UpdateCommentCase(
    async: Scheduler,
    main: Scheduler,
    private val netStory: CommentsService,
    private val netMedias: MediasService
) : Interactor<CommentEntity, UpdateCommentDTO>(async, main) {

    /**
     * Request stored by set; response reads it again with non-null assertions, so it must stay set
     * while a stream runs.
     */
    private var data: UpdateCommentDTO? = null
    /**
     * Last comment returned by a successful update.
     */
    private var comment: CommentEntity? = null

    private val mapperToCommentEntity: ToCommentEntityFromCommentSimple = ToCommentEntityFromCommentSimple()
    private val mapperToMediaImageEntity: ToMediaImageEntityFromMediaDTO = ToMediaImageEntityFromMediaDTO()

    override fun set(data: UpdateCommentDTO) {
        this.data = data
    }

    override fun buildObservable(): Observable<out CommentEntity> =
        data?.let {
            // Uploads are skipped only when both lists are empty; the comment is then updated with
            // an empty media id list.
            if (it.mediaIds.isEmpty() && it.mediasInfo.isEmpty())
                withoutImages()
            else
                withImages(it.mediasInfo, it.mediaIds)
        } ?: Observable.error { NotInitializedException() }

    // Keeps the existing media ids and appends the ids of the newly uploaded images.
    private fun withImages(olds: List<String>, news: List<String>): Observable<CommentEntity> =
        uploadImages(news)
            .map { list ->
                val ids = ArrayList<String>(olds)
                // Example: olds ["a"] and one upload returning id "b" give ["a", "b"].
                list.forEach { ids.add(it.id) }
                ids
            }
            .flatMap { response(it) }
            .map { mapperToCommentEntity.map(it) }
            .map { comment = it; it }
            .toObservable()

    private fun withoutImages(): Observable<CommentEntity> =
        response(emptyList())
            .map { mapperToCommentEntity.map(it) }
            .map { comment = it; it }
            .toObservable()

    private fun uploadImages(paths: List<String>): Single<List<MediaImageEntity>> =
        Single.create { emitter ->
            val images = ArrayList<MediaImageEntity>()
            // One upload per path; each mapped result is added to the shared images list, and any
            // upload error is passed to the emitter.
            paths.forEach {
                netMedias.uploadImage(NetDummy.credentials(), createMultipart(it))
                    .subscribeBy(
                        onError = { error -> emitter.onError(error) },
                        onSuccess = { dto -> images.add(mapperToMediaImageEntity.map(dto)) }
                    )
            }
            emitter.onSuccess(images)
        }

    /**
     * Wraps the file at path as a multipart part named image, using the file's name and a
     * multipart/form-data body type.
     */
    private fun createMultipart(path: String) = File(path)
        .let { MultipartBody.Part.createFormData("image", it.name, RequestBody.create("multipart/form-data".toMediaTypeOrNull(), it)) }

    /**
     * Sends the stored comment id and text with the given media ids; buildObservable reaches this
     * only after finding data non-null.
     */
    private fun response(ids: List<String>): Single<CommentSimpleDTO> =
        netStory.updateComment(NetDummy.credentials(), data!!.id, RequestUpdateCommentDTO(data!!.text, ids))
}
