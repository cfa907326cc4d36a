/*
 * Singleton AuthLoginState subtype signalling a server error during login.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

object LoginServerError : AuthLoginState()
