/*
 * Creates a comment on a review through the comments API, first uploading any images whose local
 * file paths arrive in the DTO's mediaIds. Callers must call set before the observable is built,
 * or the stream fails with NotInitializedException. When paths are present, each file is resized
 * and uploaded as a multipart part, and the returned media ids go into the create request. Without
 * paths, the request is sent with an empty id list. Both branches map the server reply to a
 * CommentEntity and store it in the comment field.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases

import android.util.Log
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.CreateCommentDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToCommentEntityFromCommentSimple
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToMediaImageEntityFromMediaDTO
import dratalia.ru.auto3n.modules.app.utils.FileUtil
import dratalia.ru.auto3n.modules.web.api.CommentsService
import dratalia.ru.auto3n.modules.web.api.MediasService
import dratalia.ru.auto3n.modules.web.model.dto.comments.CommentSimpleDTO
import dratalia.ru.auto3n.modules.web.model.dto.comments.RequestCreateCommentDTO
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CreateCommentCase(
        async: Scheduler, main: Scheduler,
        private val netStory: CommentsService,
        private val netMedias: MediasService
) : Interactor<CommentEntity, CreateCommentDTO>(async, main) {

    /**
     * Holds the entity from the most recent successful creation and stays null until a stream has
     * produced one.
     */
    private var comment: CommentEntity? = null

    /**
     * Assigned only through set, and buildObservable checks isInitialized before reading it.
     */
    private lateinit var data: CreateCommentDTO
    private val mapperToCommentEntity = ToCommentEntityFromCommentSimple()
    private val mapperToMediaImageEntity = ToMediaImageEntityFromMediaDTO()

    override fun set(data: CreateCommentDTO) {
        this.data = data
    }

    override fun buildObservable(): Observable<out CommentEntity> {
        if(!::data.isInitialized) return Observable.error{NotInitializedException()}

        // An empty mediaIds list skips the upload step entirely, so no media request is made.
        return if(data.mediaIds.isNotEmpty()) withImages() else withoutImages()
    }

    /**
     * Uploaded entities are reduced to their ids, which become the mediaIds of the create request.
     */
    private fun withImages() =
            uploadImages(data.mediaIds)
                    .map { list -> list.map { it.id } }
                    .flatMap { response(it) }
                    .map(mapperToCommentEntity::map)
                    .map { comment = it; it }
                    .toObservable()

    private fun withoutImages() =
            response(emptyList())
                    .map(mapperToCommentEntity::map)
                    .map { comment = it; it }
                    .toObservable()

    private fun uploadImages(paths: List<String>) = Single.create<List<MediaImageEntity>> { emitter ->

        val list = mutableListOf<MediaImageEntity>()

        // Each path starts its own upload subscription. A failure is passed on through tryOnError,
        // which does not throw if the emitter has already finished.
        paths.forEach {

            val part = createMultipart(it)

            netMedias.uploadImage(NetDummy.credentials(), part)
                    .subscribeBy(
                            { emitter.tryOnError(it) },
                            { list.add(mapperToMediaImageEntity.map(it)) }
                    )
        }

        emitter.onSuccess(list)
    }

    private fun createMultipart(path: String): MultipartBody.Part {
        val file = File(path)
        val resizedFile = FileUtil.getResizedFileBy(file)

        // Logs the original and resized sizes in whole kilobytes, so 2048000 bytes prints as 2000.
        Log.d("d", "${file.length() / 1024} || ${resizedFile.length() / 1024}")

        val body = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), resizedFile)

        // The server receives the part under the form field name image, using the resized file's
        // name.
        return MultipartBody.Part.createFormData("image", resizedFile.name, body)
    }

    private fun response(ids: List<String>): Single<CommentSimpleDTO> {
        val credentials = NetDummy.credentials()

        // With no positive reviewId, data.id is the review itself and the comment is top-level.
        // For example, reviewId 0 with id 7 posts to review 7 with no parent, while reviewId 5
        // with id 7 posts to review 5 as a reply to comment 7.
        val reviewId: Long = if(data.reviewId <= 0) data.id else data.reviewId
        val replyTo: Long? = if(data.reviewId <= 0) null else data.id

        return netStory.createComment(
                credentials,
                reviewId,
                RequestCreateCommentDTO(
                        parentCommentId = replyTo,
                        text = data.comment,
                        mediaIds = ids
                ))
    }

}
