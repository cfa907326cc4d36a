/*
 * Base for a selector screen that shows a searchable list of variants in a RecyclerView, passes
 * user actions to a SelectorPresenter and draws whatever the presenter requests through the
 * SelectorView methods. Search text reaches the presenter through the TextWatcher callbacks, and
 * clicks reach it through onSingleClick, keyed by view id and tag. The presenter fills the screen
 * through initToolbar and the two initContainer overloads. Only the short overload creates the
 * SelectorAdapter, and the long one casts the existing adapter, so the short overload must run
 * first. Every method reads binding, which exists only after onCreateView.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import kotlin.Pair

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.PageSelectorBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.SelectorAdapter
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto.VehicleBinderDataSet

abstract class SelectorFragment:
    BaseFragment(), SelectorView, TextWatcher {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: PageSelectorBinding
    /**
     * Shared by both initContainer overloads, which detach and reattach it. The cast below only
     * works if the container uses a LinearLayoutManager.
     */
    protected val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // canScrollVertically(-1) is true when the list is scrolled away from the top, so the
            // toolbar gets the 4dp elevation then and is flat at the top.
            if (recyclerView.canScrollVertically(-1)) binding.toolbar.cardElevation =
                requireContext().resources.getDimension(R.dimen.dim_margin_4dp)
            else binding.toolbar.cardElevation = 0F
            (recyclerView.layoutManager as LinearLayoutManager).apply {
                val firstPosition = findFirstVisibleItemPosition()
                // The description block is hidden while item 0 is the first visible item and shown
                // once the list scrolls past it. The visibility checks skip redundant sets on
                // every scroll event.
                if (firstPosition == 0 && binding.toolbarDescriptionBlock.visibility != View.INVISIBLE)
                    binding.toolbarDescriptionBlock.visibility = View.INVISIBLE
                else if (firstPosition > 0 && binding.toolbarDescriptionBlock.visibility != View.VISIBLE)
                    binding.toolbarDescriptionBlock.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Supplied by each subclass and used by all click, text and data callbacks.
     */
    abstract var presenter: SelectorPresenter
    open var clearSearchBeforeNext = true

    /**
     * Sends the full current text after every edit; the two callbacks below do nothing.
     */
    override fun afterTextChanged(s: Editable?) { presenter.changedQuery(s.toString()) }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Smooth-scrolls so that item 1 snaps to the top of the list. For an EditText, the main menu
     * is hidden while the field has focus and shown again when it loses focus, but only if the
     * menu is initialized.
     */
    override fun onInFocus(v: View) {
        binding.container.layoutManager?.startSmoothScroll(object : LinearSmoothScroller(context){
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }.apply { targetPosition = 1 })

        if (v is EditText) {
            if (v.hasFocus() && isMainMenuInitialized()) getMainMenu().hideMenu()
            else if (isMainMenuInitialized()) getMainMenu().showMenu()
        }
    }

    /**
     * The switcher tag must hold an Int and the variant tag a Long, or the casts throw. Ids other
     * than these three only show the menu.
     */
    override fun onSingleClick(v: View) {
        getMainMenu().showMenu()
        when (v.id) {
            R.id.back -> { presenter.clickedBack() }
            R.id.switcher -> { presenter.clickedSwitcher((v.tag as Int)) }
            R.id.variant -> { presenter.clickedVariant((v.tag as Long)) }
        }
    }

    override fun setExternalData(data: Any) {
        // Any data that is not an EGroup is ignored.
        if (data is EGroup) presenter.setExternalGroup(data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PageSelectorBinding.inflate(inflater, container, false)
        if (isMainMenuInitialized()) getMainMenu().showMenu()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Routes the back button to the same presenter call as a click on R.id.back.
        binding.back.setOnClickListener { presenter.clickedBack() }
    }

    /**
     * The base version only clears decorations and ignores index; overrides can then add their
     * own. It always removes index 0 because the list shifts after each removal, so three
     * decorations mean three removals at 0.
     */
    protected open fun decorator(index: Int) {
        val decorations = binding.container.itemDecorationCount
        if (decorations > 0) { for (i in 0 until decorations) binding.container.removeItemDecorationAt(0) }
    }

    override fun hideProgress() { binding.progress.visibility = View.INVISIBLE }
    override fun showProgress() { binding.progress.visibility = View.VISIBLE }
    override fun search(query: String) { (binding.container.adapter as SelectorAdapter).search(query) }
    /**
     * Subclasses can set clearSearchBeforeNext to false to keep the query when moving on.
     */
    override fun clearSearchIfNeededBeforeNext() { if (clearSearchBeforeNext) (binding.container.adapter as SelectorAdapter).clearSearch() }
    override fun clearSearch() { (binding.container.adapter as SelectorAdapter).clearSearch() }
    override fun updateAt(position: Int) { (binding.container.adapter as SelectorAdapter).updateAt(position) }
    override fun updateAt(position: Int, data: Any) { (binding.container.adapter as SelectorAdapter).updateAt(position, data) }

    /**
     * An empty subTitle collapses the subtitle view with GONE, and visible controls the actions
     * block the same way.
     */
    override fun initToolbar(title: String, subTitle: String, visible: Boolean) {
        binding.title.text = title
        if (subTitle.isNotEmpty()) {
            binding.subTitle.text = subTitle
            binding.subTitle.visibility = View.VISIBLE
        }
        else binding.subTitle.visibility = View.GONE
        if (visible) binding.actionsBlock.visibility = View.VISIBLE
        else binding.actionsBlock.visibility = View.GONE
    }

    /**
     * Removing the listener before adding it again keeps repeated calls from registering it twice.
     */
    override fun initContainer(title: String, subTitle: String) {
        binding.container.removeOnScrollListener(onScrollListener)
        if (binding.container.visibility != View.VISIBLE) binding.container.visibility = View.VISIBLE
        if (binding.container.adapter == null) {
            binding.container.adapter = SelectorAdapter(this, this, this, this)
            // A zero change duration makes updateAt refreshes redraw at once instead of
            // cross-fading.
            binding.container.itemAnimator!!.changeDuration = 0
        }
        (binding.container.adapter as SelectorAdapter).init(title, subTitle)
        binding.container.addOnScrollListener(onScrollListener)
    }

    override fun initContainer(
        title: String, subTitle: String, searchHint: String,
        contentTitle: String, contentSubTitle: String,
        variants: List<Pair<Long, Entity>>, withImages: Boolean, inGarage: Boolean
    ) {
        binding.container.removeOnScrollListener(onScrollListener)
        if (binding.container.visibility != View.VISIBLE) binding.container.visibility = View.VISIBLE
        (binding.container.adapter as SelectorAdapter).configureSearch(searchHint)
        (binding.container.adapter as SelectorAdapter).configureHeader(contentTitle, contentSubTitle)
        // Decoration variant depends on which header parts (title, search, content title) are present
        val decorationIndex =
            if ((title.isEmpty() && subTitle.isEmpty()) || searchHint.isNotEmpty())
                (if ((title.isNotEmpty() || subTitle.isNotEmpty()) && searchHint.isNotEmpty()) (if (contentTitle.isEmpty()) 2 else 3) else 3)
            else 1
        // Worked cases: title "A" with no hint gives 1. Everything empty gives 3. Title "A" with
        // hint "x" and no content title gives 2; adding content title "C" gives 3. Decorations are
        // replaced before the adapter receives the new variants.
        decorator(decorationIndex)
        (binding.container.adapter as SelectorAdapter).init(title, subTitle, variants, withImages, inGarage)
        binding.container.addOnScrollListener(onScrollListener)
    }



    /**
     * Hides the keyboard for the focused child before leaving the screen.
     */
    override fun goToBack() {
        hideKeyboard(binding.root.focusedChild)
        getNavigator().back()
    }

    /**
     * The base version only hides the keyboard and uses neither dataSet nor data.
     */
    override fun goToNext(dataSet: SelectorDataSet, data: Any) {
        hideKeyboard(binding.root.focusedChild)
    }

    override fun goToBinder(title: String, subTitle: String, vehicle: VehicleData, vehicles: List<EVehicleProfile>) {
        // The vehicles list is stored on the VehicleBinderDataSet class itself rather than in the
        // instance passed to the navigator. It is set before goTo so that it is already in place
        // when navigation happens.
        VehicleBinderDataSet.vehicles = vehicles
        getNavigator().goTo(
            StepMatrix.VEHICLE_BINDER.id,
            VehicleBinderDataSet(title, subTitle, vehicle)
        )
    }
}
