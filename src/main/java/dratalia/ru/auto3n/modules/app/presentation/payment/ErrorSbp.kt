/*
 * PaymentState carrying a message string; plain class, so equality is by reference.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

class ErrorSbp(val message: String) : PaymentState()
