/*
 * Stores an office, given either as an EOffice or as a ServiceOffice, with writes returned as
 * Completables, and reads back the office and a settlement as Singles.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo

import io.reactivex.Completable
import io.reactivex.Single

import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice

interface FileRepository : Repository {

    fun setOffice(office: EOffice): Completable

    fun setOffice(old: ServiceOffice): Completable

    fun getOffice(): Single<EOffice>

    fun getSettlement(): Single<ESettlement>

}
