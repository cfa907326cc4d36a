/*
 * Shows document names as tappable rows, diffing each submitted list by plain string equality and
 * passing the tapped row's name to the listener set at that moment.
 */
package dratalia.ru.auto3n.presentation.fragments.other.documents

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.databinding.ItemDocumentBinding

class DocumentsAdapter : ListAdapter<String, DocumentsAdapter.DocumentViewHolder>(DocumentDiffCallback) {

    /**
     * This is read when a row is tapped, not when it is bound, so it can be set after the list
     * appears; while it is null, taps do nothing.
     */
    var onClickListener: OnClickListener? = null

    class DocumentViewHolder(val binding: ItemDocumentBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Identity and contents both use string equality, so a renamed document counts as one row
     * removed and another inserted, not as a changed row.
     */
    object DocumentDiffCallback : DiffUtil.ItemCallback<String>() {

        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return (oldItem == newItem)
        }
    }

    interface OnClickListener {

        fun onClick(documentName: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val binding =
            ItemDocumentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val document = getItem(position)
        with(holder.binding) {
            name.text = document
            root.setOnClickListener {
                onClickListener?.onClick(document)
            }
        }
    }
}
