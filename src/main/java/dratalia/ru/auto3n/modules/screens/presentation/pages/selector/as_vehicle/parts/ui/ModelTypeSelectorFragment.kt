/*
 * Model type step of the vehicle selector. The presenter is built from the data set passed to
 * `instance`, and `goToNext` combines the brand and model already chosen with the picked
 * `EModelType` into a `SelectorModificationDataSet` for the modification step. `decorator` always
 * draws the inset dividers and never calls the base version.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmStatic
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Group
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.decorators.LineDecorator
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ModelTypeSelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModelTypeDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModificationDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.SelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class ModelTypeSelectorFragment : SelectorFragment() {

    @InjectPresenter override lateinit var presenter: SelectorPresenter

    @ProvidePresenter
    fun providePresenter(): SelectorPresenter {
        // Needs the data set stored by `instance`; a missing argument makes `!!` throw.
        return MagicPresenterProvider.generateModelTypesSelectorPresenter(arguments?.getParcelable<SelectorDataSet>(INITIAL_DATA_SET_KEY)!!)
    }

    @ProvidePresenterTag(presenterClass = ModelTypeSelectorPresenter::class)
    fun providePresenterTag(): String {
        return "presenter_at_ModelTypeSelectorPresenter_tag"
    }

    override fun decorator(index: Int) {
        // The `index` argument becomes the divider's `endIndex`. The start offset is read in
        // pixels from a dimension resource and the color from the context, so this must run while
        // the fragment is attached, since `requireContext` throws otherwise.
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
    }

    override fun goToNext(dataSet: SelectorDataSet, data: Any) {
        super.goToNext(dataSet, data)

        // Expects the data set built in the model step's `else` branch, which carries brand and
        // model. `data` must be the picked `EModelType`, or the casts throw.
        val modelType = dataSet as SelectorModelTypeDataSet
        val next = SelectorModificationDataSet(modelType.brand, modelType.model, (data as EModelType), dataSet.chainType, modelType.vehicleType)
        if (dataSet.isGroupInitialized()) {
            next.group = dataSet.group
        }
        next.nameTitle = dataSet.nameTitle
        next.applicabilityGroup = dataSet.applicabilityGroup
        navigator.goTo(StepMatrix.VEHICLE_MODIFICATION_SELECTOR.id, next)
        // Reset after the group was copied into `next`, so the modification step keeps the
        // original group.
        dataSet.group = Group.empty()
    }

    companion object {

        private const val INITIAL_DATA_SET_KEY = "initial_data_set_key"

        @JvmStatic
        fun instance(dataSet: SelectorDataSet): SelectorFragment {
            // The key string matches the one in the other selector fragments, but each fragment
            // reads only its own arguments.
            return ModelTypeSelectorFragment().apply { arguments = Bundle().apply { putParcelable(INITIAL_DATA_SET_KEY, dataSet) } }
        }
    }
}
