/*
 * Shows the pickup points that the view model loads and lets the user choose one, view its payment
 * methods in a bottom sheet, or call support when the list is empty. `start` adds the fragment
 * once, with arguments holding a request key and a result key. The back button, system back,
 * tapping the already selected point and a successful point change each post a fragment result on
 * the activity's fragment manager, under the request key with the result key mapped to an empty
 * string, and then pop the back stack. Two view model states drive the progress indicator, the
 * list or empty layout, and the snackbars.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.shop_selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.BottomSheetShopSelectionPaymentMethodsBinding
import dratalia.ru.auto3n.databinding.FragmentShopSelectionBinding
import dratalia.ru.auto3n.domain.entity.delivery.DeliveryTransportationPointInfo
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.utils.IntentUtil
import dratalia.ru.auto3n.presentation.utils.SnackBar

class ShopSelectionFragment : Fragment() {


    companion object {
        /**
         * These two names are only argument-bundle keys; the values stored under them become the
         * result's request key and bundle key.
         */
        private const val REQUEST_KEY = "REQUEST_KEY"
        private const val RESULT_SHOW_DELIVERY = "RESULT_SHOW_DELIVERY"

        /**
         * With the default arguments the result is posted under an empty request key with an empty
         * bundle key.
         */
        fun start(
            fragmentManager: FragmentManager,
            container: Int,
            requestKey: String = "",
            showDeliveryKey: String = ""
        ) {
            val fragment = ShopSelectionFragment().apply {
                arguments = Bundle().apply {
                    putString(REQUEST_KEY, requestKey)
                    putString(RESULT_SHOW_DELIVERY, showDeliveryKey)
                }
            }

            // The tag is the class name, so while an instance is already added this call does
            // nothing and the freshly built fragment is dropped.
            if (fragmentManager.findFragmentByTag(fragment::class.java.name) != null) return

            fragmentManager.beginTransaction().apply {
                // The back stack entry is what every `popBackStack` call in this class removes;
                // `add` keeps the screen underneath in place.
                addToBackStack(null)
                // The arguments are enter, exit, pop enter and pop exit: the screen slides in from
                // the right and slides out to the right when popped.
                setCustomAnimations(
                    R.anim.anim_from_right,
                    R.anim.anim_on_place,
                    R.anim.anim_on_place,
                    R.anim.anim_to_right
                )
                add(container, fragment, fragment::class.java.name)
                commit()
            }

        }
    }

    /**
     * The provider is built on first use, in `onViewCreated`, and is scoped to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ShopSelectionViewModel::class.java)
    }


    /**
     * Assigned in `onCreateView`; any earlier access throws.
     */
    private lateinit var binding: FragmentShopSelectionBinding

    /**
     * Kept so `onResume` can remove the previous callback before adding another, which stops them
     * from stacking up over repeated resumes.
     */
    private var backPressedCallback: OnBackPressedCallback? = null



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here, because the fragment manager attaches
        // the returned root.
        binding = FragmentShopSelectionBinding.bind(
            inflater.inflate(
                R.layout.fragment_shop_selection,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing keys fall back to empty strings, matching the defaults in `start`.
        val requestKey = requireArguments().getString(REQUEST_KEY, "")
        val showDeliveryKey = requireArguments().getString(RESULT_SHOW_DELIVERY, "")
        binding.back.setOnClickListener {
            requireActivity().supportFragmentManager.setFragmentResult(
                requestKey,
                bundleOf(showDeliveryKey to "")
            )
            parentFragmentManager.popBackStack()
        }

        val adapter = ShopSelectionAdapter()
        adapter.onClickListener = (object : ShopSelectionAdapter.OnClickListener {
            override fun onClickSelect(point: DeliveryTransportationPointInfo) {
                // An unselected point is sent to the view model, and the screen closes only after
                // `SuccessChangePoint`; tapping the point that is already selected closes at once,
                // since nothing needs changing.
                if (!point.isSelected) viewModel.changePoint(point)
                else {
                    requireActivity().supportFragmentManager.setFragmentResult(
                        requestKey,
                        bundleOf(showDeliveryKey to "")
                    )
                    parentFragmentManager.popBackStack()
                }
            }

            override fun onClickMoreDetails(point: DeliveryTransportationPointInfo) {
                viewModel.onClickMoreDetails(point)
            }

            // The card and cash taps open the same sheet, which shows whichever methods the point
            // supports.
            override fun onClickPaymentCard(point: DeliveryTransportationPointInfo) {
                showPaymentMethods(point)
            }

            override fun onClickPaymentCash(point: DeliveryTransportationPointInfo) {
                showPaymentMethods(point)
            }
        })
        // Anonymous users see the city picker, and authorized users do not; the same check picks
        // the settlement name for the empty-list text.
        binding.city.visibility = if (UsersManager.isAuthorized()) View.GONE else View.VISIBLE
        binding.city.setOnClickListener {
            viewModel.onClickCity()
        }
        // The empty-list text places a call to the support phone number.
        binding.noOffice.setOnClickListener {
            IntentUtil.startActivityToCall(
                requireActivity(),
                getString(R.string.phone_support)
            )
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null //убираю анимацию
        viewModel.getPointsState.observe(viewLifecycleOwner) {
            when (it) {
                is RequestGetPoints -> {
                    binding.progress.visibility = View.VISIBLE
                }
                is ErrorGetPoints -> {
                    binding.progress.visibility = View.GONE
                    // The snackbar stays until the user acts on it, and its action retries the
                    // whole load.
                    SnackBar.show(
                        binding.coordinator,
                        getString(R.string.failed_to_get_data),
                        getString(R.string.s_refresh),
                        duration = SnackBar.Duration.INDEFINITE
                    ) {
                        viewModel.loadData()
                    }
                }
                is SuccessGetPoints -> {
                    binding.progress.visibility = View.GONE
                    // An empty list swaps the recycler for the no-office layout instead of showing
                    // a blank list.
                    if (it.list.isNotEmpty()) {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.noOfficeLayout.visibility = View.GONE
                        adapter.submitList(it.list)
                    } else {
                        binding.recyclerView.visibility = View.GONE
                        binding.noOfficeLayout.visibility = View.VISIBLE
                        // Authorized users take the settlement name from the focused user, and
                        // anonymous users take the name of the anonymous settlement.
                        val settlementName = if (UsersManager.isAuthorized()) {
                            UsersManager.getInstance().focusedUser.settlementName
                        } else {
                            UsersManager.getInstance().focusedUser.settlementAnonymous.name
                        }
                        // The formatted string is parsed as HTML with flags 0, the legacy mode, so
                        // markup in the resource is rendered.
                        binding.noOffice.text = HtmlCompat.fromHtml(
                            getString(R.string.no_office_text, settlementName),
                            0
                        )
                    }
                }
            }
        }

        // A successful change closes the screen with the same result that the back button sends.
        viewModel.changePointState.observe(viewLifecycleOwner) {
            when (it) {
                is RequestChangePoint -> {
                    binding.progress.visibility = View.VISIBLE
                }
                is ErrorChangePoint -> {
                    binding.progress.visibility = View.GONE
                    // The change error has no retry action, and the list keeps its previous
                    // selection.
                    SnackBar.show(binding.coordinator, getString(R.string.failed_to_get_data))
                }
                is SuccessChangePoint -> {
                    binding.progress.visibility = View.GONE
                    requireActivity().supportFragmentManager.setFragmentResult(
                        requestKey,
                        bundleOf(showDeliveryKey to "")
                    )
                    parentFragmentManager.popBackStack()
                }
            }
        }
        // Called after both observers are registered, so the first request state is observed.
        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback?.remove()
        // Added on every resume, so this callback is the most recent one and runs before earlier
        // ones. It is tied to the view lifecycle, so the dispatcher also drops it when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // The keys are read once, when the callback object is created.
            val requestKey = requireArguments().getString(REQUEST_KEY, "")
            val showDeliveryKey = requireArguments().getString(RESULT_SHOW_DELIVERY, "")
            override fun handleOnBackPressed() {
                requireActivity().supportFragmentManager.setFragmentResult(
                    requestKey,
                    bundleOf(showDeliveryKey to "")
                )
                parentFragmentManager.popBackStack()
            }

        }.also { backPressedCallback = it })
    }

    /**
     * Rebuilds the sheet content on each call, so earlier content is cleared before the new view
     * is inflated into the container.
     */
    private fun showPaymentMethods(point: DeliveryTransportationPointInfo) {
        //удаляем все вьюхи из нижнегго листа
        binding.bottomSheetContainer.container.removeAllViews()
        //инфлейт шторки
        val bottomSheetBinding = BottomSheetShopSelectionPaymentMethodsBinding.inflate(
            layoutInflater, binding.bottomSheetContainer.container, true
        )
        // A point with neither flag set shows a sheet with no payment rows.
        bottomSheetBinding.paymentCard.visibility =
            if (point.cardPayment) View.VISIBLE else View.GONE
        bottomSheetBinding.paymentCash.visibility =
            if (point.cashPayment) View.VISIBLE else View.GONE

        //получаю шторку со всеми необходимыми настройками и коллбэками
        val bottomSheetContainer = BottomSheetBehavior.from(binding.bottomSheetContainer.root)
        // Collapsing counts as dismissal and pushes the sheet on to hidden. Reaching hidden
        // restores the overlay and bottom bar and unregisters this callback.
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        showBlackout(false)
                        bottomSheetContainer.setState(BottomSheetBehavior.STATE_HIDDEN)
                        RootActivityHandler.getInstance(null).forceShowBottomBar()
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Each call of `showPaymentMethods` registers a new callback, so removing
                        // it here keeps them from piling up across openings.
                        bottomSheetContainer.removeBottomSheetCallback(this)
                        showBlackout(false)
                        RootActivityHandler.getInstance(null).forceShowBottomBar()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}


        }
        bottomSheetContainer.addBottomSheetCallback(callback)


        // Tapping the dim overlay closes the sheet, and the callback then repeats the same
        // cleanup.
        binding.blackout.setOnClickListener {
            showBlackout(false)
            bottomSheetContainer.setState(BottomSheetBehavior.STATE_HIDDEN)
            RootActivityHandler.getInstance(null).forceShowBottomBar()
        }
        // Opening order: fade in the overlay, expand the sheet, then hide the activity's bottom
        // bar.
        showBlackout(true)
        bottomSheetContainer.setState(BottomSheetBehavior.STATE_EXPANDED)
        RootActivityHandler.getInstance(null).hideBottomBar()
    }

    /**
     * Fades the overlay over 100 ms. Showing first resets alpha to 0 so the fade starts from
     * clear, and hiding sets the view to `GONE` only after the fade-out ends, so it stays
     * clickable until then.
     */
    private fun showBlackout(value: Boolean) {
        if (value) {
            binding.blackout.visibility = View.VISIBLE
            binding.blackout.alpha = 0f
            binding.blackout.animate().setDuration(100L).alpha(1f)
        } else {
            binding.blackout.animate().setDuration(100L).alpha(0f)
                .withEndAction {
                    binding.blackout.visibility = View.GONE
                }
        }
    }

}
