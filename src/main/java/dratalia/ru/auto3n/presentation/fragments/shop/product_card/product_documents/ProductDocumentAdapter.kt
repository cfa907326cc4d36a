/*
 * Shows a product's attached documents as a clickable list. Each Resource row gets a file-type
 * icon, picked from the extension of its original link, and displays its name. Items arrive
 * through ListAdapter.submitList and are diffed by full equality. Taps are passed to the
 * OnClickListener, if one is set, with the row's link, and the owner decides how to open it.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.product_card.product_documents

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemProductDocumentBinding
import dratalia.ru.auto3n.domain.entity.product.Resource

class ProductDocumentAdapter : ListAdapter<Resource, ProductDocumentAdapter.ProductDocumentViewHolder>(ProductDocumentDiffCallback) {

    /**
     * Read at click time rather than bind time, so a listener set or replaced after binding still
     * receives taps; while it is null, taps do nothing.
     */
    var onClickListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductDocumentViewHolder = ProductDocumentViewHolder(
        ItemProductDocumentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ProductDocumentViewHolder, position: Int) {
        val item = getItem(position)

        with(holder.binding) {
            // Loads a local drawable resource id chosen by getIcon, not a remote image.
            Glide
                .with(root.context)
                .load(getIcon(item.original))
                .into(icon)

            name.text = item.name
            root.setOnClickListener { onClickListener?.onClick(item.original) }
        }
    }

    /**
     * Lowercases first, so 'Manual.PDF' maps to the pdf icon. Only the link's ending is checked,
     * so any link whose last characters are not one of these extensions gets the generic file
     * icon, including one ending in a query string.
     */
    private fun getIcon(link: String): Int = with(link.lowercase()) {
        when {
            endsWith(".png") -> R.drawable.icons_image_file
            endsWith(".jpg") -> R.drawable.icons_image_file
            endsWith(".jpeg") -> R.drawable.icons_image_file
            endsWith(".gif") -> R.drawable.icons_image_file
            endsWith(".raw") -> R.drawable.icons_image_file
            endsWith(".tiff") -> R.drawable.icons_image_file
            endsWith(".bmp") -> R.drawable.icons_image_file
            endsWith(".psd") -> R.drawable.icons_image_file
            endsWith(".doc") -> R.drawable.icons_file_doc
            endsWith(".docx") -> R.drawable.icons_file_doc
            endsWith(".xls") -> R.drawable.icons_file_xls
            endsWith(".xlsx") -> R.drawable.icons_file_xls
            endsWith(".pdf") -> R.drawable.icons_file_pdf
            endsWith(".zip") -> R.drawable.icons_file_zip
            endsWith(".rar") -> R.drawable.icons_file_zip
            endsWith(".7z") -> R.drawable.icons_file_zip
            endsWith(".arc") -> R.drawable.icons_file_zip
            endsWith(".arj") -> R.drawable.icons_file_zip
            endsWith(".tar") -> R.drawable.icons_file_zip

            else -> R.drawable.icons_file
        }
    }

    interface OnClickListener {
        fun onClick(link: String)

    }
    class ProductDocumentViewHolder(val binding: ItemProductDocumentBinding) : RecyclerView.ViewHolder(binding.root)

    object ProductDocumentDiffCallback : DiffUtil.ItemCallback<Resource>() {

        /**
         * Identity and contents both use equals, so if any field changes, DiffUtil treats the row
         * as removed and re-inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: Resource, newItem: Resource): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: Resource, newItem: Resource): Boolean = oldItem == newItem
    }
}
