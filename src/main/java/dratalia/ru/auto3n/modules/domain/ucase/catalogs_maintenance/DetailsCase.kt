/*
 * Loads the maintenance part list for one vehicle modification through the repository and returns
 * it in two shapes. The caller hands in the id with setData, then subscribes to buildObservable.
 * Each result holds the plain list and the same items paired with their ids.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs_maintenance

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs_maintenance.dtos.DetailsData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs_maintenance.dtos.DetailsDataResult

class DetailsCase(
  uiScheduler: Scheduler,
  asyncScheduler: Scheduler,
  private val web: GCSRepository
) : UCase<DetailsDataResult, DetailsData>(uiScheduler, asyncScheduler) {

  /**
   * Filled only by setData; if buildObservable runs first, reading this lateinit property throws.
   */
  private lateinit var data: DetailsData

  override fun setData(data: DetailsData) { this.data = data }

  override fun buildObservable(): Observable<out DetailsDataResult> {
    // The modification id is read when the stream is built, so a later setData call does not
    // change a stream that already exists.
    return web.getMaintenanceCatalogs(data.modificationId).toObservable().map { details ->
      val list = details.map { Pair(it.id, it) }
      return@map DetailsDataResult(details, list)
    }
  }
}
