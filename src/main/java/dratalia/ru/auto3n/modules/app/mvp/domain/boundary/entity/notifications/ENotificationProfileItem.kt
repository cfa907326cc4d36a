/*
 * Describes one notification setting keyed by an object type and a notification type, with
 * separate SMS, push and email flags. Each nested enum turns incoming strings into constants
 * through a lookup table that its companion init block fills once.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface ENotificationProfileItem : Entity {

  val objectType: ENotificationProfileItem.ObjectType
  val notificationType: NotificationType
  val isSmsEnabled: Boolean
  val isPushEnabled: Boolean
  val isEmailEnabled: Boolean
  fun enableSms()
  fun enablePush()
  fun enableEmail()
  fun deactivate()

  enum class NotificationType(val value: String) {
    UNKNOWN("unknown"),
    CLIENT_REQUEST("ClientRequest"),
    BONUS_CHARGE_ACTIVATION("BonusChargeActivation"),
    BONUS_CHARGE_EXPIRATION("BonusChargeExpiration"),
    ORDER("Order"),
    PAYMENT("Payment");

    companion object {
      val map: MutableMap<String, NotificationType> = HashMap()

      init {
        for (type in values()) {
          map[type.value] = type
        }
      }

      /**
       * The lookup is exact and case-sensitive: from("Order") gives ORDER, while "order" or any
       * unlisted string falls back to UNKNOWN.
       */
      fun from(type: String): NotificationType {
        return map[type] ?: UNKNOWN
      }
    }
  }

  enum class ObjectType(val value: String) {
    UNKNOWN("unknown"),
    CLIENT_REQUEST("ClientRequest"),
    BONUS_CHARGE("Counteragent"),
    ORDER("Order"),
    PAYMENT("Payment");

    companion object {
      val map: MutableMap<String, ObjectType> = HashMap()

      init {
        for (type in values()) {
          map[type.value] = type
        }
      }

      /**
       * Keys are the value strings, not the constant names: from("Counteragent") gives
       * BONUS_CHARGE, while from("BONUS_CHARGE") gives UNKNOWN.
       */
      fun from(type: String): ObjectType {
        return map[type] ?: UNKNOWN
      }
    }
  }
}
