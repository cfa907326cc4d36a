/*
 * Payment event holding a token string; data class equality compares that token.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.payment

data class EventGooglePayBalanceSuccess(val token: String = "") : Event()
