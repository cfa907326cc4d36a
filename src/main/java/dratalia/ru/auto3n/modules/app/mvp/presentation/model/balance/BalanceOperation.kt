/*
 * Immutable record of one balance change, with its type and the order it belongs to.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance

class BalanceOperation(
        val createdAt: java.util.Date,
        val change: Int,
        val typeCode: Int,
        val typeName: String,
        val description: String,
        val orderId: Long,
        val orderNumber: String,
        val orderCreatedAt: java.util.Date
)
