/*
 * Closed set of outcomes for the account deletion request, observed through deleteAccountState.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet_settings

sealed class DeleteAccountState()
