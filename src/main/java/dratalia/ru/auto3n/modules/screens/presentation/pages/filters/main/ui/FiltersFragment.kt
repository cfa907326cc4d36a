/*
 * Shows the filters page: the fragment inflates its layout, passes button and list-row clicks to
 * FiltersPresenter, and carries out the presenter's view calls by changing the progress bar, the
 * drop and apply buttons, the title and the list. The presenter is built from the FiltersDataSet
 * that instance stores in the arguments bundle. List rows come from a FiltersAdapter created on
 * the first update call and handed this fragment. The row ids handled in onClick read the row's
 * attribute from the clicked view's tag. While the page is open the main menu is hidden.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.ui

import android.os.Bundle
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.JvmStatic

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.PageParamsFiltersBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.screens.data.models.filters.FiltersType
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsBoolean
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.FiltersAdapter
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.ui.dto.FilterVariantsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.FiltersPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.ui.dto.FiltersDataSet
import dratalia.ru.auto3n.modules.screens.presentation.utils.SuffixExtensions.Flags
import dratalia.ru.auto3n.modules.screens.presentation.utils.SuffixExtensions.suffix

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class FiltersFragment : BaseFragment(), FiltersView, View.OnClickListener {

    private lateinit var binding: PageParamsFiltersBinding

    @InjectPresenter
    lateinit var presenter: FiltersPresenter

    @ProvidePresenter
    fun providePresenter(): FiltersPresenter = MagicPresenterProvider.generateFiltersPresenter(
        arguments?.getParcelable(INITIAL_DATA_SET_KEY) as FiltersDataSet?
    )

    @ProvidePresenterTag(presenterClass = FiltersPresenter::class)
    fun providePresenterTag(): String = "presenter_at_FiltersPresenter_tag"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PageParamsFiltersBinding.inflate(inflater, container, false)

        // The main menu is hidden here and shown again in onDestroy; the guard skips both steps
        // when mainMenu has not been set.
        if (isMainMenuInitialized()) mainMenu.hideMenu()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toBack.setOnClickListener(this)
        binding.dropAll.setOnClickListener(this)
        binding.toApply.setOnClickListener(this)
    }

    override fun onDestroy() {
        if (isMainMenuInitialized()) mainMenu.showMenu()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.toBack -> presenter.clickedToBack()
            R.id.dropAll -> presenter.clickedDropAll()
            R.id.toApply -> presenter.clickedToApply()
            // Row views carry their EFilterAttribute in the tag, and the switcher and radio views
            // go to the same handler as a plain variant row.
            R.id.variants -> presenter.clickedFilterVariants(v.tag as EFilterAttribute)
            R.id.variant -> presenter.clickedFilterVariant(v.tag as EFilterAttribute)
            R.id.switcher -> presenter.clickedFilterVariant(v.tag as EFilterAttribute)
            R.id.radioChecker -> presenter.clickedFilterVariant(v.tag as EFilterAttribute)
            R.id.clear -> presenter.clickedClearFilter(v.tag as EFilterAttribute)
            R.id.checker -> {
                (v.tag as FilterAttributeAsBoolean).state = (v as Switch).isChecked
                presenter.clickedFilterBoolean()
            }
        }
    }

    override fun goToBack() {
        binding.container.adapter
        navigator.back()
    }

    override fun goToSubFilters(tag: String, attribute: EFilterAttribute) {
        // The attribute must be a FilterAttributeAsMultiple or the cast throws; the variants step
        // receives it together with the tag.
        navigator.goTo(StepMatrix.FILTERS_VARIANTS.id, FilterVariantsDataSet(tag, attribute as FilterAttributeAsMultiple))
    }

    override fun hideProgress() {
        // isInvisible keeps the bar's space in the layout, whereas hideDrop sets isVisible to
        // false and removes the button from the layout.
        binding.progress.isInvisible = true
    }

    override fun showProgress() {
        binding.progress.isVisible = true
    }

    override fun hideDrop() {
        binding.dropAll.isVisible = false
    }

    override fun showDrop() {
        binding.dropAll.isVisible = true
    }

    override fun showNoPositions() {
        // The wording depends on whether the presenter is in the promotions case, and the button
        // switches to the error background.
        if (presenter.isPromotionsCase()) binding.toApply.text = SpannedString("Нет подходящих товаров")
        else binding.toApply.text = SpannedString("Предложений не найдено")

        binding.toApply.setBackgroundResource(R.drawable.d_background_error)
        binding.toApply.isVisible = true
    }

    override fun showHasPositions(count: Long) {
        binding.toApply.text = SpannedString("Показать " +
            "товар".suffix(count, Flags.NONE_A_OV)
        )

        binding.toApply.setBackgroundResource(R.drawable.d_background_accent)
        binding.toApply.isVisible = true
    }

    override fun hideApply() {
        // Made invisible rather than gone, so the button's space stays reserved.
        binding.toApply.isInvisible = true
    }

    override fun showApply() {
        binding.toApply.text = SpannedString("Готово")
        binding.toApply.setBackgroundResource(R.drawable.d_background_accent)
        binding.toApply.isVisible = true
    }

    override fun update(attributes: Set<EFilterAttribute>, filtersType: FiltersType) {
        // The list stays hidden until the first update arrives.
        if (!binding.container.isVisible) binding.container.isVisible = true

        // The adapter is built only once, and the promotions flag is read at that moment; later
        // calls only push new data into the existing adapter.
        if (binding.container.adapter == null) {
            binding.container.adapter = FiltersAdapter(this, presenter.isPromotionsCase())
            // A zero change duration makes item change animations finish at once when rows are
            // refreshed.
            binding.container.itemAnimator!!.changeDuration = 0
            binding.container.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        (binding.container.adapter as FiltersAdapter).update(attributes, filtersType)
    }

    override fun updateAt(attribute: EFilterAttribute) {
        // Before the first update there is no adapter, so single-row refreshes are ignored.
        if (binding.container.adapter is FiltersAdapter) (binding.container.adapter as FiltersAdapter).updateAt(attribute)
    }

    override fun visualizeTitle(title: String) {
        binding.paramsFiltersTitle.text = title
    }

    override fun setDropBtnTitle(title: String) {
        binding.dropAll.text = title
    }

    companion object {
        private const val INITIAL_DATA_SET_KEY = "initial_data_set_key"

        @JvmStatic
        fun instance(dataSet: FiltersDataSet): FiltersFragment = FiltersFragment().also {
            it.arguments = Bundle().apply {
                putParcelable(INITIAL_DATA_SET_KEY, dataSet)
            }
        }
    }

}
