/*
 * Brand step of the vehicle selector. `instance` stores the incoming data set in the fragment's
 * arguments, `providePresenter` builds the presenter from it, and `goToNext` turns the picked
 * brand into a `SelectorModelDataSet` for the model selector step. The fragment must be created
 * through `instance`, because the presenter reads that argument.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui

import android.os.Bundle
import kotlin.jvm.JvmStatic
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Group
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.BrandSelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorBrandDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModelDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.SelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class BrandSelectorFragment : SelectorFragment() {

    @InjectPresenter override lateinit var presenter: SelectorPresenter

    @ProvidePresenter
    fun providePresenter(): SelectorPresenter {
        // Throws `NullPointerException` if the fragment was not created through `instance`,
        // because the argument is read with `!!`.
        return MagicPresenterProvider.generateBrandSelectorPresenter(arguments?.getParcelable<SelectorDataSet>(INITIAL_DATA_SET_KEY)!!)
    }

    @ProvidePresenterTag(presenterClass = BrandSelectorPresenter::class)
    fun providePresenterTag(): String {
        return "presenter_at_BrandSelectorPresenter_tag"
    }

    override fun goToNext(dataSet: SelectorDataSet, data: Any) {
        super.goToNext(dataSet, data)

        // Both casts are preconditions: `data` must be an `EBrand` and `dataSet` a
        // `SelectorBrandDataSet`, or a `ClassCastException` is thrown. `chainType` and
        // `vehicleType` carry over unchanged.
        val next = SelectorModelDataSet((data as EBrand), dataSet.chainType, (dataSet as SelectorBrandDataSet).vehicleType)
        if (dataSet.isGroupInitialized()) {
            next.group = dataSet.group
        }
        next.nameTitle = dataSet.nameTitle
        next.applicabilityGroup = dataSet.applicabilityGroup
        navigator.goTo(StepMatrix.VEHICLE_MODEL_SELECTOR.id, next)
        // Runs after `group` was copied into `next`, so the next step keeps the old group while
        // this step's data set is reset to an empty one.
        dataSet.group = Group.empty()
    }

    companion object {

        private const val INITIAL_DATA_SET_KEY = "initial_data_set_key"

        @JvmStatic
        fun instance(dataSet: SelectorDataSet): SelectorFragment {
            return BrandSelectorFragment().apply { arguments = Bundle().apply { putParcelable(INITIAL_DATA_SET_KEY, dataSet) } }
        }
    }
}
