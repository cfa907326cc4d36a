/*
 * Posts a message to WebRepository: set stores a RequestVinMessage, and buildObservable sends its
 * id and text through createVinMessage, exposing the Boolean? result as an Observable.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.req.RequestVinMessage

class CreateVinMessageCase(back: Scheduler, main: Scheduler, private val web: WebRepository) : UCase<Boolean?, RequestVinMessage>(back, main) {
    /**
     * Reading this before set has been called throws UninitializedPropertyAccessException.
     */
    private lateinit var data: RequestVinMessage

    override fun set(data: RequestVinMessage) {
        this.data = data
    }

    override fun buildObservable(): Observable<out Boolean?> {
        return web.createVinMessage(data.id, data.message).toObservable()
    }
}
