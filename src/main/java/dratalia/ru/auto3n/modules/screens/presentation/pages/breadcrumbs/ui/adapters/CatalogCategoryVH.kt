/*
 * Fills one catalog row from an ECatalogGroup. The name is always set, the arrow shows only when
 * the group has children, and a Glide-loaded image shows only for levels below 2. A click forwards
 * the row to the shared listener with its position stored in the view's tag.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import dratalia.ru.auto3n.databinding.ItemCatalogCategoryBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup

class CatalogCategoryVH(
    val binding: ItemCatalogCategoryBinding,
    val clickListener: View.OnClickListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: ECatalogGroup) {
        binding.apply {
            catalogCategoryName.text = data.name
            catalogCategoryArrow.visibility = if (data.childrenCount > 0) View.VISIBLE else View.GONE
            // Groups at level 0 or 1 get an image, while a level 2 group shows only its name and
            // possibly the arrow.
            if (data.level < 2) {
                catalogCategoryImage.visibility = View.VISIBLE
                // Remote image if present, otherwise the bundled icon
                Glide.with(root).load(if(data.resources.isEmpty()) "" else data.resources.first().original.ifEmpty { data.resources.first().localIconID }).into(catalogCategoryImage)
            } else {
                catalogCategoryImage.visibility = View.GONE
            }
            root.setOnClickListener {
                // The tag is set on each click just before forwarding, so the listener reads the
                // holder's position at click time rather than at bind time.
                root.tag = adapterPosition
                clickListener.onClick(root)
            }
        }
    }
}
