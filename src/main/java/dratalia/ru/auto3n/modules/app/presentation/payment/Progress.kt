/*
 * Data-free singleton PaymentState, a single instance shared by all its uses.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

object Progress : PaymentState()
