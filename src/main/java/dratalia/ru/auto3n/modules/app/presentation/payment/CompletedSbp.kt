/*
 * Data-free PaymentState singleton; any two references to it are the same instance.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

object CompletedSbp : PaymentState()
