/*
 * Singleton PaymentState without payload, one instance shared everywhere it is used.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

object InfoBankTransferOnly : PaymentState()
