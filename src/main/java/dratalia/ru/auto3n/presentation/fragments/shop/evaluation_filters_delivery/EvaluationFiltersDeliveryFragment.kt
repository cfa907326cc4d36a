/*
 * Shows a delivery-time filter screen over the evaluation screen, where the user picks any time,
 * today, or a number of days, and writes that choice into the EvaluationViewModel shared with the
 * parent fragment. start adds it with a back-stack entry, and onViewCreated wires the listeners.
 * It then restores the current filter into the radio group and observes filterData to keep the
 * options and hint current. Apply saves and pops; the toolbar back and system back only pop,
 * leaving the filter unchanged.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation_filters_delivery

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
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.data.utils.evaluation.EvaluationFilters
import dratalia.ru.auto3n.databinding.FragmentEvaluationFiltersDeliveryBinding
import dratalia.ru.auto3n.presentation.fragments.shop.evaluation.EvaluationViewModel
import dratalia.ru.auto3n.presentation.utils.dpToPx
import dratalia.ru.auto3n.presentation.utils.hideKeyboard
import dratalia.ru.auto3n.presentation.utils.smsconfirmationview.showKeyboard

class EvaluationFiltersDeliveryFragment : Fragment() {

    private lateinit var binding: FragmentEvaluationFiltersDeliveryBinding

    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Scoped to the parent fragment so this screen edits the same filters as the evaluation
     * screen; requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private val viewModel: EvaluationViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEvaluationFiltersDeliveryBinding.bind(
            inflater.inflate(R.layout.fragment_evaluation_filters_delivery, container, false)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.back.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.apply.setOnClickListener {
            // With no option checked, or DAY with an empty field, nothing is saved but the screen
            // still closes, keeping the previous filter.
            when (binding.radioGroup.checkedRadioButtonId) {
                R.id.radio_any -> viewModel.setFilterDelivery(EvaluationFilters.Delivery.ANY)
                R.id.radio_today -> viewModel.setFilterDelivery(EvaluationFilters.Delivery.TODAY)
                R.id.radio_day -> {
                    binding.deliveryDaysText.text?.let { text ->
                        if (text.isNotEmpty()) {
                            // For example the text "7" saves DAY with 7 days.
                            viewModel.setFilterDelivery(
                                EvaluationFilters.Delivery.DAY,
                                binding.deliveryDaysText.text.toString().toInt()
                            )
                        }
                    }
                }
            }
            parentFragmentManager.popBackStack()
        }

        // Looks up the Material end icon by its library id to widen its touch area to 40dp and
        // remove its start margin; the padding of 8 is in raw pixels.
        binding.deliveryDays.findViewById<CheckableImageButton>(
            com.google.android.material.R.id.text_input_end_icon
        ).apply {
            minimumHeight = dpToPx(requireContext(), 40)
            minimumWidth = dpToPx(requireContext(), 40)
            setPadding(8, 8, 8, 8)
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = dpToPx(requireContext(), 0)
            layoutParams = params
        }

        // Focusing the days field selects the DAY option, so typing a number implies that choice.
        binding.deliveryDaysText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                binding.radioDay.isChecked = true
        }

        binding.deliveryDaysText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Text that parses to zero, such as "0" or "00", is cleared, so the field holds only
            // positive counts or nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { text ->
                    if (text.isNotEmpty() && text.toString().toInt() == 0) {
                        binding.deliveryDaysText.setText("")
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Choosing DAY moves focus to the field and opens the keyboard; any other option closes
        // it.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radio_day) {
                binding.deliveryDaysText.requestFocus()
                showKeyboard(binding.deliveryDaysText)
            } else
                hideKeyboard(requireActivity())
        }

        // Runs after the listeners are set, so restoring DAY also fires the checked listener,
        // focusing the field and opening the keyboard.
        when (viewModel.filters.delivery) {
            EvaluationFilters.Delivery.ANY -> binding.radioGroup.check(R.id.radio_any)
            EvaluationFilters.Delivery.TODAY -> binding.radioGroup.check(R.id.radio_today)
            EvaluationFilters.Delivery.DAY -> {
                binding.radioGroup.check(R.id.radio_day)
                binding.deliveryDaysText.setText(viewModel.filters.deliveryDays.toString())

            }
        }

        serRadioButtonsVisibility()

        viewModel.filterData.observe(viewLifecycleOwner) { filters ->
            serRadioButtonsVisibility()

            // The hint shows the smallest available day count, falling back to "1" when the
            // minimum is zero or less.
            binding.deliveryDaysText.hint =
                if (filters.deliveryDaysMin > 0) filters.deliveryDaysMin.toString() else "1"

        }
    }

    /**
     * Reads viewModel.filters rather than the observed value. TODAY and its placeholder appear
     * only when deliveryCanToday is set, and DAY and its placeholder only when deliveryDaysMin is
     * above zero.
     */
    private fun serRadioButtonsVisibility() {
        binding.radioToday.visibility =
            if (viewModel.filters.deliveryCanToday) View.VISIBLE else View.GONE
        binding.radioTodayPlaceholder.visibility =
            if (viewModel.filters.deliveryCanToday) View.VISIBLE else View.GONE
        binding.radioDay.visibility =
            if (viewModel.filters.deliveryDaysMin > 0) View.VISIBLE else View.GONE
        binding.radioDayPlaceholder.visibility =
            if (viewModel.filters.deliveryDaysMin <= 0) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()

        // Drops the callback from an earlier resume so repeated resumes do not stack handlers; the
        // new one is also removed when the view lifecycle ends.
        backPressedCallback?.remove()
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    parentFragmentManager.popBackStack()
                }
            }.also { backPressedCallback = it }
        )
    }

    companion object {
        fun start(fragmentManager: FragmentManager, container: Int) {
            val fragment = EvaluationFiltersDeliveryFragment()
            fragment.arguments = Bundle().apply {
            }
            // The tag is the class name, so a second call while this screen is present, such as a
            // double tap, adds nothing.
            if (fragmentManager.findFragmentByTag(fragment.javaClass.name) != null)
                return
            fragmentManager.beginTransaction().run {
                addToBackStack(null)
                // Set before add so the transaction uses them: enter and exit animations, then the
                // pair used when the back stack pops.
                setCustomAnimations(
                    R.anim.anim_from_right,
                    R.anim.anim_on_place,
                    R.anim.anim_on_place,
                    R.anim.anim_to_right
                )
                add(container, fragment, fragment.javaClass.name)
                commit()
            }
        }
    }
}
