/*
 * Shows a screen for choosing the evaluation state filter (all, new or used), laid over its parent
 * fragment's container. It shares EvaluationViewModel with its parent fragment. It reads the
 * current filter to preselect a radio button and writes the choice back only when apply is tapped.
 * The back button, apply and system back each close the screen by popping the parent fragment
 * manager's back stack.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation_filters_state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.data.utils.evaluation.EvaluationFilters
import dratalia.ru.auto3n.databinding.FragmentEvaluationFiltersStateBinding
import dratalia.ru.auto3n.presentation.fragments.shop.evaluation.EvaluationViewModel

class EvaluationFiltersStateFragment : Fragment() {

    companion object {
        /**
         * Tags the fragment with its class name and returns early if that tag is already present,
         * so repeated calls open only one copy.
         */
        fun start(fragmentManager: FragmentManager, container: Int) {
            val fragment = EvaluationFiltersStateFragment()
            fragment.arguments = Bundle()
            val name = fragment::class.java.name
            if (fragmentManager.findFragmentByTag(name) != null) {
                return
            }
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.addToBackStack(null)
            // Order is enter, exit, pop enter, pop exit, so popping the back stack slides this
            // screen out to the right.
            fragmentTransaction.setCustomAnimations(
                R.anim.anim_from_right,
                R.anim.anim_on_place,
                R.anim.anim_on_place,
                R.anim.anim_to_right
            )
            fragmentTransaction.add(container, fragment, name)
            fragmentTransaction.commit()
        }
    }

    private lateinit var binding: FragmentEvaluationFiltersStateBinding

    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Scoped to the parent fragment, so this must be added through a parent fragment's child
     * fragment manager, or requireParentFragment throws.
     */
    private val viewModel by viewModels<EvaluationViewModel>(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEvaluationFiltersStateBinding.bind(
            inflater.inflate(
                R.layout.fragment_evaluation_filters_state,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.apply.setOnClickListener {
            // With no button checked nothing is stored, yet the screen still closes.
            when (binding.state.checkedRadioButtonId) {
                R.id.state_all -> viewModel.setFilterState(EvaluationFilters.State.ALL)
                R.id.state_new -> viewModel.setFilterState(EvaluationFilters.State.NEW)
                R.id.state_used -> viewModel.setFilterState(EvaluationFilters.State.USED)
            }
            parentFragmentManager.popBackStack()
        }
        // Preselects the stored state so reopening shows the current filter.
        when(viewModel.filters.state){
            EvaluationFilters.State.ALL -> binding.state.check(R.id.state_all)
            EvaluationFilters.State.NEW -> binding.state.check(R.id.state_new)
            EvaluationFilters.State.USED -> binding.state.check(R.id.state_used)
        }
    }

    override fun onResume() {
        super.onResume()
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Drops the callback from an earlier resume so only one stays registered; the view
        // lifecycle owner also removes it when the view is destroyed.
        backPressedCallback?.remove()
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        }.also { backPressedCallback = it })
    }

}
