/*
 * Adapts a loyalty policy record into bonus and discount queries. The flags check for non-empty
 * order-policy or event-policy lists, or for a positive self-order percent. Amounts and percents
 * read only the first item of each list, with 0 fallbacks. brandsText renders brand lists as bold
 * HTML phrases.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.shop

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopBonuses
import dratalia.ru.auto3n.modules.web.model.dto.shop.LoyaltyPolicyDTO

class ShopBonuses(private val dto: LoyaltyPolicyDTO) : EShopBonuses {
    override fun hasDiscountByItems(): Boolean = (dto.bonusOrderPolicyItems?.size ?: 0) != 0

    override fun hasBonusesByRegistration(): Boolean = (dto.bonusEventPolicyItems?.size ?: 0) != 0

    override fun hasDiscountBySelfOrdering(): Boolean = (dto.selfOrderDiscountPercent ?: 0.0) > 0.0

    override val bonusesByRegistration: Int get() =
        dto.bonusEventPolicyItems?.first()?.bonusChargeAmount?.toInt() ?: 0

    override val percentDiscountByItems: Double get() =
        dto.bonusOrderPolicyItems?.first()?.bonusChargePercent ?: 0.0

    override val percentDiscountBySelfOrdering: Double get() = dto.selfOrderDiscountPercent ?: 0.0

    /**
     * Builds one (percent, brand phrase) pair per order-policy item, in list order. A missing
     * percent becomes 0.0, and a null list gives an empty result.
     */
    override fun formattedDiscountItemsAll(): List<Pair<Double, String>> {
        val al = mutableListOf<Pair<Double, String>>()
        dto.bonusOrderPolicyItems?.forEach {
            al.add(Pair(it.bonusChargePercent ?: 0.0, brandsText(it.brands)))
        }
        return al
    }

    override fun formattedDiscountItems(): String {
        return brandsText(dto.bonusOrderPolicyItems?.first()?.brands)
    }

    private fun brandsText(brands: List<String>?): String {
        val text = StringBuilder()
        val brandsList = brands ?: listOf()
        when (brandsList.size) {
            0 -> {
                text.append("<b>любого бренда</b>")
            }
            1 -> {
                text.append("<b>${brandsList[0]}</b>")
            }
            2 -> {
                text.append("<b>${brandsList[0]}</b> и <b>${brandsList[1]}</b>")
            }
            else -> {
                // For A, B, C, a comma follows every item except the last two, and " и " follows
                // the second-to-last, giving <b>A</b>, <b>B</b> и <b>C</b>.
                for (i in brandsList.indices) {
                    text.append("<b>${brandsList[i]}</b>")
                    if (i < brandsList.size - 2) {
                        text.append(", ")
                    }
                    if (i == brandsList.size - 2) {
                        text.append(" и ")
                    }
                }
            }
        }
        return text.toString()
    }


}
