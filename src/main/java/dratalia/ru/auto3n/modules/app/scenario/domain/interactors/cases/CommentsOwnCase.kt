/*
 * Requests comments from the comments service, maps each one to an entity and emits a single list
 * with own entities moved to the front; the base class's execute runs this chain on the async
 * scheduler and delivers it on the main one.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToCommentEntityFromComment
import dratalia.ru.auto3n.modules.web.api.CommentsService

class CommentsOwnCase(
    async: Scheduler,
    main: Scheduler,
    private val net: CommentsService
) : Interactor<List<CommentEntity>, Unit>(async, main) {

    private val mapperToCommentEntity = ToCommentEntityFromComment()

    override fun buildObservable(): Observable<out List<CommentEntity>> {
        return net.commentsOwn(
            NetDummy.credentials(),
            Int.MAX_VALUE
        )
            .flatMapObservable { commentsDTO ->
                val entities = ArrayList<CommentEntity>()
                // Собственные комментарии пользователя ставятся в начало списка
                commentsDTO.data.forEach { commentDTO ->
                    val entity = mapperToCommentEntity.map(commentDTO)
                    // Inserting at index 0 reverses the order of own entities among themselves: A
                    // (own), B, C (own) gives [C, A, B].
                    if (entity.isOwn) {
                        entities.add(0, entity)
                    } else {
                        entities.add(entity)
                    }
                }

                // The list is emitted once, after every item is mapped, so an empty response
                // yields one empty list.
                Observable.just(entities)
            }
    }
}
