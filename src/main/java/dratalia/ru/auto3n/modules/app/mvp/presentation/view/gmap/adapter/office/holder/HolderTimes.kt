/*
 * Renders an opening-hours row by copying ItemTimes.getTimes() into a single text view; it sets up
 * no click handling.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder

import android.view.View
import dratalia.ru.auto3n.databinding.AaItemOfficeTimesBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemTimes

class HolderTimes(itemView: View) : Holder(itemView) {

    private var _binding: AaItemOfficeTimesBinding? = null
    private val binding get() = _binding!!

    private lateinit var data: ItemTimes

    init {
        _binding = AaItemOfficeTimesBinding.bind(itemView)
    }


    override fun bind(data: Item) {
        // A different Item type leaves the previous times in place, or throws on the first bind
        // because data is lateinit.
        if(data is ItemTimes) this.data = data

        binding.times.text = this.data.getTimes()
    }

}
