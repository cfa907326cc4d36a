/*
 * Shows the variants of one filter attribute as a list and sends the user's taps to a Moxy
 * presenter. The presenter is built from the FilterVariantsDataSet that instance() puts into the
 * arguments. It then drives the screen through the FilterVariantsView methods: initToolbar sets
 * the title, update fills the list, updateAt refreshes one variant and goToBack leaves the screen.
 * Clicks on the back button and on views with id variant come to onClick, which hands them to the
 * presenter by view id. The main menu is hidden when the view is created and restored in
 * onDestroy.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.jvm.JvmStatic

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.PageParamsVariantsFilterBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterVariant
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterVariant
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.child.FilterVariantsAdapter
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.FilterVariantsPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.ui.dto.FilterVariantsDataSet

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

/**
 * Фрагмент выбора вариантов атрибута фильтра.
 */
class FilterVariantsFragment : BaseFragment(), FilterVariantsView, View.OnClickListener {

    companion object {
        // -- Constants

        private const val INITIAL_DATA_SET_KEY = "initial_data_set_key"

        // ------------------------------------------------------------------------------------------
        // -- Factories
        @JvmStatic
        fun instance(dataSet: FilterVariantsDataSet): FilterVariantsFragment {
            val fragment = FilterVariantsFragment()
            val bundle = Bundle()
            // The data set is kept in the arguments bundle under INITIAL_DATA_SET_KEY, where
            // providePresenter reads it back.
            bundle.putParcelable(INITIAL_DATA_SET_KEY, dataSet)
            fragment.arguments = bundle
            return fragment
        }
    }

    // -------------------------------------------------------------------------------------------
    // -- Variables

    // Moxy
    @InjectPresenter
    lateinit var presenter: FilterVariantsPresenter

    // View Binding
    private lateinit var binding: PageParamsVariantsFilterBinding

    // -------------------------------------------------------------------------------------------
    // -- Creating

    @ProvidePresenter
    fun providePresenter(): FilterVariantsPresenter {
        // If the fragment was made without instance(), arguments is null and null is what gets
        // passed here.
        return MagicPresenterProvider
            .generateFilterVariantsPresenter(arguments?.getParcelable(INITIAL_DATA_SET_KEY))
    }

    /**
     * The tag is a constant, so every instance of this fragment gives Moxy the same presenter tag.
     */
    @ProvidePresenterTag(presenterClass = FilterVariantsPresenter::class)
    fun providePresenterTag() = "presenter_at_FilterVariantsPresenter_tag"

    // -------------------------------------------------------------------------------------------
    // -- Preparing

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = PageParamsVariantsFilterBinding.inflate(inflater, container, false)
        // The menu is hidden only when it is already set up, so building the view before the menu
        // exists leaves it alone.
        if (isMainMenuInitialized()) mainMenu.hideMenu()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back taps go to onClick, which passes them to presenter.clickedToBack.
        binding.toBack.setOnClickListener(this)
    }

    override fun onDestroy() {
        // Undoes the hideMenu from onCreateView, before the base class finishes destruction.
        mainMenu.restoreMenu()
        super<BaseFragment>.onDestroy()
    }

    // -------------------------------------------------------------------------------------------
    // -- Customizing

    override fun initToolbar(title: String) {
        binding.title.text = title
    }

    // -------------------------------------------------------------------------------------------
    // -- View Implementing

    override fun goToBack() {
        navigator.back()
    }

    /**
     * The attribute must really be a FilterAttributeAsMultiple, or the cast at the end of this
     * method throws ClassCastException.
     */
    override fun update(attribute: EFilterAttribute) {
        // Shows the list on the first update; later calls find it visible and skip the assignment.
        if (binding.container.visibility != View.VISIBLE) binding.container.visibility = View.VISIBLE

        // getting or creating adapter
        val adapter: FilterVariantsAdapter
        // The adapter is made once, on the first update, and later updates reuse it through the
        // cast below.
        if (binding.container.adapter == null) {
            adapter = FilterVariantsAdapter(this)
            binding.container.adapter = adapter
            // A change duration of 0 turns off the change animation, so single-item refreshes from
            // updateAt redraw at once; the !! needs the list to still have an item animator.
            binding.container.itemAnimator!!.changeDuration = 0
            binding.container.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        } else adapter = binding.container.adapter as FilterVariantsAdapter

        // updating adapter
        adapter.update(attribute as FilterAttributeAsMultiple)
    }

    /**
     * Does nothing until update has installed the adapter; the variant must be a FilterVariant, or
     * the cast throws.
     */
    override fun updateAt(variant: EFilterVariant) {
        if (binding.container.adapter != null
            && binding.container.adapter is FilterVariantsAdapter) {
            val adapter = (binding.container.adapter as FilterVariantsAdapter)
            adapter.updateAt(variant as FilterVariant)
        }
    }

    // -------------------------------------------------------------------------------------------
    // -- View Clicks

    override fun onClick(v: View) {
        when (v.id) {
            R.id.toBack -> { presenter.clickedToBack() }
            // A variant view must carry its EFilterVariant in its tag; a null tag or a tag of
            // another type makes this cast throw. Clicks from views with other ids are ignored.
            R.id.variant -> { presenter.clickedVariant(v.tag as EFilterVariant) }
        }
    }
}
