/*
 * Model step of the vehicle selector. The presenter is built from the data set passed to
 * `instance`, and `goToNext` routes the picked model by vehicle type: trucks and bikes go straight
 * to the modification step, and every other type goes to the model type step. `decorator` follows
 * the same split, drawing its own inset dividers only for truck and bike lists and leaving other
 * lists to the base class.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmStatic
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Group
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.decorators.LineDecorator
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ModelSelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModelDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModelTypeDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModificationDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.SelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class ModelSelectorFragment : SelectorFragment() {

    @InjectPresenter override lateinit var presenter: SelectorPresenter

    @ProvidePresenter
    fun providePresenter(): SelectorPresenter {
        // The data set must be in the arguments under `INITIAL_DATA_SET_KEY`, or `!!` throws.
        return MagicPresenterProvider.generateModelSelectorPresenter(arguments?.getParcelable<SelectorDataSet>(INITIAL_DATA_SET_KEY)!!)
    }

    @ProvidePresenterTag(presenterClass = ModelSelectorPresenter::class)
    fun providePresenterTag(): String {
        return "presenter_at_ModelSelectorPresenter_tag"
    }

    override fun goToNext(dataSet: SelectorDataSet, data: Any) {
        super.goToNext(dataSet, data)

        // `dataSet` must be a `SelectorModelDataSet`, as built by the brand step. `brand` and
        // `vehicleType` come from it, while `data` supplies the picked `EModel`.
        val model = dataSet as SelectorModelDataSet

        when (model.vehicleType) {
            // Trucks and bikes skip the model type step and go straight to modifications
            VehicleType.TRUCK, VehicleType.BIKE -> {
                // Only brand and model are passed here, with named arguments after them, whereas
                // the model type step also passes its `EModelType` as the third argument.
                val next = SelectorModificationDataSet(model.brand, (data as EModel), chainType = dataSet.chainType, vehicleType = model.vehicleType)
                if (dataSet.isGroupInitialized()) {
                    next.group = dataSet.group
                }
                next.nameTitle = dataSet.nameTitle
                next.applicabilityGroup = dataSet.applicabilityGroup
                navigator.goTo(StepMatrix.VEHICLE_MODIFICATION_SELECTOR.id, next)
                // Cleared only after `next` holds the group, so the following step is not handed
                // the empty one. The `else` branch keeps the same order.
                dataSet.group = Group.empty()
            }
            else -> {
                // Example: a model picked for any vehicle type other than `TRUCK` or `BIKE` lands
                // here and opens `VEHICLE_MODEL_TYPE_SELECTOR` with brand and model set.
                val next = SelectorModelTypeDataSet(model.brand, (data as EModel), dataSet.chainType, model.vehicleType)
                if (dataSet.isGroupInitialized()) {
                    next.group = dataSet.group
                }
                next.nameTitle = dataSet.nameTitle
                next.applicabilityGroup = dataSet.applicabilityGroup
                navigator.goTo(StepMatrix.VEHICLE_MODEL_TYPE_SELECTOR.id, next)
                dataSet.group = Group.empty()
            }
        }
    }

    override fun decorator(index: Int) {
        // Reads the same argument as `providePresenter`, so the divider style depends on the
        // incoming data set, not on presenter state.
        val incoming = arguments?.getParcelable<SelectorDataSet>(INITIAL_DATA_SET_KEY)!!
        // Only a `SelectorModelDataSet` of type `TRUCK` or `BIKE` gets the inset divider. Any
        // other data set falls through to `super.decorator`.
        if (incoming is SelectorModelDataSet && (incoming.vehicleType == VehicleType.TRUCK || incoming.vehicleType == VehicleType.BIKE)) {
            binding.container.addItemDecoration(
                    LineDecorator(
                            RecyclerView.VERTICAL,
                            LineDecorator.Settings(
                                    LineDecorator.Settings.Divider(
                                            2.0f,
                                            startOffset = resources.getDimensionPixelSize(R.dimen.dim_margin_88dp),
                                            color = requireContext().getColor(R.color.color_back_04)
                                    ),
                                    LineDecorator.Settings.Position(endIndex = index)
                            )
                    )
            )
            // Returning here skips `super.decorator`, so the base styling is not applied to these
            // lists.
            return
        }
        super.decorator(index)
    }

    companion object {

        private const val INITIAL_DATA_SET_KEY = "initial_data_set_key"

        @JvmStatic
        fun instance(dataSet: SelectorDataSet): SelectorFragment {
            return ModelSelectorFragment().apply { arguments = Bundle().apply { putParcelable(INITIAL_DATA_SET_KEY, dataSet) } }
        }
    }
}
