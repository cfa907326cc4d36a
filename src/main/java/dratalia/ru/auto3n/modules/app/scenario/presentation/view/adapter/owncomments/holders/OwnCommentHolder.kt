package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.holders

import android.text.Html
import android.text.Spanned
import android.text.util.Linkify
import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemOwnCommentBinding
import dratalia.ru.auto3n.modules.app.scenario.BetterLinkMovementHelper
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.OwnStoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSELinkClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.items.AOCItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.items.CommentItem
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

/**
 * Fills one comment row from a CommentItem and wires its clicks. bind stores the item, then
 * initializeViews sets status, edit button, title, text, photos, footer and finally the comments
 * counter, and then initializeListeners attaches a fresh click listener. Views are recycled, so
 * every helper sets both the shown and the hidden state, and the card background is reset before
 * each status is applied.
 */
class OwnCommentHolder(itemView: View) : AOCHolder(itemView) {

    private var _binding: ItemOwnCommentBinding? = null

    /**
     * Never null after construction, because init binds the view at once.
     */
    private val binding get() = _binding!!

    /**
     * Set only by bind, so initializeViews and initializeListeners must not run before a
     * CommentItem has been bound.
     */
    private lateinit var item: CommentItem

    init {
        _binding = ItemOwnCommentBinding.bind(itemView)
    }

    override fun bind(item: AOCItem) {
        // Any other item type returns early and leaves the views as the last bind left them.
        if (item is CommentItem)
            this.item = item
        else return

        initializeViews()
        initializeListeners()
    }

    override fun initializeViews() {
        initStatus(item.hasAdminComment(), item.status)
        initEditable(item.canEdit())
        initTitle(item.productName, item.what(), item.isLocked())
        initText(item.hasText(), item.text)
        initPhotos(item.hasPhotos(), item.photos)
        initFooter(
            item.status,
            item.createdAt,
            item.sizeOfComments,
            item.sizeOfLikes,
            item.sizeOfDislikes
        )

        // Runs after initFooter, so its choice of comments visibility replaces the one the footer
        // made.
        initMessages(item.isDisabled(), item.isDeletedSingle(), item.sizeOfComments)
    }

    private fun initMessages(isDisabled: Boolean, isDeletedSingle: Boolean, size: Int) {
        // Disabled always hides the counter. When the item is not disabled, a size of 0 hides it
        // and any other size shows it. For example, size 3 shows the count 3. The deleted flag
        // does not change the outcome.
        when {
            isDisabled && isDeletedSingle -> {
                binding.comments.visibility = View.GONE
            }
            !isDisabled && !isDeletedSingle -> {
                if (size == 0) {
                    binding.comments.visibility = View.GONE
                } else {
                    binding.comments.visibility = View.VISIBLE
                    binding.comments.setCount(size)
                }
            }
            isDisabled && !isDeletedSingle -> {
                binding.comments.visibility = View.GONE
            }
            !isDisabled && isDeletedSingle -> {
                if (size == 0) {
                    binding.comments.visibility = View.GONE
                } else {
                    binding.comments.visibility = View.VISIBLE
                    binding.comments.setCount(size)
                }

            }
        }
    }

    override fun initializeListeners() {
        // One listener instance serves all clickable views and tells them apart by view id.
        with(OnOwnCommentHolderClickListenerImpl(item)) {
            // A locked item clears the name listener, so a recycled row does not keep a listener
            // from an earlier item.
            if (!item.isLocked()) {
                binding.name.setOnClickListener(this)
            } else {
                binding.name.setOnClickListener(null)
            }
            binding.edit.setOnClickListener(this)
            binding.delete.setOnClickListener(this)
            binding.comments.setOnClickListener(this)
            binding.adminMessage.setOnClickListener(this)

            binding.photosContainer.setOnImageClickListener(this)
        }
    }

    private fun initEditable(editable: Boolean) {
        if (editable) {
            binding.edit.visibility = View.VISIBLE
            return
        }
        binding.edit.visibility = View.GONE
    }

    private fun initStatus(hasAdminMessage: Boolean, status: CommentItem.Status) {
        if (hasAdminMessage) {
            binding.adminMessage.visibility = View.VISIBLE
        } else {
            binding.adminMessage.visibility = View.GONE
        }

        // Resets the background to white first, because only REMOVED sets another colour and a
        // recycled row would otherwise keep it.
        binding.reviewCard.setBackgroundColor(itemView.resources.getColor(android.R.color.white))

        // Any other status leaves the status text and the delete button as they were.
        when(status) {
            CommentItem.Status.PUBLISHED -> {
                with(binding.status) {
                    setTextColor(itemView.resources.getColor(R.color.color__background_14))
                    text = "Опубликован"
                }
                binding.delete.visibility = View.VISIBLE
            }
            CommentItem.Status.MODERATION -> {
                with(binding.status) {
                    setTextColor(itemView.resources.getColor(R.color.color__background_10))
                    text = "На модерации"
                }
                binding.delete.visibility = View.VISIBLE
            }
            CommentItem.Status.REMOVED -> {
                with(binding.status) {
                    setTextColor(itemView.resources.getColor(R.color.color__background_16))
                    text = "Снят с публикации"
                }
                binding.reviewCard.setBackgroundColor(itemView.resources.getColor(R.color.c_back_01))
                binding.delete.visibility = View.GONE

            }
            else -> {}
        }

    }

    private fun initTitle(title: String, what: CommentItem.What, isLocked: Boolean) {
        // The title is always parsed as HTML. A locked title is struck through and given a suffix,
        // for example X becomes <strike>X</strike> followed by the suffix.
        binding.name.text = Html.fromHtml(
            if (isLocked) "<strike>$title</strike> (магазин закрыт)" else title
        )

        // A value other than SHOP, PRODUCT or ARTICLE gives empty text, and the check below then
        // hides the label.
        binding.talkAbout.text = when (what) {
            CommentItem.What.SHOP -> "Обсуждение магазина"
            CommentItem.What.PRODUCT -> "Обсуждение товара"
            CommentItem.What.ARTICLE -> "Обсуждение статьи"
            else -> ""
        }

        if (binding.talkAbout.text.isEmpty()) {
            binding.talkAbout.visibility = View.GONE
        } else {
            binding.talkAbout.visibility = View.VISIBLE
        }
    }

    private fun initText(hasText: Boolean, text: Spanned) {
        if (hasText) {
            binding.text.text = text
            binding.text.visibility = View.VISIBLE
            // Web addresses are linkified. Each link click is sent to OwnStoryBridge as
            // OSELinkClicked, and the listener returns true.
            binding.text.movementMethod = BetterLinkMovementHelper.newInstance()
            Linkify.addLinks(binding.text, Linkify.WEB_URLS)
            BetterLinkMovementHelper.linkify(Linkify.WEB_URLS, binding.text)
                .setOnLinkClickListener { textView, url ->
                    OwnStoryBridge.send(OSELinkClicked(url))
                    true
                }


        } else {
            binding.text.visibility = View.GONE
        }
    }

    private fun initPhotos(hasImages: Boolean, images: List<ImageInfo>) {
        if (hasImages) {
            binding.photosContainer.visibility = View.VISIBLE
            binding.photosContainer.setSources(images)
        } else {
            binding.photosContainer.visibility = View.GONE
        }
    }

    private fun initFooter(
            status: CommentItem.Status,
            date: String,
            comments: Int,
            likes: Int,
            dislikes: Int
    ) {
        binding.date.text = date
        // Counts are widened to Long because setCount takes that type.
        binding.dislike.setCount(dislikes.toLong())
        binding.like.setCount(likes.toLong())

        // Rows that are removed or under moderation hide likes, dislikes and comments. Every other
        // status shows them.
        when(status) {
            CommentItem.Status.REMOVED,
            CommentItem.Status.MODERATION -> {
                binding.like.visibility = View.GONE
                binding.dislike.visibility = View.GONE
                binding.comments.visibility = View.GONE
            }
            else -> {
                binding.like.visibility = View.VISIBLE
                binding.dislike.visibility = View.VISIBLE
                binding.comments.visibility = View.VISIBLE
            }

        }
    }
}
