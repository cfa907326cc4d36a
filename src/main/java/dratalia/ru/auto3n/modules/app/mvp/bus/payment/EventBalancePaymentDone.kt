/*
 * Payment event with no payload, a single instance that subscribers can match by identity.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.payment

object EventBalancePaymentDone : Event()
