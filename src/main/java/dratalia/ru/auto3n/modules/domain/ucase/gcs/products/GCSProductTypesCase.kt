/*
 * Fetches product types for a list of ids from the web repository and wraps them in a
 * GCSProductTypesResult. setData must run before buildObservable, because the ids are read while
 * the observable is built.
 */
package dratalia.ru.auto3n.modules.domain.ucase.gcs.products

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.GCSProductTypesData
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.GCSProductTypesResult

class GCSProductTypesCase(
    uiScheduler: Scheduler,
    asyncScheduler: Scheduler,
    private val web: WebRepository
) : UCase<GCSProductTypesResult, GCSProductTypesData>(uiScheduler, asyncScheduler) {
    /**
     * Unset until setData runs, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var data: GCSProductTypesData

    override fun setData(data: GCSProductTypesData) {
        this.data = data
    }

    override fun buildObservable(): Observable<out GCSProductTypesResult>
            = web.gcsProductTypesWithIds(data.ids)
        .map(::GCSProductTypesResult)
}
