/*
 * Singleton PaymentState with no data, one shared instance for every use.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

object AvailableSbp : PaymentState()
