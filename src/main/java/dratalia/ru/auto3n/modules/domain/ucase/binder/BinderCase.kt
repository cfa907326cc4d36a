/*
 * Calls the garage repository's bindModificationCode with a profile id and uuid, and emits the
 * returned vehicle profile wrapped in BinderDataResult. Callers must call setData before the
 * observable is built, because buildObservable reads the stored input.
 */
package dratalia.ru.auto3n.modules.domain.ucase.binder

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GarageRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.binder.dtos.BinderData
import dratalia.ru.auto3n.modules.domain.ucase.binder.dtos.BinderDataResult

class BinderCase(
    uiScheduler: Scheduler,
    asyncScheduler: Scheduler,
    private val web: GarageRepository
) : UCase<BinderDataResult, BinderData>(uiScheduler, asyncScheduler) {

    /**
     * Unset until setData runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var data: BinderData

    override fun setData(data: BinderData) {
        this.data = data
    }

    override fun buildObservable(): Observable<out BinderDataResult> {
        // The repository result is mapped into BinderDataResult and converted to an Observable, as
        // buildObservable's return type requires.
        return web.bindModificationCode(
            data.profileId,
            data.uuid
        )
            .map { BinderDataResult(it) }
            .toObservable()
    }
}
