/*
 * Declares the Moxy presenter for the cabinet screen, typed on CabinetView. Its constructor keeps
 * a web repository, four use cases and an error message for disabled internet as private
 * properties. @InjectViewState lets Moxy attach the view state that
 * CabinetPresenter$$ViewStateProvider builds.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.cabinet

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.garage.GetGarageCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.GetNSelectedOfficeCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.VinCardCase
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.cabinet.CabinetView
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.StoryOwnCase
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class CabinetPresenter(
    private val web: WebRepository,
    private val ucOffice: GetNSelectedOfficeCase,
    private val ucGarage: GetGarageCase,
    private val ucStory: StoryOwnCase,
    private val ucVinCard: VinCardCase,
    private val errorDisabledInternet: String
) : MvpPresenter<CabinetView>()
