/*
 * Shows a text row by parsing the item's string as HTML into its text view. Non-text items are
 * skipped, and the view binding is looked up again on every bind.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.holder

import android.text.Html
import android.view.View
import dratalia.ru.auto3n.databinding.AaItemFinesDocumentsTextBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.item.ItemText

class HolderText(itemView: View) : Holder(itemView) {

    private lateinit var data: ItemText

    override fun bind(item: Item) {

        if (item !is ItemText) {
            return
        }

        data = item

        AaItemFinesDocumentsTextBinding.bind(itemView).text.text =
            Html.fromHtml(data.text)

    }

}
