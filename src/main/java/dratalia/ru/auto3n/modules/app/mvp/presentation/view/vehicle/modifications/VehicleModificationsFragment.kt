/*
 * Shows the modifications of one vehicle in a list and forwards clicks, query text and back
 * actions to a Moxy presenter, which answers through the VehicleModificationsView calls below. A
 * fragment must come from instance(), which stores the Form; presenter creation and the presenter
 * tag both read that Form. update() builds the list adapter on first use, and filtered() only
 * reaches the list after that. Navigation is posted as messages to the handler, with an extra flag
 * in goBackToMain() that depends on the form state.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications

import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.SpannedString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.modules.app.enums.PageStates
import kotlin.jvm.JvmStatic

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaVehicleModificationsBinding
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.DividerItemDecoration
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicleModification
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle.modifications.VehicleModificationsPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.VehicleModificationsAdapter
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.KeyboardUtil

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class VehicleModificationsFragment : RootFragment(), VehicleModificationsView, View.OnClickListener, TextWatcher {

    private var _binding: AaVehicleModificationsBinding? = null

    /**
     * Set only by instance() and read by providePresenter() and providePresenterTag(), so it must
     * be assigned before Moxy looks up the presenter.
     */
    private lateinit var form: Form

    @InjectPresenter
    lateinit var presenter: VehicleModificationsPresenter

    @ProvidePresenter
    fun providePresenter(): VehicleModificationsPresenter {
        return Auto3NApplication.dummyVehicleModificationsPresenter(form)
    }

    @ProvidePresenterTag(presenterClass = VehicleModificationsPresenter::class)
    fun providePresenterTag(): String {
        // The tag ends with the form state value, so each form state gets its own presenter
        // instead of sharing one.
        return "scenario_VehicleModificationsPresenter_" + form.state.value
    }

    /**
     * Sends the whole current text, not just the changed part, so the presenter always filters
     * against the full query.
     */
    override fun afterTextChanged(query: Editable) = presenter.changedQuery(query.toString())
    override fun onClick(v: View) = when (v.id) {

        // A modification row must carry its EVehicleModification as the view tag, or this cast
        // throws; clicks from any other id are ignored.
        R.id.modification -> presenter.clickedModification(v.tag as EVehicleModification)
        R.id.toBack -> presenter.clickedToBack()

        else -> {
        }
    }

    override fun onResume() {
        super.onResume()
        hideNav()
    }

    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding: AaVehicleModificationsBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        onInitialization(container)
        _binding = AaVehicleModificationsBinding.bind(inflater.inflate(R.layout.aa_vehicle_modifications, container, false))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun onStop() {
        KeyboardUtil.hideKeyboard(requireActivity())
        super.onStop()
    }

    override fun onDestroy() {
        restoreNav()
        super.onDestroy()
    }

    override fun beforeTextChanged(query: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(query: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun initToolbar(title: String) {
        binding.toolbar.title.text = SpannedString(title)
        binding.toolbar.title.visibility = View.VISIBLE
        binding.toolbar.subtitle.visibility = View.GONE
        binding.toolbar.filterBlock.visibility = View.GONE
        binding.toolbar.toBack.setOnClickListener(this)
    }

    override fun goToBack() {

        // Navigation is not done here; a PS_POP_BACK_STACK message is posted to the handler and
        // carries no extra flag.
        handler.sendMessage(Message().also {

            it.what = PageStates.PS_POP_BACK_STACK
        })
    }

    override fun goBackToMain() {

        handler.sendMessage(Message().also {

            it.what = PageStates.PS_POP_BACK_STACK

            // The flag sets how far back to go: the single-car VIN filter state sends
            // GET_TWO_PAGES_BACK, the multi-car one sends GET_THREE_PAGES_BACK, and any other
            // state sends null.
            it.obj = when (form.state) {

                Form.State.VEHICLE_MODIFICATION_SELECTION_AS_VIN_FILTER_CAR -> FragmentTransactionFlags.GET_TWO_PAGES_BACK
                Form.State.VEHICLE_MODIFICATION_SELECTION_AS_VIN_FILTER_CARS -> FragmentTransactionFlags.GET_THREE_PAGES_BACK

                else -> null
            }
        })
    }

    override fun update(vehicle: EVehicle) {

        // Undoes showProgressIndexation(), which made the list INVISIBLE and the progress block
        // visible.
        if (binding.container.visibility != View.VISIBLE) {

            binding.container.visibility = View.VISIBLE
        }

        binding.layoutIndexationBlock.progressIndexationBlock.visibility = View.GONE

        // The adapter, its change animation and its divider are set up once; repeat calls only
        // push new data, so dividers do not pile up.
        if (binding.container.adapter == null) {

            // The fragment is passed twice, as the OnClickListener and TextWatcher it implements.
            binding.container.adapter = VehicleModificationsAdapter(this, this)

            // A zero change duration keeps rows from cross-fading when their contents change; the
            // non-null assertion relies on the default item animator still being set.
            binding.container.itemAnimator!!.changeDuration = 0

            binding.container.addItemDecoration(DividerItemDecoration(context?.getDrawable(R.drawable.aa_shape_divider)))
        }

        (binding.container.adapter!! as VehicleModificationsAdapter).update(vehicle)
    }

    override fun filtered(query: String, modifications: List<EVehicleModification>) {

        // Does nothing until update() has created the adapter.
        if (binding.container.adapter is VehicleModificationsAdapter) {

            (binding.container.adapter!! as VehicleModificationsAdapter).filtered(query, modifications)
        }
    }

    override fun showProgressIndexation(percent: Int) {

        binding.layoutIndexationBlock.progressIndexation.progress = percent

        // INVISIBLE keeps the list's space in the layout while the progress block is shown.
        binding.container.visibility = View.INVISIBLE
        binding.layoutIndexationBlock.progressIndexationBlock.visibility = View.VISIBLE
    }

    companion object {

        @JvmStatic
        fun instance(form: Form): VehicleModificationsFragment {

            // Only the two VIN-filter modification states are accepted; any other state throws, so
            // no fragment exists with an unusable form.
            when (form.state) {

                Form.State.VEHICLE_MODIFICATION_SELECTION_AS_VIN_FILTER_CARS,
                Form.State.VEHICLE_MODIFICATION_SELECTION_AS_VIN_FILTER_CAR -> {
                    return VehicleModificationsFragment().also {

                        it.form = form
                    }
                }

                else -> {
                    throw RuntimeException("Invalid initialization fragment state.")
                }
            }
        }
    }
}
