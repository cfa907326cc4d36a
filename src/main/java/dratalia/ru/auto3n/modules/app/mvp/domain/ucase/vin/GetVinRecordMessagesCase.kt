package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.req.RequestVinRecordMessages
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.resp.ResponseVinRecordMessages

class GetVinRecordMessagesCase(back: Scheduler, main: Scheduler, private val web: WebRepository) : UCase<ResponseVinRecordMessages, RequestVinRecordMessages>(back, main) {
    /**
     * lateinit: set must run first, or buildObservable throws when reading data.
     */
    private lateinit var data: RequestVinRecordMessages

    override fun set(data: RequestVinRecordMessages) {
        this.data = data
    }

    /**
     * The map lambda reads data.id when each result arrives, so calling set again mid-request tags
     * results with the newer id.
     */
    override fun buildObservable(): Observable<out ResponseVinRecordMessages> = web.getVinRecordMessages(data.id).map {
            ResponseVinRecordMessages(data.id, it.toMutableList())
        }
}
