/*
 * Server answer for a login, as availability, login and verification flags.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

class LoginCheckedOnServer(
    val available: Boolean,
    val canLogin: Boolean,
    val requiresVerification: Boolean,
) :
    AuthCheckLoginState()
