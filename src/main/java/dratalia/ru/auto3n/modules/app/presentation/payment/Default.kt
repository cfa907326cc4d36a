/*
 * A singleton PaymentState variant with no fields, so every reference is one object.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

object Default : PaymentState()
