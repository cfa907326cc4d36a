/*
 * Login check error; holds the login type string.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

class LoginError(val loginType: String) : AuthCheckLoginState()
