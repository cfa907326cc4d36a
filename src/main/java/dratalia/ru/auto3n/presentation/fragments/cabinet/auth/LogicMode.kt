/*
 * Four modes for the auth flow; UNDEFINED holds when no other mode applies.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

enum class LogicMode {
    VERIFICATION,
    PASSWORD_RESET,
    AUTHORIZATION,
    UNDEFINED
}
