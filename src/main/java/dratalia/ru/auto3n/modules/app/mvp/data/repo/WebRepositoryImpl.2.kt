package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin.VinMessageImpl
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin.VinRequestImpl
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfile
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfileItem
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.vin.EVinRequest
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.address.Settlement
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.notifications.NotificationProfile
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.notifications.NotificationProfileItem
import dratalia.ru.auto3n.modules.web.model.dto.address.SettlementDTO
import dratalia.ru.auto3n.modules.web.model.dto.notifications.NotificationProfileDTO
import dratalia.ru.auto3n.modules.web.model.dto.notifications.NotificationProfileItemDTO
import dratalia.ru.auto3n.modules.web.model.dto.vin.ClientRequestMessagesDTO
import dratalia.ru.auto3n.modules.web.model.dto.vin.ClientRequestsDTO

/**
 * Items keep the order of the DTO list; an empty list gives a profile with no items.
 */
internal fun mapperToNotificationProfile(notificationProfileDTO: NotificationProfileDTO): ENotificationProfile {
    val items: MutableList<ENotificationProfileItem> = ArrayList()
    for (notificationProfileItemDTO in notificationProfileDTO.items) items.add(mapperToNotificationProfileItem(notificationProfileItemDTO))
    return NotificationProfile(notificationProfileDTO.active,
            notificationProfileDTO.marketingEmailEnabled,
            notificationProfileDTO.marketingPushEnabled,
            notificationProfileDTO.marketingSmsEnabled,
            notificationProfileDTO.timeFrom,
            notificationProfileDTO.timeTo,
            notificationProfileDTO.timeZone ?: "",
            notificationProfileDTO.useDefault,
            items)
}

internal fun mapperToNotificationProfileDTO(profile: ENotificationProfile): NotificationProfileDTO {
    val itemsDto: MutableList<NotificationProfileItemDTO> = ArrayList()
    for (item in profile.items) {
        // Items whose object or notification type is UNKNOWN are left out, so the DTO sent back
        // holds only items with both types recognised.
        if (item.objectType !== ENotificationProfileItem.ObjectType.UNKNOWN && item.notificationType !== ENotificationProfileItem.NotificationType.UNKNOWN) {
            itemsDto.add(mapperToNotificationProfileItemDTO(item))
        }
    }
    return NotificationProfileDTO(
            profile.isActive,
            profile.hasMarketingEmailEnabled(),
            profile.hasMarketingPushEnabled(),
            profile.hasMarketingSmsEnabled(),
            profile.timeFrom,
            profile.timeTo,
            profile.timeZone,
            profile.useDefault(),
            itemsDto)
}

private fun mapperToNotificationProfileItem(notificationProfileItemDTO: NotificationProfileItemDTO): ENotificationProfileItem {
    // Null type strings are passed to from() as empty strings, so from() never receives null.
    return NotificationProfileItem(ENotificationProfileItem.ObjectType.from(notificationProfileItemDTO.objectType ?: ""),
            ENotificationProfileItem.NotificationType.from(notificationProfileItemDTO.notificationType ?: ""),
            notificationProfileItemDTO.emailEnabled,
            notificationProfileItemDTO.pushEnabled,
            notificationProfileItemDTO.smsEnabled)
}

private fun mapperToNotificationProfileItemDTO(item: ENotificationProfileItem): NotificationProfileItemDTO {
    return NotificationProfileItemDTO(
            item.objectType.value,
            item.notificationType.value,
            item.isEmailEnabled,
            item.isPushEnabled,
            item.isSmsEnabled)
}

internal fun mapToESettlementFromDTO(dto: SettlementDTO): ESettlement {
    return Settlement(
            dto.id, dto.name,
            dto.areaId, dto.regionId, 75,
            dto.areaName, dto.regionName,
            dto.coordinate.latitude,
            dto.coordinate.longitude
    )
}

/**
 * Builds one VinRequestImpl per entry in the DTO's order; empty data gives an empty list.
 */
internal fun mapToListOfVin(dto: ClientRequestsDTO): List<EVinRequest> {
    val list = ArrayList<EVinRequest>()
    dto.data.forEach {
        list.add(VinRequestImpl(it))
    }
    return list
}

/**
 * Same as above, one VinMessageImpl per entry; empty data gives an empty list.
 */
internal fun mapToListOfVinMessages(dto: ClientRequestMessagesDTO): List<VinMessageImpl> {
    val list = ArrayList<VinMessageImpl>()
    dto.data.forEach {
        list.add(VinMessageImpl(it))
    }
    return list
}
