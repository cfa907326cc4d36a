/*
 * Shows a list of vehicles to bind, sends taps to a presenter and redraws itself when the
 * presenter calls the view methods. The data set travels as a parcelable argument put in by
 * instance, and providePresenter reads it back to build the presenter, so the fragment has to be
 * created through instance. visualizeContent fills the list and attaches the scroll listener.
 * lockUI and unlockUI switch input off and on, and the bind button's colour follows its enabled
 * state. The main menu stays hidden while this view exists and is shown again once it is
 * destroyed.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.PageVehicleBinderBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.BinderAdapter
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.decorators.LineDecorator
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.VehicleBinderPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto.VehicleBinderDataSet
import dratalia.ru.auto3n.presentation.utils.SnackBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class VehicleBinderFragment : BaseFragment(), VehicleBinderView {

    private lateinit var binding: PageVehicleBinderBinding

    @ProvidePresenter
    fun providePresenter(): VehicleBinderPresenter {
        // Reads back the data set stored by instance; the !! below throws if the fragment was
        // created without that argument.
        val dataSet = arguments?.getParcelable<VehicleBinderDataSet>(KEY_INITIAL_DATA_SET)
        return MagicPresenterProvider.generateVehicleBinderPresenter(dataSet!!)
    }

    /**
     * The tag is a fixed string, so every instance of this fragment reports the same tag for its
     * presenter.
     */
    @ProvidePresenterTag(presenterClass = VehicleBinderPresenter::class)
    fun providePresenterTag(): String = "presenter_at_VehicleBinderPresenter_tag"

    @InjectPresenter
    lateinit var presenter: VehicleBinderPresenter

    companion object {
        const val KEY_INITIAL_DATA_SET = "initial_data_set_key"

        @JvmStatic
        fun instance(dataSet: VehicleBinderDataSet): VehicleBinderFragment {
            val fragment = VehicleBinderFragment()
            // isShown is read through the class rather than the parcel, so it is shared state; it
            // is reset each time a new screen is created.
            VehicleBinderDataSet.isShown = false
            val bundle = Bundle()
            bundle.putParcelable(KEY_INITIAL_DATA_SET, dataSet)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Raises the toolbar once the list is scrolled and shows its title once the header item leaves the screen
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // canScrollVertically(-1) is true while there is content above the first row. At the
            // very top the toolbar therefore loses its elevation and lies flat.
            if (recyclerView.canScrollVertically(-1)) {
                binding.toolbar.root.cardElevation = requireContext().resources.getDimension(R.dimen.dim_margin_4dp)
            } else {
                binding.toolbar.root.cardElevation = 0F
            }

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val position = layoutManager.findFirstVisibleItemPosition()

            // Position 0 is the header row. On an empty list findFirstVisibleItemPosition returns
            // -1, so neither branch runs. The visibility checks stop the title from being set
            // again on every scroll event.
            if (position == 0 && binding.toolbar.title.visibility != View.INVISIBLE) {
                binding.toolbar.title.visibility = View.INVISIBLE
            } else if (position > 0 && binding.toolbar.title.visibility != View.VISIBLE) {
                binding.toolbar.title.visibility = View.VISIBLE
            }
        }
    }

    override fun onSingleClick(v: View) {
        when (v.id) {
            // The tag of a checker or variant view must hold a Long; the cast throws for any other
            // tag.
            R.id.checker, R.id.variant -> presenter.clickedVehicle(v.tag as Long)
            R.id.newVehicle -> presenter.clickedBindAsNew()
            R.id.close -> presenter.clickedClose()
            R.id.bindVehicle -> presenter.clickedBindAsAvailable()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PageVehicleBinderBinding.inflate(inflater, container, false)

        // mainMenu may not be set yet, so each call is guarded. Hiding it in onCreateView,
        // onViewCreated and onResume keeps it hidden after the fragment comes back to the front.
        if (isMainMenuInitialized()) {
            mainMenu.hideMenu()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (isMainMenuInitialized()) {
            mainMenu.hideMenu()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isMainMenuInitialized()) {
            mainMenu.hideMenu()
        }

        binding.newVehicle.setOnClickListener(this)
        binding.bindVehicle.setOnClickListener(this)
        binding.toolbar.close.setOnClickListener(this)
    }

    /**
     * Restores the menu hidden during the view's life.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (isMainMenuInitialized()) {
            mainMenu.showMenu()
        }
    }

    override fun hideProgress() {
        binding.progress.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun goToClose() {
        navigator.back()
    }

    override fun disableBind() {
        with(binding) {
            bindVehicle.isEnabled = false
            bindVehicle.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.c_33000d33))
        }
    }

    override fun enableBind() {
        with(binding) {
            bindVehicle.isEnabled = true
            bindVehicle.setBackgroundColor(requireContext().resources.getColor(R.color.c_Text_ff8800))
        }
    }

    /**
     * The title starts out hidden and the scroll listener shows it once the header row leaves the
     * screen.
     */
    override fun visualizeToolbar(title: String) {
        with(binding) {
            toolbar.title.visibility = View.INVISIBLE
            toolbar.title.text = title
        }
    }

    override fun showErrorBind() {
        SnackBar.show(binding.container, "Произошла ошибка связывания, попробуйте еще раз.")
    }

    /**
     * Forwarded only once visualizeContent has installed a BinderAdapter; before that the call
     * does nothing.
     */
    override fun dropExclude(id: Int) {
        if (binding.container.adapter is BinderAdapter) {
            (binding.container.adapter as BinderAdapter).dropExclude(id)
        }
    }

    /**
     * Goes through disableBind, so the bind button also takes its disabled colour.
     */
    override fun lockUI() {
        with(binding) {
            container.isEnabled = false
            newVehicle.isEnabled = false
            disableBind()
        }
    }

    /**
     * Always ends with bind enabled, whatever its state was before lockUI.
     */
    override fun unlockUI() {
        with(binding) {
            container.isEnabled = true
            newVehicle.isEnabled = true
            enableBind()
        }
    }

    override fun visualizeContent(
        toolbarTitle: String,
        headerTitle: String,
        pairs: List<Pair<Long, Entity>>
    ) {
        with(binding) {
            // Removed first because addOnScrollListener does not skip duplicates, so a repeat call
            // would otherwise register the listener twice.
            container.removeOnScrollListener(onScrollListener)

            if (container.visibility != View.VISIBLE) {
                container.visibility = View.VISIBLE
            }

            when {
                // The decoration is chosen by list size: more than one pair uses endIndex 1,
                // exactly one pair uses endIndex 0, and an empty list removes every decoration.
                // For example, 3 pairs take the first branch.
                pairs.size > 1 -> container.addItemDecoration(
                    LineDecorator(
                        LinearLayoutCompat.VERTICAL,
                        LineDecorator.Settings(
                            LineDecorator.Settings.Divider(
                                size = 2F,
                                color = requireContext().getColor(R.color.color_back_04)
                            ),
                            LineDecorator.Settings.Position(
                                endIndex = 1
                            )
                        )
                    )
                )

                pairs.size == 1 -> container.addItemDecoration(
                    LineDecorator(
                        LinearLayoutCompat.VERTICAL,
                        LineDecorator.Settings(
                            LineDecorator.Settings.Divider(
                                size = 2F,
                                color = requireContext().getColor(R.color.color_back_04)
                            ),
                            LineDecorator.Settings.Position(
                                endIndex = 0
                            )
                        )
                    )
                )

                else -> {
                    // Always removes index 0 until the count reaches 0.
                    while (container.itemDecorationCount > 0) {
                        container.removeItemDecorationAt(0)
                    }
                }
            }

            // The adapter is created once and reused; later calls only refill it through init with
            // the new titles and pairs.
            if (container.adapter !is BinderAdapter) {
                container.adapter = BinderAdapter(this@VehicleBinderFragment)
            }

            val adapter = (container.adapter as BinderAdapter)
            adapter.init(toolbarTitle, headerTitle, pairs)

            container.addOnScrollListener(onScrollListener)
        }
    }
}
