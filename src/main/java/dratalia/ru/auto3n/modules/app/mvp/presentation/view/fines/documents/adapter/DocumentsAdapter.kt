/*
 * Feeds a RecyclerView with rows built from Item objects, where each item's what() value becomes
 * the view type that chooses the layout and holder. The update methods rebuild the whole list: a
 * receipt row first, then document rows and an optional text row, and an empty row last. One click
 * listener is handed to the receipt and document holders when they are created, so
 * setOnClickListener must run before the list first creates them.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.holder.Holder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.holder.HolderByReceipt
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.holder.HolderBySts
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.holder.HolderText
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.item.ItemByReceipt
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.item.ItemBySts
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.item.ItemText

class DocumentsAdapter : RecyclerView.Adapter<Holder>() {

    private val dataset = ArrayList<Item>()

    /**
     * Stays uninitialized until setOnClickListener runs; creating a STS or RECEIPT holder before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var onClickListener: View.OnClickListener

    override fun getItemCount(): Int = dataset.size

    /**
     * The enum's integer goes to RecyclerView and comes back in onCreateViewHolder, where fromInt
     * turns it into the enum again.
     */
    override fun getItemViewType(position: Int): Int = dataset[position].what().value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {

        // Plain Item rows and any integer fromInt does not know fall to the else branch, which
        // uses an empty layout and the base Holder that binds nothing.
        return when (Item.What.fromInt(viewType)) {
            Item.What.STS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.aa_item_fines_documents_sts, parent, false)
                HolderBySts(view, onClickListener)
            }
            Item.What.TEXT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.aa_item_fines_documents_text, parent, false)
                HolderText(view)
            }
            Item.What.RECEIPT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.aa_item_fines_documents_pay_by_receipt, parent, false)
                HolderByReceipt(view, onClickListener)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.aa_item_empty, parent, false)
                Holder(view)
            }
        }

    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(dataset[position])
    }

    fun updateAsNoSts(text: String) {

        if (dataset.isNotEmpty()) {
            dataset.clear()
        }

        dataset.add(ItemByReceipt())
        dataset.add(ItemText(text))
        dataset.add(Item())

    }

    /**
     * For example, two documents give receipt, first document, second document, empty; one
     * document gives receipt, document, text, empty; none gives the same rows as updateAsNoSts.
     */
    fun updateAsSts(documents: List<EDocument>, text: String) {

        if (dataset.isNotEmpty()) {
            dataset.clear()
        }

        dataset.add(ItemByReceipt())

        var it = 0

        while (it < documents.size) {

            // Only index 0 is marked first, which makes HolderBySts show its top padding.
            if (it == 0) {
                 dataset.add(
                     ItemBySts(
                         documents[it],
                         true
                     )
                 )
            } else {
                 dataset.add(
                     ItemBySts(
                         documents[it]
                     )
                 )
            }

            it++
        }

        // The text row appears only with zero or one document.
        if (documents.size <= 1) {
            dataset.add(ItemText(text))
        }

        dataset.add(Item())

    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }

}
