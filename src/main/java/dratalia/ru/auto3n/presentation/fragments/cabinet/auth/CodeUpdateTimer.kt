/*
 * Singleton AuthGetCodeState subtype that asks for the code timer to be updated.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

object CodeUpdateTimer : AuthGetCodeState()
