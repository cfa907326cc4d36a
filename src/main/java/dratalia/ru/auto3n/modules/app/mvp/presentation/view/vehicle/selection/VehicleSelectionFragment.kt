/*
 * Screen for choosing a car. The user types a VIN or frame code into a masked field or checks a
 * car from the garage list, and each input or click goes to the presenter. The presenter drives
 * the screen back through the view methods: toolbar, description, garage rows, apply button, and
 * the progress and indexation blocks. Navigation is requested by sending handler messages, some of
 * which carry a new Form for the next screen. The form must be set through instance before the
 * presenter is provided, because both the presenter and its tag are built from it. The binding,
 * and the presenter subscription, exist only from view creation until onDestroyView.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.selection

import android.os.Bundle
import android.os.Message
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.bumptech.glide.Glide

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaVehicleSelectionBinding
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle.VehicleSelectionPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.MaskWatcher
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules.VinFrameCorrect
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules.VinFrameMatcher
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules.VinFrameRules
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.VehicleModificationsDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.VehicleVariantSelectionDataset
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.KeyboardUtil

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

/**
 * Выбор авто
 * */
class VehicleSelectionFragment : RootFragment(), VehicleSelectionView, View.OnClickListener, MaskWatcher.OnValueChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once its
     * view is gone.
     */
    private var _binding: AaVehicleSelectionBinding? = null

    /**
     * Throws if read outside the view's lifetime, so every view method here must be called while
     * the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Only instance sets this; providePresenter and providePresenterTag both read it and would
     * throw if it were unset.
     */
    private lateinit var form: Form

    @InjectPresenter
    lateinit var presenter: VehicleSelectionPresenter

    @ProvidePresenter
    fun providePresenter() : VehicleSelectionPresenter {
        return Auto3NApplication.dummyVehicleSelectionPresenter(form)
    }

    @ProvidePresenterTag(presenterClass = VehicleSelectionPresenter::class)
    fun providePresenterTag(): String {
        // Since instance accepts only VEHICLE_SELECTION, this tag always ends with that state's
        // value.
        return "scenario_VehicleSelectionPresenter_" + form.state.value
    }

    companion object {
        @JvmStatic
        fun instance(form: Form): VehicleSelectionFragment{
            // Any state other than VEHICLE_SELECTION throws a RuntimeException, so callers must
            // pass a form that is already in that state.
            return when(form.state){
                Form.State.VEHICLE_SELECTION -> {
                    val fragment = VehicleSelectionFragment()
                    fragment.form = form
                    fragment
                }
                else -> throw RuntimeException("Invalid initialization fragment state.")
            }
        }
    }

    /**
     * Both mask callbacks forward the raw value and ignore the trimmed one.
     */
    override fun onValueChanged(value: String, trimmed: String) {
        presenter.valueChanged(value)
    }

    override fun onValueEntered(value: String, trimmed: String) {
        presenter.valueEntered(value)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.apply ->               presenter.clickedApplyFilter()
            // The cast to VehicleProfileN works because showGarage tags each row's selection
            // button with its profile.
            R.id.selection ->           presenter.clickedToSelection(v.tag as VehicleProfileN, (v as RadioButton).isChecked)
            R.id.toBack ->              presenter.clickedToBack()
            R.id.toInfo ->              presenter.clickedToInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // The nav is hidden while this screen is shown; restoreNav in onStop and onDestroy undoes
        // this.
        hideNav()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        onInitialization(container)
        _binding = AaVehicleSelectionBinding.bind(inflater.inflate(R.layout.aa_vehicle_selection, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription starts only after the binding exists. onDestroyView ends it before the
        // binding is cleared.
        presenter.subscribe()
        // The watcher applies the VIN/Frame rules, matcher and corrections to the field, then
        // reports changed and entered values through this fragment's listener methods.
        val editor = MaskWatcher(
                binding.editValue,
                VinFrameRules,
                VinFrameMatcher,
                VinFrameCorrect
        )
        editor.onValueChangedListener = this
        // Each onViewCreated adds its watcher to the newly inflated field, so watchers do not pile
        // up on one field across view recreations.
        binding.editValue.addTextChangedListener(editor)
    }

    override fun onStop() {
        // Focus and the keyboard are dropped before stopping, and the nav is restored after the
        // superclass call.
        binding.editValue.clearFocus()
        KeyboardUtil.hideKeyboard(binding.editValue)
        super.onStop()
        restoreNav()
    }

    override fun onDestroyView() {
        // The order is unsubscribe, then super, then clearing _binding, which keeps the binding
        // valid until the presenter is detached.
        presenter.unsubscribe()
        super.onDestroyView()
        _binding = null
    }
    override fun onDestroy() {
        // restoreNav runs here as well as in onStop.
        restoreNav()
        super.onDestroy()
    }

    /**
     * Работа с шапкой
     * */
    override fun initToolbar() {
        binding.toolbar.title.text = SpannedString("Выбрать автомобиль")
        binding.toolbar.title.isVisible = true
        binding.toolbar.subtitle.isVisible = false
        binding.toolbar.toFilter.isVisible = false
        binding.toolbar.toBack.setOnClickListener(this)
    }

    override fun initAsDefault() {
        binding.codeSearchError.isVisible = false
        binding.apply.setOnClickListener(this)
        binding.toInfo.setOnClickListener(this)
    }

    override fun initDescription(hasGarage: Boolean) {
        // The longer prompt, which mentions picking from the list, needs both hasGarage and a
        // non-null token for the focused user; otherwise only VIN/Frame entry is offered.
        binding.vinTitle.text =
                if (hasGarage && UsersManager.getInstance().focusedUser.userToken != null)
                    SpannedString("Введите VIN/Frame или выберите автомобиль из списка, чтобы отфильтровать товары по вашему автомобилю")
                else
                    SpannedString("Введите VIN/Frame, чтобы отфильтровать товары по вашему автомобилю")
    }

    /**
     * Passing null clears every button, because the skip below needs a non-null vehicle.
     */
    override fun unselect(vehicle: VehicleProfileN?) {
        for (i in 0 until binding.vehiclesContainer.childCount) {
            // Rows with no selection button, such as the trailing empty view from showGarage, give
            // null; the safe call below then skips them.
            val button = binding.vehiclesContainer.getChildAt(i).findViewById<RadioButton>(R.id.selection)
            // the selected vehicle keeps its check, all others are cleared
            if (vehicle != null && button != null && button.tag as VehicleProfileN == vehicle)
                continue
            button?.isChecked = false
        }
        binding.vehiclesContainer.invalidate()
    }

    override fun hideKeyboard() {
        binding.editValue.clearFocus()
        KeyboardUtil.hideKeyboard(binding.editValue)
    }

    override fun hideNoVehicles() {
        binding.codeSearchError.isVisible = false
    }

    override fun showNoVehicles() {
        binding.codeSearchError.isVisible = true
    }

    override fun hideGarage() {
        binding.vehiclesBlock.isVisible = false
    }

    override fun showGarage(vehicles: List<VehicleProfileN>) {
        // Emptying first makes each call replace the rows. For example, two calls with three
        // vehicles leave three rows plus one empty view, not six rows.
        binding.vehiclesContainer.removeAllViews()
        for(n in vehicles) {
            // Rows are inflated against vehiclesBlock for layout params without attaching, then
            // added to vehiclesContainer.
            val view = LayoutInflater.from(context).inflate(R.layout.aa_item_vehicle_to_selection, binding.vehiclesBlock, false)
            // Glide loads the image asynchronously and shows the placeholder while it loads.
            Glide.with(requireContext())
                    .load(n.getImage())
                    .placeholder(R.drawable.ic_car_photo_empty)
                    .into(view.findViewById<ImageView>(R.id.icon))
            view.findViewById<TextView>(R.id.name).text = SpannedString(n.formattedModel())
            view.findViewById<TextView>(R.id.code).text = SpannedString(n.formattedCode())
            // The profile stored as the tag is what onClick and unselect read back.
            view.findViewById<RadioButton>(R.id.selection).tag = n
            view.findViewById<RadioButton>(R.id.selection).setOnClickListener(this)
            binding.vehiclesContainer.addView(view)
        }


        // A trailing aa_empty view follows the rows even when the list is empty; it has no
        // selection button.
        val view = LayoutInflater.from(context).inflate(R.layout.aa_empty, binding.vehiclesBlock, false)
        binding.vehiclesContainer.addView(view)

        // Only this method shows the block, and hideGarage hides it again.
        binding.vehiclesBlock.isVisible = true
        binding.vehiclesContainer.invalidate()
    }

    override fun hideApply() {
        // isInvisible keeps the button's space in the layout.
        binding.apply.isInvisible = true
    }

    override fun enableApply() {
        binding.apply.isEnabled = true
    }

    override fun disableApply() {
        binding.apply.isEnabled = false
    }

    override fun doCodeFieldFocused() {
        binding.editValue.requestFocus()
        KeyboardUtil.showKeyboard(requireActivity())
    }

    override fun goToBack() {
        // No navigation happens here; the handler receives a PageStates code and acts on it.
        handler.sendMessage(Message().apply { what = PageStates.PS_POP_BACK_STACK })
    }

    override fun goToInfo() {
        binding.editValue.clearFocus()
        KeyboardUtil.hideKeyboard(binding.editValue)
        handler.sendMessage(Message().apply { what = PageStates.PS_SHOW_VIN_FRAME_INFO })
    }

    override fun goToVehicleSelection(code: Code, vehicles: List<EVehicle>, needIndexation: Boolean) {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_GO_TO_VEHICLE_VARIANT_SELECTION
            // The message carries a new Form in the variant selection state, with the code, the
            // candidate vehicles and the indexation flag.
            obj = Form(Form.State.VEHICLE_VARIANT_SELECTION, VehicleVariantSelectionDataset(code, vehicles, needIndexation))
        })
    }

    override fun goToVehicleModificationSelection(code: Code, vehicle: EVehicle, needIndexation: Boolean) {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_GO_TO_VEHICLE_MODIFICATIONS
            // Here the Form uses the modification-selection state for a VIN-filtered car and
            // carries the single chosen vehicle.
            obj = Form(Form.State.VEHICLE_MODIFICATION_SELECTION_AS_VIN_FILTER_CAR, VehicleModificationsDataset(code, vehicle, needIndexation))
        })
    }

    override fun hideProgress() {
        // Hidden with isInvisible so its space stays reserved.
        binding.progress.isInvisible = true
    }

    override fun showProgress() {
        binding.progress.isVisible = true
    }

    override fun hideProgressIndexation() {
        // Reverses showProgressIndexation: the main container returns and the indexation block is
        // hidden.
        binding.container.isVisible = true
        binding.layoutIndexationBlock.progressIndexationBlock.isInvisible = true
    }

    override fun showProgressIndexation(percent: Int) {
        // The percent goes straight into the bar, so it is measured against the bar's max; with
        // the default max of 100, 40 fills 40%.
        binding.layoutIndexationBlock.progressIndexation.progress = percent
        KeyboardUtil.hideKeyboard(binding.editValue)

        // The main container becomes invisible, not gone, while the indexation block shows, so its
        // space is kept.
        binding.container.isInvisible = true
        binding.layoutIndexationBlock.progressIndexationBlock.isVisible = true
    }
}
