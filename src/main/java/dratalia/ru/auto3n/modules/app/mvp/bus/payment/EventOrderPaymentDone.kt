/*
 * Payment event with no payload, one shared instance for every emission.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.payment

object EventOrderPaymentDone : Event()
