/*
 * Declares a delivery option of one fixed Type whose string variants grow through addVariant and
 * render as a single text.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop

interface EShopDelivery {
    enum class Type{
        PICKUP, AUTO3N, COURIER
    }

    val type: Type
    val variants: List<String>

    fun addVariant(variant: String)
    fun formattedVariants(): String
}
