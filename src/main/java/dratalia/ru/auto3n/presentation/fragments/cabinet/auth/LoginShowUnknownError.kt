/*
 * Unknown error state; holds a string resource id, 0 by default.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

class LoginShowUnknownError(val stringResId: Int = 0) : AuthLoginState()
