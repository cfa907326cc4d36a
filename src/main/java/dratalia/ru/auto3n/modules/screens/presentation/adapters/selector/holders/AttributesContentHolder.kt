/*
 * Binds an item holding attribute triples into a card that shows either the first few rows or all
 * of them. draw stores the item, rebuilds the rows and the switcher from its open state, and tags
 * the variant view with the item id for the shared click listener. The switcher flips the item's
 * state itself and forwards its view to the same listener; the row count only changes on the next
 * draw.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterContentExpandableBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.AttributesContentItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.utils.StringExtensions.HighlightFlags.BODY_POSITION
import dratalia.ru.auto3n.modules.screens.presentation.utils.StringExtensions.highlight

class AttributesContentHolder(
        itemView: View,
        private val onClickListener: View.OnClickListener
) : Holder(itemView) {
    private lateinit var item: AttributesContentItem

    private val binding = CardAdapterContentExpandableBinding.bind(itemView)

    override fun draw(item: Item) {
        // The adapter must pair this holder only with AttributesContentItem, or binding fails with
        // an exception.
        if (item !is AttributesContentItem) throw RuntimeException("Неверный тип приведения в AttributesHolder.")
        this.item = item
        drawAttributes()
        drawSwitcher()
        binding.variant.tag = item.id
        binding.variant.setOnClickListener(onClickListener)
    }

    /**
     * Функция закрытия/открытия списка атрибутов одному элементу
     */
    private fun drawSwitcher() {
        // Three or fewer attributes all fit collapsed, so the switcher is hidden.
        if (item.attributes.size <= COLLAPSED_COUNT)
            binding.switcher.visibility = View.GONE
        else {
            binding.switcher.text = item.switcherText()
            binding.switcher.visibility = View.VISIBLE
        }
        // The tag gives the listener this row's adapter position at the time of binding.
        binding.switcher.tag = adapterPosition
        binding.switcher.setOnClickListener {
            if (item.isOpen()) item.collapse() else item.expand()
            onClickListener.onClick(it)
        }
    }

    /**
     * Функция отрисовки самих атрибутов
     */
    private fun drawAttributes() {
        // For 5 attributes this gives 3 rows collapsed and 5 expanded; for 2 attributes collapsed
        // it gives 2.
        val count: Int = when {
            !item.isOpen() && item.attributes.size < COLLAPSED_COUNT -> item.attributes.size
            item.isOpen() && item.attributes.size > COLLAPSED_COUNT -> item.attributes.size
            else -> COLLAPSED_COUNT
        }
        // Recycled holders still hold the previous item's rows, which would otherwise pile up.
        binding.content.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        for (i in 0 until count) {
            val row = inflater.inflate(R.layout.layout_attribute_pair, binding.content, false)
            val nameView = row.findViewById<TextView>(R.id.name)
            val valueView = row.findViewById<TextView>(R.id.value)
            val attr = item.attributes[i]
            // The attribute whose first component equals mainId is drawn bold in the main text
            // colour.
            if (attr.first == item.mainId) {
                nameView.setTypeface(nameView.typeface, Typeface.BOLD)
                valueView.setTypeface(nameView.typeface, Typeface.BOLD)
                nameView.setTextColor(row.resources.getColor(R.color.c_text_01_na))
                valueView.setTextColor(row.resources.getColor(R.color.c_text_01_na))
            } else {
                nameView.setTypeface(nameView.typeface, Typeface.NORMAL)
                valueView.setTypeface(nameView.typeface, Typeface.NORMAL)
                nameView.setTextColor(row.resources.getColor(R.color.c_GreyText_990a1126))
                valueView.setTextColor(row.resources.getColor(R.color.c_text_02_na))
            }
            nameView.text = attr.second.highlight(item.highlight, BODY_POSITION)
            valueView.text = attr.third.highlight(item.highlight, BODY_POSITION)
            binding.content.addView(row)
        }
    }

    companion object {
        private const val COLLAPSED_COUNT = 3
    }
}
