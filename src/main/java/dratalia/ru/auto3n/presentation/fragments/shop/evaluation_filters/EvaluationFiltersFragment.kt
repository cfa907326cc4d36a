/*
 * Shows the filter panel for the evaluation screen and sends every user choice to an
 * EvaluationViewModel that it shares with its parent fragment. The panel redraws itself whenever
 * that model's filterData changes. Brand, delivery, warehouse, state and rating each open their
 * own sub-screen in the parent's child container. The price range can be set from a two-thumb
 * slider or from two text fields. The slider and fields are kept in step by detaching the text
 * watchers while the code itself writes to the fields. Back, back press and "show" all just pop
 * this screen, because the choices are already held in the shared model.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation_filters

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.slider.RangeSlider
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.data.utils.evaluation.EvaluationFilters
import dratalia.ru.auto3n.databinding.FragmentEvaluationFiltersBinding
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.presentation.fragments.shop.evaluation.EvaluationViewModel
import dratalia.ru.auto3n.presentation.fragments.shop.evaluation_filters_brand.EvaluationFiltersBrandFragment
import dratalia.ru.auto3n.presentation.fragments.shop.evaluation_filters_delivery.EvaluationFiltersDeliveryFragment
import dratalia.ru.auto3n.presentation.fragments.shop.evaluation_filters_rating.EvaluationFiltersRatingFragment
import dratalia.ru.auto3n.presentation.fragments.shop.evaluation_filters_state.EvaluationFiltersStateFragment
import dratalia.ru.auto3n.presentation.fragments.shop.evaluation_filters_warehouse.EvaluationFiltersWarehouseFragment
import dratalia.ru.auto3n.presentation.utils.dpToPx
import dratalia.ru.auto3n.presentation.utils.getOffersString
import dratalia.ru.auto3n.presentation.utils.hideKeyboard

class EvaluationFiltersFragment: Fragment() {

    companion object {
        /**
         * Opens the panel at most once: a panel already registered under its class-name tag
         * suppresses a second add, for example from a double tap. It is added to the back stack so
         * popBackStack removes it, and the four animations are enter, exit, pop-enter and
         * pop-exit.
         */
        fun start(fragmentManager: FragmentManager, container: Int) {
            val fragment = EvaluationFiltersFragment()
            if(fragmentManager.findFragmentByTag(fragment::class.java.name) == null) {
                fragmentManager.beginTransaction()
                    .addToBackStack(null)
                    .setCustomAnimations(R.anim.anim_from_right, R.anim.anim_on_place, R.anim.anim_on_place, R.anim.anim_to_right)
                    .add(container, fragment, fragment::class.java.name)
                    .commit()
            }
        }
    }

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: FragmentEvaluationFiltersBinding

    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Scoped to the parent fragment, so the parent and every sibling sub-filter screen read and
     * write the same filter state.
     */
    private val viewModel: EvaluationViewModel by viewModels({ requireParentFragment() })

    /**
     * Starts true so the observer can fill the price fields with an already chosen range. The
     * first typed edit sets it to false, and nothing here sets it back, so from then on the fields
     * belong to the user for the life of this instance.
     */
    private var needSetPricesText = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the FragmentManager attaches the returned root itself.
        binding =
            FragmentEvaluationFiltersBinding.bind(
                inflater.inflate(R.layout.fragment_evaluation_filters, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the end icon inside the min price field a 40dp minimum touch area with no start
        // margin. setPadding takes raw pixels, not dp.
        binding.priceMinLayout.findViewById<CheckableImageButton>(com.google.android.material.R.id.text_input_end_icon).apply {
            minimumHeight = dpToPx(requireContext(), 40)
            minimumWidth = dpToPx(requireContext(), 40)
            setPadding(8, 8, 8, 8)
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = dpToPx(requireContext(), 0)
                // Reassigning the same params object requests a new layout so the changed margin
                // takes effect.
                layoutParams = this
            }
        }
        binding.priceMaxLayout.findViewById<CheckableImageButton>(com.google.android.material.R.id.text_input_end_icon).apply {
            minimumHeight = dpToPx(requireContext(), 40)
            minimumWidth = dpToPx(requireContext(), 40)
            setPadding(8, 8, 8, 8)
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = dpToPx(requireContext(), 0)
                layoutParams = this
            }
        }

        binding.brandLayout.setOnClickListener {
            requireActivity().hideKeyboard()
            // Hides the keyboard first because a price field may still have focus. The sub-screen
            // goes into the parent's manager, so it stacks above this panel rather than inside it.
            EvaluationFiltersBrandFragment.start(parentFragmentManager, R.id.child_fragment_container)
        }

        binding.deliveryLayout.setOnClickListener {
            requireActivity().hideKeyboard()
            EvaluationFiltersDeliveryFragment.start(parentFragmentManager, R.id.child_fragment_container)
        }

        binding.warehouseLayout.setOnClickListener {
            requireActivity().hideKeyboard()
            EvaluationFiltersWarehouseFragment.start(parentFragmentManager, R.id.child_fragment_container)
        }

        binding.stateLayout.setOnClickListener {
            requireActivity().hideKeyboard()
            EvaluationFiltersStateFragment.start(parentFragmentManager, R.id.child_fragment_container)
        }

        binding.ratingLayout.setOnClickListener {
            requireActivity().hideKeyboard()
            EvaluationFiltersRatingFragment.start(parentFragmentManager, R.id.child_fragment_container)
        }

        // Both reset buttons behave the same. resetAllFilters is shown only when no offers match.
        binding.reset.setOnClickListener {
            resetFilters()
        }
        binding.resetAllFilters.setOnClickListener {
            resetFilters()
        }

        binding.back.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // No separate apply step is needed: each filter change has already been sent to the shared
        // model.
        binding.show.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // CompoundButton calls this only when the checked state really changes, so the observer
        // writing the same value back does not call the model again.
        binding.marketingAction.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setFilterMarketingAction(isChecked)
        }

        binding.deliveryClear.setOnClickListener {
            // Each clear button restores its filter's neutral value, and the observer then swaps
            // the clear icon back to the arrow.
            viewModel.setFilterDelivery(EvaluationFilters.Delivery.ANY)
        }

        binding.stateClear.setOnClickListener {
            viewModel.setFilterState(EvaluationFilters.State.ALL)
        }

        binding.ratingClear.setOnClickListener {
            viewModel.setFilterRating(EvaluationFilters.Rating.ANY)
        }

        binding.prices.addOnSliderTouchListener(object: RangeSlider.OnSliderTouchListener{
            override fun onStartTrackingTouch(slider: RangeSlider) {

            }

            // The price filter is sent only when the drag ends, not for every step of the thumb.
            // values[0] and values[1] are the two thumbs, and toLong truncates the float values.
            override fun onStopTrackingTouch(slider: RangeSlider) {
                val priceMin = slider.values[0].toLong()
                val priceMax = slider.values[1].toLong()
                viewModel.setFilterPrice(true, priceMin, priceMax)
            }

        })

        // While the user drags, the live thumb values are mirrored into the text fields. Changes
        // made by code are ignored here.
        binding.prices.addOnChangeListener { slider, _, fromUser ->
            if(fromUser) {
                val priceMin = slider.values[0].toLong()
                val priceMax = slider.values[1].toLong()
                // Detaching the watchers keeps setText from calling setFilterPrice on every drag
                // step. They are reattached right after.
                binding.priceMin.removeTextChangedListener(priceMinTextWatcher)
                binding.priceMax.removeTextChangedListener(priceMaxTextWatcher)
                binding.priceMin.setText(priceMin.toString())
                binding.priceMax.setText(priceMax.toString())
                // Moves the cursor to the end of the new text.
                binding.priceMin.setSelection(binding.priceMin.length())
                binding.priceMax.setSelection(binding.priceMax.length())
                binding.priceMin.addTextChangedListener(priceMinTextWatcher)
                binding.priceMax.addTextChangedListener(priceMaxTextWatcher)
            }
        }

        binding.priceMin.addTextChangedListener(priceMinTextWatcher)
        binding.priceMax.addTextChangedListener(priceMaxTextWatcher)

        // Redraws the whole panel on every filterData emission, so each row below must fully set
        // its own text and visibility.
        viewModel.filterData.observe(viewLifecycleOwner) { filters ->

            binding.marketingAction.isChecked = filters.marketingAction

            // Example: brands A (selected), B and C (selected) show "A, C", using joinToString's
            // default separator. With none selected, the row's value text is hidden.
            filters.brands
                .filter { it.isSelected }
                .let {
                    if(it.isNotEmpty()) {
                        binding.brand.visibility = View.VISIBLE
                        binding.brand.text = it.joinToString() { filterBrand -> filterBrand.name }
                    }
                    else {
                        binding.brand.visibility = View.GONE
                    }
                }

            // The delivery row is shown only when the focused user's service office has a delivery
            // point and a non-empty name.
            binding.deliveryLayout.visibility =
                if(UsersManager.getInstance().focusedUser.serviceOffice.deliveryPoint != null &&
                    UsersManager.getInstance().focusedUser.serviceOffice.name.isNotEmpty()) View.VISIBLE
                else View.GONE
            when(filters.delivery) {
                EvaluationFilters.Delivery.ANY -> binding.delivery.text = getString(R.string.delivery_any)
                EvaluationFilters.Delivery.TODAY -> binding.delivery.text = getString(R.string.delivery_today)
                // For DAY, the chosen number of days is formatted into the label.
                EvaluationFilters.Delivery.DAY -> binding.delivery.text = getString(R.string.filter_delivery_days_with_dot_format, filters.deliveryDays)
            }
            // When a delivery filter is active, the row shows a clear icon instead of the arrow,
            // and the observer toggles them as a pair.
            binding.deliveryClear.visibility =
                if(filters.delivery == EvaluationFilters.Delivery.ANY) View.GONE
                else View.VISIBLE
            binding.deliveryArrow.visibility =
                if(filters.delivery == EvaluationFilters.Delivery.ANY) View.VISIBLE
                else View.GONE

            // The warehouse row is hidden when there are no warehouses at all. The text of the
            // selected warehouse names is hidden when none are selected.
            binding.warehouseLayout.visibility = if(filters.warehouses.isNotEmpty()) View.VISIBLE else View.GONE
            filters.warehouses
                .filter { it.isSelected }
                .let {
                    if(it.isNotEmpty()) {
                        binding.warehouses.visibility = View.VISIBLE
                        binding.warehouses.text = it.joinToString() { filterWarehouse -> filterWarehouse.name }
                    }
                    else {
                        binding.warehouses.visibility = View.GONE
                    }
                }

            when(filters.state) {
                EvaluationFilters.State.ALL -> binding.state.text = getString(R.string.state_all)
                EvaluationFilters.State.NEW -> binding.state.text = getString(R.string.state_new)
                EvaluationFilters.State.USED -> binding.state.text = getString(R.string.state_used)
            }
            binding.stateArrow.visibility =
                if(filters.state == EvaluationFilters.State.ALL) View.VISIBLE
                else View.GONE
            binding.stateClear.visibility =
                if(filters.state == EvaluationFilters.State.ALL) View.GONE
                else View.VISIBLE

            when(filters.rating) {
                EvaluationFilters.Rating.ANY -> binding.rating.text = getString(R.string.rating_any)
                EvaluationFilters.Rating.R_100 -> binding.rating.text = getString(R.string.rating_100)
                EvaluationFilters.Rating.R_90 -> binding.rating.text = getString(R.string.rating_90)
                EvaluationFilters.Rating.R_80 -> binding.rating.text = getString(R.string.rating_80)
                EvaluationFilters.Rating.R_70 -> binding.rating.text = getString(R.string.rating_70)
            }
            binding.ratingArrow.visibility =
                if(filters.rating == EvaluationFilters.Rating.ANY) View.VISIBLE
                else View.GONE
            binding.ratingClear.visibility =
                if(filters.rating == EvaluationFilters.Rating.ANY) View.GONE
                else View.VISIBLE

            // With zero matching offers there is nothing to show, so the show button is swapped
            // for reset-all and the count turns red.
            if(filters.count == 0) {
                binding.offersCount.text = getString(R.string.no_offers_found)
                binding.offersCount.setTextColor(resources.getColor(R.color.red, null))
                binding.show.visibility = View.GONE
                binding.resetAllFilters.visibility = View.VISIBLE
            }
            else {
                binding.offersCount.text = getOffersString(filters.count)
                binding.offersCount.setTextColor(resources.getColor(R.color.black, null))
                binding.show.visibility = View.VISIBLE
                binding.resetAllFilters.visibility = View.GONE
            }

            // The hints show the full available range, which is also what an empty field means to
            // the text watchers.
            binding.priceMin.hint = filters.priceMin.toString()
            binding.priceMax.hint = filters.priceMax.toString()
            // The saved selection is used only if both ends lie inside the current bounds;
            // otherwise the thumbs return to the full range. Example: bounds 100..5000 with
            // selection 200..6000 puts the thumbs at 100 and 5000.
            if(filters.priceMinSelected >= filters.priceMin && filters.priceMinSelected <= filters.priceMax &&
                filters.priceMaxSelected >= filters.priceMin && filters.priceMaxSelected <= filters.priceMax) {
                binding.prices.values = listOf(filters.priceMinSelected.toFloat(), filters.priceMaxSelected.toFloat())
            }
            else {
                binding.prices.values = listOf(filters.priceMin.toFloat(), filters.priceMax.toFloat())
            }
            binding.prices.valueFrom = filters.priceMin.toFloat()
            binding.prices.valueTo = filters.priceMax.toFloat()

            // Fills the fields with the saved selection, for example when the panel is reopened
            // with a price already chosen. It stops once the user has typed.
            if(filters.priceWasChanged && needSetPricesText) {
                binding.priceMin.removeTextChangedListener(priceMinTextWatcher)
                binding.priceMax.removeTextChangedListener(priceMaxTextWatcher)
                binding.priceMin.setText(filters.priceMinSelected.toString())
                binding.priceMax.setText(filters.priceMaxSelected.toString())
                binding.priceMin.setSelection(binding.priceMin.length())
                binding.priceMax.setSelection(binding.priceMax.length())
                binding.priceMin.addTextChangedListener(priceMinTextWatcher)
                binding.priceMax.addTextChangedListener(priceMaxTextWatcher)
            }
            // The top reset button appears only while the model reports some filter as applied.
            binding.reset.visibility =
                if(filters.isApplied()) View.VISIBLE
                else View.GONE
        }
    }

    private fun resetFilters() {
        // The fields are cleared with the watchers detached. Otherwise the empty text would send
        // the full range as a price filter before the model's own reset runs.
        binding.priceMin.removeTextChangedListener(priceMinTextWatcher)
        binding.priceMax.removeTextChangedListener(priceMaxTextWatcher)
        binding.priceMin.setText("")
        binding.priceMax.setText("")
        binding.priceMin.addTextChangedListener(priceMinTextWatcher)
        binding.priceMax.addTextChangedListener(priceMaxTextWatcher)
        requireActivity().hideKeyboard()
        viewModel.resetFilters()
    }

    /**
     * A callback from an earlier resume is removed first so they do not pile up. Registering it
     * with viewLifecycleOwner also drops it when the view is destroyed.
     */
    override fun onResume() {
        super.onResume()
        backPressedCallback?.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        }.also { backPressedCallback = it })
    }

    /**
     * Watchers are initialised when the fragment is constructed, so they already exist when
     * onViewCreated first attaches them.
     */
    private val priceMinTextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // An empty field stands for the model's lower bound, and the other end is read from the
        // max field at that moment. Example: min cleared and max "3000" gives setFilterPrice(true,
        // priceMin bound, 3000).
        override fun afterTextChanged(s: Editable) {
            needSetPricesText = false
            val priceMin = if(s.isEmpty()) viewModel.filters.priceMin else s.toString().toLong()
            val priceMax =
                if(binding.priceMax.text.isNullOrEmpty()) viewModel.filters.priceMax
                else binding.priceMax.text.toString().toLong()
            viewModel.setFilterPrice(true, priceMin, priceMax)
        }

    }

    /**
     * Mirror of the min watcher, with the roles of the two fields swapped.
     */
    private val priceMaxTextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            needSetPricesText = false
            val priceMin =
                if(binding.priceMin.text.isNullOrEmpty()) viewModel.filters.priceMin
                else binding.priceMin.text.toString().toLong()
            // An empty max field stands for the model's upper bound. needSetPricesText was cleared
            // above, so the observer will not overwrite what was just typed.
            val priceMax =
                if(s.isEmpty()) viewModel.filters.priceMax
                else s.toString().toLong()
            viewModel.setFilterPrice(true, priceMin, priceMax)
        }

    }
}
