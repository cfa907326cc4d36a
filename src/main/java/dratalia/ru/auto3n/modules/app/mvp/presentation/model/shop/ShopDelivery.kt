/*
 * Holds a delivery type and a mutable list of variant strings. addVariant appends them in call
 * order and keeps duplicates, and formattedVariants joins them into one comma-separated line.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.shop

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopDelivery

class ShopDelivery(override val type: EShopDelivery.Type) : EShopDelivery {
    override val variants: MutableList<String> = mutableListOf()

    override fun addVariant(variant: String) {
        variants.add(variant)
    }

    override fun formattedVariants(): String = variants.joinToString(separator = ", ")
}
