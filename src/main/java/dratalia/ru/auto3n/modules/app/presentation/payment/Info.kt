/*
 * PaymentState holding one message, compared by reference since it is not a data class.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

class Info(val message: String) : PaymentState()
