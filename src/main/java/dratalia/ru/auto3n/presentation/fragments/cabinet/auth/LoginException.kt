/*
 * Singleton AuthCheckLoginState subtype for a login check that ended in an exception.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

object LoginException : AuthCheckLoginState()
