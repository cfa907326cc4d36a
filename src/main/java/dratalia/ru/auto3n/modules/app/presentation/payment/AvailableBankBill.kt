/*
 * Stateless singleton PaymentState; being an object, all uses share one instance.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

object AvailableBankBill : PaymentState()
