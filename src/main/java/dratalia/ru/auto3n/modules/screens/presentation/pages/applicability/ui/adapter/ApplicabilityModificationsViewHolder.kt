/*
 * Binds one modification row: name/value attribute pairs are drawn into a container by
 * AttributesViewHelper, and a show-more button switches the list between collapsed and expanded.
 * bindByOriginalsData first shows the scheme button and wires it to ApplicabilityClickListener,
 * then turns the vehicle's attributes into pairs and passes them to bindByCatalogsData. The
 * attrsState field is shared by the bind and the show-more click handler. The helper built in each
 * bind is captured by that handler, so expand and collapse act on the same helper that filled the
 * container.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemApplicabilityModificationBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EApplicableVehicle
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardFragment.AttributesListState
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.attrs.AttributesViewHelper
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.attrs.AttrsBehaviourCallback

class ApplicabilityModificationsViewHolder(
    val binding: ItemApplicabilityModificationBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Passed to the helper as minimalNumberOfItemsToShow.
         */
        private const val NUMBER_OF_ATTRS_TO_SHOW = 3
    }

    /**
     * The show-more click changes this state; every bind resets it to collapsed.
     */
    private var attrsState: AttributesListState = AttributesListState.COLLAPSED

    fun bindByOriginalsData(
        data: EApplicableVehicle,
        clickListener: ApplicabilityClickListener
    ) {
        with(binding) {
            // Only this path sets the scheme button visible; a call to bindByCatalogsData alone
            // leaves its visibility as it was.
            modificationItemOnScheme.visibility = View.VISIBLE
            modificationItemOnScheme.setOnClickListener {
                // adapterPosition is read when the click happens, not at bind time, so the
                // reported index follows the row if it has moved since binding.
                clickListener.onSchemeClick(adapterPosition)
            }
        }

        // Each attribute becomes a (name, value) pair in source order; an empty attribute list is
        // passed on as an empty list.
        val attrs = data.attributes.map { attr -> Pair(attr.name, attr.value) }

        bindByCatalogsData(attrs)
    }

    fun bindByCatalogsData(attrs: List<Pair<String, String>>) {
        // A reused holder may still hold EXPANDED from an earlier row, and the list below is
        // rebuilt collapsed. Resetting here keeps the state in step with the expand label set
        // further down.
        attrsState = AttributesListState.COLLAPSED
        // A new helper is made on each bind, and the show-more lambda keeps this instance.
        val helper = AttributesViewHelper().apply {
            setHighlightfirst(true)
        }

        with(binding) {
            helper.generateList(
                container = modificationItemContainer,
                list = attrs,
                callback = object : AttrsBehaviourCallback {
                    // The helper decides whether the show-more button is needed for this list and
                    // reports it here.
                    override fun showExpandButton(show: Boolean) {
                        modificationItemShowMore.isVisible = show
                    }

                    override fun hideBlock() {
                        modificationItemShowMore.visibility = View.GONE
                    }
                },
                minimalNumberOfItemsToShow = NUMBER_OF_ATTRS_TO_SHOW,
                heightLimit = 100,
                setBoldFirstLine = true,
                handleValueField = false
            )
        }

        // The label always starts as the expand text, matching the COLLAPSED state set above.
        with(binding) {
            modificationItemShowMore.text = root.context?.getString(R.string.expand_attributes)
            modificationItemShowMore.setOnClickListener {
                // Each click flips the state, for example COLLAPSED to EXPANDED with helper.expand
                // and the collapse label, and a second click goes back. Any other state value does
                // nothing.
                when (attrsState) {
                    AttributesListState.COLLAPSED -> {
                        attrsState = AttributesListState.EXPANDED
                        helper.expand(modificationItemContainer)
                        modificationItemShowMore.text = root.context?.getString(R.string.collide_attributes)
                    }
                    AttributesListState.EXPANDED -> {
                        attrsState = AttributesListState.COLLAPSED
                        helper.collapse(modificationItemContainer)
                        modificationItemShowMore.text = root.context?.getString(R.string.expand_attributes)
                    }
                    else -> {}
                }
            }
        }
    }

}
