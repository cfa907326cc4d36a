/*
 * Shows the maintenance-mode catalog selector on top of SelectorFragment, with a presenter that
 * Moxy builds from the data set stored in the fragment's arguments. The presenter drives this view
 * through overridden callbacks, which switch the add-vehicle and change-vehicle buttons, show
 * snack bars and a confirm dialog, open a ChangerBottomSheetDialog for the current vehicle, and go
 * on to evaluation once a detail is picked. Taps inside that sheet come back through
 * OnChangerListener and drop navigation to the matching vehicle selector, carrying the optional
 * parent group given at creation.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance.ui

import android.os.Bundle
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible

import kotlin.jvm.JvmStatic

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.screens.boundary.RootNavigator
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Group
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.DropMatrix
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.decorators.LineDecorator
import dratalia.ru.auto3n.modules.screens.presentation.dialogs.QuestionDialog
import dratalia.ru.auto3n.modules.screens.presentation.pages.evaluation.ui.dto.EvaluationDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.ChangerBottomSheetDialog
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance.CatalogMaintenanceSelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance.ui.dto.SelectorCatalogMaintenanceDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.SelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto.VehicleBinderDataSet
import dratalia.ru.auto3n.presentation.utils.SnackBar

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class CatalogMaintenanceSelectorFragment : SelectorFragment(),
    ChangerBottomSheetDialog.OnChangerListener {

    companion object {

        private const val INITIAL_DATA_SET_KEY = "initial_data_set_key"

        /**
         * Arguments key for the optional parent group, which the four change callbacks read back
         * to decide what dropTo receives.
         */
        private const val SPECIAL_GROUP = "special_group"

        @JvmStatic
        fun instance(dataSet: SelectorCatalogMaintenanceDataSet): SelectorFragment {
            return CatalogMaintenanceSelectorFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(INITIAL_DATA_SET_KEY, dataSet)
                    dataSet.parentGroup?.let { putParcelable(SPECIAL_GROUP, it as Group) }
                }
            }
        }

    }

    @InjectPresenter
    override lateinit var presenter: SelectorPresenter

    @ProvidePresenter
    fun providePresenter(): SelectorPresenter {
        // Reads the data set back as SelectorDataSet, which is null if the fragment has no
        // arguments, and casts the generated presenter to the field's type.
        return MagicPresenterProvider
            .generateCatalogMaintenanceSelectorPresenter(
                arguments?.getParcelable<SelectorDataSet>(INITIAL_DATA_SET_KEY)
            ) as SelectorPresenter
    }

    @ProvidePresenterTag(presenterClass = CatalogMaintenanceSelectorPresenter::class)
    fun providePresenterTag(): String {
        // A constant tag makes every instance of this fragment look up the same presenter entry in
        // Moxy's store.
        return "presenter_at_CatalogMaintenanceSelectorPresenter_tag"
    }

    /**
     * Created on the first showSheet call and reused after that. onDismiss only arrives from this
     * sheet, so it is set by then.
     */
    private lateinit var changer: ChangerBottomSheetDialog

    override fun initToolbar(
        title: String,
        subTitle: String,
        visible: Boolean
    ) {
        super.initToolbar(title, subTitle, visible)
        // The add and change vehicle actions appear and disappear together with the toolbar.
        binding.actionsBlock.isVisible = visible
    }

    override fun onDismiss() {
        // Brings back the menu that showSheet hid. The hide call runs only while the fragment is
        // added, because childFragmentManager needs a host.
        mainMenu.showMenu()
        if (isAdded) changer.hide(childFragmentManager)
    }

    override fun onClickChangeBrand(brand: EBrand) {
        // The group is taken only from the arguments and not from the clicked brand. When it is an
        // EGroup it travels with the drop. When it is absent or any other Group, the selector
        // opens without it.
        val group = arguments?.getParcelable<Group>(SPECIAL_GROUP)
        if (group is EGroup) {
            navigator.dropTo(DropMatrix.VEHICLE_BRAND_SELECTOR.id, group)
        } else {
            navigator.dropTo(DropMatrix.VEHICLE_BRAND_SELECTOR.id)
        }
    }

    override fun onClickChangeModel(model: EModel) {
        // Uses the same group rule as onClickChangeBrand, with the model selector as the target.
        val group = arguments?.getParcelable<Group>(SPECIAL_GROUP)
        if (group is EGroup) {
            navigator.dropTo(DropMatrix.VEHICLE_MODEL_SELECTOR.id, group)
        } else {
            navigator.dropTo(DropMatrix.VEHICLE_MODEL_SELECTOR.id)
        }
    }

    override fun onClickChangeModelType(modelType: EModelType) {
        // Uses the same group rule, with the model type selector as the target.
        val group = arguments?.getParcelable<Group>(SPECIAL_GROUP)
        if (group is EGroup) {
            navigator.dropTo(DropMatrix.VEHICLE_MODEL_TYPE_SELECTOR.id, group)
        } else {
            navigator.dropTo(DropMatrix.VEHICLE_MODEL_TYPE_SELECTOR.id)
        }
    }

    override fun onClickChangeModification(modification: EModification) {
        // Uses the same group rule, with the modification selector as the target.
        val group = arguments?.getParcelable<Group>(SPECIAL_GROUP)
        if (group is EGroup) {
            navigator.dropTo(DropMatrix.VEHICLE_MODIFICATION_SELECTOR.id, group)
        } else {
            navigator.dropTo(DropMatrix.VEHICLE_MODIFICATION_SELECTOR.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These casts assume providePresenter produced a CatalogMaintenanceSelectorPresenter. With
        // any other SelectorPresenter a tap throws ClassCastException.
        binding.addVehicle.setOnClickListener {
            (presenter as CatalogMaintenanceSelectorPresenter).clickedAddVehicle()
        }
        binding.changeVehicle.setOnClickListener {
            (presenter as CatalogMaintenanceSelectorPresenter).clickedChangeVehicle()
        }
    }

    override fun decorator(index: Int) {
        // Adds a 2f divider in color_back_04 up to endIndex index. Each call adds another
        // decoration to the list and never replaces an earlier one.
        binding.container.addItemDecoration(
            LineDecorator(
                1,
                LineDecorator.Settings(
                    divider = LineDecorator.Settings.Divider(
                        2f,
                        color = requireContext().getColor(R.color.color_back_04)
                    ), position = LineDecorator.Settings.Position(endIndex = index)
                )
            )
        )
    }

    override fun showSnackBar(
        message: String,
        action: String,
        authorized: Boolean
    ) {
        // The action label is compared ignoring case. For the garage action the snack bar is
        // skipped while the fragment is not visible or the binder is already shown.
        if (action.equals("Перейти в гараж", true)) {
            if (!isVisible || VehicleBinderDataSet.isShown) return
            VehicleBinderDataSet.isShown
        }
        SnackBar.show(binding.container, message, action) {
            // Authorized users go to the garage step, and others are switched to the cabinet
            // branch of the root navigator.
            if (authorized)
                navigator.goTo(StepMatrix.GARAGE.id)
            else
                (requireActivity() as RootNavigator).switchTo(RootNavigator.Branch.CABINET)
        }
    }

    override fun showDialog(title: String, positive: String, negative: String) {
        // Only the positive button confirms adding the vehicle, and it closes the dialog
        // afterwards. The negative button just carries its label.
        QuestionDialog.instance(requireContext())
            .bindTitle(title)
            .bindPositive(positive) { dialog, _ ->
                (presenter as CatalogMaintenanceSelectorPresenter).clickedAddVehicleApply()
                dialog.dismiss()
            }
            .bindNegative(negative)
            .show()
    }

    override fun disableAddToGarage() {
        binding.addVehicle.isEnabled = false
    }

    override fun enableAddToGarage() {
        binding.addVehicle.isEnabled = true
    }

    override fun hideChangeVehicle() {
        binding.changeVehicle.isGone = true
    }

    override fun updateAt(position: Int, data: Any) {
        super.updateAt(position, data)
        // Only a Boolean true hides the add button. False, or any non-Boolean data such as a list
        // item, shows it again.
        if (data is Boolean && data) {
            binding.addVehicle.isVisible = false
        } else {
            binding.addVehicle.isVisible = true
        }
    }

    override fun showSheet(data: Any, title: String) {
        // Expects Pair(VehicleData, VehicleType) and ignores any other data. A pair holding other
        // element types fails on the casts below.
        if (data !is Pair<*, *>) return
        val vehicleData = data.first as VehicleData
        val type = data.second as VehicleType
        mainMenu.hideMenu()
        if (!this::changer.isInitialized)
            // The type is fixed when the sheet is first built. On later calls the sheet is reused
            // and the new type is not applied.
            changer = ChangerBottomSheetDialog(type)
        changer.bindTitle(title)
            .bindBrand(vehicleData.brand)
            .bindModel(vehicleData.model)
            .bindModelType(vehicleData.modelType)
            .bindModification(vehicleData.modification)
            .bindOnClickListener(this)
        changer.show(childFragmentManager, "CatalogMaintenanceSelectorFragment_ChangerBottomSheetDialog")
    }

    override fun goToNext(dataSet: SelectorDataSet, data: Any) {
        super.goToNext(dataSet, data)
        // Runs after the base step, and data must be an EDetail or the cast throws. Its oem, brand
        // and name make up the evaluation data set.
        val detail = data as EDetail
        navigator.goTo(
            StepMatrix.EVALUATION.id,
            EvaluationDataSet(detail.oem, detail.brand, detail.name)
        )
    }

}
