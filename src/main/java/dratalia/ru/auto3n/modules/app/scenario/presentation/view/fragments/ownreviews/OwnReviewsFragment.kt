/*
 * Lists the user's own reviews vertically, with a progress indicator and an empty-state
 * placeholder, and acts as the OwnReviewsView that the presenter controls through Moxy. Every view
 * is reached through a binding that exists only between onCreateView and onDestroyView. update
 * brings the list into view and feeds an adapter that is created once per view; doAsEmpty hides
 * the list and shows the placeholder.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.ownreviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.OwnReviewsFragmentBinding
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.OwnReviewsPresenter
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.OwnReviewsAdapter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class OwnReviewsFragment : RootFragment(), OwnReviewsView {

    @InjectPresenter
    lateinit var presenter: OwnReviewsPresenter

    companion object {
        @JvmStatic
        fun instance() = OwnReviewsFragment()
    }

    private var _binding: OwnReviewsFragmentBinding? = null
    /**
     * Reading this after onDestroyView, or before onCreateView, throws NullPointerException
     * because _binding is null.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        onInitialization(container)

        // The layout is inflated without attaching to the container, because the fragment manager
        // attaches the returned root.
        _binding = OwnReviewsFragmentBinding.bind(
            inflater.inflate(
                R.layout.own_reviews_fragment,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views that have already been
        // destroyed.
        _binding = null
    }


    @ProvidePresenter
    fun providePresenter() = dummyPPOwnReviewsPresenter()

    @ProvidePresenterTag(presenterClass = OwnReviewsPresenter::class)
    fun providePresenterTag() = "scenario_OwnReviewsPresenter"


    override fun initializeViews() {

    }

    override fun initializeListeners() {

    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progress.visibility = View.INVISIBLE
    }

    override fun update(reviews: List<ReviewEntity>) {
        // Runs only when coming from the empty state. Once the list is visible, later updates skip
        // this block and leave the placeholder as it is.
        if(binding.container.visibility != View.VISIBLE) {
            binding.container.visibility = View.VISIBLE
            binding.ownReviewEmptyDummy.visibility = View.INVISIBLE
        }

        // The RecyclerView of a new binding has no adapter, so setup happens once per view.
        // changeDuration 0 turns off the cross-fade that would otherwise play when a changed row
        // is rebound.
        if(binding.container.adapter == null) {
            binding.container.adapter = OwnReviewsAdapter()
            binding.container.itemAnimator!!.changeDuration = 0
            binding.container.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        (binding.container.adapter as OwnReviewsAdapter).update(reviews)
    }

    override fun doAsEmpty() {
        binding.container.visibility = View.INVISIBLE
        binding.ownReviewEmptyDummy.visibility = View.VISIBLE
    }

}
