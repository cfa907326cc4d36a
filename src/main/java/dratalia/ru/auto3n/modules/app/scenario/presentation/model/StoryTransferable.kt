/*
 * Carries a part's oem, name, brand, write flag, ids and fragment type between screens as a data
 * class. The OEMItem is attached afterwards, through the second constructor or setOem.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.model

import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPresenter
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem

data class StoryTransferable(
     val oem: String,
     val name: String,
     val brand: String,
     val isWritable: Boolean,
     val productId: Long,
     val detailId: Long,
     val fragType: ProductCardPresenter.FragmentTypes = ProductCardPresenter.FragmentTypes.UNDEFINED
) {
    /**
     * Since this is declared in the body, equals, hashCode and copy ignore it. Reading it before
     * it has been assigned throws.
     */
    lateinit var oemItem: OEMItem

    constructor(
        oem: String,
        name: String,
        brand: String,
        isWritable: Boolean,
        productId: Long,
        detailId: Long,
        fragType: ProductCardPresenter.FragmentTypes,
        oemItem: OEMItem
    ) : this(oem, name, brand, isWritable, productId, detailId, fragType) {
        this.oemItem = oemItem
    }

    fun setOem(oem: OEMItem) {
        this.oemItem = oem
    }
}
