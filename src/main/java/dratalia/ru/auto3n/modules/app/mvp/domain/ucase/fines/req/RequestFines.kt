/*
 * Sealed base for fine requests, each of which keeps its string in _value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req

sealed class RequestFines(val _value: String)
