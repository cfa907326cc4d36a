/*
 * A PaymentState variant that holds a url string and an externalOrderId string.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

class ShowYookassa(val url: String, val externalOrderId: String) : PaymentState()
