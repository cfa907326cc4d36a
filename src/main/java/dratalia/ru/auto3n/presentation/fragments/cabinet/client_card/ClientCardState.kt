/*
 * Base type for states the client card view model publishes.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.client_card

sealed class ClientCardState
