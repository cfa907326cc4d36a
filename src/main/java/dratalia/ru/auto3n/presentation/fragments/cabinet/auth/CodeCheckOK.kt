/*
 * Code check passed; holds the code that was checked.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

class CodeCheckOK(val code: String) : AuthGetCodeState()
