/*
 * Shows the offers found for one part (brand and model code), each listed as a price row, and lets
 * the user sort, filter, bookmark and add offers to the cart. The user adds an offer by swiping
 * its row right; in the replacement modes the swipe replaces a cart item instead.
 * EvaluationViewModel holds the data and all UI states. The fragment only forwards clicks to it
 * and renders the LiveData it exposes: the list, extra flags, sort, delivery, cart, search-more
 * and bookmark states. Every bottom sheet (sort, delivery, transportation notice, avia delivery,
 * supplier rating) reuses one container, one BottomSheetBehavior and one dimming blackout view, so
 * each show first clears the container. Each sheet also re-points the blackout click at its own
 * behavior. Opening a product card goes through a Message sent to RootActivityHandler rather than
 * a fragment transaction.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import kotlin.math.ceil
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.data.utils.evaluation.EvaluationFilters
import dratalia.ru.auto3n.databinding.BottomSheetAviaDeliveryBinding
import dratalia.ru.auto3n.databinding.BottomSheetEvaluationDeliveryBinding
import dratalia.ru.auto3n.databinding.BottomSheetEvaluationSortBinding
import dratalia.ru.auto3n.databinding.BottomSheetMessageBinding
import dratalia.ru.auto3n.databinding.BottomSheetSupplierRatingBinding
import dratalia.ru.auto3n.databinding.FragmentEvaluationBinding
import dratalia.ru.auto3n.domain.entity.evaluation.CartState
import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem
import dratalia.ru.auto3n.modules.app.controllers.RootActivity
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPresenter.FragmentTypes as ProductCardPresenterFragmentTypes
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationDataSet
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.ProductCardInitialDataSet
import dratalia.ru.auto3n.modules.app.to_delete.Mappers
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.screenInFocus
import dratalia.ru.auto3n.modules.screens.boundary.RootNavigator
import dratalia.ru.auto3n.presentation.fragments.other.call_request.CallRequestFragment
import dratalia.ru.auto3n.presentation.fragments.other.document_web_view.DocumentWebViewFragment
import dratalia.ru.auto3n.presentation.fragments.shop.evaluation_filters.EvaluationFiltersFragment
import dratalia.ru.auto3n.presentation.fragments.shop.evaluation_onboarding.EvaluationOnboarding
import dratalia.ru.auto3n.presentation.fragments.shop.shop_selection.ShopSelectionFragment
import dratalia.ru.auto3n.presentation.utils.Preferences
import dratalia.ru.auto3n.presentation.utils.SnackBar
import dratalia.ru.auto3n.presentation.utils.accessField
import dratalia.ru.auto3n.presentation.utils.getOffersString
import dratalia.ru.auto3n.presentation.utils.pxToDp
import pokercc.android.expandablerecyclerview.ExpandableItemAnimator

/**
 * Needs arguments built as described on start: it reads its mode and its dataset from them lazily,
 * so reading fragmentType or viewModel without arguments makes requireArguments throw.
 */
class EvaluationFragment : Fragment() {

    /**
     * Set in onCreateView and read by every other method here, so no view code may run before
     * onCreateView.
     */
    private lateinit var binding: FragmentEvaluationBinding

    /**
     * Pops this fragment's own back stack entry instead of letting the activity handle back. It is
     * registered in onResume, not at construction.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Resolved once from the FRAGMENT_TYPE argument. A missing argument falls back to NEW_SEARCH's
     * int (1), so it resolves to NEW_SEARCH; an unknown int maps to UNDEFINED through byInt.
     */
    val fragmentType: FragmentTypes by lazy {
        FragmentTypes.byInt(requireArguments().getInt(FRAGMENT_TYPE, FragmentTypes.NEW_SEARCH.toInt()))
    }
    /**
     * The factory runs only when the ViewModel is first created for this fragment. It is the only
     * place the DATA_SET_KEY JSON is parsed into an EvaluationDataSet, so that argument must hold
     * Gson-compatible JSON of that class.
     */
    private val viewModel by viewModels<EvaluationViewModel> {
        EvaluationViewModelFactory(
            Gson().fromJson(requireArguments().getString(DATA_SET_KEY), EvaluationDataSet::class.java)
        )
    }

    /**
     * Inflates without attaching to the container; the FragmentManager attaches the returned root
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEvaluationBinding.bind(inflater.inflate(R.layout.fragment_evaluation, container, false))
        return binding.root
    }

    /**
     * Wires clicks to the view model, builds the adapter and swipe handling, and attaches every
     * observer before the first loadData. Because this runs on each view creation, a recreated
     * view reloads its data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered on the activity's fragment manager, not on childFragmentManager, and bound to
        // the view lifecycle so it is dropped when the view is destroyed. ShopSelectionFragment is
        // started with this key, and a result carrying any non-null RESULT_SHOW_DELIVERY string
        // reopens the delivery sheet.
        requireActivity().supportFragmentManager.setFragmentResultListener(REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            if (bundle.getString(RESULT_SHOW_DELIVERY) != null) {
                viewModel.getDelivery()
            }
        }

        binding.back.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // The title is brand and model code joined by one space, e.g. "X" and "123" give "X 123".
        binding.title.text = viewModel.dataset.selectedItem.product.brand + " " + viewModel.dataset.selectedItem.modelCode

        binding.delivery.setOnClickListener {
            viewModel.getDelivery()
        }

        binding.filters.setOnClickListener {
            // Filters open as a child fragment in the child container; their effect comes back
            // only through viewModel.data and additionalData.
            EvaluationFiltersFragment.start(childFragmentManager, R.id.child_fragment_container)
        }

        binding.resetFilters.setOnClickListener {
            viewModel.resetFilters()
        }

        binding.sort.setOnClickListener {
            viewModel.getSort()
        }

        binding.searchMore.setOnClickListener {
            viewModel.searchMore()
        }

        binding.callRequest.setOnClickListener {
            // Passes the computed snackbar margin so messages shown by the call request screen sit
            // above this screen's bottom buttons.
            CallRequestFragment.startFromEvaluation(
                childFragmentManager,
                R.id.child_fragment_container,
                getString(R.string.evaluation_feedback_brand, viewModel.dataset.selectedItem.product.brand, viewModel.dataset.selectedItem.modelCode),
                viewModel.dataset.selectedItem,
                getSnackBarBottomMargin()
            )
        }

        // The bookmark button appears only for a vehicle profile id above zero. A null contextInfo
        // or a null id counts as 0, which hides the button.
        if ((viewModel.dataset.selectedItem.contextInfo?.vehicleProfileId ?: 0) > 0) {
            binding.bookmarks.visibility = View.VISIBLE
            // Activated mirrors whether a bookmark already exists, and the click handler reads
            // this flag to choose between delete and create; setBookmarkState flips it after a
            // successful change.
            binding.bookmarks.isActivated = viewModel.dataset.vehicleBookmark != null
            binding.bookmarks.setOnClickListener {
                if (binding.bookmarks.isActivated) {
                    viewModel.deleteBookmark()
                } else {
                    viewModel.createBookmark()
                }
            }
        } else {
            binding.bookmarks.visibility = View.GONE
        }

        // The adapter is kept only in local scope here; the other methods reach it by casting
        // recyclerView.adapter back to EvaluationAdapter, so it must stay the adapter attached to
        // the list.
        val adapter = EvaluationAdapter(this)
        // Row clicks open a product card, and the notice and rating clicks open bottom sheets.
        // Clicks on more brands and on used items are handed to the view model.
        adapter.onClickListener = (object : EvaluationAdapter.OnClickListener {
            override fun onClick(priceItem: PriceItem, groupPosition: Int) {
                goToProductCard(priceItem)
            }

            override fun onClickMoreBrand(priceItem: PriceItem, groupPosition: Int) {
                viewModel.onClickMoreBrand(priceItem, groupPosition)
            }

            override fun onClickUsed(priceItem: PriceItem) {
                viewModel.onClickUsed(priceItem)
            }

            override fun onClickTransportationDisabled() {
                showTransportationDisabled()
            }

            override fun onClickAviaDelivery() {
                showAviaDelivery()
            }

            override fun onClickSupplierRating(rating: Int, returnsAllowed: Boolean) {
                showSupplierRating(rating, returnsAllowed)
            }
        })
        binding.recyclerView.adapter = adapter
        // Animates group expansion over 300 ms.
        val itemAnimator = ExpandableItemAnimator(binding.recyclerView, 300, true)
        // Change animations are turned off so rows refreshed through notifyChangePriceItem update
        // in place without a cross-fade.
        itemAnimator.supportsChangeAnimations = false
        binding.recyclerView.itemAnimator = itemAnimator

        // Must run after the adapter is attached, because the swipe callbacks cast
        // recyclerView.adapter to EvaluationAdapter.
        setSwipeAddToCart()

        viewModel.sortState.observe(viewLifecycleOwner) { sortState ->
            setSortState(sortState)
        }

        viewModel.deliveryState.observe(viewLifecycleOwner) { deliveryState ->
            setDeliveryState(deliveryState)
        }

        viewModel.addToCartState.observe(viewLifecycleOwner) { state ->
            setAddToCartState(state)
        }

        viewModel.searchMoreState.observe(viewLifecycleOwner) { state ->
            setSearchMoreState(state)
        }

        viewModel.bookmarkState.observe(viewLifecycleOwner) { state ->
            setBookmarkState(state)
        }

        // Loading hides the list and shows a skeleton, success fills the adapter, and failure
        // shows a persistent snackbar whose action retries the load.
        viewModel.data.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RequestDataState -> {
                    binding.buttonsBottomLayout.visibility = View.GONE
                    binding.recyclerViewLayout.visibility = View.GONE
                    // The counter is reset to zero offers while loading so no stale count stays
                    // visible behind the skeleton.
                    binding.offersCount.text = getOffersString(0)
                    showSkeleton(true)
                }
                is SuccessDataState -> {
                    binding.fullScreenText.visibility = View.GONE
                    binding.recyclerViewLayout.visibility = View.VISIBLE
                    showSkeleton(false)
                    // The count comes from the filters object rather than from the list size.
                    binding.offersCount.text = getOffersString(state.filters.count)
                    adapter.data = state.list
                    // When requested, only the last group is expanded. The size check stops an
                    // empty list from asking for group -1.
                    if (state.expand && state.list.isNotEmpty()) {
                        adapter.expandGroup(state.list.size - 1, false)
                    }
                    // The filter icon switches to its active drawable whenever any filter is
                    // applied.
                    binding.filtersIcon.setImageDrawable(ResourcesCompat.getDrawable(
                        resources, if (state.filters.isApplied()) R.drawable.icons_filter_active else R.drawable.icons_filter, null
                    ))
                }
                is ErrorDataState -> {
                    // Indefinite, so it stays until the user taps refresh, which runs loadData and
                    // starts the cycle again from the loading state.
                    SnackBar.show(
                        binding.root,
                        getString(R.string.failed_to_get_data),
                        getString(R.string.s_refresh),
                        getSnackBarBottomMargin(),
                        false,
                        SnackBar.Duration.INDEFINITE
                    ) { viewModel.loadData() }
                }
            }
        }

        // Applied after data, this decides which bottom buttons and full-screen message are shown.
        // For example, when hasResetFilters and isEmpty are both true, both blocks below run and
        // the isEmpty one runs last, so its text and background win.
        viewModel.additionalData.observe(viewLifecycleOwner) { data ->
            binding.buttonsBottomLayout.visibility =
                if (data.hasResetFilters || data.isEmpty || data.hasMore) View.VISIBLE else View.GONE
            binding.resetFilters.visibility = if (data.hasResetFilters) View.VISIBLE else View.GONE
            binding.searchMore.visibility = if (data.hasMore) View.VISIBLE else View.GONE
            // A call request is offered only to an authorized user when nothing was found.
            binding.callRequest.visibility = if (data.isAuthorized && data.isEmpty) View.VISIBLE else View.GONE
            // The requested-part-not-found note appears only when the requested item is absent but
            // other offers exist.
            binding.requestedNotFound.visibility = if (data.absentRequested && !data.isEmpty) View.VISIBLE else View.GONE
            binding.fullScreenText.visibility = if (data.hasResetFilters || data.isEmpty) View.VISIBLE else View.GONE
            binding.offersCount.visibility = if (data.isEmpty) View.GONE else View.VISIBLE
            binding.delivery.visibility = if (data.isEmpty) View.GONE else View.VISIBLE
            binding.sortAndFilters.visibility = if (data.isEmpty) View.GONE else View.VISIBLE

            // A full-screen message replaces the list, so the skeleton is stopped and the list
            // hidden even if data is still loading.
            if (data.hasResetFilters || data.isEmpty) {
                showSkeleton(false)
                binding.recyclerViewLayout.visibility = View.GONE
            }

            if (data.hasResetFilters) {
                binding.fullScreenText.text = getString(R.string.reset_filters_text)
                binding.fullScreenText.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_ultra_light_opaque))
            }

            if (data.isEmpty) {
                // Authorized users get the text that invites them to leave a request, matching the
                // call request button shown for them.
                binding.fullScreenText.text = getString(if (data.isAuthorized) R.string.product_is_temporarily_out_of_stock_leave_request else R.string.product_is_temporarily_out_of_stock)
                binding.fullScreenText.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.attention_bg))
            }
        }

        // Called only after all observers are attached, so the loading, success or error states it
        // triggers are rendered.
        viewModel.loadData()

        // The onboarding overlay is shown over the whole window each time the stored flag reads
        // false; this fragment never writes the flag.
        if (!Preferences(requireContext()).getBoolean("EVALUATION_ONBOARDING")) {
            EvaluationOnboarding().show(
                requireActivity().window.decorView.rootView,
                requireContext()
            )
        }
    }

    /**
     * Builds a ProductCardInitialDataSet for the tapped offer and posts it to RootActivityHandler,
     * which opens the product card page.
     */
    private fun goToProductCard(priceItem: PriceItem) {
        // In both replacement modes an offer that is already in the cart does not open; in other
        // modes it always opens.
        if ((fragmentType == FragmentTypes.GET_REPLACEMENT_TO_BASKET ||
                    fragmentType == FragmentTypes.GET_REPLACEMENT_TO_ORDER) && priceItem.inCart
        ) {
            return
        }
        // Converts the price row to an OEMItem and gives it the context of the part being
        // evaluated, so the card keeps the same vehicle profile.
        val oem = Mappers.mapPriceItemToOEMItem(priceItem)
        oem.contextInfo = viewModel.dataset.selectedItem.contextInfo
        AnalyticsManager.defaultManager.trackDetailHit(oem.product)
        // Handled by RootActivityHandler to open the product card page
        val message = Message()
        message.what = PageStates.PS_PRODUCT_CARD_PAGE_FRAGMENT
        // Both flags are computed by the view model against its dataset and are passed on
        // unchanged.
        val priceItemIsRequested = viewModel.priceItemIsRequested(priceItem)
        val priceItemIsAnalog = viewModel.priceItemIsAnalog(priceItem)
        // True only when both model code and brand match the evaluated part; only then is the
        // category id forwarded, otherwise -1.
        val isSelectedItem = viewModel.dataset.selectedItem.modelCode == oem.modelCode &&
                viewModel.dataset.selectedItem.product.brand == oem.product.brand
        // A missing argument reads as -1, the same value passed for non-matching items.
        val oemGcsCategoryId = requireArguments().getLong(OEM_GCS_CATEGORY_ID, -1L)
        // The evaluated item's quantity is carried over to the card only when it is positive;
        // otherwise the mapped item keeps its own value.
        if (viewModel.dataset.selectedItem != null && viewModel.dataset.selectedItem.items > 0) {
            oem.items = viewModel.dataset.selectedItem.items
        }
        val map = HashMap<String, OEMItem>()
        map["ITEM"] = oem
        // Maps this screen's mode to the product card's mode. Replacement modes also put the
        // evaluated item under ITEM_TO_REPLACE so the card knows what it replaces; UNDEFINED maps
        // to UNDEFINED.
        val types = when (fragmentType) {
            FragmentTypes.NEW_SEARCH -> ProductCardPresenterFragmentTypes.FROM_EVALUATION
            FragmentTypes.GET_REPLACEMENT_TO_BASKET -> {
                map["ITEM_TO_REPLACE"] = viewModel.dataset.selectedItem
                ProductCardPresenterFragmentTypes.GET_REPLACEMENT_TO_BASKET
            }
            FragmentTypes.GET_REPLACEMENT_TO_ORDER -> {
                map["ITEM_TO_REPLACE"] = viewModel.dataset.selectedItem
                ProductCardPresenterFragmentTypes.GET_REPLACEMENT_TO_ORDER
            }
            else -> ProductCardPresenterFragmentTypes.UNDEFINED
        }
        // Arguments are positional. The vehicle profile id falls back to -1 when the context or
        // its id is null.
        message.obj = ProductCardInitialDataSet(
            map, types, this, 1,
            viewModel.dataset.selectedItem.product.brand,
            viewModel.dataset.selectedItem.modelCode,
            priceItemIsAnalog,
            oem.contextInfo?.vehicleProfileId ?: -1,
            null,
            priceItemIsRequested,
            if (isSelectedItem) oemGcsCategoryId else -1L
        )
        // The message is delivered through the handler's queue, so the card opens after this click
        // returns.
        RootActivityHandler.getInstance(null).sendMessage(message)
    }

    /**
     * Lifts snackbars above the bottom button bar: its measured height converted by pxToDp plus
     * 56. For example, a bar converting to 48 gives 104, and a hidden bar gives 56.
     */
    private fun getSnackBarBottomMargin(): Int = (if (binding.buttonsBottomLayout.visibility == View.VISIBLE) pxToDp(requireContext(), binding.buttonsBottomLayout.measuredHeight) else 0) + 56

    /**
     * The skeleton is rebuilt from scratch on each show so repeated loads do not stack placeholder
     * rows.
     */
    private fun showSkeleton(show: Boolean) {
        if (show) {
            binding.skeleton.removeAllViews()
            // Both operands are integers, so the division truncates before ceil. For example, a
            // 2000 px screen and a 300 px row give 6.
            val viewCount = ceil((resources.displayMetrics.heightPixels / resources.getDimension(R.dimen.skeleton_evaluation_product_height).toInt()).toDouble()).toInt()
            // The range is inclusive, so it inflates viewCount + 1 placeholders, e.g. 7 for a
            // count of 6.
            for (i in 0..viewCount) {
                val layout = View.inflate(context, R.layout.item_skeleton_evaluation_product, null)
                binding.skeleton.addView(layout)
            }
            binding.shimmer.visibility = View.VISIBLE
            binding.shimmer.startShimmer()
        } else {
            binding.shimmer.visibility = View.GONE
            binding.shimmer.stopShimmer()
        }
    }

    /**
     * Renders the sort sheet: ShowSort expands it with the current choice highlighted, and
     * HideSort collapses it and updates the sort button.
     */
    private fun setSortState(state: SortState) {
        // All sheets share one container and one BottomSheetBehavior. Each show replaces the
        // content, and a callback is registered only for ShowSort and removes itself on HIDDEN, so
        // callbacks do not pile up.
        binding.bottomSheetContainer.container.removeAllViews()
        val bottomSheet = BottomSheetEvaluationSortBinding.inflate(
            layoutInflater, binding.bottomSheetContainer.container, true
        )
        // The behavior belongs to the shared container root, so the same instance is returned on
        // every call.
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer.root)

        // When the sheet reaches HIDDEN by any route (drag, blackout tap), the callback restores
        // the bottom bar and tells the view model the sort sheet is closed.
        if (state is ShowSort) bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    showBlackout(false)
                    RootActivityHandler.getInstance(null).forceShowBottomBar()
                    bottomSheetBehavior.removeBottomSheetCallback(this)
                    viewModel.hideSort()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        // Reassigned on each sheet show, so a blackout tap always hides whichever sheet was opened
        // last.
        binding.blackout.setOnClickListener {
            showBlackout(false)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            RootActivityHandler.getInstance(null).forceShowBottomBar()
        }

        if (state is ShowSort) {
            binding.sortImage.isActivated = true
            // Each option immediately updates the sort button's icon and text and shows the
            // progress overlay; HideSort later hides that overlay.
            bottomSheet.sortDefault.setOnClickListener {
                viewModel.setSort(EvaluationFilters.Sort.DEFAULT)
                binding.sortImage.setImageResource(R.drawable.icons_sort)
                binding.sortText.text = getString(R.string.sort_default)
                binding.progressLayout.visibility = View.VISIBLE
            }
            bottomSheet.sortPriceUp.setOnClickListener {
                viewModel.setSort(EvaluationFilters.Sort.PRICE_UP)
                binding.sortImage.setImageResource(R.drawable.icons_sort_up)
                binding.sortText.text = getString(R.string.sort_price_up)
                binding.progressLayout.visibility = View.VISIBLE
            }
            bottomSheet.sortPriceDown.setOnClickListener {
                viewModel.setSort(EvaluationFilters.Sort.PRICE_DOWN)
                binding.sortImage.setImageResource(R.drawable.icons_sort_down)
                binding.sortText.text = getString(R.string.sort_price_down)
                binding.progressLayout.visibility = View.VISIBLE
            }
            bottomSheet.sortDeliveryTime.setOnClickListener {
                viewModel.setSort(EvaluationFilters.Sort.DELIVERY_TIME)
                // Delivery time reuses the ascending icon, and availability below reuses the
                // descending one.
                binding.sortImage.setImageResource(R.drawable.icons_sort_up)
                binding.sortText.text = getString(R.string.sort_shipping_time)
                binding.progressLayout.visibility = View.VISIBLE
            }
            bottomSheet.sortAvailability.setOnClickListener {
                viewModel.setSort(EvaluationFilters.Sort.AVAILABILITY)
                binding.sortImage.setImageResource(R.drawable.icons_sort_down)
                binding.sortText.text = getString(R.string.sort_availability)
                binding.progressLayout.visibility = View.VISIBLE
            }

            // All five icons are cleared first because only one may stay tinted.
            bottomSheet.sortDefaultImage.clearColorFilter()
            bottomSheet.sortPriceUpImage.clearColorFilter()
            bottomSheet.sortPriceDownImage.clearColorFilter()
            bottomSheet.sortShippingTimeImage.clearColorFilter()
            bottomSheet.sortAvailabilityImage.clearColorFilter()

            // The when covers every Sort value, so it yields the icon view to tint with the brand
            // color.
            when (state.filters.sort) {
                EvaluationFilters.Sort.DEFAULT -> bottomSheet.sortDefaultImage
                EvaluationFilters.Sort.PRICE_UP -> bottomSheet.sortPriceUpImage
                EvaluationFilters.Sort.PRICE_DOWN -> bottomSheet.sortPriceDownImage
                EvaluationFilters.Sort.DELIVERY_TIME -> bottomSheet.sortShippingTimeImage
                EvaluationFilters.Sort.AVAILABILITY -> bottomSheet.sortAvailabilityImage
            }.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.brand_emphasized),
                PorterDuff.Mode.SRC_IN
            )

            // Dims the screen, opens the sheet and hides the app's bottom bar together; each hide
            // path reverses all three.
            showBlackout(true)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            RootActivityHandler.getInstance(null).hideBottomBar()
        } else if (state is HideSort) {
            // The sort button stays activated only while a non-default sort is chosen.
            binding.sortImage.isActivated = state.filters.sort != EvaluationFilters.Sort.DEFAULT
            binding.progressLayout.visibility = View.GONE
            showBlackout(false)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            RootActivityHandler.getInstance(null).forceShowBottomBar()
        }
    }

    /**
     * Renders the delivery info sheet from DeliveryState: the sheet itself, its loading overlay
     * and its error snackbar.
     */
    private fun setDeliveryState(state: DeliveryState) {
        binding.bottomSheetContainer.container.removeAllViews()
        val bottomSheet = BottomSheetEvaluationDeliveryBinding.inflate(
            layoutInflater, binding.bottomSheetContainer.container, true
        )
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer.root)

        // The callback is attached only when the sheet is about to be shown on a resumed view;
        // otherwise the show is cancelled below.
        if (state is ShowDelivery && viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        bottomSheetBehavior.removeBottomSheetCallback(this)
                        viewModel.hideDelivery()
                    }
                    // A collapsed sheet is pushed on to HIDDEN, so the delivery sheet is either
                    // fully open or closed.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        showBlackout(false)
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                        RootActivityHandler.getInstance(null).forceShowBottomBar()
                    }
                    // If the sheet finishes expanding after the view has left RESUMED, the view
                    // model is told to close it.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
                            viewModel.hideDelivery()
                        }
                    }
                    else -> {}
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        binding.blackout.setOnClickListener {
            showBlackout(false)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            RootActivityHandler.getInstance(null).forceShowBottomBar()
        }

        // Progress is hidden first so the overlay from RequestDelivery never outlives the request.
        if (state is ShowDelivery) {
            binding.progressLayout.visibility = View.GONE
            // Showing is refused when the view is not resumed. hideDelivery is sent instead, and
            // nothing is expanded.
            if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
                viewModel.hideDelivery()
                return
            }
            binding.delivery.isActivated = true
            // For an online store no pickup point is shown; a no-office note appears unless the
            // registered settlement's name equals the fixed name compared here.
            if (state.isOnlineStore) {
                bottomSheet.deliveryPoint.visibility = View.GONE
                bottomSheet.noOffice.visibility = when {
                    UsersManager.getInstance().focusedUser.settlementRegistered == null ||
                            UsersManager.getInstance().focusedUser.settlementRegistered.name != "Москва" -> {
                        View.VISIBLE
                    }
                    else -> View.GONE
                }
                // Authorized users see their settlement name; anonymous users see the name of
                // their anonymous settlement.
                val cityName: String =
                    if (UsersManager.isAuthorized()) {
                        UsersManager.getInstance().focusedUser.settlementName
                    } else UsersManager.getInstance().focusedUser.settlementAnonymous.name

                bottomSheet.noOfficeText.text =  HtmlCompat.fromHtml(
                    getString(R.string.no_office_text_button, cityName),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else {
                bottomSheet.deliveryPoint.visibility = View.VISIBLE
                bottomSheet.noOffice.visibility = View.GONE
                bottomSheet.deliveryPointName.text = UsersManager.getInstance().focusedUser.serviceOffice.deliveryPoint.name
                bottomSheet.deliveryPointAddress.text = UsersManager.getInstance().focusedUser.serviceOffice.deliveryPoint.address
            }
            // Choosing another point opens shop selection with this screen's request key. Its
            // result reopens delivery through the listener in onViewCreated, and the current sheet
            // is closed here.
            bottomSheet.deliveryPoint.setOnClickListener {
                RootActivityHandler.getInstance(null).forceShowBottomBar()
                ShopSelectionFragment.start(
                    childFragmentManager,
                    R.id.child_fragment_container,
                    REQUEST_KEY,
                    RESULT_SHOW_DELIVERY
                )
                viewModel.hideDelivery()
            }
            // The no-office note is clickable only for users who are not authorized.
            if (!UsersManager.isAuthorized()) {
                bottomSheet.noOffice.setOnClickListener {
                    RootActivityHandler.getInstance(null).forceShowBottomBar()
                    ShopSelectionFragment.start(
                        childFragmentManager,
                        R.id.child_fragment_container,
                        REQUEST_KEY,
                        RESULT_SHOW_DELIVERY
                    )
                    viewModel.hideDelivery()
                }
            }
            // The delivery document link appears only when delivery is available; it opens a
            // document by a fixed title.
            bottomSheet.delivery.visibility = if(state.isDeliveryAvailable) View.VISIBLE else View.GONE
            bottomSheet.delivery.setOnClickListener {
                DocumentWebViewFragment.start("Доставка")
            }
            showBlackout(true)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            RootActivityHandler.getInstance(null).hideBottomBar()
        } else if (state is HideDelivery) {
            binding.delivery.isActivated = false
            showBlackout(false)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            RootActivityHandler.getInstance(null).forceShowBottomBar()
        } else if (state is RequestDelivery) {
            binding.progressLayout.visibility = View.VISIBLE
        } else if (state is ErrorDelivery) {
            binding.progressLayout.visibility = View.GONE
            // Errors end the request with a short snackbar and do not reopen the sheet.
            SnackBar.show(binding.root, getString(R.string.failed_to_get_data), bottomMargin = getSnackBarBottomMargin())
        }
    }

    /**
     * Fades the dimming view in or out over 100 ms.
     */
    private fun showBlackout(value: Boolean) {
        if (value) {
            binding.blackout.visibility = View.VISIBLE
            // Alpha starts at 0 because a view left over from an earlier fade-out may still hold
            // another value.
            binding.blackout.alpha = 0.0f
            binding.blackout.animate().setDuration(100L).alpha(1.0f)
        } else {
            // Visibility turns GONE only after the fade ends, so the view keeps blocking touches
            // while it fades.
            binding.blackout.animate().setDuration(100L).alpha(0.0f).withEndAction {
                binding.blackout.visibility = View.GONE
            }
        }
    }

    /**
     * Refreshes the affected rows for each cart state. Every state that shows a message then calls
     * resetAddToCartState, so the same message is not shown again.
     */
    private fun setAddToCartState(state: AddToCartState) {
        // The adapter is the EvaluationAdapter attached in onViewCreated.
        val adapter = binding.recyclerView.adapter as EvaluationAdapter
        when (state) {
            is AddToCartRequest -> {
                // The request state only redraws the row so it can show its pending cart state; it
                // is not reset here.
                adapter.notifyChangePriceItem(state.priceItem)
            }
            is AddToCartError -> {
                adapter.notifyChangePriceItem(state.priceItem)
                SnackBar.show(
                    binding.root,
                    getString(R.string.add_to_cart_failed),
                    bottomMargin = getSnackBarBottomMargin()
                )
                viewModel.resetAddToCartState()
            }
            is AddToCartMaxCount -> {
                adapter.notifyChangePriceItem(state.priceItem)
                SnackBar.show(
                    binding.root,
                    getString(R.string.add_to_cart_max_count),
                    bottomMargin = getSnackBarBottomMargin()
                )
                viewModel.resetAddToCartState()
            }
            is AddToCartSuccess -> {
                adapter.notifyChangePriceItem(state.priceItem)
                // The snackbar action switches the root activity to its basket branch; the
                // activity must be a RootActivity.
                SnackBar.show(
                    binding.root,
                    getString(R.string.add_to_cart_success),
                    getString(R.string.buy),
                    getSnackBarBottomMargin()
                ) {
                    (requireActivity() as RootActivity).switchTo(RootNavigator.Branch.BASKET)
                }
                viewModel.resetAddToCartState()
            }
            is ReplaceInCartSuccess -> {
                // A replacement changes several rows at once, so the whole list from the state is
                // refreshed.
                adapter.notifyChangePriceItems(state.list)
                SnackBar.show(
                    binding.root,
                    getString(R.string.replace_in_cart_success),
                    getString(R.string.go_to_cart),
                    getSnackBarBottomMargin()
                ) {
                    (requireActivity() as RootActivity).switchTo(RootNavigator.Branch.BASKET)
                }
                viewModel.resetAddToCartState()
            }
            is AddToCartChangePriceItems -> {
                adapter.notifyChangePriceItems(state.list)
                viewModel.resetAddToCartState()
            }
            is AddToCartInitial -> {}
        }
    }

    /**
     * Drives only the progress overlay, plus a snackbar on failure; new rows arrive through
     * viewModel.data.
     */
    private fun setSearchMoreState(state: SearchMoreState) {
        when (state) {
            is RequestSearchMoreState -> {
                binding.progressLayout.visibility = View.VISIBLE
            }
            is SuccessSearchMoreState -> {
                binding.progressLayout.visibility = View.GONE
            }
            is ErrorSearchMoreState -> {
                binding.progressLayout.visibility = View.GONE
                SnackBar.show(
                    binding.root,
                    getString(R.string.failed_to_get_data),
                    bottomMargin = getSnackBarBottomMargin()
                )
            }
        }
    }

    /**
     * Each finished state updates the bookmark button and message, then returns the view model to
     * the default state so the message appears once.
     */
    private fun setBookmarkState(state: BookmarkState) {
        when (state) {
            DefaultBookmarkState -> {}
            RequestBookmarkState -> {
                binding.progressLayout.visibility = View.VISIBLE
            }
            CreatedBookmarkState -> {
                binding.progressLayout.visibility = View.GONE
                binding.bookmarks.isActivated = true
                SnackBar.show(
                    binding.root,
                    getString(R.string.string__toasts__bookmark_creation_success),
                    bottomMargin = getSnackBarBottomMargin()
                )
                viewModel.setDefaultBookmarkState()
            }
            DeletedBookmarkState -> {
                binding.progressLayout.visibility = View.GONE
                binding.bookmarks.isActivated = false
                SnackBar.show(
                    binding.root,
                    getString(R.string.string__toasts__bookmark_deletion_success),
                    bottomMargin = getSnackBarBottomMargin()
                )
                viewModel.setDefaultBookmarkState()
            }
            ErrorBookmarkState -> {
                binding.progressLayout.visibility = View.GONE
                SnackBar.show(
                    binding.root,
                    getString(R.string.failed_to_send_data),
                    bottomMargin = getSnackBarBottomMargin()
                )
                viewModel.setDefaultBookmarkState()
            }
        }
    }

    /**
     * Enables right swipes on price rows to add the offer to the cart, or to replace the item in
     * the cart in basket replacement mode. The row moves at most 60 percent of its width.
     */
    private fun setSwipeAddToCart() {
        // Declared before assignment so the callback can reach the helper that owns it when it
        // clears its recover animations.
        lateinit var itemTouchHelper : ItemTouchHelper
        // No drag directions and only RIGHT as the swipe direction, so rows can't be reordered or
        // swiped left.
        itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            0, ItemTouchHelper.RIGHT
        ) {
            override fun onMove(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
            ) = false

            // Rows without a child position are group headers and are ignored. Only price rows
            // lead to a cart action.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val adapter = binding.recyclerView.adapter as EvaluationAdapter
                val groupAdapterPosition = adapter.getItemLayoutPosition(viewHolder).groupPosition
                val childAdapterPosition =
                    adapter.getItemLayoutPosition(viewHolder).childPosition ?: return
                // Skipping the recover animation leaves the row where the adapter's refresh
                // redraws it, instead of sliding it back first.
                if (viewHolder is EvaluationPriceItemVH) {
                    // Drop ItemTouchHelper's pending recover animation for the swiped row
                    val mRecoverAnimations = itemTouchHelper.accessField("mRecoverAnimations") as ArrayList<*>
                    if (mRecoverAnimations.isNotEmpty()) {
                        mRecoverAnimations.removeAt(0)
                    }
                    val priceItem = adapter.getPriceItem(groupAdapterPosition, childAdapterPosition)
                    // Only basket replacement calls replaceInCart; every other mode, order
                    // replacement included, adds to the cart.
                    if (fragmentType == FragmentTypes.GET_REPLACEMENT_TO_BASKET) {
                        viewModel.replaceInCart(priceItem)
                    } else {
                        viewModel.addToCart(priceItem)
                    }
                }
            }

            // Decides per row whether a swipe may start: 0 blocks it, and the super call returns
            // the RIGHT direction set above.
            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val adapter = binding.recyclerView.adapter as EvaluationAdapter
                val groupAdapterPosition = adapter.getItemLayoutPosition(viewHolder).groupPosition
                val childAdapterPosition =
                    adapter.getItemLayoutPosition(viewHolder).childPosition ?: return 0
                val cartState =
                    adapter.getPriceItem(groupAdapterPosition, childAdapterPosition).cartState
                return when {
                    // A price row whose cart state is not DEFAULT, such as one with a request in
                    // flight, can't be swiped again.
                    viewHolder is EvaluationPriceItemVH && cartState != CartState.DEFAULT -> {
                        0
                    }
                    // In the replacement modes an offer that is already in the cart can't be
                    // swiped.
                    fragmentType == FragmentTypes.GET_REPLACEMENT_TO_ORDER ||
                            fragmentType == FragmentTypes.GET_REPLACEMENT_TO_BASKET ->
                        if (adapter.getPriceItem(groupAdapterPosition, childAdapterPosition).inCart) 0
                        else super.getSwipeDirs(recyclerView, viewHolder)
                    else -> super.getSwipeDirs(recyclerView, viewHolder)
                }
            }

            // Moves only the inner item view, so the rest of the row stays in place and shows
            // behind it.
            override fun onChildDraw(
                c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
            ) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder is EvaluationPriceItemVH) {
                    viewHolder.let {
                        // The offset is capped at 60 percent of the item width. For example, width
                        // 1000 and dX 800 draw at 600, while dX 400 draws at 400.
                        val checkedDx = if (dX > (it.binding.item.width * 0.6f)) {
                            it.binding.item.width * 0.6f
                        } else {
                            dX
                        }
                        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
                            c, recyclerView, it.binding.item, checkedDx, dY, actionState, isCurrentlyActive
                        )
                    }
                } else {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                }
            }

            // Uses the same 60 percent cap as onChildDraw so the overlay stays aligned with the
            // moved view.
            override fun onChildDrawOver(
                c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
            ) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder is EvaluationPriceItemVH) {
                    viewHolder.let {
                        val checkedDx = if (dX >= (it.binding.item.width * 0.6f)) {
                            it.binding.item.width * 0.6f
                        } else {
                            dX
                        }
                        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(
                            c, recyclerView, it.binding.item, checkedDx, dY, actionState, isCurrentlyActive
                        )
                    }
                } else {
                    super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                }
            }

            // Selection and clearing act on the same inner view as drawing, so the translation
            // applied while swiping is the one reset in clearView.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder is EvaluationPriceItemVH) {
                    viewHolder.let {
                        ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(it.binding.item)
                    }
                } else super.onSelectedChanged(viewHolder, actionState)
            }

            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                if (viewHolder is EvaluationPriceItemVH) {
                    viewHolder.let {
                        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(it.binding.item)
                    }
                } else {
                    super.clearView(recyclerView, viewHolder)
                }
            }
        })
        // Attaching starts swipe detection on the list; before this the callback is inactive.
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    /**
     * Explains that transportation to the user's delivery point is off, naming that point in HTML
     * text, shown in the shared sheet.
     */
    private fun showTransportationDisabled() {
        val text = HtmlCompat.fromHtml(binding.root.context.getString(
            R.string.transportation_disabled,
            UsersManager.getInstance().focusedUser.serviceOffice.deliveryPoint.name
        ), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Clearing the container removes whatever sheet was shown before.
        binding.bottomSheetContainer.container.removeAllViews()
        val bottomSheet = BottomSheetMessageBinding.inflate(
            layoutInflater, binding.bottomSheetContainer.container, true
        )
        bottomSheet.message.text = text
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer.root)
        // On HIDDEN the callback restores the blackout and bottom bar and removes itself, so
        // callbacks do not pile up across repeated opens.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    showBlackout(false)
                    RootActivityHandler.getInstance(null).forceShowBottomBar()
                    bottomSheetBehavior.removeBottomSheetCallback(this)
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        binding.blackout.setOnClickListener {
            showBlackout(false)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            RootActivityHandler.getInstance(null).forceShowBottomBar()
        }
        showBlackout(true)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        RootActivityHandler.getInstance(null).hideBottomBar()
    }

    /**
     * Shows the fixed avia delivery content; nothing in it is bound, so its binding isn't kept.
     */
    private fun showAviaDelivery() {
        binding.bottomSheetContainer.container.removeAllViews()
        BottomSheetAviaDeliveryBinding.inflate(
            layoutInflater, binding.bottomSheetContainer.container, true
        )
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer.root)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    showBlackout(false)
                    RootActivityHandler.getInstance(null).forceShowBottomBar()
                    bottomSheetBehavior.removeBottomSheetCallback(this)
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        binding.blackout.setOnClickListener {
            showBlackout(false)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            RootActivityHandler.getInstance(null).forceShowBottomBar()
        }
        showBlackout(true)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        RootActivityHandler.getInstance(null).hideBottomBar()
    }

    /**
     * Shows a supplier's rating as a percentage of completed orders with an animated bar, a
     * reliable-supplier badge and, when needed, a returns note.
     */
    private fun showSupplierRating(rating: Int, returnsAllowed: Boolean) {
        binding.bottomSheetContainer.container.removeAllViews()
        val bottomSheet = BottomSheetSupplierRatingBinding.inflate(
            layoutInflater, binding.bottomSheetContainer.container, true
        )
        // The returns block is shown when returnsAllowed is false, and its text carries a tappable
        // link to the return policy.
        if (!returnsAllowed) {
            val text = SpannableString(HtmlCompat.fromHtml(binding.root.context.getString(R.string.returns_allowed), HtmlCompat.FROM_HTML_MODE_LEGACY))
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    DocumentWebViewFragment.start(getString(R.string.return_policy))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = true
                }
            }
            // The link covers the first place the return policy string occurs in the returns text.
            // That string must occur there, since indexOf gives -1 otherwise and setSpan rejects
            // the range.
            val underlinedText = binding.root.context.getString(R.string.return_policy)

            text.setSpan(
                clickableSpan,
                text.indexOf(underlinedText),
                text.indexOf(underlinedText) + underlinedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            bottomSheet.message.text = text
            // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent
            // highlight removes the tap flash.
            bottomSheet.message.movementMethod = LinkMovementMethod.getInstance()
            bottomSheet.message.highlightColor = Color.TRANSPARENT
            bottomSheet.returnsAllowed.visibility = View.VISIBLE
        } else {
            bottomSheet.returnsAllowed.visibility = View.GONE
        }
        // The badge appears from SUPPLIER_RATING_THRESHOLD upward, e.g. 95 shows it and 94 does
        // not.
        bottomSheet.reliableSupplier.visibility = if (rating >= SUPPLIER_RATING_THRESHOLD) View.VISIBLE else View.GONE
        // The rating is a percentage. 0 shows the no-completed and no-failures texts; 100 shows
        // 100 done and no failures; any other value shows both parts, e.g. 87 gives 87 and 13.
        when (rating) {
            0 -> {
                bottomSheet.done.text = getString(R.string.supplier_rating_no_completed)
                bottomSheet.notDone.text = getString(R.string.supplier_rating_no_failures)
            }
            100 -> {
                bottomSheet.done.text = getString(R.string.supplier_rating_done, rating)
                bottomSheet.notDone.text = getString(R.string.supplier_rating_no_failures)
            }
            else -> {
                bottomSheet.done.text = getString(R.string.supplier_rating_done, rating)
                bottomSheet.notDone.text = getString(R.string.supplier_rating_not_done, 100 - rating)
            }
        }
        // Reset to 0 so the animation starts from empty even if the view kept an old value.
        bottomSheet.progressRating.progress = 0
        // Animates to rating times ten, e.g. 87 becomes 870, over 500 ms.
        ObjectAnimator.ofInt(bottomSheet.progressRating, "progress", 0, rating * 10)
            .setDuration(500)
            .start()
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer.root)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    showBlackout(false)
                    RootActivityHandler.getInstance(null).forceShowBottomBar()
                    bottomSheetBehavior.removeBottomSheetCallback(this)
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        binding.blackout.setOnClickListener {
            showBlackout(false)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            RootActivityHandler.getInstance(null).forceShowBottomBar()
        }
        showBlackout(true)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        RootActivityHandler.getInstance(null).hideBottomBar()
    }

    /**
     * The screen's mode, passed as an int under FRAGMENT_TYPE. It affects which offers open and
     * swipe, and what a swipe does.
     */
    enum class FragmentTypes(private val value: Int) {
        UNDEFINED(0),
        NEW_SEARCH(1),
        GET_REPLACEMENT_TO_BASKET(2),
        GET_REPLACEMENT_TO_ORDER(3);

        fun toInt(): Int {
            return value
        }

        companion object {
            /**
             * Inverse of toInt for 1 to 3; every other int, 0 included, gives UNDEFINED.
             */
            fun byInt(value: Int): FragmentTypes = when (value) {
                1 -> NEW_SEARCH
                2 -> GET_REPLACEMENT_TO_BASKET
                3 -> GET_REPLACEMENT_TO_ORDER
                else -> UNDEFINED
            }
        }
    }

    /**
     * The back callback is reattached on every resume and the analytics focus event is sent each
     * time.
     */
    override fun onResume() {
        super.onResume()
        // remove() detaches the callback from any earlier registration, so it is never registered
        // twice.
        backPressedCallback.remove()
        // Re-adding makes it the most recently added callback, which the dispatcher tries first.
        // It is removed again with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        AnalyticsManager.defaultManager.screenInFocus(this.javaClass)
    }

    companion object {

        const val REQUEST_KEY = "REQUEST_KEY"
        const val RESULT_SHOW_DELIVERY = "RESULT_SHOW_DELIVERY"
        const val DATA_SET_KEY = "DATA_SET_KEY"
        const val FRAGMENT_TYPE = "FRAGMENT_TYPE"
        const val OEM_GCS_CATEGORY_ID = "OEM_GCS_CATEGORY_ID"
        /**
         * Minimum rating, in percent, for the reliable-supplier badge.
         */
        const val SUPPLIER_RATING_THRESHOLD = 95

        /**
         * The bundle must hold DATA_SET_KEY; FRAGMENT_TYPE and OEM_GCS_CATEGORY_ID are optional
         * and fall back to NEW_SEARCH and -1.
         */
        fun start(fragmentManager: FragmentManager, container: Int, bundle: Bundle) {
            val fragment = EvaluationFragment()
            fragment.arguments = bundle
            fragmentManager.beginTransaction().run {
                // Adds the replace to the back stack under the simple class name, so back and
                // backPressedCallback pop it with the custom exit animation.
                addToBackStack(fragment::class.java.simpleName)
                setCustomAnimations(
                    R.anim.anim_from_right,
                    R.anim.anim_on_place,
                    R.anim.anim_on_place,
                    R.anim.anim_to_right
                )
                // Replaces the whole container and tags the fragment with its full class name.
                replace(container, fragment, fragment.javaClass.name)
                commit()
            }
        }
    }
}
