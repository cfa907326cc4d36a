/*
 * Builds the request that creates a vehicle bookmark from a brand, an OEM number and optional item
 * context. The public builder fixes the type and name and hands any present context to the private
 * converter, which fills every context field with a non-null value.
 */
package dratalia.ru.auto3n.data.mappers

import dratalia.ru.auto3n.data.network.bookmarks.ItemContextInfoDTO
import dratalia.ru.auto3n.data.network.bookmarks.VehicleBookmarkCreateRequestDTO
import dratalia.ru.auto3n.modules.app.models.data.pojo.ItemContextInfo

object BookmarksMapper {
    /**
     * The type id is always 6 and the note is empty. The name joins brand and oem with one space,
     * so "ABC" and "123" give "ABC 123". A null context gives a default ItemContextInfoDTO.
     */
    fun getVehicleBookmarkCreateRequestDTO(
        brand: String,
        oem: String,
        itemContextInfo: ItemContextInfo?
    ): VehicleBookmarkCreateRequestDTO = VehicleBookmarkCreateRequestDTO(
        typeId = 6,
        name = "$brand $oem",
        note = "",
        itemContextInfo = itemContextInfo?.let { itemContextInfoToDTO(brand, oem, it) } ?: ItemContextInfoDTO()
    )

    private fun itemContextInfoToDTO(brand: String, oem: String, itemContextInfo: ItemContextInfo) =
        itemContextInfo.run {
            // Null strings become "". detailCode and brand come from the arguments, not from the
            // context. detailName and categoryName are always empty, and vehicleProfileId is
            // widened to Long.
            ItemContextInfoDTO(
                vin = vin ?: "",
                frame = frame ?: "",
                ssd = ssd ?: "",
                catalog = catalog ?: "",
                catalogVehicleId = catalogVehicleId ?: "",
                catalogCategoryId = catalogCategoryId ?: "",
                catalogGroupId = catalogGroupId ?: "",
                catalogUnitId = catalogUnitId ?: "",
                catalogCodeOnImage = catalogCodeOnImage ?: "",
                detailCode = oem,
                brand = brand,
                searchQueryId = searchQueryId ?: "",
                searchPositionSelected = searchPositionSelected ?: "",
                detailName = "",
                categoryName = "",
                vehicleProfileId = vehicleProfileId.toLong()
            )
        }
}
