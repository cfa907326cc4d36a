/*
 * Singleton PaymentState carrying nothing, told apart from its siblings only by type.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

object CountdownEndSbp : PaymentState()
