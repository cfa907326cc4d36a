/*
 * Singleton AuthCheckLoginState subtype signalling a connection error during the login check.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

object ShowConnectionError : AuthCheckLoginState()
