/*
 * Shows one level of a catalog: a header, a row of breadcrumb links back to parent levels, a list
 * of child categories and, when asked, a block of shortcut links. The Moxy presenter is built from
 * the parcelable data set that instance() stores in the arguments, and it then drives the screen
 * through the CatalogsView methods. Clicks on categories and shortcuts go to the presenter, which
 * answers by calling a goTo method that pushes a new navigator step with its data set. Breadcrumb
 * and back clicks go straight to the navigator. Every view method uses the binding set in
 * onCreateView, so none may run before it.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ContentSmartCatalogsListBinding
import dratalia.ru.auto3n.databinding.ItemBreadrumbBinding
import dratalia.ru.auto3n.databinding.PageCatalogsBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIndexedItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.CatalogsBreadcrumbsPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.CatalogsView
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.adapters.CatalogCategoriesAdapter
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.dto.CatalogsBreadcrumbsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.SimpleProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorBrandDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class CatalogsBreadcrumbsFragment : BaseFragment(),
    CatalogsView, View.OnClickListener {

    @InjectPresenter
    lateinit var presenter: CatalogsBreadcrumbsPresenter

    /**
     * Moxy calls this when it creates the presenter. It reads the data set that instance() put
     * under INITIAL_DATA_KEY and binds it before returning. With no arguments or no data set, the
     * presenter is returned unbound.
     */
    @ProvidePresenter
    fun provideCatalogsBreadcrumbsPresenter(): CatalogsBreadcrumbsPresenter {
        val presenter = MagicPresenterProvider.generateCatalogsPresenter()
        with(arguments) {
            if (this != null) {
                val dataSet: CatalogsBreadcrumbsDataSet? = getParcelable(INITIAL_DATA_KEY)
                if (dataSet != null) presenter.bindDataSet(dataSet)
            }
        }
        return presenter
    }

    /**
     * Moxy looks up the presenter instance by this string. Because the value is constant, it does
     * not change with the data set passed in the arguments.
     */
    @ProvidePresenterTag(presenterClass = CatalogsBreadcrumbsPresenter::class)
    fun providePresenterTag(): String {
        return "presenter_at_CatalogsBreadcrumbsPresenter_tag"
    }

    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bind: PageCatalogsBinding

    companion object {
        const val INITIAL_DATA_KEY = "initial_data_key"

        /**
         * Use this to create the fragment, because the presenter provider only finds the data set
         * under INITIAL_DATA_KEY.
         */
        fun instance(dataSet: CatalogsBreadcrumbsDataSet): CatalogsBreadcrumbsFragment {
            val fragment = CatalogsBreadcrumbsFragment()
            val bundle = Bundle()
            bundle.putParcelable(INITIAL_DATA_KEY, dataSet)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Created with the fragment, not with its views, so it survives view recreation. Passing this
     * makes every item click arrive in onClick.
     */
    private val adapter: CatalogCategoriesAdapter = CatalogCategoriesAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = PageCatalogsBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun setLoading(loading: Boolean) {
        bind.catalogsProgress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun setHeader(header: String) {
        // An empty header hides the whole header sector, not just the text.
        if (header.isEmpty()) {
            bind.catalogPageHeaderSector.visibility = View.GONE
        } else {
            bind.catalogPageHeader.text = header
            bind.catalogPageHeaderSector.visibility = View.VISIBLE
        }
    }

    override fun setHeaderTitle(headerTitle: String) {
        if (headerTitle.isEmpty()) {
            bind.headerTitle.visibility = View.GONE
        } else {
            bind.headerTitle.text = headerTitle
            bind.headerTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Returns without effect if the fragment is detached. An empty list hides the container.
     * Otherwise one view is appended per crumb in list order, and the container's visibility is
     * left as it is.
     */
    override fun initBreadcrumbs(crumbs: List<CatalogsBreadcrumbsDataSet>) {
        val context = context ?: return
        if (crumbs.isEmpty()) bind.catalogBreadcrumbsContainer.visibility = View.GONE
        else crumbs.forEach { crumb ->
            val inf = LayoutInflater.from(context)
            val item = ItemBreadrumbBinding.inflate(inf, bind.catalogBreadcrumbsContainer, false)
            // A crumb with an empty name gets a fixed label instead.
            item.breadcrumbName.text =
                if (crumb.name.isEmpty()) "Все категории"
                else crumb.name
            item.root.setOnClickListener {
                // The key is the class name joined to the category id: categoryId 42 gives
                // "CatalogsBreadcrumbsFragment_42". initSmartCatalogsList builds the same form
                // with id 0.
                navigator.dropTo("${CatalogsBreadcrumbsFragment::class.simpleName}_${crumb.categoryId}")
            }
            bind.catalogBreadcrumbsContainer.addView(item.root)
        }
    }

    override fun initViews() {
        bind.catalogPageBackArrow.setOnClickListener { navigator.drop() }

        val dens = resources.displayMetrics.density

        // Pads only the last item's bottom by 56 dp, so the end of the list can scroll clear of
        // whatever overlaps the bottom edge. At density 2.0 that is 112 px. Other items get no
        // bottom offset.
        bind.catalogItemsRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                        state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                    outRect.bottom = (56 * dens).toInt()
                } else {
                    outRect.bottom = (0 * dens).toInt()
                }
            }
        })
    }

    /**
     * Attaches the layout manager and shared adapter, then hands the items to the adapter. The
     * divider is added only while a context exists. If the drawable resource cannot be loaded, the
     * decoration keeps its default divider.
     */
    override fun setCategoryItems(items: List<ECatalogGroup>) {

        bind.catalogItemsRecycler.layoutManager = LinearLayoutManager(context,
            RecyclerView.VERTICAL, false)
        bind.catalogItemsRecycler.adapter = adapter

        context?.let { context ->
            // класс, управляющий проставлением разделителей в списке элементов:
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // рисуем разделитель, заданный в соответствующем ресурсе:
            ContextCompat.getDrawable(context, R.drawable.list_item_divider)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            // и, наконец, проставляем получившийся результат на RecyclerView
            bind.catalogItemsRecycler.addItemDecoration(dividerItemDecoration)
        }

        adapter.setItems(items)
    }

    override fun initSmartCatalogsList() {
        // requireContext throws if the fragment is detached. Inflating against bind.root only
        // supplies layout params, and the view is added to catalogContentRoot at the end.
        val inf = LayoutInflater.from(requireContext())
        val item = ContentSmartCatalogsListBinding.inflate(inf, bind.root, false)

        // Goes back to the key with category id 0, in the same form the breadcrumbs use.
        item.smartCatalogsGoToCategories.setOnClickListener {
            navigator.dropTo("${CatalogsBreadcrumbsFragment::class.simpleName}_0")
        }
        // Each shortcut sends a StepMatrix entry to the presenter. The presenter may reply through
        // goToCatalogs.
        item.smartCatalogsCarsLink.setOnClickListener {
            presenter.smartCatalogClicked(StepMatrix.CARS_CATALOGS)
        }
        item.smartCatalogsTrucksLink.setOnClickListener {
            presenter.smartCatalogClicked(StepMatrix.TRUCKS_CATALOGS)
        }
        item.smartCatalogsBikeLink.setOnClickListener {
            presenter.smartCatalogClicked(StepMatrix.BIKE_CATALOGS)
        }
        item.smartCatalogsMaintenanceLink.setOnClickListener {
            presenter.smartCatalogClicked(StepMatrix.MAINTENANCE_CATALOGS)
        }
        item.smartCatalogsMaintenanceSetsLink.setOnClickListener {
            presenter.smartCatalogClicked(StepMatrix.MAINTENANCE_SETS_CATALOGS)
        }
        item.smartCatalogsByVinLink.setOnClickListener {
            presenter.smartCatalogClicked(StepMatrix.ORIGINAL_CATALOGS)
        }

        bind.catalogContentRoot.addView(item.root)
    }

    /**
     * Always opens the brand selector for cars, using the group's name as the title and keeping
     * the group on the data set.
     */
    override fun goToMMM(group: EGroup, applicabilityGroup: Int, chainType: ChainType) {
        navigator.goTo(StepMatrix.VEHICLE_BRAND_SELECTOR.id, SelectorBrandDataSet(chainType, VehicleType.CAR).also { dataSet ->
            dataSet.group = group
            dataSet.nameTitle = group.name
            dataSet.applicabilityGroup = applicabilityGroup
        })
    }

    /**
     * Unlike the group overload, the vehicle type comes from the caller and no group is set.
     */
    override fun goToMMM(
        name: String, chainType: ChainType,
        vehicleType: VehicleType, applicabilityGroup: Int
    ) {
        navigator.goTo(
            StepMatrix.VEHICLE_BRAND_SELECTOR.id,
            SelectorBrandDataSet(chainType, vehicleType).also { dataSet ->
                dataSet.nameTitle = name
                dataSet.applicabilityGroup = applicabilityGroup
            }
        )
    }

    override fun goToCategory(dataSet: CatalogsBreadcrumbsDataSet) {
        navigator.goTo(StepMatrix.CATALOGS.id, dataSet)
    }

    /**
     * Wraps the filter in a SimpleProductsDataSet keyed by productType.id and opens the products
     * step.
     */
    override fun goToProducts(title: String, productType: EIndexedItem,
                              applicabilityGroup: Long, attributeValues: List<EAttribute>) {
        navigator.goTo(StepMatrix.PRODUCTS.id,
            SimpleProductsDataSet(
                attributeValues,
                productType.id,
                applicabilityGroup,
                title,
                applicabilityGroup
            )
        )
    }

    /**
     * Opens the step with no data set.
     */
    override fun goToCatalogs(step: StepMatrix) {
        navigator.goTo(step.id)
    }

    /**
     * Item views must carry an Int tag. Any other tag type throws ClassCastException here.
     */
    override fun onClick(v: View) {
        presenter.categoryClicked(v.tag as Int)
    }
}
