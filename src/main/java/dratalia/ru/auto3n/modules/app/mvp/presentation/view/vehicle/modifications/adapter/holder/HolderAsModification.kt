/*
 * Shows one modification as a clickable card holding a name row and one row per attribute, each
 * built from the attribute-pair layout. On each bind it clears and rebuilds the rows and colours
 * the first occurrence of the search query in the name and in every attribute value. The clicked
 * modification reaches the shared click listener through the card's tag.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.holder

import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaItemVehicleModificationParamsBinding
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.common.Attribute
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item.ItemAsModification

class HolderAsModification(itemView: View, onClickListener: View.OnClickListener) : Holder(itemView) {

    private var _binding: AaItemVehicleModificationParamsBinding? = null
    private val binding get() = _binding!!
    private lateinit var data: ItemAsModification

    init {
        _binding = AaItemVehicleModificationParamsBinding.bind(itemView)
        // The listener is attached once, when the holder is created. Which modification was
        // clicked is told apart only by the tag that bind sets.
        binding.modification.setOnClickListener(onClickListener)
    }

    override fun bind(data: Item) {
        if (data !is ItemAsModification) return
        this.data = data
        val name = data.name
        val query = this.data.query
        initAttributes(name, query, this.data.attributes)
        // Rewritten on every bind, so a recycled card reports the modification it currently shows.
        binding.modification.tag = data.modification
    }

    private fun initAttributes(
        name: String, predicate: String,
        attributes: List<Attribute>
    ) {
        // Holders are reused, so without clearing, rows from earlier binds would pile up in the
        // container.
        binding.container.removeAllViews()
        if (name.isNotEmpty()) {
            val v = LayoutInflater.from(itemView.context).inflate(
                R.layout.aa_item_attribute_pair, binding.container,
                false)
            v.findViewById<TextView>(R.id.attributeName).text = "Название"
            var value: Spanned = SpannedString(name)
            // The query is compared exactly as given against the lowercased name. For example,
            // with name "Sedan 2.0" and query "2.0", start is 6 and end is 9, so the name splits
            // into "Sedan ", "2.0" and "".
            if (predicate.isNotEmpty()) {
                val start = name.lowercase().indexOf(predicate)
                if (start >= 0) {
                    val end = start + predicate.length
                    val first = name.substring(0, start)
                    val highlighted = name.substring(start, end)
                    val last = name.substring(end)
                    // Each piece is HTML-encoded, so characters such as < or & in the data show up
                    // as text and only the font tag is read as markup.
                    value = Html.fromHtml(
                        TextUtils.htmlEncode(first) + "<font color='#ff7121'>" + TextUtils.htmlEncode(highlighted) +
                                "</font>" + TextUtils.htmlEncode(last)
                    )
                }
            }
            v.findViewById<TextView>(R.id.attributeValue).text = SpannedString(value)
            binding.container.addView(v)
        }
        // Attribute values get the same first-match highlighting as the name. Attribute names are
        // never highlighted.
        for (attribute in attributes) {
            val v = LayoutInflater.from(itemView.context).inflate(
                R.layout.aa_item_attribute_pair,
                binding.container, false
            )
            val s = attribute.value
            var value: Spanned = SpannedString(s)
            if (predicate.isNotEmpty()) {
                val start = s.lowercase().indexOf(predicate)
                if (start >= 0) {
                    val end = start + predicate.length
                    val first = s.substring(0, start)
                    val highlighted = s.substring(start, end)
                    val last = s.substring(end)
                    value = Html.fromHtml(
                        TextUtils.htmlEncode(first) + "<font color='#ff7121'>" + TextUtils.htmlEncode(highlighted) +
                                "</font>" + TextUtils.htmlEncode(last)
                    )
                }
            }
            v.findViewById<TextView>(R.id.attributeName).text = attribute.name
            v.findViewById<TextView>(R.id.attributeValue).text = value
            binding.container.addView(v)
        }
        binding.container.invalidate()
    }
}
