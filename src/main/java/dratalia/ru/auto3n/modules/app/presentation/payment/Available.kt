/*
 * A PaymentState variant that carries a list of strings in list.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

class Available(val list: List<String>) : PaymentState()
