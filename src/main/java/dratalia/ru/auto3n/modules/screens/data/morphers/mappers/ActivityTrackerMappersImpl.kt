/*
 * Builds activity-tracking payloads (TrackerDataDTO) from a product card or a promotion detail,
 * and stamps each one with the office id given at construction. The product card mapping takes its
 * price, discount, promotion and minimum order amount from the product's first price entry.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionDetail
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.ActivityTrackerMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.activity_tracking.TrackerDataDTO

class ActivityTrackerMappersImpl(val officeId: Long) : ActivityTrackerMappers {

    /**
     * Requires source.prices to be non-empty, because first() throws NoSuchElementException on an
     * empty list. All five price-derived fields read that same first entry.
     */
    override fun mapProductCard(source: EProduct): TrackerDataDTO {
        return TrackerDataDTO (
            brand = source.brand,
            oem = source.detail.oem,
            officeAgentId = officeId,
            suggestedPrice = source.prices.first().price,
            initialPrice = source.prices.first().maxPrice,
            marketingDiscountPercent = source.prices.first().marketingActionInfo.marketingDiscountPercent.toInt(),
            marketingActionId = source.prices.first().marketingActionInfo.marketingActionId,
            amount = source.prices.first().minOrderAmount,
        )
    }

    /**
     * A promotion visit is not tied to a product, so brand and oem are null and activityType
     * is fixed to "actionVisit".
     */
    override fun mapMarketingAction(source: EMarketingActionDetail): TrackerDataDTO {
        return TrackerDataDTO (
            activityType = "actionVisit",
            officeAgentId = officeId,
            brand = null,
            oem = null,
            marketingActionId = source.id
        )
    }

    // First non-loopback IPv4 address of the device, or an empty string if there is none
    private fun getIp(): String = NetworkInterface.getNetworkInterfaces()?.let { Collections.list(it) }?.map {
        intf -> intf.inetAddresses?.let { Collections.list(it) }?.map {
            addr ->  if (!addr.isLoopbackAddress && addr is Inet4Address) {
                // This return sits inside inline map lambdas, so it exits getIp itself. The first
                // matching address found while walking the interfaces in order ends the search,
                // and the outer run that yields "" is reached only when no address matched.
                return addr.hostAddress
        }
        }
    }.run {
        ""
    }

}
