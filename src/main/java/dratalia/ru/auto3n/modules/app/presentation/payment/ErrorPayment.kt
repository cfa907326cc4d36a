/*
 * A singleton PaymentState with no data; all uses share one instance.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

object ErrorPayment : PaymentState()
