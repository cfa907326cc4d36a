/*
 * Sealed root of the states the code entry screen renders.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

sealed class AuthGetCodeState
