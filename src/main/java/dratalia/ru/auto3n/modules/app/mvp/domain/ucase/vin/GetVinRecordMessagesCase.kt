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
     * The id is read once when the observable is built, so calling set again mid-request does not
     * change the id its results are tagged with.
     */
    override fun buildObservable(): Observable<out ResponseVinRecordMessages> = data.id.let { id ->
        web.getVinRecordMessages(id).map {
            ResponseVinRecordMessages(id, it.toMutableList())
        }
    }
}
