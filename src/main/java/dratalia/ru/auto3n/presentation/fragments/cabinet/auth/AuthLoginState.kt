/*
 * Sealed base type for states of the login and password step.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

sealed class AuthLoginState
