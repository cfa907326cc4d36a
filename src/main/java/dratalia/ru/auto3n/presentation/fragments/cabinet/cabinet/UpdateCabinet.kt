/*
 * Bundles the values for one cabinet update into a single state: profile, bonus, order, balance,
 * vehicle and bookmark fields.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.orders.Order

/**
 * Every parameter except order is non-null and positional. Many share the String or Int type, and
 * balance sits beside balanceString, so naming arguments at call sites avoids silent mix-ups.
 */
class UpdateCabinet(
    val fullName: String,
    val discount: String,
    val showClientCard: Boolean,
    val isReadOnly: Boolean,
    val isBonusEnabled: Boolean,

    val bonusValue: Int,
    val bonuses: String,
    val expireDate: String,

    val order: Order?,
    val ordersCount: Int,

    val balance: Int,
    val balanceString: String,
    val needToPay: String,

    val vehiclesCount: Int,
    val vehicleImage: String,
    val vehicleTitle: String,
    val vehicleDescription: String,

    val bookmarksCount: Int,
) : CabinetState()
