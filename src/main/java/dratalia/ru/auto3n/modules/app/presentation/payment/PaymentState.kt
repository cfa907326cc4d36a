/*
 * Sealed root of the payment states; subclasses sit in this package, so when over it can be
 * exhaustive.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

sealed class PaymentState
