package dratalia.ru.auto3n.modules.app.mvp.presentation.view.cabinet

import moxy.viewstate.MvpViewState

/**
 * Moxy view state of CabinetView. The view declares no commands, so there is nothing to record
 * or replay.
 */
class `CabinetView$$State` : MvpViewState<CabinetView>(), CabinetView
