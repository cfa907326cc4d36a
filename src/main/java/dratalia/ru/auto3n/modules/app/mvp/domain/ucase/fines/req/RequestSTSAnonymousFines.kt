/*
 * Wraps one string as a fine request by passing it to the RequestFines constructor.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req

data class RequestSTSAnonymousFines(val value: String) : RequestFines(value)
