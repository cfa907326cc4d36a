/*
 * Feeds catalog groups into a RecyclerView. setItems stores the list, each row gets a
 * CatalogCategoryVH with the adapter's one click listener, and onBindViewHolder passes the group
 * at that position to the holder.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.ItemCatalogCategoryBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup

class CatalogCategoriesAdapter(
    val clickListener: View.OnClickListener
) : RecyclerView.Adapter<CatalogCategoryVH>() {

    /**
     * Stays uninitialized until setItems is first called, and reading it before then throws.
     */
    private lateinit var items: List<ECatalogGroup>

    fun setItems(items: List<ECatalogGroup>) {
        this.items = items
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogCategoryVH {
        val binding = ItemCatalogCategoryBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogCategoryVH(binding, clickListener)
    }

    override fun onBindViewHolder(holder: CatalogCategoryVH, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Reports zero rows before setItems runs, so the list can be attached empty without reading
     * the uninitialized field.
     */
    override fun getItemCount(): Int = if (::items.isInitialized) items.size else 0
}
