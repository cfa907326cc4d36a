/*
 * PaymentState holding a URL and a Long request id; plain class, equal values aren't equal
 * objects.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

class ShowSbp(val url: String, val paymentRequestId: Long) : PaymentState()
