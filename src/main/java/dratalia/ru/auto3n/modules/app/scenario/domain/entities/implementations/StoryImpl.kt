/*
 * Keeps a mutable, ordered list of reviews, each the root of a tree of comments, and answers size,
 * lookup and image queries over the whole tree. Expanding and collapsing go through maximize and
 * minimize, which set isClosed and then recompute the isLast and isLocalLast markers via
 * clearFlags, activateExtreme and activateLocalsExtreme. The open methods find a target, expand
 * the comments on the path to it and then call maximize on its review. Review and comment objects
 * are changed in place: sortAs replaces the list, and mergeWith copies display state from an older
 * list into the current one.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations

import android.content.res.Resources
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.RecordEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryEntity

/**
 * Both sortAs and mergeWith return this so calls can be chained; every query reads reviewList as
 * it is at the time of the call.
 */
internal class StoryImpl(
    reviews: List<ReviewEntity> = emptyList(),
    override var score: Float = 0f
) : StoryEntity {
    /**
     * Replaced by a new list on each sortAs; the review objects in it are the same instances that
     * the open and merge methods mutate.
     */
    private var reviewList: List<ReviewEntity> = reviews

    // Own reviews always stay on top, the chosen order applies within each group.
    override fun sortAs(type: StoryEntity.SortType): StoryEntity {
        // Kotlin's sortedBy functions are stable, so the isOwn sort must run last: it moves own
        // reviews first while keeping the order set by the first sort. For example, scores 3
        // (own), 5 and 1 (own) under DESCENDING become 5, 3, 1 and then 3, 1, 5.
        reviewList = when (type) {
            StoryEntity.SortType.NEW -> reviewList
                .sortedByDescending { it.createdAt }
                .sortedByDescending { it.isOwn }
            StoryEntity.SortType.USEFUL -> reviewList
                .sortedByDescending { it.sizeOfLikes - it.sizeOfDislikes }
                .sortedByDescending { it.isOwn }
            StoryEntity.SortType.ASCENDING -> reviewList
                .sortedBy { it.score }
                .sortedByDescending { it.isOwn }
            StoryEntity.SortType.DESCENDING -> reviewList
                .sortedByDescending { it.score }
                .sortedByDescending { it.isOwn }
        }
        return this
    }

    // Keeps the expanded/collapsed state of the old reviews in the matching new ones.
    override fun mergeWith(old: List<ReviewEntity>): StoryEntity {
        // Matches by id; reviews with no counterpart in old keep their current state, and old
        // reviews missing from this list are ignored.
        reviewList.forEach { current ->
            for (media in old) {
                if (current.id == media.id) {
                    current.comments = mergeCommentsAt(media.comments, current.comments)
                    current.isClosed = media.isClosed
                    break
                }
            }
        }
        return this
    }

    override val reviews: List<ReviewEntity> get() = reviewList

    /**
     * Counts every review plus every comment at any depth, open or closed: R1 with comment A and
     * reply B, plus R2 with none, gives 2 + 2 = 4.
     */
    override val size: Int
        get() = reviewList.sumOf { getSizeOfCommentsAt(it) } + sizeOfReviews

    override val sizeOfReviews: Int get() = reviewList.size

    /**
     * Opens the record; for a comment it also resets the markers on its subtree and recomputes
     * them there and along its review's last-comment chain, then returns the direct children now
     * shown.
     */
    override fun maximize(record: RecordEntity): List<CommentEntity> {
        record.isClosed = false
        if (record is CommentEntity) {
            clearFlags(record)
            activateExtreme(record)
            activateLocalsExtreme(record)
        }
        return record.comments
    }

    override fun minimize(record: RecordEntity): Int {
        // Counted before closing, because calculate stops at closed records; the result is the
        // number of rows that disappear. An open record with children X and Y, where Y is open
        // with one reply, gives 1 + 1 + 2 - 1 = 3, and an already closed record gives 0.
        val size = calculate(record) - 1
        if (record is CommentEntity) {
            clearFlags(record)
            close(record)
            activateExtreme(record)
            activateLocalsExtreme(record)
        } else {
            record.isClosed = true
            record.comments.forEach {
                clearFlags(it)
                close(it)
                activateExtreme(it)
                activateLocalsExtreme(it)
            }
        }
        return size
    }

    override val allMedias: List<MediaImageEntity>
        get() {
            val list = mutableListOf<MediaImageEntity>()
            reviewList.forEach { record ->
                if (!record.isOnModeration && !record.isDeleted && !record.isDisabled) {
                    list.addAll(record.medias)
                }
                list.addAll(medias(record.comments))
            }
            return list
        }

    override val isEmpty: Boolean get() = reviewList.isEmpty()

    override val isNotEmpty: Boolean get() = reviewList.isNotEmpty()

    override fun openRecordById(id: Long): Int {
        // Only comments are matched, never the review's own id; the review is expanded last, after
        // rec has expanded the ancestor comments. Returns the review's index, or -1.
        reviewList.forEachIndexed { i, record ->
            if (rec(id, record.comments)) {
                maximize(record)
                return i
            }
        }
        return -1
    }

    override fun openRecordByImageAt(path: String): Int {
        reviewList.forEachIndexed { i, record ->
            record.medias.forEach {
                if (it.id == path) {
                    return i
                }
            }
            if (rec(path, record.comments)) {
                maximize(record)
                return i
            }
        }
        return -1
    }

    /**
     * Does nothing when no review has the id.
     */
    override fun openReviewById(id: Long) {
        reviewList.forEach { record ->
            if (record.id == id) {
                maximize(record)
                return
            }
        }
    }

    override fun hasOwnCommentAt(record: RecordEntity): Boolean {
        record.comments.forEach {
            if (it.isOwn) return true
            if (hasOwnCommentAt(it)) return true
        }
        return false
    }

    /**
     * Unlike hasOwnCommentAt, checks direct children only.
     */
    override fun hasOwnCommentAtLevel(record: RecordEntity): Boolean {
        record.comments.forEach {
            if (it.isOwn) return true
        }
        return false
    }

    override fun hasRecord(record: RecordEntity): Boolean {
        // Only a ReviewEntity can match, and it does so when its id equals any review's id or the
        // id of any comment in any review's tree; any other record type gives false.
        if (record is ReviewEntity) {
            reviewList.forEach {
                if (it.id == record.id) return true
                reviewList.forEachIndexed { _, media ->
                    media.comments.forEach {
                        if (hasRecordAt(it, record)) return true
                    }
                }
            }
            return false
        }
        return false
    }

    private fun hasRecordAt(at: CommentEntity, record: RecordEntity): Boolean {
        if (at.id == record.id) return true
        at.comments.forEach {
            if (hasRecordAt(it, record)) return true
        }
        return false
    }

    override fun hasOwnReview(): Boolean {
        reviewList.forEach {
            if (it.isOwn) return true
        }
        return false
    }

    override fun hasImages(): Boolean {
        reviewList.forEach { record ->
            if (!record.isOnModeration && !record.isDisabled && !record.isDeleted && record.medias.isNotEmpty()) return true
            if (hasImages(record.comments)) return true
        }
        return false
    }

    private fun hasImages(comments: List<CommentEntity>): Boolean {
        comments.forEach { record ->
            if (!record.isOnModeration && !record.isDeleted && !record.isDisabled && record.medias.isNotEmpty()) return true
            if (hasImages(record.comments)) return true
        }
        return false
    }

    override fun getReviewAt(id: Long): ReviewEntity? {
        reviewList.forEach {
            if (it.id == id) return it
        }
        return null
    }

    /**
     * Searches depth-first, only in the tree of the review with reviewId; returns null if that
     * review or the comment is absent.
     */
    override fun getCommentAt(id: Long, reviewId: Long): CommentEntity? {
        val media = getReviewAt(reviewId)
        media?.comments?.forEach {
            if (it.id == id) return it
            getCommentAt(id, it)?.let { found -> return found }
        }
        return null
    }

    private fun getCommentAt(id: Long, item: CommentEntity): CommentEntity? {
        item.comments.forEach {
            if (it.id == id) return it
            getCommentAt(id, it)?.let { found -> return found }
        }
        return null
    }

    override fun getCommentsAt(record: RecordEntity): List<CommentEntity> {
        // hasRecord is false for anything but a ReviewEntity, so passing a CommentEntity always
        // ends in Resources.NotFoundException.
        if (hasRecord(record)) return record.comments
        throw Resources.NotFoundException()
    }

    /**
     * Counts all descendants once each, regardless of isClosed.
     */
    override fun getSizeOfCommentsAt(record: RecordEntity): Int {
        var size = 0
        record.comments.forEach {
            size += 1 + getSizeOfCommentsAt(it)
        }
        return size
    }

    private fun medias(comments: List<CommentEntity>): List<MediaImageEntity> {
        val list = mutableListOf<MediaImageEntity>()
        comments.forEach {
            // A hidden comment's images are skipped but its replies are still collected,
            // depth-first, with each comment's images before those of its replies.
            if (!it.isOnModeration && !it.isDeleted && !it.isDisabled) {
                list.addAll(it.medias)
            }
            list.addAll(medias(it.comments))
        }
        return list
    }

    // Looks for the comment in the tree and expands every comment on the way to it.
    private fun rec(id: Long, comments: List<CommentEntity>): Boolean {
        comments.forEach {
            // The matching comment itself stays as it is; only its ancestors are expanded, deepest
            // first, as the recursion unwinds.
            if (it.id == id) return true
            if (rec(id, it.comments)) {
                maximize(it)
                return true
            }
        }
        return false
    }

    // Looks for the image in the tree and expands every comment on the way to it.
    private fun rec(path: String, comments: List<CommentEntity>): Boolean {
        // Works like the id variant, except that the comment carrying the image is found through
        // its image ids and is left unexpanded.
        comments.forEach { comment ->
            comment.medias.forEach {
                if (it.id == path) {
                    return true
                }
            }
            if (rec(path, comment.comments)) {
                maximize(comment)
                return true
            }
        }
        return false
    }

    private fun mergeCommentsAt(oldComments: List<CommentEntity>, newComments: List<CommentEntity>): List<CommentEntity> {
        // Mutates and returns the same newComments list; a pair matches only when both id and
        // reviewId agree, unmatched new comments keep their state, and old comments absent from
        // the new list are dropped.
        newComments.forEach { currentComment ->
            for (mediaComment in oldComments) {
                if (currentComment.id == mediaComment.id && currentComment.reviewId == mediaComment.reviewId) {
                    currentComment.comments = mergeCommentsAt(mediaComment.comments, currentComment.comments)
                    currentComment.isLast = mediaComment.isLast
                    currentComment.isLocalLast = mediaComment.isLocalLast
                    currentComment.isClosed = mediaComment.isClosed
                    break
                }
            }
        }
        return newComments
    }

    // Number of visible rows of the record including itself.
    private fun calculate(record: RecordEntity): Int {
        var size = 0
        if (!record.isClosed) {
            record.comments.forEach {
                size += calculate(it)
            }
        }
        size += 1
        return size
    }

    private fun close(record: RecordEntity) {
        record.isClosed = true
        record.comments.forEach {
            // Children that are already closed are skipped, so their descendants keep whatever
            // isClosed they had.
            if (!it.isClosed) {
                close(it)
            }
        }
    }

    /**
     * Resets the entity and its whole subtree so markers from an earlier layout do not remain
     * before they are set again.
     */
    private fun clearFlags(entity: CommentEntity) {
        entity.isLast = false
        entity.isLocalLast = false
        entity.comments.forEach {
            clearFlags(it)
        }
    }


    // Marks the last visible comment of the review the comment belongs to.
    private fun activateExtreme(comment: CommentEntity) {
        // Only the first review whose id equals the comment's reviewId is used; nothing is marked
        // if none matches or if that review has no comments.
        reviewList.forEach {
            if (it.id == comment.reviewId) {
                val comments = it.comments
                if (comments.isNotEmpty()) {
                    extreme(comments.last())
                }
                return
            }
        }
    }

    private fun extreme(comment: CommentEntity) {
        val comments = comment.comments
        // Follows last children down to the first closed or childless one, which becomes the last
        // row: for comments [A, B] where B is open with [C, D] and D is closed, D is marked; if B
        // were closed, B would be.
        if (comment.isClosed || comments.isEmpty()) {
            comment.isLast = true
        } else {
            extreme(comments.last())
        }
    }

    private fun activateLocalsExtreme(comment: CommentEntity) {
        val comments = comment.comments
        // For a closed comment with children, only its last child is marked and the comment itself
        // is not; otherwise each child is handled recursively first and then the comment is
        // marked, as is a comment with no children.
        comments.forEach {
            if (!comment.isClosed) {
                activateLocalsExtreme(it)
            } else {
                if (it == comments.last()) {
                    it.isLocalLast = true
                    return
                }
            }
        }
        comment.isLocalLast = true
    }
}
