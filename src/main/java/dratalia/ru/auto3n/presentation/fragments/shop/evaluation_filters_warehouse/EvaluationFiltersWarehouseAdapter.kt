/*
 * Shows warehouse filters as a checkbox list that can be narrowed by a search text, with the
 * matching part of each name highlighted in colour. setList merges new warehouses into
 * `warehouses` by name, sorts them, copies the ones that match the search into `tempWarehouses`
 * and submits that copy. Both lists hold the same objects, so ticking a visible row also updates
 * `warehouses`. The selected count across every warehouse, hidden or not, goes to
 * `onCheckedChangeListener`.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation_filters_warehouse

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.regex.Matcher
import java.util.regex.Pattern
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemEvaluationFiltersWarehouseBinding
import dratalia.ru.auto3n.domain.entity.evaluation.FilterWarehouse

class EvaluationFiltersWarehouseAdapter : ListAdapter<FilterWarehouse, EvaluationFiltersWarehouseAdapter.EvaluationFilterWarehouseViewHolder>(EvaluationFilterWarehouseDiffCallback) {

    interface OnCheckedChangeListener {
        fun onCheckedChange(countChecked: Int)
    }

    class EvaluationFilterWarehouseViewHolder(val binding: ItemEvaluationFiltersWarehouseBinding) : RecyclerView.ViewHolder(binding.root)

    val warehouses: MutableList<FilterWarehouse> = mutableListOf()
    private val tempWarehouses: MutableList<FilterWarehouse> = mutableListOf()

    var search = ""
    var onCheckedChangeListener: OnCheckedChangeListener? = null

    fun setList(filterWarehouses: List<FilterWarehouse>, text: String) {
        this.search = text

        // only warehouses with a name not yet in the list are added
        filterWarehouses.forEach { param ->
            if (warehouses.map { it.name }.contains(param.name).not()) {
                // copy() keeps the adapter's selection flags apart from the objects the caller
                // passed in.
                warehouses.add(param.copy())
            }
        }

        if (warehouses.size > 1) warehouses.sortBy { it.name }

        tempWarehouses.clear()
        // Matching ignores case and works on substrings, so the search "ab" keeps "Lab Store".
        // Filtered items are the same instances as in warehouses, not copies.
        tempWarehouses.addAll( if (search.isNotEmpty()) warehouses.filter { it.name.uppercase().contains(other = search.uppercase()) } else warehouses)

        // ListAdapter ignores a list it has already been given, so a new list instance is passed
        // each time.
        submitList(tempWarehouses.toList())
    }

    fun reset() {
        warehouses.forEach {
            it.isSelected = false
        }

        // Every name is already present, so nothing is added; this only re-sorts, re-filters and
        // resubmits the cleared items.
        setList(warehouses, search)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluationFilterWarehouseViewHolder {
        val binding = ItemEvaluationFiltersWarehouseBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return EvaluationFilterWarehouseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EvaluationFilterWarehouseViewHolder, position: Int) {
        val item = getItem(position)

        val binding = holder.binding

        if (search.isNotEmpty()) {
            val ss = SpannableStringBuilder(item.name)

            // highlight every occurrence of the search text, matched literally
            val pattern: Pattern = Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE)
            val matcher: Matcher = pattern.matcher(item.name)
            while (matcher.find()) {
                ss.setSpan(ForegroundColorSpan(binding.root.context.getColor(R.color.brand_emphasized)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }

            binding.checkbox.text = ss
        } else {
            binding.checkbox.text = item.name
        }

        // The holder may still carry the listener from an earlier bind when isChecked is set here.
        // The isPressed check below stops that listener from reacting to this programmatic change.
        binding.checkbox.isChecked = item.isSelected
        binding.checkbox.setOnCheckedChangeListener { compoundButton, b ->
            if (compoundButton.isPressed) {
                tempWarehouses[position].isSelected = b

                // The count covers all warehouses, including those hidden by the search, because
                // the filtered items share objects with warehouses.
                val countIsSelected = warehouses.filter { it.isSelected }.size

                this.onCheckedChangeListener?.onCheckedChange(countIsSelected)
            }
        }
    }

    object EvaluationFilterWarehouseDiffCallback : DiffUtil.ItemCallback<FilterWarehouse>() {
        override fun areItemsTheSame(
            oldItem: FilterWarehouse,
            newItem: FilterWarehouse
        ): Boolean {
            // Both checks always return false, so DiffUtil treats every item as new and rebinds
            // every row on each submit. This also re-applies the highlight after the search
            // changes.
            return false
        }

        override fun areContentsTheSame(oldItem: FilterWarehouse, newItem: FilterWarehouse): Boolean {
            return false
        }
    }
}
