/*
 * Pairs a record id with the mutable list of VinMessageImpl messages that belong to that record.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.resp

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin.VinMessageImpl

data class ResponseVinRecordMessages(
    val id: Long,
    val messages: MutableList<VinMessageImpl>
)
