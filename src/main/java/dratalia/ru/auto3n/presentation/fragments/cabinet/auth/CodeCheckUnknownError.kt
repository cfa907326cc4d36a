/*
 * Code check failed with no code; holds a message string resource.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

import dratalia.ru.auto3n.R

class CodeCheckUnknownError(val stringResId: Int = R.string.string__error_toasts__server_error) : AuthGetCodeState()
