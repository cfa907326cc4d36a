/*
 * A payment-done list item whose description holds the order id wrapped in bold HTML tags, typed
 * PAYMENT_DONE for the list.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.order

import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem

class ItemPaymentDone(orderId: String) : BaseViewHolderItem {
    val description = "Оплата заказа <b>$orderId</b> успешно завершена. Статус заказа будет изменен в течение 15 минут."
    override fun getItemType() = BaseViewHolderItem.Type.PAYMENT_DONE
}
