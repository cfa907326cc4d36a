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
     * Only the first price entry is read. An empty prices list makes first() throw
     * NoSuchElementException.
     */
    override fun mapProductCard(source: EProduct): TrackerDataDTO {
        return TrackerDataDTO (
            brand = source.brand,
            partNumber = source.detail.oem,
            officeId = officeId,
            price = source.prices.first().price,
            priceDefault = source.prices.first().maxPrice,
            discountValue = source.prices.first().marketingActionInfo.marketingDiscountPercent.toInt(),
            actionId = source.prices.first().marketingActionInfo.marketingActionId,
            marketingActionId = source.prices.first().marketingActionInfo.marketingActionId,
            count = source.prices.first().minOrderAmount,
        )
    }

    /**
     * A promotion visit is not tied to a product, so brand and partNumber are null and trackAction
     * is fixed to "actionVisit".
     */
    override fun mapMarketingAction(source: EMarketingActionDetail): TrackerDataDTO {
        return TrackerDataDTO (
            trackAction = "actionVisit",
            officeId = officeId,
            brand = null,
            partNumber = null,
            actionId = source.id
        )
    }

    // First non-loopback IPv4 address of the device, or an empty string if there is none
    private fun getIp(): String = NetworkInterface.getNetworkInterfaces()?.let { Collections.list(it) }?.map {
        intf -> intf.inetAddresses?.let { Collections.list(it) }?.map {
            addr ->  if (!addr.isLoopbackAddress && addr is Inet4Address) {
                return addr.hostAddress
        }
        }
    }.run {
        ""
    }

}
