/*
 * Shows one level of a catalog category tree as a page with a header, breadcrumbs and a list of
 * categories. Moxy creates the presenter through provideSimpleCategoryCatalogsPresenter, which
 * passes it the data set stored in the fragment arguments. The presenter then calls the
 * CatalogsView methods to set loading, headers, breadcrumbs and items, and to move to other
 * screens. List clicks reach the presenter through onClick. Breadcrumb taps drop the navigator
 * back to an earlier page. All view callbacks use binding, so they must run after onCreateView.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemBreadrumbBinding
import dratalia.ru.auto3n.databinding.PageCatalogsBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIndexedItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.CatalogsView
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.SimpleCategoryCatalogsPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.adapters.CatalogCategoriesAdapter
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.dto.CatalogsBreadcrumbsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.SimpleProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class SimpleCatalogsFragment : BaseFragment(), CatalogsView, View.OnClickListener {
    private lateinit var binding: PageCatalogsBinding

    @InjectPresenter
    lateinit var presenter: SimpleCategoryCatalogsPresenter

    @ProvidePresenter
    fun provideSimpleCategoryCatalogsPresenter(): SimpleCategoryCatalogsPresenter {
        // Arguments are read only when Moxy asks for a new presenter. If the bundle or the key is
        // missing, the presenter gets no data set.
        val presenter = MagicPresenterProvider.generateSimpleCatalogsPresenter()
        arguments?.also {
            it.getParcelable<CatalogsBreadcrumbsDataSet?>(INITIAL_DATA_KEY)?.also { data ->
                presenter.bindDataSet(data)
            }
        }
        return presenter
    }

    /**
     * Returns the same fixed string for every instance of this fragment.
     */
    @ProvidePresenterTag(presenterClass = SimpleCategoryCatalogsPresenter::class)
    fun providePresenterTag() = "presenter_at_SimpleCategoryCatalogsPresenter_tag"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PageCatalogsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setLoading(loading: Boolean) {
        binding.catalogsProgress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun setHeader(header: String) {
        // An empty string hides the whole header sector instead of showing a blank line.
        when (header.isEmpty()) {
            true -> binding.catalogPageHeaderSector.visibility = View.GONE
            false -> {
                binding.catalogPageHeader.text = header
                binding.catalogPageHeaderSector.visibility = View.VISIBLE
            }
        }
    }

    override fun setHeaderTitle(headerTitle: String) {
        when (headerTitle.isEmpty()) {
            true -> binding.headerTitle.visibility = View.GONE
            false -> {
                binding.headerTitle.text = headerTitle
                binding.headerTitle.visibility = View.VISIBLE
            }
        }
    }

    override fun initBreadcrumbs(crumbs: List<CatalogsBreadcrumbsDataSet>) {
        // Nothing is built while the fragment has no context. Rows are appended to whatever the
        // container already holds.
        context?.also {
            when {
                crumbs.isEmpty() -> binding.catalogBreadcrumbsContainer.visibility = View.GONE
                else -> {
                    for (crumb in crumbs) {
                        val breadLayout = ItemBreadrumbBinding.inflate(LayoutInflater.from(it), binding.catalogBreadcrumbsContainer, false)
                        // A crumb with an empty name shows a fixed label instead of blank text.
                        breadLayout.breadcrumbName.text = crumb.name.ifEmpty { "Все категории" }
                        breadLayout.root.setOnClickListener {
                            // The drop key is the class simple name, an underscore and the crumb's
                            // category id. For example, id 12 gives "SimpleCatalogsFragment_12".
                            navigator.dropTo(SimpleCatalogsFragment::class.simpleName + "_" + crumb.categoryId)
                        }
                        binding.catalogBreadcrumbsContainer.addView(breadLayout.root)
                    }
                }
            }
        }
    }

    override fun goToMMM(name: String, chainType: ChainType, vehicleType: VehicleType, applicabilityGroup: Int) {
    }

    override fun goToMMM(group: EGroup, applicabilityGroup: Int, chainType: ChainType) {
    }

    override fun initSmartCatalogsList() {
    }

    override fun initViews() {
        binding.catalogPageBackArrow.setOnClickListener {
            navigator.back()
        }
        // Adds bottom space only under the last adapter item. For example, at density 3.0 the
        // offset is 56 × 3 = 168 px. Every other item gets 0.
        binding.catalogItemsRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Density is read once, when the decoration is created.
            private val density = resources.displayMetrics.density

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The following item logic works for linearlayoutmanager
                // for GridLayoutManager and StaggeredGridLayoutManager, must write similar code to accurately calculate
                outRect.bottom =
                    if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                        (56 * density).toInt()
                    } else 0
            }
        })
    }

    /**
     * Each call sets a new layout manager and the adapter, adds another divider decoration, and
     * then passes the list to the adapter.
     */
    override fun setCategoryItems(items: List<ECatalogGroup>) {
        binding.catalogItemsRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.catalogItemsRecycler.adapter = adapter
        context?.also {
            val itemDecoration = DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
            // If the drawable cannot be loaded, the divider keeps its default drawable.
            ContextCompat.getDrawable(it, R.drawable.list_item_divider)?.also { d -> itemDecoration.setDrawable(d) }
            binding.catalogItemsRecycler.addItemDecoration(itemDecoration)
        }
        adapter.setItems(items)
    }

    override fun goToCategory(dataSet: CatalogsBreadcrumbsDataSet) {
        navigator.goTo(StepMatrix.SIMPLE_CATALOGS.id, dataSet)
    }

    /**
     * The title is the product type's name when productType is not empty, otherwise the title that
     * was passed in.
     */
    override fun goToProducts(title: String, productType: EIndexedItem, applicabilityGroup: Long, attributeValues: List<EAttribute>) {
        // The applicability group fills both applicabilityGroup and gcsCategoryId.
        navigator.goTo(StepMatrix.PRODUCTS.id, SimpleProductsDataSet(
                attributeValues = attributeValues,
                productTypeId = productType.id,
                applicabilityGroup = applicabilityGroup,
                title = if (productType.isNotEmpty()) productType.name else title,
                gcsCategoryId = applicabilityGroup
        ))
    }

    override fun goToCatalogs(step: StepMatrix) {
        navigator.goTo(step.id)
    }

    /**
     * Created in init with this fragment as its click listener. It therefore exists before any
     * view, and setCategoryItems can attach it at any time.
     */
    private lateinit var adapter: CatalogCategoriesAdapter

    init {
        adapter = CatalogCategoriesAdapter(this)
    }

    companion object {
        /**
         * Stores the data set under INITIAL_DATA_KEY, where provideSimpleCategoryCatalogsPresenter
         * reads it back. The cast throws ClassCastException if the data set is not Parcelable.
         */
        fun instance(dataSet: CatalogsBreadcrumbsDataSet) = SimpleCatalogsFragment().apply {
            val args = Bundle()
            args.putParcelable(INITIAL_DATA_KEY, dataSet as Parcelable)
            arguments = args
        }

        const val INITIAL_DATA_KEY = "initial_data_key"
    }

    /**
     * The clicked view's tag must hold an Int category value. A null tag or a tag of another type
     * makes the cast throw.
     */
    override fun onClick(v: View) {
        presenter.categoryClicked(v.tag as Int)
    }
}
