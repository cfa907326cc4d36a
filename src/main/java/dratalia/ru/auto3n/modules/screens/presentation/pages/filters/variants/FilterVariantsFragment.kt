/*
 * Shows a searchable list of filter variants whose checkboxes the user can toggle, reset or apply,
 * and passes every interaction to FilterVariantsViewModel. Text edits go to search, checkbox
 * toggles go to onClickCheckbox, and the Reset and Apply buttons call the matching view-model
 * methods. The state LiveData drives rendering. Init refreshes the title, list and Reset button,
 * and Apply publishes the attribute as a fragment result and pops this screen. The main menu is
 * hidden while the view is created and restored in onDestroy.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.variants

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R
import com.google.android.material.internal.CheckableImageButton
import dratalia.ru.auto3n.databinding.FragmentFilterVariantsBinding
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterVariant
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.child.FilterVariantsAdapter
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.presentation.utils.dpToPx

class FilterVariantsFragment : BaseFragment() {

    private lateinit var binding: FragmentFilterVariantsBinding

    private val viewModel: FilterVariantsViewModel by viewModels()

    /**
     * Held in a field so that the same instance can be removed and then re-added in onViewCreated.
     * Only afterTextChanged acts.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Reads the field's whole text, trimmed, so " abc " and "abc" give the same query.
            // Every edit triggers a new search.
            viewModel.search(binding.search.text.toString().trim())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFilterVariantsBinding.inflate(inflater, container, false)
        // Only touched when the base class reports it initialized. onDestroy restores the menu.
        if (isMainMenuInitialized()) mainMenu.hideMenu()
        return binding.root
    }

    /**
     * Needed because CheckableImageButton and the text_input_*_icon ids are restricted Material
     * internals.
     */
    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the start icon at least 40dp square with 8px padding on each side and no margin
        // toward the text.
        with(binding.searchLayout.findViewById<CheckableImageButton>(R.id.text_input_start_icon)) {
            minimumHeight = requireContext().dpToPx(40f)
            minimumWidth = requireContext().dpToPx(40f)
            setPadding(8, 8, 8, 8)
            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            params.marginEnd = requireContext().dpToPx(0f)
        }
        // Mirrors the start icon setup, zeroing the margin on the text side instead.
        with(binding.searchLayout.findViewById<CheckableImageButton>(R.id.text_input_end_icon)) {
            minimumHeight = requireContext().dpToPx(40f)
            minimumWidth = requireContext().dpToPx(40f)
            setPadding(8, 8, 8, 8)
            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = requireContext().dpToPx(0f)
        }
        val adapter = FilterVariantsAdapter(
            object : FilterVariantsAdapter.OnCheckedChangeListener {
                override fun onCheckedChange(variant: FilterVariant) {
                    viewModel.onClickCheckbox(variant)
                }
            }
        )
        // When rows are inserted, for example after a new search, the list scrolls so the first
        // inserted row sits at the top. An insert at position 0 scrolls to row 0 with offset 0.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                val layoutManager = binding.container.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(positionStart, 0)
            }
        })
        binding.container.adapter = adapter
        binding.reset.setOnClickListener {
            viewModel.reset()
        }
        binding.back.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.apply.setOnClickListener {
            viewModel.onClickApply()
        }
        // Removing first prevents a second registration if onViewCreated runs again on this
        // instance. A second registration would fire each search twice.
        binding.search.removeTextChangedListener(textWatcher)
        binding.search.addTextChangedListener(textWatcher)
        // Done only hides the keyboard and returns true to consume the action. Other actions
        // return false, so their default handling still runs.
        binding.search.setOnEditorActionListener { v: TextView, actionId: Int, _: KeyEvent? ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> true.also {
                    val inputMethodManager =
                        requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
                }
                else -> false
            }
        }
        viewModel.state.observe(
            viewLifecycleOwner, Observer { state ->
                when (state) {
                    is Init -> {
                        // The title and list come from the same attribute. The adapter also
                        // receives the current query.
                        binding.title.text = state.attribute.name
                        (binding.container.adapter as FilterVariantsAdapter).let {
                            it.update(state.attribute, state.search)
                        }
                        // Hidden when nothing is activated. stateReset can later override this.
                        binding.reset.visibility =
                            if (state.attribute.activated.isEmpty()) View.GONE else View.VISIBLE
                    }
                    is Apply -> {
                        // The result is set on the activity's manager, so a listener registered
                        // there under "REQUEST_KEY" receives the attribute as
                        // "RESULT_FILTER_VARIANTS" before this screen is popped.
                        requireActivity().supportFragmentManager.setFragmentResult(
                            "REQUEST_KEY",
                            bundleOf("RESULT_FILTER_VARIANTS" to state.dataSet.attribute)
                        )
                        parentFragmentManager.popBackStack()
                    }
                }
            }
        )
        // Controls Reset visibility on its own, apart from Init renders.
        viewModel.stateReset.observe(
            viewLifecycleOwner, Observer { isVisible ->
                binding.reset.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
            }
        )
    }

    override fun onDestroy() {
        mainMenu.restoreMenu()
        super.onDestroy()
    }

    /**
     * Enabled from construction. System back pops this fragment, like the back button does.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tied to the view lifecycle, so the callback is dropped when the view is destroyed.
        // Removing first keeps a single registration across repeated resumes.
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
    }

    companion object {

        /**
         * Argument key under which instance stores the data set.
         */
        const val DATA_SET_KEY = "DATA_SET_KEY"

        @JvmStatic
        fun instance(dataSet: FilterVariantsDataSet) =
            FilterVariantsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DATA_SET_KEY, dataSet)
                }
            }
    }
}
