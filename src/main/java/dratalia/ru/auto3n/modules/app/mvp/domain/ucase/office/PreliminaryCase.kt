/*
 * Fetches preliminary dates for the focused user's service office from the web repository and
 * wraps them in ResponsePreliminaryDates. The office comes from the shared UsersManager, while the
 * date comes from set. When the office, its delivery point or the date is missing, the stream
 * fails with an error and makes no web call.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.functions.Function

import java.util.Date

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.resp.ResponsePreliminaryDates
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice

class PreliminaryCase(back: Scheduler, main: Scheduler, private val web: WebRepository)
    : UCase<ResponsePreliminaryDates, Date>(back, main) {
    private lateinit var date: Date

    override fun set(data: Date) {
        date = data
    }

    override fun buildObservable(): Observable<out ResponsePreliminaryDates> {
        // The office null check runs when the observable is built, so a focused user without a
        // service office gets an error stream and no web request.
        return if (UsersManager.getInstance().getFocusedUser().getServiceOffice() == null) {
            Observable.error(Throwable("Нет офиса для выполнения прелиминарии"))
        } else
            Observable.just(UsersManager.getInstance().getFocusedUser().getServiceOffice())
                .flatMap<ResponsePreliminaryDates>(Function<ServiceOffice, ObservableSource<out ResponsePreliminaryDates>> { serviceOffice ->
                    if (serviceOffice.getDeliveryPoint() != null && date != Date(0))
                        // The point and transport company ids are converted to Long for the web
                        // call. The coordinates come from the same delivery point.
                        return@Function web.getPreliminaryDates(
                            serviceOffice.getDeliveryPoint().getId().toLong(),
                            serviceOffice.getDeliveryPoint().getTransportCompanyId().toLong(),
                            serviceOffice.getOfficeId(),
                            date,
                            serviceOffice.getDeliveryPoint().getLatitude(),
                            serviceOffice.getDeliveryPoint().getLongitude()
                        )
                            .map { s -> ResponsePreliminaryDates(s) }

                    // Reached when the delivery point is null or the date equals Date(0), the zero
                    // epoch time, which this code treats as no date.
                    Observable.error(Throwable("Нет офиса или даты для подсчета прелиминарии"))
                })
    }
}
