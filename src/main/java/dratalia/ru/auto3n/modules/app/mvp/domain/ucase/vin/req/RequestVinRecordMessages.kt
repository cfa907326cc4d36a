/*
 * Input for GetVinRecordMessagesCase, whose results are tagged with this same id.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.req

data class RequestVinRecordMessages(val id: Long)
