/*
 * Mutable state of the balance screen: amounts as Int, the order list with its visibility flag,
 * and the chosen payment variant, which starts as NONE.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance

data class BalanceModel(
        var moneyOnAccount: Int = 0, //на балансе
        var moneyByOrders: Int = 0,   // к оплате
        var moneyToReplenish: Int = 0,
        val debt: Int = 0,
        var isOrdersVisible: Boolean = false,
        var orders: List<BalanceOrderModel> = listOf(),
        var paymentVariant: PayVariant = PayVariant.NONE
) {

    companion object {
        /**
         * Bounds for the top-up amount. The upper one is named for card payment only.
         */
        const val MIN_TO_REPLENISH = 10
        const val MAX_TO_REPLENISH_BY_CARD = 100000
    }

    enum class PayVariant {
        BY_CARD,
        BY_BANK,
        NONE
    }

}
