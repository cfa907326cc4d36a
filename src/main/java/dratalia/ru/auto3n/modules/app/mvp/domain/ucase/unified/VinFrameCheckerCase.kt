/*
 * Passes the stored request's code to WebRepository.checkerVinFrame and returns that Observable
 * unchanged, with no mapping or extra handling.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.req.RequestVinFrame
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResponseVinFrameChecker

/**
 *   Проверяем введённый номер кузова
 * */

class VinFrameCheckerCase constructor(
    back: Scheduler,
    main: Scheduler,
    private val web: WebRepository
) : UCase<ResponseVinFrameChecker, RequestVinFrame>(back, main) {

    /**
     * set must be called first, because buildObservable reads this lateinit field and throws
     * UninitializedPropertyAccessException otherwise.
     */
    private lateinit var request: RequestVinFrame

    override fun set(data: RequestVinFrame) {
        request = data
    }

    override fun buildObservable(): Observable<out ResponseVinFrameChecker> {
        // Only the code field of the request is sent.
        return web.checkerVinFrame(request.code)
    }
}
