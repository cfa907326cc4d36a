/*
 * Holds one string and forwards it unchanged to the RequestFines constructor.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req

data class RequestSTSAuthorizedFines(val value: String) : RequestFines(value)
