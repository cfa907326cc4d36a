/*
 * A notification payload tagged as a vehicle notification that adds no fields of its own.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo

import dratalia.ru.auto3n.modules.app.enums.NotificationTypes

class RefreshGarageAndGoInto: FirebaseNotification(NotificationTypes.VEHICLE_NOTIFICATION)
