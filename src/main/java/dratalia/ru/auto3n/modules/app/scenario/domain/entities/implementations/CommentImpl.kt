package dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations

import java.util.Date

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity

class CommentImpl(
    override val isOwn: Boolean,
    override val isDeleted: Boolean,
    override val isDisabled: Boolean,
    override val isOnModeration: Boolean,
    private var hasOwnLike: Boolean,
    private var hasOwnDislike: Boolean,
    override val id: Long,
    private var text: String,
    private var name: String,
    private var reviewId: Long,
    private val createdAt: Date,
    private var sizeOfLikes: Int,
    private var reviewName: String,
    private var sizeOfDislikes: Int,
    private var parentCommentId: Long,
    private var adminComment: String,
    private var canComment: Boolean,
    private var commentsCount: Int,
    private var reviewDisabled: Boolean,
    private var comments: List<CommentEntity> = emptyList()
) : CommentEntity {

    /**
     * Locking is only stored here, and every comment starts unlocked.
     */
    private var locked = false
    private var isLast = false
    private var isLocalLast = false
    /**
     * Stays UNKNOWN until setType is called.
     */
    private var type: CommentEntity.CommentType = CommentEntity.CommentType.UNKNOWN
    /**
     * Starts at level 1 until setLevel sets the nesting depth.
     */
    private var level = 1
    private var isClosed = true
    private var medias: List<MediaImageEntity> = emptyList()

    override fun setLocked(flag: Boolean) {
        locked = flag
    }

    override fun isLocked(): Boolean {
        return locked
    }

    override fun getType(): CommentEntity.CommentType {
        return type
    }

    override fun setType(type: CommentEntity.CommentType) {
        this.type = type
    }

    /**
     * This is not the inverse of isNotEmpty. Non-empty text with a negative id makes both return
     * false.
     */
    override fun isEmpty(): Boolean {
        return text.isEmpty() || id == 0L
    }

    override fun isNotEmpty(): Boolean {
        return text.isNotEmpty() && id > 0
    }

    /**
     * Derived rather than stored: only the user's own comment still on moderation can be edited.
     * canDelete uses the same rule.
     */
    override fun canEdit(): Boolean {
        return isOwn && isOnModeration
    }

    override fun canDelete(): Boolean {
        return isOwn && isOnModeration
    }

    override fun canComment(): Boolean {
        return canComment
    }

    override fun isClosed(): Boolean {
        return isClosed
    }

    override fun isLast(): Boolean {
        return isLast
    }

    override fun isLocalLast(): Boolean {
        return isLocalLast
    }

    override fun getLevel(): Int {
        return level
    }

    override fun getText(): String {
        return text
    }

    override fun getName(): String {
        return name
    }

    // Two words: the last one; three or more: the words between the first and the last
    override fun getOnlyName(): String {
        // Splitting on single spaces makes double spaces count as empty words. "A B C D" gives "B
        // C".
        return when (name.split(" ").size) {
            0, 1 -> name
            2 -> name.split(" ").last()
            3 -> name.split(" ")[1]
            else -> {
                val builder = StringBuilder()
                for (item in 1 until name.split(" ").size - 1) {
                    builder.append(name.split(" ")[item]).append(" ")
                }
                builder.toString().trim()
            }
        }
    }

    override fun hasOwnLike(): Boolean {
        return hasOwnLike
    }

    override fun hasOwnDislike(): Boolean {
        return hasOwnDislike
    }

    override fun getReviewId(): Long {
        return reviewId
    }

    override fun getCreatedAt(): Date {
        return createdAt
    }

    override fun getSizeOfLikes(): Int {
        return sizeOfLikes
    }

    override fun getReviewName(): String {
        return reviewName
    }

    /**
     * Counts loaded replies only; commentsCount from the constructor is what
     * getSizeOfCommentsAsValue returns.
     */
    override fun getSizeOfComments(): Int {
        return comments.size
    }

    override fun getAdminComment(): String {
        return adminComment
    }

    override fun getSizeOfDislikes(): Int {
        return sizeOfDislikes
    }

    override fun getParentCommentId(): Long {
        return parentCommentId
    }

    override fun getComments(): List<CommentEntity> {
        return comments
    }

    /**
     * Walks getComments() of every descendant itself instead of calling their getSizeOfChildren.
     * Replies [a with b under it, c] give 3. Recursion depth follows nesting depth.
     */
    override fun getSizeOfChildren(): Int {
        return sizeOfChildren(comments)
    }

    override fun getSizeOfCommentsAsValue(): Int {
        return commentsCount
    }

    override fun getMedias(): List<MediaImageEntity> {
        return medias
    }

    override fun setComments(comments: List<CommentEntity>) {
        this.comments = comments
    }

    override fun setLevel(level: Int) {
        this.level = level
    }

    override fun setLast(isLast: Boolean) {
        this.isLast = isLast
    }

    override fun setLocalLast(isLocalLast: Boolean) {
        this.isLocalLast = isLocalLast
    }

    override fun setClosed(isClosed: Boolean) {
        this.isClosed = isClosed
    }

    override fun setMedias(medias: List<MediaImageEntity>) {
        this.medias = medias
    }

    override fun isReviewDisabled(): Boolean {
        return reviewDisabled
    }

    private fun sizeOfChildren(children: List<CommentEntity>): Int {
        var size = 0
        for (item in children) {
            size += sizeOfChildren(item.comments) + 1
        }
        return size
    }
}
