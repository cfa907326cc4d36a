/*
 * Drives the contacts screen through a chain of up to three use cases. Support parameters come
 * first, then the server office for signed-in users, then the default points request. The support
 * values are handed down each step, so whichever view command ends the chain shows the same
 * contacts, and each ending calls hideProgress. Office-change events from the shared bus restart
 * the whole chain, and onDestroy releases the subscription and all three use cases.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.feedback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import dratalia.ru.auto3n.modules.app.mvp.bus.office.EventOfficeChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.feedback.GetSupportParamsCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.feedback.resp.ResponseSupportParams
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.GetNSelectedOfficeCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.RequestPointsCase2
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestPointsAsDefault
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.resp.ResponsePoints
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.location.EmptyLocation
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.ContactsView

import moxy.InjectViewState
import moxy.MvpPresenter

/**
 * Contacts screen: the user's own contacts and the support phone, then the service office.
 * A signed-in user gets the office chosen on the server; an anonymous one (or a signed-in one
 * without such an office) gets the saved office, the office choice, or the no-offices note.
 * A shop chosen elsewhere (the map, a shop's page) reloads it.
 */
@InjectViewState
class ContactsPresenter(
    private val isAnonymous: Boolean,
    private val ucReqPoints: RequestPointsCase2,
    private val ucSupport: GetSupportParamsCase,
    private val ucOffice: GetNSelectedOfficeCase
) : MvpPresenter<ContactsView>() {

    /**
     * Null until the first attach. It is held only so onDestroy can dispose the bus subscription.
     */
    private var dispOffices: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showNavigat()
        // Only EventOfficeChanged passes the filter. Events are moved to the main thread because
        // prepare drives viewState. An error is printed, and under RxJava rules it also ends this
        // subscription, so later office changes would not reload the screen.
        dispOffices = OfficeSubject.bus.filter { it is EventOfficeChanged }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ prepare() }, { it.printStackTrace() })
        // The subscription is made before the first load, so a change arriving during that load
        // starts another prepare.
        prepare()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses a safe call, so onDestroy does not fail when no subscription was made.
        dispOffices?.dispose()
        ucSupport.dispose()
        ucOffice.dispose()
        ucReqPoints.dispose()
    }

    fun clickedBack() { viewState.goToBack() }

    fun clickedCall(phone: String) { viewState.goToCall(phone) }

    fun clickedCallRequest(phone: String) { viewState.goToCallRequest(phone) }

    fun clickedWriteLetter(email: String) { viewState.goToWriteLetter(email) }

    fun clickedMap() { viewState.goToMap() }

    /**
     * The manager's phone from the no-offices note is called like the support phone.
     */
    fun clickedCallManager(phone: String) { viewState.goToCall(phone) }

    private fun prepare() {
        // The progress shown here is hidden by whichever of showOffice, showPoints or the points
        // error branch ends the chain.
        viewState.showProgress()

        ucSupport.refresh()
        // Without support params the offices are still shown, only the contacts card is left out.
        ucSupport.execute({ support -> prepareOffice(support) },
            { prepareOffice(ResponseSupportParams("", "", "", "")) })
    }

    /**
     * Receives either the real support params or the all-empty ones from prepare's error branch.
     */
    private fun prepareOffice(support: ResponseSupportParams) {
        if (isAnonymous) {
            preparePoints(support)
            return
        }
        ucOffice.refresh()
        // Three outcomes lead to the points request: an empty office, a failed lookup, and an
        // anonymous user (the case above).
        ucOffice.execute({ office ->
            if (office.isNotEmpty()) showOffice(office, support) else preparePoints(support)
        }, { preparePoints(support) })
    }

    private fun preparePoints(support: ResponseSupportParams) {
        ucReqPoints.refresh()
        ucReqPoints.set(RequestPointsAsDefault(EmptyLocation()))
        // When the points request fails, the selection layout is still shown with the support
        // contacts.
        ucReqPoints.execute({ points -> showPoints(points, support) }, {
            viewState.doShowAsSelection(support.phoneOwn, support.emailOwn, support.phoneSupport)
            viewState.hideProgress()
        })
    }

    /**
     * The cases are checked in order. A chosen office wins. With no chosen office and an empty
     * list, the no-offices note is shown. Otherwise offices exist but none is chosen, so the
     * selection is offered. For example, an empty office with three offices leads to the
     * selection.
     */
    private fun showPoints(points: ResponsePoints, support: ResponseSupportParams) {
        when {
            points.office.isNotEmpty() -> showOffice(points.office, support)
            points.offices.isEmpty() -> {
                // An empty settlement name falls back to the city from the support params. If that
                // is empty too, the city stays empty.
                val city = points.settlement.name.ifEmpty { support.city }
                // The support phone fills two of the note's arguments.
                viewState.doShowAsNoOffices(city, support.phoneSupport, support.phoneOwn, support.emailOwn, support.phoneSupport)
                viewState.hideProgress()
            }
            else -> {
                viewState.doShowAsSelection(support.phoneOwn, support.emailOwn, support.phoneSupport)
                viewState.hideProgress()
            }
        }
    }

    private fun showOffice(office: EOffice, support: ResponseSupportParams) {
        // Shared by the signed-in path and the points path, so both show an office the same way.
        viewState.doShowAsOffice(office, support.phoneOwn, support.emailOwn, support.phoneSupport)
        viewState.hideProgress()
    }
}
