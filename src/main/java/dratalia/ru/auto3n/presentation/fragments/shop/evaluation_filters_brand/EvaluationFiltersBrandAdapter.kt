/*
 * Lists FilterBrand items as checkboxes, filtered and highlighted by search text. setList merges
 * brands by name into a master list, filters it into tempBrands and submits a copy, and reset
 * clears selections and reruns it. Taps flip isSelected in place and report the checked count.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation_filters_brand

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import java.util.regex.Pattern

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemEvaluationFiltersBrandBinding
import dratalia.ru.auto3n.domain.entity.evaluation.FilterBrand

class EvaluationFiltersBrandAdapter :
    ListAdapter<FilterBrand, EvaluationFiltersBrandAdapter.EvaluationFilterBrandViewHolder>(
        EvaluationFilterBrandDiffCallback) {

    /**
     * Master list kept across calls; it holds copies, so taps never mutate the objects callers
     * passed in.
     */
    private val brands: MutableList<FilterBrand> = mutableListOf()
    /**
     * Visible subset sharing its objects with brands, so flags set here show up there.
     */
    private val tempBrands: MutableList<FilterBrand> = mutableListOf()

    var search = ""
    var onCheckedChangeListener:OnCheckedChangeListener? = null

    fun getBrands(): List<FilterBrand> = brands

    fun setList(filterBrands: List<FilterBrand>, text: String) {
        this.search = text
        // Only brands whose name is not yet known are added
        loop@ for(brand in filterBrands){
            // Names are compared case-sensitively; a known brand keeps its current isSelected and
            // the incoming duplicate is dropped.
            for(item in brands) if(item.name == brand.name) continue@loop
            brands.add(brand.copy())
        }
        if(brands.size > 1) brands.sortBy { it.name }
        tempBrands.clear()
        tempBrands.addAll(when(search.isNotEmpty()){
            // Case-insensitive substring test: search "au" keeps "Audi".
            true -> brands.filter{ it.name.uppercase().contains(search.uppercase()) }
            false -> brands
        })
        // The diff callback treats every item as new, so all rows rebind.
        submitList(tempBrands.toList())
    }

    fun reset(){
        brands.forEach{ it.isSelected = false }
        // Every name is already known, so nothing is added; this only re-filters and resubmits
        // with cleared checkboxes.
        setList(brands,search)
    }

    interface OnCheckedChangeListener{
        fun onCheckedChange(countChecked:Int)
    }

    class EvaluationFilterBrandViewHolder(val binding: ItemEvaluationFiltersBrandBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluationFilterBrandViewHolder {
        val binding = ItemEvaluationFiltersBrandBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return EvaluationFilterBrandViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EvaluationFilterBrandViewHolder, position: Int) {
        val filterBrand = getItem(position)
        val binding = holder.binding
        if(search.isNotEmpty()){
            val ss: Spannable = SpannableStringBuilder(filterBrand.name)
            // Quoted so '.' matches literally; search "a" in "Mazda" colors characters 1 and 4.
            val r = Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE).matcher(filterBrand.name)
            while (r.find()) ss.setSpan(ForegroundColorSpan(binding
                .root.context.getColor(R.color.brand_emphasized)), r.start(), r.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            binding.checkbox.text = ss
        }else{
            binding.checkbox.text = filterBrand.name
        }
        with(binding.checkbox){
            this.isChecked = filterBrand.isSelected
            setOnCheckedChangeListener { buttonView, isChecked ->
                if(buttonView.isPressed){
                    tempBrands[position].isSelected = isChecked
                    // Counts across all brands, including those hidden by the current search.
                    onCheckedChangeListener?.onCheckedChange(brands.filter{it.isSelected}.size)
                }
            }
        }
    }

    object EvaluationFilterBrandDiffCallback : DiffUtil.ItemCallback<FilterBrand>(){
        override fun areItemsTheSame(oldItem: FilterBrand, newItem: FilterBrand): Boolean = false
        override fun areContentsTheSame(oldItem: FilterBrand, newItem: FilterBrand): Boolean = false
    }
}
