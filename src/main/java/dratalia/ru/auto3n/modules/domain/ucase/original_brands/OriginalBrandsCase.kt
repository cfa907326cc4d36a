/*
 * Looks up original brands for a name through the GCS repository and wraps the resulting list in a
 * result object; the name must be supplied via setData first.
 */
package dratalia.ru.auto3n.modules.domain.ucase.original_brands

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.original_brands.dtos.OriginalBrandsData
import dratalia.ru.auto3n.modules.domain.ucase.original_brands.dtos.OriginalBrandsDataResult

class OriginalBrandsCase(
    uiScheduler:Scheduler,
    asyncScheduler:Scheduler,
    private val web: GCSRepository
) : UCase<OriginalBrandsDataResult, OriginalBrandsData>(uiScheduler,asyncScheduler) {
    /**
     * Reading this before setData has been called throws UninitializedPropertyAccessException.
     */
    private lateinit var data : OriginalBrandsData

    override fun setData(data: OriginalBrandsData) {
        this.data = data
    }

    /**
     * data.name is read when the stream is built, so a later setData affects only streams built
     * afterwards.
     */
    override fun buildObservable(): Observable<out OriginalBrandsDataResult> =
        web.getOriginalBrands(data.name)
            .map { OriginalBrandsDataResult(it) }
            .toObservable()
}
