/*
 * Binds a SearchItem's query and hint into a search field whose text, focus and editor-action
 * listeners are supplied by the adapter and shared by all binds.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders

import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import dratalia.ru.auto3n.databinding.CardAdapterSearchBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.SearchItem

class SearchHolder(
        itemView: View,
        private val watcher: TextWatcher,
        private val onFocusChangeListener: View.OnFocusChangeListener,
        private val onEditorActionListener: TextView.OnEditorActionListener
) : Holder(itemView) {

    private lateinit var item: SearchItem

    private var binding = CardAdapterSearchBinding.bind(itemView)

    override fun draw(item: Item) {
        if (item !is SearchItem) throw RuntimeException("Неверный тип приведения в HeaderHolder.")
        this.item = item
        // Listeners are detached before setText so the programmatic restore of the query is not
        // reported to the watcher as typing.
        binding.search.onFocusChangeListener = null
        binding.search.setOnEditorActionListener(null)
        // TextWatchers accumulate on the field, so removing it first keeps it registered once
        // across rebinds.
        binding.search.removeTextChangedListener(watcher)

        binding.search.setText(item.query())
        binding.searchLayer.hint = item.hint()

        binding.search.addTextChangedListener(watcher)
        binding.search.onFocusChangeListener = onFocusChangeListener
        binding.search.setOnEditorActionListener(onEditorActionListener)
    }
}
