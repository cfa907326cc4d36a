/*
 * Turns a StoryEntity tree of reviews and nested comments into one flat row list for a
 * RecyclerView. update builds the list, and until it runs the other methods find no rows. updateLD
 * repaints one matching row, maximize and minimize splice comment rows below a review or comment,
 * and the indexAt methods search the rows for an id or image. Positions shift after every splice,
 * so an index from an earlier lookup can point at a different row.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.RecordEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryEntity
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders.ASHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders.CommentAsRemovedHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders.CommentHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders.EmptyHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders.PhotosHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders.RatingHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders.ReviewAsEmptyHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders.ReviewAsEmptyOwnHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders.ReviewAsRemovedHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders.ReviewHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders.ReviewOnModerationHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.CommentItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.EmptyItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.PhotosItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.RatingItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ReviewItem

class StoryAdapter : RecyclerView.Adapter<ASHolder>() {

    /**
     * Flat rows in display order: rating, optional photos, then each review followed by its
     * visible comments depth-first, and a trailing empty row.
     */
    private val dataset = ArrayList<ASItem>()

    override fun getItemCount(): Int {
        return dataset.size
    }

    /**
     * The item's Type value is the view type, which onCreateViewHolder maps back with fromInt.
     */
    override fun getItemViewType(position: Int): Int {
        return dataset[position].type().value
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ASHolder {
        // Each listed type inflates its own layout with its own holder; any value not listed,
        // including one fromInt cannot map, falls through to the empty holder.
        return when (ASItem.Type.fromInt(type)) {
            ASItem.Type.RATING -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_reviews_rating, parent, false)
                RatingHolder(view)
            }
            ASItem.Type.PHOTOS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_reviews_photos, parent, false)
                PhotosHolder(view)
            }
            ASItem.Type.REVIEW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_reviews_review, parent, false)
                ReviewHolder(view)
            }
            ASItem.Type.COMMENT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_reviews_comment, parent, false)
                CommentHolder(view)
            }
            ASItem.Type.REVIEW_AS_EMPTY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_reviews_review_empty, parent, false)
                ReviewAsEmptyHolder(view)
            }
            ASItem.Type.REVIEW_AS_REMOVED -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_reviews_review_removed, parent, false)
                ReviewAsRemovedHolder(view)
            }
            ASItem.Type.COMMENT_AS_REMOVED -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_reviews_comment_removed, parent, false)
                CommentAsRemovedHolder(view)
            }
            ASItem.Type.REVIEW_AS_EMPTY_OWN -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_reviews_review_my_empty, parent, false)
                ReviewAsEmptyOwnHolder(view)
            }
            ASItem.Type.REVIEW_ON_MODERATION -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_reviews_review_on_moderation, parent, false)
                ReviewOnModerationHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_empty_double, parent, false)
                EmptyHolder(view)
            }
        }
    }

    /**
     * The holder receives the item at the same position, so each holder must accept the item kind
     * whose type selected it.
     */
    override fun onBindViewHolder(holder: ASHolder, position: Int) {
        holder.bind(dataset[position])
    }

    /**
     * Rebuilds every row from story and repaints all of them. For a story with images and two open
     * reviews, the first having one open comment without replies, the rows are rating, photos,
     * review (top), comment, review, empty: six in all.
     */
    fun update(rating: Float, story: StoryEntity, cardName: String) {
        if (dataset.isNotEmpty()) {
            dataset.clear()
        }

        dataset.add(
            RatingItem(
                rating,
                story.sizeOfReviews,
                cardName
            )
        )

        if (story.hasImages()) {
            dataset.add(PhotosItem(story.allMedias))
        }

        // The loop bound is story.sizeOfReviews, so story.reviews must hold at least that many
        // entries; only index 0 is marked as top.
        for (i: Int in 0 until story.sizeOfReviews) {
            val review = story.reviews[i]
            if (i == 0) {
                dataset.add(ReviewItem(review).apply {
                    setTop(true)
                })
            } else {
                dataset.add(ReviewItem(review))
            }

            // A closed review keeps its own row, but none of its comments are added.
            if (!review.isClosed) {
                updateChildren(dataset, review.comments)
            }
        }

        // This row always ends the list, so it stays last after each rebuild.
        dataset.add(EmptyItem())

        notifyDataSetChanged()
    }

    /**
     * Refreshes the single row matching record and does nothing before the first update. Any
     * record that is not a CommentEntity is cast to ReviewEntity, so another RecordEntity type
     * throws.
     */
    fun updateLD(record: RecordEntity) {
        if (dataset.isEmpty()) return

        if (record is CommentEntity) {
            updateLDAsComment(record)
        } else {
            updateLDAsReview(record as ReviewEntity)
        }
    }

    /**
     * Notifies only the first ReviewItem whose id matches; no row changes if none matches.
     */
    private fun updateLDAsReview(review: ReviewEntity) {
        for (i: Int in dataset.indices) {
            val item = dataset[i]

            if (item is ReviewItem) {
                if (item.id() == review.id) {
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * A comment row matches only when both its id and its reviewId agree, so equal comment ids
     * under different reviews are told apart.
     */
    private fun updateLDAsComment(comment: CommentEntity) {
        for (i: Int in dataset.indices) {
            val item = dataset[i]

            if (item is CommentItem) {
                if (item.id() == comment.id && item.reviewId() == comment.reviewId) {
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * Returns the first review or comment row with this id, or -1; both kinds are checked against
     * the same id, so the earlier row of either kind wins.
     */
    fun indexAtItem(id: Long): Int {
        for (i: Int in dataset.indices) {
            val item = dataset[i]

            if (item is ReviewItem && item.id() == id) {
                return i
            }

            if (item is CommentItem && item.id() == id) {
                return i
            }
        }

        return -1
    }

    /**
     * Returns the first review or comment row whose own photos hold a path equal to imagePath, or
     * -1; replies are not searched here.
     */
    fun indexAtItem(imagePath: String): Int {
        for (i: Int in dataset.indices) {
            val item = dataset[i]

            if (item is ReviewItem) {
                for (photo in item.photos()) {
                    if (photo.path == imagePath) {
                        return i
                    }
                }
            } else if (item is CommentItem) {
                for (photo in item.photos()) {
                    if (photo.path == imagePath) {
                        return i
                    }
                }
            }
        }

        return -1
    }

    /**
     * Returns the review row that owns the image, either in its own photos or in any comment
     * beneath it, matched by media id through hasPhoto, or -1.
     */
    fun indexAtReview(imagePath: String): Int {
        for (i: Int in dataset.indices) {
            val item = dataset[i]

            if (item is ReviewItem) {
                for (photo in item.photos()) {
                    if (photo.path == imagePath) {
                        return i
                    }
                }

                if (hasPhoto(imagePath, item.comments())) {
                    return i
                }
            }
        }

        return -1
    }

    /**
     * Finds the first row for record and inserts comments directly below it; only that first match
     * is expanded.
     */
    fun maximize(record: RecordEntity, comments: List<CommentEntity>) {
        for (i: Int in dataset.indices) {
            if (isOneOf(dataset[i], record)) {
                maximize(i, comments)
                break
            }
        }
    }

    /**
     * Finds the first row for record and removes the size rows that follow it.
     */
    fun minimize(record: RecordEntity, size: Int) {
        for (i: Int in dataset.indices) {
            if (isOneOf(dataset[i], record)) {
                minimize(i, size)
                break
            }
        }
    }

    /**
     * Appends comments depth-first, so each comment is followed by its replies before its next
     * sibling; a closed comment is added without its replies.
     */
    private fun updateChildren(dataset: MutableList<ASItem>, comments: List<CommentEntity>) {
        for (comment in comments) {
            dataset.add(CommentItem(comment))

            if (!comment.isClosed) {
                updateChildren(dataset, comment.comments)
            }
        }
    }

    /**
     * Inserts in order after row i: with i = 3 and two comments, they land at 4 and 5 and later
     * rows shift down. Nested replies are not added.
     */
    private fun maximize(i: Int, comments: List<CommentEntity>) {
        for (j: Int in comments.indices) {
            dataset.add(i + j + 1, CommentItem(comments[j]))
        }

        notifyDataSetChanged()
    }

    /**
     * Removing at i + 1 each time pulls the next row into that slot: with i = 3 and size = 2, the
     * rows at 4 and 5 go. If size exceeds the rows after i, removeAt throws.
     */
    private fun minimize(i: Int, size: Int) {
        repeat(size) {
            dataset.removeAt(i + 1)
        }

        notifyDataSetChanged()
    }

    /**
     * True only when row and record are the same kind and share an id, so a review and a comment
     * with equal ids never match.
     */
    private fun isOneOf(item: ASItem, rec: RecordEntity): Boolean {
        return (item is ReviewItem && rec is ReviewEntity && item.id() == rec.id) ||
                (item is CommentItem && rec is CommentEntity && item.id() == rec.id)
    }

    /**
     * Searches every comment and its replies at any depth, ignoring isClosed, and compares each
     * media id to image.
     */
    private fun hasPhoto(image: String, comments: List<CommentEntity>): Boolean {
        for (comment in comments) {
            for (entity in comment.medias) {
                if (entity.id == image) {
                    return true
                }
            }

            if (hasPhoto(image, comment.comments)) {
                return true
            }
        }
        return false
    }

}
