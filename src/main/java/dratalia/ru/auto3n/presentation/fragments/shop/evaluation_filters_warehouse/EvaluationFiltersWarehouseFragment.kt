/*
 * A full-screen warehouse filter is pushed onto a fragment manager, where the user ticks
 * warehouses, narrows the list with a search field and applies the choice to a view model shared
 * with the parent fragment. The view model's filterData feeds the adapter, and each edit of the
 * search text re-sends the warehouse list with the trimmed query. The adapter reports how many
 * rows are checked so the reset button can appear or hide. Apply writes the adapter's warehouses
 * back to the view model and pops the back stack, while the back button and system back only pop.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation_filters_warehouse

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.internal.CheckableImageButton
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FragmentEvaluationFiltersWarehouseBinding
import dratalia.ru.auto3n.presentation.fragments.shop.evaluation.EvaluationViewModel
import dratalia.ru.auto3n.presentation.utils.dpToPx

class EvaluationFiltersWarehouseFragment : Fragment() {

    companion object {
        /**
         * The class name serves as the tag, so a second call while the screen is already added
         * returns early instead of stacking a duplicate. The four animations slide in from the
         * right on enter, keep the screen beneath in place, and slide out to the right on pop.
         */
        fun start(fragmentManager: FragmentManager, container: Int) {
            val fragment = EvaluationFiltersWarehouseFragment()
            fragment.arguments = Bundle()
            val backStateName = fragment.javaClass.name
            if (fragmentManager.findFragmentByTag(backStateName) != null) return
            fragmentManager.beginTransaction().apply {
                addToBackStack(null)
                setCustomAnimations(
                    R.anim.anim_from_right,
                    R.anim.anim_on_place,
                    R.anim.anim_on_place,
                    R.anim.anim_to_right
                )
                add(container, fragment, backStateName)
                commit()
            }
        }
    }

    private lateinit var binding: FragmentEvaluationFiltersWarehouseBinding

    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Owned by the parent fragment so this screen edits the same filter state as the screen that
     * opened it; requireParentFragment throws if the fragment was added straight to an activity's
     * manager.
     */
    private val viewModel by viewModels<EvaluationViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        // Reads the current warehouses from viewModel.filters rather than waiting for filterData,
        // and trims the query so "  abc " filters the same as "abc".
        override fun afterTextChanged(s: Editable?) {
            (binding.recyclerView.adapter as EvaluationFiltersWarehouseAdapter).apply {
                setList(viewModel.filters.warehouses.toList(), binding.search.text.toString().trim())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEvaluationFiltersWarehouseBinding.bind(
            inflater.inflate(
                R.layout.fragment_evaluation_filters_warehouse,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Material's built-in start and end icons get a 40dp minimum touch size; setPadding takes
        // raw pixels, so the 8 is not scaled by density.
        binding.searchLayout.findViewById<CheckableImageButton>(com.google.android.material.R.id.text_input_start_icon).apply {
            minimumHeight = dpToPx(requireContext(), 40)
            minimumWidth = dpToPx(requireContext(), 40)
            setPadding(8, 8, 8, 8)
            (layoutParams as ViewGroup.MarginLayoutParams).marginEnd = dpToPx(requireContext(), 0)

        }

        binding.searchLayout.findViewById<CheckableImageButton>(com.google.android.material.R.id.text_input_end_icon).apply {
            minimumHeight = dpToPx(requireContext(), 40)
            minimumWidth = dpToPx(requireContext(), 40)
            setPadding(8, 8, 8, 8)
            (layoutParams as ViewGroup.MarginLayoutParams).marginStart = dpToPx(requireContext(), 0)
        }

        val adapter = EvaluationFiltersWarehouseAdapter()
        adapter.onCheckedChangeListener = (object : EvaluationFiltersWarehouseAdapter.OnCheckedChangeListener {
            override fun onCheckedChange(countChecked: Int) {
                // Reset is shown only while at least one row is checked, e.g. 0 hides it and 2
                // shows it.
                binding.reset.visibility = if (countChecked == 0) View.GONE else View.VISIBLE
            }            
        })
        // After an insert, the first new row is scrolled to the top with zero offset, so a fresh
        // search result starts at its beginning.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(positionStart, 0)
            }
        })

        binding.recyclerView.adapter = adapter

        binding.reset.setOnClickListener {
            adapter.reset()
            binding.reset.visibility = View.GONE
        }

        binding.back.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.apply.setOnClickListener {
            // Passes the adapter's warehouse list, whose isSelected flags carry the user's ticks.
            viewModel.setFilterWarehouses(adapter.warehouses)
            parentFragmentManager.popBackStack()
        }

        // Removing first guarantees a single registration of the shared watcher instance on this
        // field.
        binding.search.removeTextChangedListener(textWatcher)
        binding.search.addTextChangedListener(textWatcher)

        // Only the Done action hides the keyboard and consumes the event; other actions return
        // false so the default handling runs.
        binding.search.setOnEditorActionListener { v, keyCode, event ->
            if (keyCode == EditorInfo.IME_ACTION_DONE) {
                val imm =
                    requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                return@setOnEditorActionListener true
            }
            false
        }


        viewModel.filterData.observe(viewLifecycleOwner) { filters ->
            adapter.setList(filters.warehouses.toList(), binding.search.text.toString().trim())

            binding.reset.visibility = if (adapter.warehouses.filter {it.isSelected}.isNotEmpty()) View.VISIBLE else View.GONE
            // The search field appears only for more than three warehouses: four shows it, three
            // hides it.
            binding.searchLayout.visibility = if (filters.warehouses.toList().count() > 3) View.VISIBLE else View.GONE
        }
    }



    override fun onResume() {
        super.onResume()

        // Dropping the previous callback keeps one registration per resume; tying the new one to
        // viewLifecycleOwner removes it when the view is destroyed.
        backPressedCallback?.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        }.also { backPressedCallback = it })
    }
}
