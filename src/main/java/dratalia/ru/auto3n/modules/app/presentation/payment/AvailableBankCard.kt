/*
 * Argument-free PaymentState singleton, matched by identity or by type in when checks.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

object AvailableBankCard : PaymentState()
