/*
 * A PAYMENT_DONE row with no data, so one shared instance serves every list.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item

object ItemPaymentDone : Item() {
    override val type: Type
        get() = Type.PAYMENT_DONE
}
