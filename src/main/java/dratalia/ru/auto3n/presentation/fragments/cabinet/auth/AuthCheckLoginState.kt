/*
 * Sealed base type for login-check states; it declares no members itself.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

sealed class AuthCheckLoginState
