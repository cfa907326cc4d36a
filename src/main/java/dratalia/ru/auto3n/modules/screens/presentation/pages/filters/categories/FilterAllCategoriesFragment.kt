/*
 * Shows the variants of one filter attribute group as a single-choice radio list and returns the
 * attribute to the caller on apply. The view model drives the screen through its state. Init
 * builds one radio button per variant. A checked button forwards its FilterVariant to the view
 * model. The apply button asks the view model to emit Apply, which the fragment publishes as a
 * fragment result before popping itself. The back button and system back pop without a result. The
 * main menu is hidden while the screen is open and restored when it is destroyed.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import dratalia.ru.auto3n.databinding.CardAdapterFilterGroupVariantBinding
import dratalia.ru.auto3n.databinding.FragmentFilterAllCategoriesBinding
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterVariant
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment

internal class FilterAllCategoriesFragment : BaseFragment() {

    private val viewModel by viewModels<FilterAllCategoriesViewModel>()

    private lateinit var binding: FragmentFilterAllCategoriesBinding

    private var backCallback: OnBackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFilterAllCategoriesBinding.inflate(inflater, container, false)
        // The main menu may not exist yet, so it is hidden only once initialized.
        if (isMainMenuInitialized()) {
            getMainMenu().hideMenu()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.apply.setOnClickListener {
            viewModel.onClickApply()
        }
        // checkedId is the variant id set in createVariant, and the button's tag yields the full
        // FilterVariant; an id with no matching button is ignored.
        binding.itemsContainer.setOnCheckedChangeListener { group, checkedId ->
            (group.findViewById(checkedId) as RadioButton?)?.let { radioButton ->
                viewModel.onCheckedChange(radioButton.tag as FilterVariant)
            }
        }
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is Init -> {
                    val variants = it.attribute.variants
                    // The selected variant's id decides which radio button starts checked.
                    val activeId = it.attribute.getSelected().id
                    variants.forEach { variant ->
                        val view = createVariant(activeId, variant)
                        binding.itemsContainer.addView(view)
                    }
                }
                is Apply -> {
                    // The result goes to the activity's fragment manager under REQUEST_KEY, so the
                    // listener has to be registered there, not on the parent manager.
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "REQUEST_KEY",
                        bundleOf(
                            "RESULT_FILTER_ALL_CATEGORIES" to it.dataSet.attribute
                        )
                    )
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    /**
     * Inflates one radio row whose id and tag let the change listener map a check back to its
     * variant; a variant with an empty value is labelled "Все".
     */
    private fun createVariant(activeId: Long, variant: FilterVariant): View {
        val binding: CardAdapterFilterGroupVariantBinding =
            CardAdapterFilterGroupVariantBinding.inflate(
                LayoutInflater.from(
                    binding.itemsContainer.context
                )
            )
        binding.radioChecker.tag = variant
        binding.radioChecker.id = variant.id.toInt()
        binding.radioChecker.text = variant.value.ifEmpty {
            "Все"
        }
        binding.radioChecker.isChecked = variant.id == activeId
        return binding.root
    }

    override fun onDestroy() {
        getMainMenu().restoreMenu()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Removing the earlier handler first keeps repeated resumes from stacking duplicate back
        // callbacks.
        backCallback?.remove()
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    parentFragmentManager.popBackStack()
                }
            }.also { backCallback = it }
        )
    }


    companion object {
        const val DATA_SET_KEY = "DATA_SET_KEY"

        /**
         * Builds the fragment with the data set stored under DATA_SET_KEY in its arguments.
         */
        fun instance(dataSet: FilterAllCategoriesDataSet): FilterAllCategoriesFragment {
            return FilterAllCategoriesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DATA_SET_KEY, dataSet)
                }
            }
        }
    }
}
