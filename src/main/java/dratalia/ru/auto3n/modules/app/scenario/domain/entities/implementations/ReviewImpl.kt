package dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations

import java.util.Date

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity

class ReviewImpl(
  private var canEdit: Boolean,
  private var canDelete: Boolean,
  private var canComment: Boolean,
  private val isOwn: Boolean,
  private var isDeleted: Boolean,
  private var isDisabled: Boolean,
  private var isOnModeration: Boolean,
  private var hasOwnLike: Boolean,
  private var hasOwnDislike: Boolean,
  override val id: Long,
  override val score: Int,
  override val text: String,
  override val name: String,
  override val createdAt: Date,
  override val sizeOfLikes: Int,
  override val advantages: String,
  override val sizeOfDislikes: Int,
  override val shortcomings: String,
  override val brand: String,
  override val oem: String,
  override val productId: Long,
  override val detailId: Long,
  override val adminComment: String,
  override val productName: String,
  private val sizeOfCommentsValue: Int,
  override var comments: List<CommentEntity> = listOf(),
) : ReviewEntity {

  override var medias: List<MediaImageEntity> = listOf()
  /**
   * A new review starts closed and unlocked.
   */
  private var isClosed: Boolean = true
  private var locked: Boolean = false

  override fun setLocked(locked: Boolean) {
    this.locked = locked
  }

  override fun isLocked(): Boolean = locked

  override fun isEmpty(): Boolean = (text.isEmpty() && advantages.isEmpty() && shortcomings.isEmpty()) || id == 0L

  /**
   * Requires all three texts and a positive id, so a review with only some text is neither empty
   * nor non-empty.
   */
  override fun isNotEmpty(): Boolean = (text.isNotEmpty() && advantages.isNotEmpty() && shortcomings.isNotEmpty()) && id > 0L

  override fun canEdit(): Boolean = this.canEdit

  override fun canDelete(): Boolean = this.canDelete

  override fun canComment(): Boolean = this.canComment

  override fun isClosed(): Boolean = this.isClosed

  override fun isOwn(): Boolean = this.isOwn

  override fun isDeleted(): Boolean = this.isDeleted

  override fun isDisabled(): Boolean = this.isDisabled

  override fun isOnModeration(): Boolean = this.isOnModeration

  override fun hasOwnLike(): Boolean = this.hasOwnLike

  override fun hasOwnDislike(): Boolean = this.hasOwnDislike

  override fun getType(): ReviewEntity.ReviewType = ReviewEntity.ReviewType.PRODUCT

  /**
   * Keeps the words between the first and the last: "A B C" gives "B", "A B C D" gives "B C". Two
   * words give the second, and one word returns the name unchanged.
   */
  override fun getOnlyName(): String {
    val nameList = name.split(" ")
    when (nameList.size) {
      0, 1 -> return name
      2 -> return nameList.last()
      3 -> return nameList[1]
    }
    var nameClpd = ""
    for (i in 1 until nameList.size - 1) nameClpd += nameList[i] + " "
    return nameClpd.trim()
  }

  /**
   * Count supplied at construction; it can differ from getSizeOfComments, which counts only the
   * comments list held here.
   */
  override fun getSizeOfCommentsAsValue(): Int = sizeOfCommentsValue

  override fun getSizeOfComments(): Int = comments.size

  /**
   * Counts each top-level comment plus its sizeOfChildren; two comments with 3 and 0 children give
   * 5.
   */
  override fun getSizeOfChildren(): Int {
    var sizeOfChildrens = 0
    for (comment in comments) {
      sizeOfChildrens += comment.sizeOfChildren + 1
    }
    return sizeOfChildrens
  }

  override fun setClosed(isClosed: Boolean) {
    this.isClosed = isClosed
  }

  override fun getMediasIds(): List<String> {
    val ids = arrayListOf<String>()
    medias.forEach {
      ids.add(it.id)
    }
    return ids
  }
}
