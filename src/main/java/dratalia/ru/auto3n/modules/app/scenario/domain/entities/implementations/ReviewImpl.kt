/*
 * Implements ReviewEntity for a product review, which carries productId, detailId, brand and oem
 * alongside the shared review text, scores and vote counts. The edit, delete and comment
 * permissions and the own-vote flags are private vars that are read only through methods. The
 * medias, isClosed and isLocked fields are not constructor parameters, so they start at defaults
 * and a caller sets them later. Every derived property is recomputed each time it is read.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations

import java.util.Date

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity

class ReviewImpl(
  private var canEdit: Boolean,
  private var canDelete: Boolean,
  private var canComment: Boolean,
  override val isOwn: Boolean,
  override var isDeleted: Boolean,
  override var isDisabled: Boolean,
  override var isOnModeration: Boolean,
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

  /**
   * Starts empty and must be assigned after construction; mediasIds reads from this list.
   */
  override var medias: List<MediaImageEntity> = listOf()
  /**
   * A new review starts closed and unlocked until a caller changes these flags.
   */
  override var isClosed: Boolean = true
  override var isLocked: Boolean = false

  /**
   * True when all three texts are empty or when id is zero, so a review with text but id 0 still
   * counts as empty.
   */
  override val isEmpty: Boolean
    get() = (text.isEmpty() && advantages.isEmpty() && shortcomings.isEmpty()) || id == 0L

  /**
   * Requires all three texts to be non-empty and a positive id.
   */
  override val isNotEmpty: Boolean
    get() = (text.isNotEmpty() && advantages.isNotEmpty() && shortcomings.isNotEmpty()) && id > 0L

  override fun canEdit(): Boolean = this.canEdit

  override fun canDelete(): Boolean = this.canDelete

  override fun canComment(): Boolean = this.canComment

  override fun hasOwnLike(): Boolean = this.hasOwnLike

  override fun hasOwnDislike(): Boolean = this.hasOwnDislike

  override val type: ReviewEntity.ReviewType get() = ReviewEntity.ReviewType.PRODUCT

  override val onlyName: String
    get() {
      // Splits on single spaces, so consecutive spaces add empty elements that count toward the
      // size.
      val nameList = name.split(" ")
      // For example, "A B" gives "B" and "A B C" gives "B". With four or more words the first and
      // last are dropped, so "A B C D" gives "B C".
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
   * Returns the count given at construction, which can differ from sizeOfComments, the size of the
   * comments list currently held.
   */
  override val sizeOfCommentsAsValue: Int get() = sizeOfCommentsValue

  override val sizeOfComments: Int get() = comments.size

  /**
   * Adds one for each comment plus that comment's own sizeOfChildren, so two comments reporting 3
   * and 0 children give 5.
   */
  override val sizeOfChildren: Int
    get() {
      var sizeOfChildrens = 0
      for (comment in comments) {
        sizeOfChildrens += comment.sizeOfChildren + 1
      }
      return sizeOfChildrens
    }

  /**
   * Builds a new list on every read, keeping the ids in medias order.
   */
  override val mediasIds: List<String>
    get() {
      val ids = arrayListOf<String>()
      medias.forEach {
        ids.add(it.id)
      }
      return ids
    }
}
