/*
 * Shows one list of products for a page mode (top selling, users' choice or related), with a
 * header, row spacing and a back button. The mode and an optional initial list travel in the
 * arguments bundle. The presenter factory reads them back, so the presenter knows the mode before
 * the view builds its adapter. The ProductsView methods initViews, setProductsList and
 * setBasketData fill the screen, and row clicks go to the presenter, which navigates through the
 * goTo methods. The first setProductsList call sets up the recycler and a scroll listener that
 * asks for more products once the last row is visible. Later calls append.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.PageProductsListBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.ucase.IDeviceManager
import dratalia.ru.auto3n.modules.screens.data.models.product_card.Product
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserBus
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.ProductsListNavigator
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ProductsListPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.adapter.BaseProductsAdapter
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.adapter.ProductsAdapter
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.adapter.RelatedProductsAdapter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class ProductsListFragment : BaseFragment(), ProductsView,
    ProductsAdapter.ProductsClickListener, RelatedProductsAdapter.RelatedProductsClickListener {

    companion object {
        /**
         * Keys for the arguments bundle. The mode is stored as its enum ordinal.
         */
        private const val PAGE_MODE = "page_mode"
        private const val INITIAL_LIST_KEY = "initial_list_key"
        private const val SCROLL_POSITION = "scroll_position"

        fun instance(pageMode: PageMode) =
            ProductsListFragment().apply {
                arguments = Bundle().apply {
                    putInt(PAGE_MODE, pageMode.ordinal)
                }
            }

        /**
         * Passes an initial list along with the mode. The elements are stored as a parcelable
         * array of Product and handed to the presenter when it is created.
         */
        fun instance(pageMode: PageMode, list: List<EProduct>) =
            ProductsListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArray(
                        INITIAL_LIST_KEY,
                        (list as List<Product>).toTypedArray()
                    )
                    putInt(PAGE_MODE, pageMode.ordinal)
                }
            }
    }

    private lateinit var binding: PageProductsListBinding

    @InjectPresenter
    lateinit var presenter: ProductsListPresenter

    @ProvidePresenterTag(presenterClass = ProductsListPresenter::class)
    fun providePresenterTag() = "presenter_at_ProductsListPresenter_tag"

    /**
     * Builds the presenter with the device token (empty when there is none), the user bus and the
     * basket bus. bindDeviceManager and bindBasketBus must therefore run before the presenter is
     * provided, or reading the lateinit fields throws.
     */
    @ProvidePresenter
    fun provideProductsListPresenter() =
        MagicPresenterProvider.generateProductsListPresenter(
            deviceManager.deviceToken ?: "",
            getUserBus() as UserBus,
            basketBus as BasketBus
        ).apply {
            arguments?.let { args ->
                args.getParcelableArray(INITIAL_LIST_KEY)?.let {
                    // Gives the presenter the initial list passed to instance, if there was one.
                    this.bindProducts(it as Array<Product>)
                }
                // getInt returns 0 when the key is absent, which maps to TOP_SELLING, the first
                // constant.
                args.getInt(PAGE_MODE).let {
                    this.mode = PageMode.values()[it]
                }
            }
        }

    private lateinit var deviceManager: IDeviceManager
    fun bindDeviceManager(manager: IDeviceManager) {
        this.deviceManager = manager
    }

    private lateinit var basketBus: BusFactory.BaseBus<BasketEvent>
    fun bindBasketBus(basketBus: BusFactory.BaseBus<BasketEvent>) {
        this.basketBus = basketBus
    }

    /**
     * Order matters: modes are stored in the bundle and restored by ordinal.
     */
    enum class PageMode {
        TOP_SELLING,
        USER_CHOICE,
        RELATIVE,
    }

    private lateinit var adapter: BaseProductsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = PageProductsListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Picks the adapter from the mode the presenter already holds. State restoration is
        // allowed only on ProductsAdapter. initViews assigns its own adapter for the mode as well.
        if (presenter.mode == PageMode.RELATIVE)
            adapter = RelatedProductsAdapter(this)
        else {
            adapter = ProductsAdapter(this)
            (adapter as ProductsAdapter).stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.ALLOW

        }

    }

    /**
     * Sets the adapter, header text and row spacing for the mode and wires the back button to the
     * navigator.
     */
    override fun initViews(mode: PageMode) {
        adapter = if (mode == PageMode.RELATIVE)
            RelatedProductsAdapter(this)
        else
            ProductsAdapter(this, mode)

        binding.productsListHeader.text =
            when (mode) {
                PageMode.TOP_SELLING -> getString(R.string.top_selling)
                PageMode.USER_CHOICE -> getString(R.string.users_choice)
                PageMode.RELATIVE -> getString(R.string.related_header)
            }
        binding.productsListRecycler.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                // The spacing is 24 dp converted to pixels. At a density of 2.0 that is 48 px.
                private val density = resources.displayMetrics.density
                private val emptySpace = (24 * density).toInt()
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The first row gets top spacing except in RELATIVE mode, where it gets none.
                    // The last row gets bottom spacing. In a one-item list, position 0 matches the
                    // first branch, so that row gets no bottom spacing.
                    val position = parent.getChildAdapterPosition(view)
                    when (position) {
                        0 -> {
                            if (mode == PageMode.RELATIVE) {
                                outRect.top = 0
                                outRect.bottom = 0
                            } else {
                                outRect.top = emptySpace
                                if (mode == PageMode.TOP_SELLING || mode == PageMode.USER_CHOICE)
                                    outRect.bottom = 0
                            }
                        }
                        state.itemCount - 1 -> {
                            outRect.bottom = emptySpace
                        }
                    }
                }
            }
        )
        binding.productsListBack.setOnClickListener {
            navigator.back()
        }
    }

    /**
     * Whether the recycler has an adapter yet marks the first call. The first call sets the
     * margin, layout manager, adapter and scroll listener once. Later calls only append a page.
     */
    override fun setProductsList(products: List<EProduct>) {
        val layoutManager: LinearLayoutManager

        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        if (binding.productsListRecycler.adapter != null) {
            adapter.addProducts(products)
            // A loading cell is added while the adapter shows fewer items than the presenter's
            // total.
            if (adapter.itemCount < presenter.getTotalProductsCount())
                adapter.addLoadingCell()
        } else {
            // Sets the recycler's bottom margin to the main menu's height.
            val contraintSet = ConstraintSet()
            contraintSet.clone(binding.productsListRoot)
            contraintSet.setMargin(
                binding.productsListRecycler.id,
                ConstraintSet.BOTTOM,
                mainMenu.getMenuHeight()
            )
            contraintSet.applyTo(binding.productsListRoot)

            binding.productsListRecycler.layoutManager = layoutManager

            // Items go in before the adapter is attached, and the loading-cell check uses the
            // count after they are added.
            adapter.setProducts(products)

            if (adapter.itemCount < presenter.getTotalProductsCount())
                adapter.addLoadingCell()

            binding.productsListRecycler.adapter = adapter
            binding.productsListRecycler.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                // Requests the next page once the last item becomes visible.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val productsCount = presenter.getProductsCount()
                    val total: Int = presenter.getTotalProductsCount()
                    val itemCount: Int = layoutManager.itemCount
                    val visibleItemCount: Int = layoutManager.findLastVisibleItemPosition()
                    // The flag is false once the last visible position reaches itemCount - 1. For
                    // example, with 20 rows and position 19 visible, 19 < 19 is false, so another
                    // page is requested whenever the presenter's total exceeds its loaded count.
                    val endHasBeenReached = visibleItemCount < itemCount - 1
                    if (!endHasBeenReached && total > productsCount)
                        presenter.checkerProducts(false)
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
    }

    override fun setBasketData(inBasket: List<String>) {
        adapter.setInBasketData(inBasket)
    }

    /**
     * navigator must be a ProductsListNavigator here, or the cast fails.
     */
    override fun goToProductPage(product: EProduct) {
        (navigator as ProductsListNavigator).openProductPage(product = product)
    }

    /**
     * Resolves the clicked position through the current adapter, whose getProductAtIndex expects a
     * product at that index.
     */
    override fun goToProductPage(position: Int) {
        (navigator as ProductsListNavigator).openProductPage(
            product = adapter.getProductAtIndex(
                position = position
            )
        )
    }

    override fun goToRelatedProductPricing(product: EProduct) {
        (navigator as ProductsListNavigator).goToRelatedProductPricing(product)
    }

    override fun onProductClick(product: EProduct) {
        presenter.productClicked(product)
    }

    /**
     * Related rows report only a position, which is passed on to the presenter as is.
     */
    override fun onRelatedProductClick(position: Int) {
        presenter.onRelatedProductClick(position = position)
    }
}
