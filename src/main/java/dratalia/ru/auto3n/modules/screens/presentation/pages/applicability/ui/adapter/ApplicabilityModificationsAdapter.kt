/*
 * Shows vehicle modifications from one of two sources: applicable-vehicle records, or catalog
 * items reduced to string pairs. When the catalog list is non-null, it decides both the row count
 * and how each row binds, so the two setters together choose which source is shown. Neither setter
 * notifies RecyclerView, so the caller must trigger a refresh after setting data.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.databinding.ItemApplicabilityModificationBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EApplicableVehicle
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.AttributesContentItem

class ApplicabilityModificationsAdapter : RecyclerView.Adapter<ApplicabilityModificationsViewHolder>() {
    /**
     * Read only when originals rows bind, so it must be set before those rows appear.
     */
    private lateinit var applicabilityClickListener: ApplicabilityClickListener
    private var modificationsByOriginals: List<EApplicableVehicle>? = null
    /**
     * Holds one inner list per catalog item, with one pair per attribute made from that
     * attribute's second and third values.
     */
    private var modificationsByCatalogs: List<List<Pair<String, String>>>? = null

    fun setClickListener(applicabilityClickListener: ApplicabilityClickListener) {
        this.applicabilityClickListener = applicabilityClickListener
    }

    fun setModificationsByCatalogs(modifications: List<AttributesContentItem>) {
        // An attribute (a, b, c) becomes the pair (b, c); the originals list is left unchanged
        // here.
        modificationsByCatalogs = modifications.map { item ->
            item.attributes.map { attribute ->
                Pair(attribute.second, attribute.third)
            }
        }
    }

    fun setModificationsByOriginals(modificationsByOriginals: List<EApplicableVehicle>) {
        this.modificationsByOriginals = modificationsByOriginals
        // Clearing the catalog list is required, since a non-null catalog list would otherwise
        // keep taking precedence over these originals.
        this.modificationsByCatalogs = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplicabilityModificationsViewHolder {
        val binding = ItemApplicabilityModificationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ApplicabilityModificationsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ApplicabilityModificationsViewHolder, position: Int) {
        // Catalog data wins whenever it is set. Setting originals data resets it to null, so
        // originals data set later is shown.
        when {
            modificationsByCatalogs != null ->
                holder.bindByCatalogsData(modificationsByCatalogs!![position])

            modificationsByOriginals != null ->
                holder.bindByOriginalsData(modificationsByOriginals!![position], applicabilityClickListener)
        }
    }

    override fun getItemCount(): Int {
        // Counts the same source that onBindViewHolder reads: with two catalog items and five
        // originals, the result is 2.
        return modificationsByCatalogs?.size ?: modificationsByOriginals?.size ?: 0
    }
}
