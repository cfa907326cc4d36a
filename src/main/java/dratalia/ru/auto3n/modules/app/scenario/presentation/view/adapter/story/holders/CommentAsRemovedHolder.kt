/*
 * Draws a comment item in its removed state inside the story list. bind accepts only a CommentItem
 * and stores it, then fills the views, then attaches click listeners. Nesting is drawn as a row of
 * vertical dividers two pixels wide, one per level, rebuilt in offsetsContainer on every bind.
 * Three variants (last, local last, simple) differ only in the divider bottom margins and the
 * content block's bottom margin. The name is shown only for the user's own comments, and the
 * messages counter only when the count is positive.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemReviewsCommentRemovedBinding
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.CommentItem
import dratalia.ru.auto3n.modules.app.utils.MathUtil

class CommentAsRemovedHolder(
        itemView: View): ASHolder(itemView) {

    /**
     * Assigned on every accepted bind before initializeViews and initializeListeners read it;
     * reading it before the first CommentItem bind throws UninitializedPropertyAccessException.
     */
    private lateinit var item: CommentItem

    private var _binding: ItemReviewsCommentRemovedBinding? = null
    /**
     * The binding is attached once in init, so this non-null assertion holds for the holder's
     * whole life.
     */
    private val binding get() = _binding!!

    init {
        // Binds to the already inflated itemView rather than inflating a new layout.
        _binding = ItemReviewsCommentRemovedBinding.bind(itemView)
    }

    override fun bind(item: ASItem) {
        // Other item types return early and leave the views exactly as the previous bind set them.
        if (item !is CommentItem) {
            return
        }
        this.item = item

        // Must follow the assignment above, since both init steps read item.
        initializeViews()
        initializeListeners()
    }

    override fun initializeViews() {
        val level: Int = item.level()
        val isLast = item.isLast()
        initOffset(level, isLast, item.isLocalLast())

        initTitle(item.isOwn(), item.onlyName())
        initFooter(item.sizeOfCommentsAsValue(), item.isOpen())
    }

    override fun initializeListeners() {
        // One listener instance serves both the messages counter and the name.
        val listener = OnCommentRemovedHolderListenerImpl(item)
        binding.messages.setOnClickListener(listener)
        if (item.isOwn()) {
            binding.name.setOnClickListener(listener)
        } else {
            // Recycled holders may keep the name listener from an own comment, so it is cleared
            // explicitly here.
            binding.name.setOnClickListener(null as View.OnClickListener?)
        }
    }

    /*
     * INIT STUFF
     * */
    private fun initTitle(isOwn: Boolean, name: String) {
        with (binding.name) {
            if (isOwn) {
                visibility = View.VISIBLE
                text = name
                setTextColor(itemView.context.getResources().getColor(R.color.colorAccent))
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun initFooter(comments: Int, isOpen: Boolean) {
        // A count of zero or less hides the counter, and the open or closed state is not applied.
        if (comments > 0) {
            binding.messages.setCount(comments.toLong())
            binding.messages.visibility = View.VISIBLE
            if (isOpen) {
                binding.messages.asOpen()
            } else {
                binding.messages.asClosed()
            }
        } else {
            binding.messages.visibility = View.GONE
        }

    }
    /*
     * INIT OFFSET SYSTEM
     * */
    private fun initOffset(level: Int, isLast: Boolean, isLocalLast: Boolean) {
        // Holders are recycled, so dividers from the earlier bind must go first or they would pile
        // up.
        binding.offsetsContainer.removeAllViews()

        // When isLast and isLocalLast are both true, isLast wins.
        when {
            isLast -> asLast(level)
            isLocalLast -> asLocalLast(level)
            else -> asSimple(level)
        }
    }

    private fun asLocalLast(level: Int) {
        val context = itemView.context
        // Only the divider for the deepest level gets this bottom margin; all other dividers get
        // zero.
        val lineSize = MathUtil.dpToPx(context, 0)
        // A level of zero or less gives an empty range, so no dividers are added.
        for (i in 1..level) {
            val currentView = View(ContextThemeWrapper(itemView.context, R.style.SmallVerticalDivider))
            val layoutParams = LinearLayout.LayoutParams(2, MATCH_PARENT)
            layoutParams.setMargins(
                    itemView.context.getResources().getDimensionPixelOffset(R.dimen.dim_vertical_divider_left),
                    itemView.context.getResources().getDimensionPixelOffset(R.dimen.dim_vertical_divider_top),
                    itemView.context.getResources().getDimensionPixelOffset(R.dimen.dim_vertical_divider_right),
                    if (i == level) lineSize else 0)

            currentView.layoutParams = layoutParams
            // The first divider keeps the style's background; deeper ones are recoloured.
            if (i != 1) {
                currentView.setBackgroundColor(itemView.context.getResources().getColor(R.color.color__background_24))
            }
            binding.offsetsContainer.addView(currentView)
        }

        // The cast requires contentBlock to sit in a LinearLayout. The margins are reset here
        // because asLast may have left a bottom margin on this recycled view.
        val marginLayoutParams = binding.contentBlock.layoutParams as LinearLayout.LayoutParams
        marginLayoutParams.setMargins(0,0,0,0)
        binding.contentBlock.layoutParams = marginLayoutParams
    }

    private fun asLast(level: Int) {
        val context = itemView.context
        // Example with level 3 and lineSize L: the divider bottom margins are 0, L and 2L, and the
        // content block's bottom margin is 2L.
        val lineSize = MathUtil.dpToPx(context, 16)
        val padLeft = MathUtil.dpToPx(context, 0)
        for (i in 1..level) {
            val currentView = View(ContextThemeWrapper(itemView.context, R.style.SmallVerticalDivider))
            val layoutParams = LinearLayout.LayoutParams(2, MATCH_PARENT)
            layoutParams.setMargins(
                    itemView.context.getResources().getDimensionPixelOffset(R.dimen.dim_vertical_divider_left),
                    itemView.context.getResources().getDimensionPixelOffset(R.dimen.dim_vertical_divider_top),
                    itemView.context.getResources().getDimensionPixelOffset(R.dimen.dim_vertical_divider_right),
                    padLeft + lineSize * (i - 1)
            )
            currentView.layoutParams = layoutParams
            if (i != 1) {
                currentView.setBackgroundColor(itemView.context.getResources().getColor(R.color.color__background_24))
            }
            binding.offsetsContainer.addView(currentView)
        }


        val marginLayoutParams = binding.contentBlock.layoutParams as LinearLayout.LayoutParams
        marginLayoutParams.setMargins(0,0,0, lineSize * (level - 1))
        binding.contentBlock.layoutParams = marginLayoutParams
    }

    /**
     * Every divider takes its bottom margin from dim_vertical_divider_bottom, so the dividers are
     * not staggered by depth.
     */
    private fun asSimple(level: Int) {
        for (i in 1..level) {
            val view = View(ContextThemeWrapper(itemView.context, R.style.SmallVerticalDivider))
            val layoutParams = LinearLayout.LayoutParams(2, MATCH_PARENT)
            layoutParams.setMargins(
                    itemView.context.getResources().getDimensionPixelOffset(R.dimen.dim_vertical_divider_left),
                    itemView.context.getResources().getDimensionPixelOffset(R.dimen.dim_vertical_divider_top),
                    itemView.context.getResources().getDimensionPixelOffset(R.dimen.dim_vertical_divider_right),
                    itemView.context.getResources().getDimensionPixelOffset(R.dimen.dim_vertical_divider_bottom)
            )
            view.layoutParams = layoutParams
            if (i != 1) {
                view.setBackgroundColor(itemView.context.getResources().getColor(R.color.color__background_24))
            }
            binding.offsetsContainer.addView(view)
        }

        // Reset content block margins
        val marginLayoutParams = binding.contentBlock.layoutParams as LinearLayout.LayoutParams
        marginLayoutParams.setMargins(0,0,0,0)
        binding.contentBlock.layoutParams = marginLayoutParams
    }

}
