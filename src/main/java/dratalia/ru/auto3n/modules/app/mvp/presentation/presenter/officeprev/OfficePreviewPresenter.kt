/*
 * Moxy presenter for an office preview screen. On first attach it listens to the office bus, shows
 * the office for the city and prepares the continue state. prepare picks one of three view states
 * from the office's agency and point: physical office, delivery by transport companies, or no
 * offices. updateUserOffice fetches the office by id, stores it on the focused user and emits
 * EventOfficeChanged, which the bus subscription turns into prepare() with no city. The remaining
 * handlers forward navigation to the view state.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.officeprev

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment
import dratalia.ru.auto3n.modules.app.mvp.bus.office.EventOfficeChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToOfficeFromServiceOfficeMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.GetOfficeByIdCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.point.TransportationPoint
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.officeprev.OfficePreviewView

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class OfficePreviewPresenter(private var city: String, private var office: EOffice?, private val asStarted: Boolean = false): MvpPresenter<OfficePreviewView>() {

    /**
     * Bus subscription; it is replaced on each subscribe call and disposed in onDestroy.
     */
    private var dispOffices: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Subscribing before the first prepare lets later EventOfficeChanged events redraw the
        // view.
        subscribe()
        prepare(city)
        viewState.prepareContinueState()
    }

    private fun subscribe() {
        // Any earlier subscription is disposed first, so only one bus listener stays active.
        if (dispOffices != null)
            if (!dispOffices!!.isDisposed)
                dispOffices!!.dispose()

        // Only EventOfficeChanged passes the filter, and handling runs on the main thread. An
        // error is only printed, and it ends the subscription.
        dispOffices = OfficeSubject.bus.subscribeOn(Schedulers.io())
                .filter { it -> it is EventOfficeChanged }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { _ ->
                            this.prepare()
                        },
                        { throwable: Throwable ->
                            throwable.printStackTrace()
                        }
                )
    }

    /**
     * An empty city, which is the default and what the bus handler passes, reloads city and office
     * from the focused user. A non-empty argument only skips that reload, and the constructor
     * values are used.
     */
    fun prepare(city: String = "") {
        if (city.isEmpty()) {
            this.city = UsersManager.getInstance().focusedUser.settlementAnonymous.name
            this.office = ToOfficeFromServiceOfficeMapper().map(UsersManager.getInstance().focusedUser.suggestedServiceOffice)
        }

        // A null or empty point leads to the no-offices message.
        if (office?.point != null && !office!!.point.isEmpty()) {
            // Only a physical agency with a physical point is shown as a physical office
            if (office != null && office!!.agency.isNotEmpty() && office!!.point.isNotEmpty() && office!!.agency.isPhysic && (office!!.point as TransportationPoint).isPhysic) {
                viewState.showAsPhysicalOffice(this.city, "Мы выбрали для вас офис обслуживания по адресу:", office!!.point.address)
            }
            else {
                viewState.showAsInternetOffice(this.city, "В г. ${this.city} мы доставляем товары транспортными компаниями. <br>Пожалуйста, выберите удобный вам пункт доставки.")
            }
        }
        else {
            viewState.showAsNoOffices(this.city, "К сожалению, в г. ${this.city} у нас нет офисов обслуживания.<br>Пожалуйста, свяжитесь с менеджером по телефону <font color=\"#ff6a00\">8 800 555-01-23</font>.")
        }
    }

    fun updateUserOffice() {
        if (office != null) {
            // Nothing is requested when office is null.
            GetOfficeByIdCase(Schedulers.io(), AndroidSchedulers.mainThread(), Auto3NApplication.webRepo, Auto3NApplication.fileRepo)
                    .apply {
                        // The request is built from the agency's suggested agent id, the point id
                        // and the focused user's settlement id as a Long.
                        this.set(RequestOffice(office!!.agency.suggestedAgentId, office!!.point.id, UsersManager.getInstance().focusedUser.settlement.id.toLong()))
                    }
                    .execute({ office ->
                        UsersManager.getInstance().focusedUser.setNewOfficeInformation(office)
                        // The basket is flagged for reload before the event is emitted.
                        BasketPageFragment.setRequiredReload(true)
                        OfficeSubject.bus.onNext(EventOfficeChanged)
                    }, { _ ->
                        // errors are ignored
                    })
        }
    }

    override fun onDestroy() {
        dispOffices?.dispose()
        super.onDestroy()
    }

    fun clickedToBack() {
        viewState.goToBack()
    }

    fun clickedSelectPoint() {
        viewState.goToPointSelection()
    }

    fun clickedSelectOffice() {
        viewState.goToOfficeSelection()
    }

    fun clickedToContinue() {
        // The view receives true unless the presenter was created with asStarted set.
        viewState.goToContinue(!asStarted)
    }

    fun clickedToCitySelection() {
        viewState.goToCitySelection()
    }

    fun clickedByPhone() {
        viewState.goToCall("+78005550123")
    }

}
