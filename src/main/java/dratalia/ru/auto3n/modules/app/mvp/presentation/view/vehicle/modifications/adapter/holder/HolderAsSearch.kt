/*
 * Attaches the adapter's text watcher to the search field once, when the holder is created. There
 * is no bind override, so rebinding leaves the typed text alone.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.holder

import android.text.TextWatcher
import android.view.View

import dratalia.ru.auto3n.databinding.AaItemSearchBinding

class HolderAsSearch(itemView: View, watcher: TextWatcher) : Holder(itemView) {

    init {
        val binding = AaItemSearchBinding.bind(itemView)
        // Removing the watcher before adding it keeps the same watcher from being registered twice
        // on this field.
        binding.search.removeTextChangedListener(watcher)
        binding.search.addTextChangedListener(watcher)
    }
}
