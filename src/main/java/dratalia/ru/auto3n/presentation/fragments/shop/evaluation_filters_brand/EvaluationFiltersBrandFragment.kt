/*
 * Shows a searchable list of checkable brands and writes the chosen brands back to the evaluation
 * view model that it shares with its parent fragment. The adapter is created in onViewCreated and
 * set on the RecyclerView before the search watcher is attached, because the watcher reads the
 * adapter back from the RecyclerView and casts it. Data flows from the view model's filter data
 * into the adapter, is narrowed by the trimmed search text, and returns through setFilterBrands
 * only when Apply is pressed. The back arrow, the system back press and Apply all close the screen
 * by popping the parent fragment manager.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation_filters_brand

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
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
import dratalia.ru.auto3n.databinding.FragmentEvaluationFiltersBrandBinding
import dratalia.ru.auto3n.presentation.fragments.shop.evaluation.EvaluationViewModel
import dratalia.ru.auto3n.presentation.utils.dpToPx

class EvaluationFiltersBrandFragment : Fragment() {

    private lateinit var binding: FragmentEvaluationFiltersBrandBinding

    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Scoped to the parent fragment, so this screen edits the same view model instance as its
     * host; requireParentFragment throws if the fragment is not hosted inside another fragment.
     */
    private val viewModel: EvaluationViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEvaluationFiltersBrandBinding.bind(inflater.inflate(R.layout.fragment_evaluation_filters_brand, container, false))
        return binding.root
    }


    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            val adapter = binding.recyclerView.adapter as EvaluationFiltersBrandAdapter
            // Rebuilds the list on every edit from the view model's full brand list and the
            // trimmed query, so deleting characters restores brands that were filtered out.
            adapter.setList(viewModel.filters.brands.toList(), binding.search.text.toString().trim())
        }

    }


    @SuppressLint("RestrictedApi", "UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Finds the Material text field's internal start icon by id (hence the RestrictedApi
        // suppression) and enlarges its touch area to at least 40 dp; the padding values are raw
        // pixels, not dp.
        var closeIconButton = binding.searchLayout.findViewById<CheckableImageButton>(com.google.android.material.R.id.text_input_start_icon)
        closeIconButton.minimumHeight = dpToPx(requireContext(), 40)
        closeIconButton.minimumWidth = dpToPx(requireContext(), 40)
        closeIconButton.setPadding(8, 8, 8, 8)
        (closeIconButton.layoutParams as MarginLayoutParams).apply { marginEnd = dpToPx(requireContext(), 0) }

        // The same variable is reused for the end icon, which gets the same sizing but has its
        // start margin cleared instead of its end margin.
        closeIconButton = binding.searchLayout.findViewById<CheckableImageButton>(com.google.android.material.R.id.text_input_end_icon)
        closeIconButton.minimumHeight = dpToPx(requireContext(), 40)
        closeIconButton.minimumWidth = dpToPx(requireContext(), 40)
        closeIconButton.setPadding(8, 8, 8, 8)
        (closeIconButton.layoutParams as MarginLayoutParams).apply { marginStart = dpToPx(requireContext(), 0) }

        val adapter = EvaluationFiltersBrandAdapter()
        adapter.onCheckedChangeListener = (object: EvaluationFiltersBrandAdapter.OnCheckedChangeListener {
            override fun onCheckedChange(countChecked: Int) {
                binding.reset.visibility = if(countChecked != 0) View.VISIBLE else View.GONE
            }
        })
        // Whenever items are inserted, the list scrolls so that the first inserted row sits at the
        // top edge with no offset; for example, a list refilled from position 0 jumps back to the
        // top.
        adapter.registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(positionStart, 0)
            }
        })
        binding.recyclerView.adapter = adapter

        binding.reset.setOnClickListener {
            // Clears the selection in the adapter only; the view model keeps its brands until
            // Apply is pressed.
            adapter.reset()
            binding.reset.visibility = View.GONE
        }

        binding.back.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.apply.setOnClickListener {
            // The selection reaches the view model only here; leaving through back discards it.
            viewModel.setFilterBrands(adapter.getBrands())

            parentFragmentManager.popBackStack()
        }

        // Removing the watcher first keeps it attached at most once to this field.
        binding.search.removeTextChangedListener(textWatcher)
        binding.search.addTextChangedListener(textWatcher)

        // Done hides the keyboard and consumes the action; any other action returns false so the
        // default handling still runs.
        binding.search.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        v.windowToken,
                        0
                    )
                    true
                }
                else -> false
            }
        }


        // Tied to the view lifecycle, and re-applies the current query so an update does not
        // discard the search; the reset button is shown only if some brand is selected.
        viewModel.filterData.observe(viewLifecycleOwner) {
            adapter.setList(it.brands.toList(), binding.search.text.toString().trim())
            adapter.getBrands().filter{it.isSelected}.also { brands ->
                binding.reset.visibility = if (brands.size != 0) View.VISIBLE else View.GONE
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // перехватываем кнопку "назад"
        backPressedCallback?.remove()
        // Bound to the view lifecycle, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true){

            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }

        }.also { backPressedCallback = it })
    }

    companion object {

        fun start(
            fragmentManager: FragmentManager,
            container: Int
        ) {
            val fragment =
                EvaluationFiltersBrandFragment()
            fragment.arguments = Bundle()

            // The tag is the class name, so a second call is ignored while an instance is already
            // attached.
            if (fragmentManager.findFragmentByTag(fragment.javaClass.name) != null) {
                return
            }

            fragmentManager.beginTransaction().apply {
                addToBackStack(null)
                setCustomAnimations(
                    R.anim.anim_from_right, R.anim.anim_on_place,
                    R.anim.anim_on_place, R.anim.anim_to_right
                )
                // add rather than replace keeps the host screen underneath, and the back stack
                // entry lets popBackStack remove this fragment with the exit animation.
                add(container, fragment, fragment.javaClass.name)
                commit()
            }
        }
    }
}
