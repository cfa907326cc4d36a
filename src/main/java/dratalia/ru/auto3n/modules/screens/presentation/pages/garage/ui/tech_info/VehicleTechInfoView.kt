/*
 * Moxy view contract for the vehicle tech info screen, implemented by the view and mirrored by
 * VehicleTechInfoView$$State.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Default strategy: the latest call of each method is kept and replayed to a re-attached view.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface VehicleTechInfoView : MvpView {

    fun setLoading(loading: Boolean)

    fun initViews()

    fun updateProfile(profile: EVehicleProfile)

    fun setName(name: String?)

    fun setModelInfo(modelInfo: String?)

    fun setRegCode(code: String?)

    fun setCharacteristicsList(list: List<Pair<String, String>>)

    /**
     * Overrides the default so that navigation and the dialog below fire once instead of on every
     * reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToEditVehicleName()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showYearsDialog(dataSet: DataSet)
}
