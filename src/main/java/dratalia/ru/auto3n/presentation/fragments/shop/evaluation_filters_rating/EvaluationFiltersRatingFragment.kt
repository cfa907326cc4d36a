/*
 * Shows a screen where the user picks one rating filter from a radio group and stores it in the
 * evaluation view model shared with the parent fragment. `start` adds the screen to a container on
 * the back stack. `onViewCreated` preselects the radio button matching the current filter. Apply
 * saves the choice and pops the stack. The back arrow and system back pop it without saving.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation_filters_rating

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
import dratalia.ru.auto3n.databinding.FragmentEvaluationFiltersRatingBinding
import dratalia.ru.auto3n.presentation.fragments.shop.evaluation.EvaluationViewModel

class EvaluationFiltersRatingFragment : Fragment() {
    private lateinit var binding: FragmentEvaluationFiltersRatingBinding

    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * The view model is scoped to the parent fragment, so a filter set here is what the parent
     * reads. This fragment must be added as a child of a fragment, because `requireParentFragment`
     * throws otherwise.
     */
    private val viewModel by viewModels<EvaluationViewModel>(ownerProducer = { requireParentFragment() })

    companion object {
        fun start(fragmentManager: FragmentManager, container: Int) {
            val fragment = EvaluationFiltersRatingFragment()
            fragment.arguments = Bundle().apply { }
            // The tag is the class name, so a call made while one instance is already present
            // returns without adding a duplicate.
            fragmentManager.findFragmentByTag(fragment.javaClass.name)?.run { return }
            fragmentManager.beginTransaction().apply {
                addToBackStack(null)
                // The screen slides in from the right while the one below stays in place. On pop,
                // it slides back out to the right.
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEvaluationFiltersRatingBinding.bind(
            inflater.inflate(
                R.layout.fragment_evaluation_filters_rating,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.back.setOnClickListener { parentFragmentManager.popBackStack() }

        binding.apply.setOnClickListener {
            // If no button is checked, no branch matches, so the filter keeps its old value but
            // the screen still closes.
            when (binding.rating.checkedRadioButtonId) {
                R.id.rating_100 -> viewModel.setFilterRating(EvaluationFilters.Rating.R_100)
                R.id.rating_70 -> viewModel.setFilterRating(EvaluationFilters.Rating.R_70)
                R.id.rating_80 -> viewModel.setFilterRating(EvaluationFilters.Rating.R_80)
                R.id.rating_90 -> viewModel.setFilterRating(EvaluationFilters.Rating.R_90)
                R.id.rating_any -> viewModel.setFilterRating(EvaluationFilters.Rating.ANY)
            }
            parentFragmentManager.popBackStack()
        }

        // Each time the view is created, the radio group is set from the filter already stored, so
        // reopening shows the last applied choice.
        when (viewModel.filters.rating) {
            EvaluationFilters.Rating.ANY -> binding.rating.check(R.id.rating_any)
            EvaluationFilters.Rating.R_100 -> binding.rating.check(R.id.rating_100)
            EvaluationFilters.Rating.R_90 -> binding.rating.check(R.id.rating_90)
            EvaluationFilters.Rating.R_80 -> binding.rating.check(R.id.rating_80)
            EvaluationFilters.Rating.R_70 -> binding.rating.check(R.id.rating_70)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume first removes the callback added on the previous resume, so callbacks never
        // pile up. Tying the callback to `viewLifecycleOwner` also drops it when the view is
        // destroyed.
        backPressedCallback?.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    parentFragmentManager.popBackStack()
                }
            }.also { backPressedCallback = it })
    }
}
