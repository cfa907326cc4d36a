/*
 * Lets the user pick a settlement from a searchable list, from the device location or from a
 * dialog of nearby settlements. The fragment then either goes back or opens an office preview.
 * onCreateView reads fragmentType and lockable from the arguments, and these two fields decide
 * which layout is shown, whether back presses are intercepted and which navigation path exit and
 * getOnePageBack take. Typed text and list clicks go to the view model. The view model answers
 * through actionReceiver events and the locationList and progressBarVisible live data, which
 * onViewCreated turns into UI calls. The adapter, recycler view and progress bar are only set in
 * onCreateView, so every later callback depends on it having run.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

import kotlinx.coroutines.launch

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.OtherPageFragmentLocalityBinding
import dratalia.ru.auto3n.databinding.OtherPageFragmentLocalityInitialBinding
import dratalia.ru.auto3n.modules.app.controllers.RootActivity
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnItemTouchListenerEnableScroll
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationAccountRegistrationPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToOfficeFromServiceOfficeMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office
import dratalia.ru.auto3n.modules.app.utils.DialogBuilderUtil
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden
import dratalia.ru.auto3n.presentation.fragments.offices.OfficeByCityFragment
import dratalia.ru.auto3n.presentation.fragments.offices.models.OfficePreviewDataset
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.adapters.OtherPageLocalityAdapter
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocationShowAllButton
import dratalia.ru.auto3n.presentation.utils.SnackBar

/**
 * Implements View.OnClickListener so the fragment itself can be passed to initErrorPages as the
 * listener for the error pages' retry buttons.
 */
class OtherPageLocalityFragmentNew : RootFragment(), View.OnClickListener {

    private lateinit var binding: OtherPageFragmentLocalityBinding
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Both bindings are inflated on every onCreateView, but only the root of one becomes the
     * fragment's view, chosen by fragmentType.
     */
    private lateinit var initialBinding: OtherPageFragmentLocalityInitialBinding
    /**
     * Only set for layouts other than INITIAL, so for INITIAL it stays null and every
     * handler?.sendMessage call does nothing.
     */
    var handler: Handler? = null
    private var isLastSearchLocal = false
    /**
     * UNDEFINED until onCreateView maps the FRAGMENT_TYPE argument.
     */
    private var fragmentType = FragmentTypes.UNDEFINED
    /**
     * Read from KEY_LOCKABLE and handed to the adapter. In exit it chooses between going back and
     * opening the office preview for INITIAL and for unlisted types.
     */
    private var lockable = false
    /**
     * ViewModelProvider(this) scopes the view model to the fragment, so it and its pending events
     * outlive a recreated view.
     */
    private val viewModel by lazy { ViewModelProvider(this)[OtherPageLocalityViewModel::class.java] }
    /**
     * Created with this fragment; showAllButtonClick reads its query to start the search.
     */
    private var showAllButton: ItemLocationShowAllButton? = null
    /**
     * These two point into whichever binding supplied the view, so the rest of the class never
     * checks the layout again.
     */
    private var recyclerView: LRVContainerNBHidden? = null
    private var progressBar: ProgressBar? = null
    private var adapter: OtherPageLocalityAdapter? = null
    /**
     * Lazy, so the same listener instance is added to the recycler view of each new view.
     */
    private val onItemTouchListener by lazy { OnItemTouchListenerEnableScroll() }
    /**
     * Stays null if no activity was attached at onCreateView; getUserLocation then does nothing.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    companion object {
        const val SEARCH_POSITION = 0

        /**
         * The bundle is used as the arguments, which are read for FRAGMENT_TYPE, KEY_LOCKABLE and
         * KEY_LOCKABLE_FROM.
         */
        fun newInstance(bundle: Bundle): OtherPageLocalityFragmentNew {
            return OtherPageLocalityFragmentNew().apply {
                arguments = bundle
            }
        }

        /**
         * Only results with this request code are handled in onRequestPermissionsResult.
         */
        private const val PERMISSIONS_CODE = 108
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing bundle and a missing key both yield Int.MAX_VALUE before the value is mapped
        // to a type.
        val fragmentTypeNumber = arguments?.getInt("FRAGMENT_TYPE", Integer.MAX_VALUE) ?: Int.MAX_VALUE
        fragmentType = FragmentTypes.byInt(fragmentTypeNumber)
        lockable = arguments?.getBoolean("KEY_LOCKABLE") ?: false
        binding = OtherPageFragmentLocalityBinding.inflate(inflater, container, false)
        initialBinding = OtherPageFragmentLocalityInitialBinding.inflate(inflater, container, false)
        val view : View
        // Only non-initial layouts have the header with a back button and the page handler.
        if (fragmentType != FragmentTypes.INITIAL) {
            initNavigationBar(container)
            binding.headerWithBackButton.idBackButton.setOnClickListener {
                getOnePageBack()
            }
            binding.headerWithBackButton.idTitle.setText(R.string.string__other_page_fragment_locality__header_title_p_text)
            initializeHandler()
            recyclerView = binding.idOtherPageFragmentLocalityPageRecyclerView
            progressBar = binding.progressBarGravityCenter.idProgressBarGravityCenter
            view = binding.root
        } else {
            recyclerView = initialBinding.idOtherPageFragmentLocalityPageRecyclerView
            progressBar = initialBinding.progressBarGravityCenter.idProgressBarGravityCenter
            view = initialBinding.root
        }

        // The error pages are added to the chosen root, with this fragment receiving their button
        // clicks in onClick.
        initErrorPages(
            (view as ViewGroup),
            false,
            this
        )

        // The location client must exist before any RequestUserLocation event can reach
        // getUserLocation.
        setLocationClient()
        showAllButton = ItemLocationShowAllButton(this)
        // Of the three TextWatcher callbacks, only afterTextChanged does anything. It passes the
        // whole edited text to onQueryChanged once per change.
        adapter = OtherPageLocalityAdapter(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onQueryChanged(s)
                }
            },
            lockable,
            viewModel
        )
        recyclerView?.adapter = adapter
        // The touch listener is added to the recycler view of every new view. Change animations
        // are switched off right after, so items rebound in place are not cross-faded.
        recyclerView?.addOnItemTouchListener(onItemTouchListener)
        (recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view's scope ends the collector with its view, so a view recreated from the back
        // stack has a single collector, and events sent meanwhile wait in the channel for it.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each event is mapped to one UI call. Most of them need the fragment attached,
            // because they use getString, the activity or requireView.
            viewModel.actionReceiver.collect { value ->
                when (value) {
                    is Event.ShowInvaledToast -> {
                        UIModificationUtil.showConfirmationToast(getString(value.res), context)
                    }
                    is Event.RequestUserLocation -> getLocation()
                    is Event.Exit -> exit()
                    is Event.ShowErrorToast -> UIModificationUtil.showErrorToast(context)
                    is Event.SetLocation -> setLocation(value.settlement)
                    is Event.ErrorState -> setErrorState(value.isError)
                    is Event.ShowLocationToast -> showToast()
                    is Event.RefreshAutoCompleteList -> refreshAutocompleteList()
                    is Event.ClearPagesStates -> StateUtil.clearPagesStates(handler)
                    is Event.SearchError -> showSnackBar(value.message)
                    is Event.ShowAllButtonClick -> showAllButtonClick()
                    is Event.ShowSettlementsAlert -> showSettlementsAlert(value.list)
                    is Event.CityChanged -> getOnePageBack()
                }
            }
        }
        // Every new list replaces the adapter's contents, scrolls back to the first position and
        // resets the recycler view's hiding state.
        viewModel.locationList.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
            recyclerView?.let { view -> view.smoothScrollToPosition(0) }
            recyclerView?.resetHidingState()
        }

        // The bar is removed from layout with GONE here, while setErrorState hides it with
        // INVISIBLE.
        viewModel.progressBarVisible.observe(viewLifecycleOwner) {
            progressBar?.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Only SIMPLE_NAVGRAPH and REGISTRATION intercept the back button. Every other type leaves
        // back presses to the activity.
        when (fragmentType) {
            FragmentTypes.SIMPLE_NAVGRAPH, FragmentTypes.REGISTRATION -> {
                // The callback of the previous resume is removed before a new one is added, and
                // each one is removed with the view lifecycle.
                backPressedCallback?.remove()
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        // Handle the back button event
                        override fun handleOnBackPressed() {
                            getOnePageBack()
                        }
                    }.also { backPressedCallback = it })
            }
            else -> {

            }
        }
    }

    /**
     * The view may be null. Only the retry buttons of the two error pages reload the initial list,
     * and any other click is ignored.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.id__something_wrong_page__button
            || view?.id == R.id.id__no_internet_page__button
        ) {
            viewModel.loadInitialList()
        }
    }

    private fun initializeHandler() {
        // The handler comes from RootActivityHandler for the parent fragment manager, and the PS_*
        // page messages sent by this class go to it.
        handler = RootActivityHandler.getInstance(parentFragmentManager)
    }

    private fun setLocationClient() {
        activity?.let{
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(it)
        }
    }

    /**
     * Only approximate location is checked, but both permissions are requested. The answer arrives
     * in onRequestPermissionsResult. With no context, nothing is requested.
     */
    private fun checkPermission() {
        context?.let {
            if (ActivityCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ),
                    PERMISSIONS_CODE
                )
            }
        }
    }

    /**
     * Uses requireContext, so it throws if called while the fragment is detached.
     */
    private fun isLocationPermissionGranted(): Boolean {
        return ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_CODE) {
            // Any grant suffices, so approximate location alone counts, as in every other check in
            // this class. An empty array means the request was interrupted and counts as a denial.
            if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
                // With a grant in hand, the location is only fetched if device geolocation is
                // switched on; otherwise a dialog about it is shown.
                if (StateNetworkUtil.isGeoLocationEnabled(context)) {
                    getUserLocation()
                } else {
                    DialogBuilderUtil.showDialogGeolocationOff(context, activity)
                }
            } else {
                // After a denial, a false rationale means the system will not show the prompt
                // again, so the dialog pointing to the permission settings is shown instead.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    DialogBuilderUtil.showDialogPermissionLocation(context, activity)
                }
            }
        }
    }

    private fun setErrorState(isError: Boolean) {
        // Events can arrive while the fragment is being removed, and the calls below need an
        // attached activity.
        if (!isAdded) return
        if (isError) {
            UIModificationUtil.hideKeyboard(activity)
            showErrorPage()
        } else {
            hideErrorPages()
        }
        // progressBar is assigned in onCreateView for both layouts, so it is set whenever events
        // are being collected.
        progressBar!!.visibility = View.INVISIBLE
        recyclerView?.visibility = if (isError) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Paths are tried in order: REGISTRATION asks the parent registration fragment to pop,
     * SIMPLE_NAVGRAPH pops the navigation graph, KEY_LOCKABLE_FROM pops the activity's back stack,
     * and anything else sends a page message.
     */
    private fun getOnePageBack() {
        UIModificationUtil.hideKeyboard(activity)
        // If the parent is not the registration fragment, the cast fails and nothing happens.
        // Without a mapHandler, a new ChildFragmentHandler on the parent's child fragment manager
        // delivers the message.
        if (fragmentType == FragmentTypes.REGISTRATION) {
            val message = Message()
            message.what = PageStates.PS_POP_BACK_STACK
            (parentFragment as? AuthorizationAccountRegistrationPageFragment)?.let {
                (it.mapHandler ?: ChildFragmentHandler(it.childFragmentManager)).sendMessage(
                    message
                )
            }
        } else if (fragmentType == FragmentTypes.SIMPLE_NAVGRAPH) {
            findNavController().popBackStack()
        } else if (arguments?.getBoolean("KEY_LOCKABLE_FROM", false) == true && activity != null) {
            // The activity check comes before requireActivity, so a detached fragment falls
            // through to the handler path instead of throwing.
            requireActivity().supportFragmentManager.popBackStack()
        } else {
            // SHIPPING_METHODS and the slide-from-bottom scenario pop at the root level; all other
            // types pop a single page.
            val message = Message()
            if (fragmentType == FragmentTypes.SHIPPING_METHODS || fragmentType == FragmentTypes.DEFAULT_SLIDE_FROM_BOTTOM_SCENARIO) {
                message.what = PageStates.PS_ROOT_POP_BACK_STACK
            } else {
                message.what = PageStates.PS_POP_BACK_STACK
            }
            handler?.sendMessage(message)
        }
    }

    /**
     * Null text and text shorter than two characters are ignored; for example "a" starts no
     * search, while "ab" calls getSettlements("ab").
     */
    private fun externalSearch(query: String?) {
        if (query != null && query.length >= 2) {
            viewModel.getSettlements(query)
        }
    }

    /**
     * Tells the pages behind the handler that the settlement changed. For INITIAL, where handler
     * is null, nothing is sent.
     */
    private fun updateFragments() {
        val message = Message()
        message.what = PageStates.PS_TASK_UPDATE_ON_SETTLEMENT_CHANGE
        handler?.sendMessage(message)
    }

    /**
     * Runs after the view model has applied a new settlement. It first notifies the pages, saves
     * the settlement and office through the activity and clears the cached feedback phone, and
     * only then routes away.
     */
    private fun exit() {
        val anonymousUser = UsersManager.getInstance().focusedUser
        updateFragments()
        updateSharedPreferences()
        StateUtil.feedbackPhone = null
        // Without a suggested service office, an empty Office is passed on, and a missing
        // settlement name becomes an empty city.
        val currentOffice = anonymousUser.suggestedServiceOffice?.let {
            ToOfficeFromServiceOfficeMapper().map(it)
        } ?: Office()
        val city = anonymousUser.settlementAnonymous?.name ?: ""
        // For example, INITIAL with lockable false calls goToConcrete(true) and opens
        // OfficeByCityFragment, while OTHER always opens the preview through the handler without
        // ever going back.
        when (fragmentType) {
            FragmentTypes.SIMPLE_NAVGRAPH,
            FragmentTypes.SHIPPING_METHODS,
            FragmentTypes.DEFAULT_SLIDE_FROM_BOTTOM_SCENARIO,
            FragmentTypes.SIMPLE -> {
                getOnePageBack()
            }

            FragmentTypes.FROM_EVALUATION,
            FragmentTypes.FROM_BASKET,
            FragmentTypes.OTHER,
            FragmentTypes.REGISTRATION,
            FragmentTypes.SETTINGS -> {
                goToConcrete(false, city, currentOffice)
            }

            // An unlocked INITIAL page opens the office list as a started flow; a locked one just
            // goes back.
            FragmentTypes.INITIAL -> {
                if (!lockable) {
                    goToConcrete(true, city, currentOffice)
                } else {
                    getOnePageBack()
                }
            }
            else -> {
                // Types not listed above behave like INITIAL but without the started flag. This is
                // the only branch that also asks RootActivity for the feedback phone.
                if (!lockable) {
                    goToConcrete(false, city, currentOffice)
                } else {
                    getOnePageBack()
                }
                getFeedbackPhone()
            }
        }
    }

    private fun getFeedbackPhone() {
        (activity as? RootActivity)?.getFeedbackPhone(false)
    }

    /**
     * asStarted selects the fragment transaction path. Otherwise the preview is opened by a
     * PS_OFFICE_PREVIEW message, sent to the registration parent's handler or to this fragment's
     * handler.
     */
    private fun goToConcrete(asStarted: Boolean, city: String, currentOffice: EOffice) {
        UIModificationUtil.hideKeyboard(activity)
        val message = Message()
        message.what = PageStates.PS_OFFICE_PREVIEW
        // The dataset's first argument is false on every message path and true only on the
        // transaction path below.
        if (fragmentType == FragmentTypes.REGISTRATION && !asStarted && parentFragment is AuthorizationAccountRegistrationPageFragment) {
            message.obj = OfficePreviewDataset(false, city, currentOffice, fragmentType.toInt())
            (parentFragment as AuthorizationAccountRegistrationPageFragment).let {
                (it.mapHandler ?: ChildFragmentHandler(it.childFragmentManager)).sendMessage(
                    message
                )
            }
        } else if (asStarted && activity != null) {
            // OfficeByCityFragment replaces the id__registration_web_view container and is added
            // to the back stack, so back returns here.
            requireActivity().supportFragmentManager.beginTransaction().apply {
                addToBackStack(null)
                replace(R.id.id__registration_web_view, OfficeByCityFragment.newInstance(
                    OfficePreviewDataset(true, city, currentOffice, fragmentType.toInt())
                ), "OfficeByCityFragment")
                // commitAllowingStateLoss commits even after the activity saved its state, at the
                // cost that the change can be lost if that state is restored.
                commitAllowingStateLoss()
            }
        } else {
            // The message path covers every non-registration type that was not started, and
            // REGISTRATION when its parent is not the registration fragment.
            message.obj = OfficePreviewDataset(false, city, currentOffice, fragmentType.toInt())
            handler!!.sendMessage(message)
        }
    }

    /**
     * Nothing is saved when the activity is not a RootActivity or is already finishing.
     */
    private fun updateSharedPreferences() {
        val rootActivity = activity as? RootActivity
        rootActivity?.let {
            if (!it.isFinishing) {
                it.updateSettlementAndOffice()
            }
        }
    }

    /**
     * Offline, only a toast is shown and no settlement is stored.
     */
    private fun setLocation(settlement: Settlement) {
        if (!StateNetworkUtil.isOnline(context)) {
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), context)
            return
        }
        // For SHIPPING_METHODS the choice only goes into the StateUtil cache, then the pages are
        // told and the fragment goes back without passing through the view model.
        if (fragmentType == FragmentTypes.SHIPPING_METHODS) {
            StateUtil.cachedForShippingMethodsSettlement = settlement
            // A settlement with id 0 is replaced by the default settlement before anything reads
            // the cache.
            if (StateUtil.cachedForShippingMethodsSettlement.id == 0) {
                StateUtil.cachedForShippingMethodsSettlement = Settlement.getDefault()
            }
            updateFragments()
            updateSharedPreferences()
            getOnePageBack()
        } else {
            // Every other type hands the settlement to the view model, whose later events decide
            // whether exit or CityChanged follows.
            viewModel.changeAddress(settlement)
        }
    }

    /**
     * The text depends on the approximate-location permission at the moment the toast is shown.
     */
    private fun showToast() {
        UIModificationUtil.showConfirmationToast(
            getString(
                if (isLocationPermissionGranted()) R.string.string__other_page_fragment_locality__toast
                else R.string.string__map_fullscreen__permission_denied
            ),
            context
        )
    }

    private fun refreshAutocompleteList() {
        recyclerView?.resetHidingState()
    }

    /**
     * With permission granted, the location is fetched directly. Without it, the request's result
     * continues the same flow in onRequestPermissionsResult.
     */
    private fun getLocation() {
        if (isLocationPermissionGranted()) {
            if (StateNetworkUtil.isGeoLocationEnabled(context)) {
                getUserLocation()
            } else {
                DialogBuilderUtil.showDialogGeolocationOff(context, activity)
            }
        } else {
            checkPermission()
        }
    }

    /**
     * Any exception, such as requireActivity throwing when detached, is caught and dropped by
     * runCatching, so nothing reaches the view model then.
     */
    private fun getUserLocation() {
        runCatching {
            // The listeners are bound to the activity, so the task's results are not delivered
            // after it stops. The last known location can be null, and it is passed on as is.
            fusedLocationClient?.lastLocation?.addOnSuccessListener(requireActivity()) { location ->
                viewModel.updateLocationByFused(location)
            }
                ?.addOnFailureListener(requireActivity()) {
                    viewModel.invalidLocationByFused(it)
                }
        }
    }

    /**
     * Cancelling or pressing the negative button only closes the dialog.
     */
    private fun showSettlementsAlert(settlements: List<Settlement>) {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setNegativeButton(getString(R.string.string__other_page_fragment_cancel)) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
        }
        alertDialog.setOnCancelListener {
        }
        alertDialog.setTitle(
            getString(R.string.string__other_page_fragment_locality_settlements_near)
        )
        // Item order follows the list, so the tapped index picks the same settlement from the list
        // for onCityClick.
        alertDialog.setItems(
            settlements.map {
                it.name
            }.toTypedArray(),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    viewModel.onCityClick(settlements[which])
                }
            }
        )

        alertDialog.create()
        alertDialog.show()
    }

    /**
     * Marks the search as not local and searches the query held by the show-all button;
     * externalSearch ignores a query shorter than two characters.
     */
    private fun showAllButtonClick() {
        isLastSearchLocal = false
        externalSearch(showAllButton!!.query)
    }

    /**
     * The snack bar's repeat action asks the view model to send its last request again.
     */
    private fun showSnackBar(message: String) {
        SnackBar.show(
            requireView(),
            message,
            getString(R.string.string__once_again__snackbar_button),
            56,
            true,
            SnackBar.Duration.LONG
        ) { viewModel.repeatRequest() }
    }

}
