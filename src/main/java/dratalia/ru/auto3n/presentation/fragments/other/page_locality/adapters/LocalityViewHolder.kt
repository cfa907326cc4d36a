/*
 * Binds each row type of the locality list to its view. Each nested holder casts the generic
 * ItemLocation to its own model and writes it into its view binding. The adapter picks the holder
 * by view type, calls onBind for a full bind, and calls payloadChange only for partial updates of
 * the search row. The city row keeps its Settlement in the root view's tag so that a click
 * listener attached at creation can read it. The search holder attaches its TextWatcher once, when
 * it is created.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality.adapters

import android.app.Activity
import android.text.TextWatcher
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ViewOtherPageFragmentLocalityDefineItemBinding
import dratalia.ru.auto3n.databinding.ViewOtherPageFragmentLocalityItemBinding
import dratalia.ru.auto3n.databinding.ViewOtherPageFragmentLocalityLetterItemBinding
import dratalia.ru.auto3n.databinding.ViewOtherPageFragmentLocalitySearchItemBinding
import dratalia.ru.auto3n.databinding.ViewOtherPageFragmentLocalityShowAllButtonItemBinding
import dratalia.ru.auto3n.databinding.ViewOtherPageFragmentLocalitySpaceItemBinding
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocationCity
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocationDefine
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocationLetter
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocationSearchField

/**
 * Sealed base class whose onBind and payloadChange do nothing by default, so rows with fixed
 * content (show-all, space) need no overrides.
 */
sealed class LocalityViewHolder(
    viewBinding: ViewBinding
) : RecyclerView.ViewHolder(viewBinding.root) {
    /**
     * Subclasses cast the item without checking, so the item's type must match the holder's view
     * type or a ClassCastException is thrown.
     */
    open fun onBind(item: ItemLocation) {}
    open fun payloadChange(data: MutableList<Any>) {}

    class LocalityPageViewHolder(
        private val viewBinding: ViewOtherPageFragmentLocalityItemBinding
    ) : LocalityViewHolder(viewBinding) {
        override fun onBind(item: ItemLocation) {
            item as ItemLocationCity
            // Must be set on every bind because holders are recycled. The click listener reads
            // this tag to report the settlement currently shown.
            viewBinding.root.tag = item.settlement
            // The name arrives as HTML markup and is parsed in legacy mode, so its tags show as
            // styled text rather than raw characters.
            viewBinding.idViewOtherPageFragmentLocalityPageItemTitle.text = HtmlCompat.fromHtml(
                item.getHtmlSettlementName().toString(),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
    }

    class LocalityPageDefineViewHolder(
        private val viewBinding: ViewOtherPageFragmentLocalityDefineItemBinding,
        private val isLockable: Boolean
    ) : LocalityViewHolder(viewBinding) {
        init {
            // Collapse the item when the list is lockable
            if (isLockable) {
                // A height of 0 keeps the row in the list but lets it take no space. Because this
                // runs once at creation, it holds for every later bind of this holder.
                val layoutParams = itemView.layoutParams
                layoutParams.height = 0
                itemView.layoutParams = layoutParams
            }
        }

        override fun onBind(item: ItemLocation) {
            item as ItemLocationDefine
            // Appends dotsCount dots to the base text, so dotsCount 2 gives the base text plus
            // "..". Values other than 1 to 3 add no dots.
            val inProgressText = StringBuilder()
                .append(
                    viewBinding.root.resources.getString(
                        R.string.string__other_page_fragment_locality__search_in_progress
                    )
                )
                .append(
                    when (item.dotsCount) {
                        1 -> "."
                        2 -> ".."
                        3 -> "..."
                        else -> ""
                    }
                )
                .toString()
            val defineText = viewBinding.root.resources.getString(
                R.string.string__other_page_fragment_locality__define
            )
            // Both strings are built on every bind, but the button shows the progress text only
            // while isInProgress is true.
            viewBinding.idOtherPageFragmentLocalityPageDefineButton.text = if (item.isInProgress) {
                inProgressText
            } else {
                defineText
            }
        }
    }

    class LocalityPageLetterViewHolder(
        private val viewBinding: ViewOtherPageFragmentLocalityLetterItemBinding
    ) : LocalityViewHolder(viewBinding) {
        override fun onBind(item: ItemLocation) {
            item as ItemLocationLetter
            viewBinding.idLetterTextView.text = item.letter
        }
    }

    /**
     * Has no bound content; the adapter attaches its click handler.
     */
    class ShowAllButtonViewHolder(
        viewBinding: ViewOtherPageFragmentLocalityShowAllButtonItemBinding
    ) : LocalityViewHolder(viewBinding)

    class LocalityPageSpaceViewHolder(
        viewBinding: ViewOtherPageFragmentLocalitySpaceItemBinding
    ) : LocalityViewHolder(viewBinding)

    class LocalityPageSearchViewHolder(
        val viewBinding: ViewOtherPageFragmentLocalitySearchItemBinding,
        val textWatcher: TextWatcher
    ) : LocalityViewHolder(viewBinding) {
        init {
            // Attached once per holder rather than per bind, so recycling does not stack watchers.
            // The setText calls below also trigger this watcher.
            viewBinding.idViewOtherPageFragmentLocalityPageSearchItemEditText.addTextChangedListener(textWatcher)
        }

        override fun onBind(item: ItemLocation) {
            item as ItemLocationSearchField
            with(viewBinding.idViewOtherPageFragmentLocalityPageSearchItemEditText) {
                // A full bind resets the text, moves focus to the field and asks for the keyboard.
                // The safe cast passes null when the context is not an Activity.
                setText(item.searchText)
                requestFocus()
                UIModificationUtil.showKeyboard(context as? Activity)
            }
            // The progress view is visible only while the item is loading.
            viewBinding.idProgress.isVisible = item.isLoading
        }

        /**
         * Payloads come from the adapter's getChangePayload. A String is new search text and a
         * Boolean is the loading flag. Any other object, such as a whole item, matches neither
         * branch and is ignored. Payloads are applied in order.
         */
        override fun payloadChange(data: MutableList<Any>) {
            data.forEach {
                when (it) {
                    is String -> viewBinding.idViewOtherPageFragmentLocalityPageSearchItemEditText.apply {
                        setText(it)
                        // Puts the cursor at the end of the new text, e.g. "Mos" gives selection
                        // 3, so typing continues after the last character.
                        setSelection(it.length)
                    }
                    is Boolean -> viewBinding.idProgress.isVisible = it
                }
            }
        }
    }
}
