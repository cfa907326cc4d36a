/*
 * Shows a list of vehicle variants, sends button and row clicks to a Moxy presenter, and carries
 * out the view commands that presenter issues back. Navigation requests are not run here; they are
 * posted as messages to the inherited handler with a page-state code and an optional payload. The
 * list adapter and its divider are created lazily on the first update() and reused afterwards. The
 * list and the indexation progress block take turns being visible: showProgressIndexation hides
 * the list, and update shows it again.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants

import android.os.Bundle
import android.os.Message
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaVehicleVariantsBinding
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.DividerItemDecoration
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle.VehicleVariantsPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.VehicleModificationsDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.VehiclesAdapter
import dratalia.ru.auto3n.modules.app.scenario.RootFragment

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class VehicleVariantsFragment : RootFragment(), VehicleVariantsView, View.OnClickListener {

    /**
     * Set only by instance(). providePresenter and providePresenterTag both read it, so it must be
     * assigned before Moxy asks for the presenter, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var form: Form

    @InjectPresenter
    lateinit var presenter: VehicleVariantsPresenter

    @ProvidePresenter
    fun providePresenter(): VehicleVariantsPresenter = Auto3NApplication.dummyVehicleVariantsPresenter(form)

    /**
     * The tag includes form.state.value, so fragments whose forms share a state value get the same
     * tag and Moxy can hand them the same stored presenter.
     */
    @ProvidePresenterTag(presenterClass = VehicleVariantsPresenter::class)
    fun providePresenterTag(): String = "scenario_VehicleVariantsPresenter_" + form.state.value

    override fun onClick(v: View) {
        when (v.id) {
            R.id.select -> presenter.clickedApply()
            // Rows carry their EVehicle in the view tag, and the adapter receives this fragment as
            // its click listener; a row whose tag is not an EVehicle makes this cast throw.
            R.id.selection -> presenter.clickedSelect(v.tag as EVehicle)
            R.id.toBack -> presenter.clickedToBack()
        }
    }

    override fun onResume() {
        super.onResume()
        hideNav()
    }

    /**
     * Navigation is hidden while the page is resumed and restored on stop; onDestroy restores it
     * again, before super, for teardown paths that skip a matching stop.
     */
    override fun onStop() {
        super.onStop()
        restoreNav()
    }

    override fun onDestroy() {
        restoreNav()
        super.onDestroy()
    }

    private var _binding: AaVehicleVariantsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before inflation, with the same container that the layout is later inflated
        // against.
        onInitialization(container)
        _binding = AaVehicleVariantsBinding.bind(inflater.inflate(R.layout.aa_vehicle_variants, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the apply button is wired here; the back button is wired in initToolbar and list
        // rows through the adapter.
        binding.select.setOnClickListener(this)
    }

    override fun initToolbar() {
        binding.toolbar.title.text = SpannedString("Автомобиль")
        binding.toolbar.title.visibility = View.VISIBLE
        binding.toolbar.subtitle.visibility = View.GONE
        binding.toolbar.filterBlock.visibility = View.GONE
        // The toolbar is filled only when the presenter calls initToolbar; the layout does not do
        // it on its own.
        binding.toolbar.toBack.setOnClickListener(this)
    }

    // Navigation is done through message codes sent to the handler
    override fun goToBack() {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_POP_BACK_STACK
        })
    }

    override fun goBackToMain() {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_POP_BACK_STACK
            // The flag in obj is what distinguishes this from goToBack, which posts the same code
            // with no payload.
            obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK
        })
    }

    override fun goToModifications(code: Code, vehicle: EVehicle, needIndexation: Boolean) {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_GO_TO_VEHICLE_MODIFICATIONS
            // The next page receives a new Form in the modification-selection state, wrapping the
            // chosen vehicle, its code and the indexation flag.
            obj = Form(Form.State.VEHICLE_MODIFICATION_SELECTION_AS_VIN_FILTER_CARS, VehicleModificationsDataset(code, vehicle, needIndexation))
        })
    }

    override fun hideApply() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // showApply runs.
        binding.select.visibility = View.INVISIBLE
    }

    override fun showApply() {
        binding.select.visibility = View.VISIBLE
    }

    override fun showProgressIndexation(percent: Int) {
        // percent is written straight into the progress bar; the list is hidden until the next
        // update() brings it back.
        binding.layoutIndexationBlock.progressIndexation.progress = percent
        binding.container.visibility = View.INVISIBLE
        binding.layoutIndexationBlock.progressIndexationBlock.visibility = View.VISIBLE
    }

    /**
     * The safe cast makes this a no-op before the first update() has created the adapter.
     */
    override fun select(vehicle: EVehicle) {
        (binding.container.adapter as? VehiclesAdapter)?.select(vehicle)
    }

    override fun update(code: Code, vehicles: List<EVehicle>) {
        if (binding.container.visibility != View.VISIBLE) binding.container.visibility = View.VISIBLE
        binding.layoutIndexationBlock.progressIndexationBlock.visibility = View.GONE
        // The null check limits setup to the first call; without it every update would replace the
        // adapter and stack another divider decoration.
        if (binding.container.adapter == null) {
            binding.container.adapter = VehiclesAdapter(this)
            binding.container.itemAnimator!!.also {
                // A zero change duration makes rebinds, such as a selection change, apply at once
                // instead of cross-fading.
                it.changeDuration = 0L
            }
            // If the fragment is detached, context is null and the decoration receives a null
            // drawable.
            binding.container.addItemDecoration(DividerItemDecoration(context?.getDrawable(R.drawable.aa_shape_divider)))
        }
        (binding.container.adapter as VehiclesAdapter).update(code, vehicles)
    }

    companion object {

        @JvmStatic
        fun instance(form: Form) = when (form.state) {
            // VEHICLE_VARIANT_SELECTION is the only accepted state; any other form makes instance
            // throw, so a fragment built here always has form set.
            Form.State.VEHICLE_VARIANT_SELECTION -> VehicleVariantsFragment().apply {
                this.form = form
            }
            else -> throw RuntimeException("Invalid initialization fragment state.")
        }
    }
}
