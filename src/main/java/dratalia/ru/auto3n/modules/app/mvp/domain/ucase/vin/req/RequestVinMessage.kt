/*
 * Input for CreateVinMessageCase, which passes id and message unchanged to createVinMessage.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.req

data class RequestVinMessage(val id: Long, val message: String)
