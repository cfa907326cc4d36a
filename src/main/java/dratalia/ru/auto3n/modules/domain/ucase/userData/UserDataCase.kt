/*
 * Fetches the client profile from the web repository and wraps it in a UserDataResult. The input
 * type is Unit, so no setData call is needed before buildObservable.
 */
package dratalia.ru.auto3n.modules.domain.ucase.userData

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.userData.dtos.UserDataResult

class UserDataCase(
    uiScheduler: Scheduler,
    asyncScheduler: Scheduler,
    private val web: WebRepository
) : UCase<UserDataResult, Unit>(uiScheduler, asyncScheduler) {

    override fun buildObservable(): Observable<out UserDataResult> {
        return web.getClientProfile().map { UserDataResult(it) }.toObservable()
    }

}
