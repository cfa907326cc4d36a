/*
 * Shows a product list for a Moxy presenter: a RecyclerView of title, filter, vehicle-code and
 * product rows, plus a toolbar, progress and error screens. Clicks and menu choices go to
 * ProductsPresenter. The presenter is built from the ProductsDataSet that instance() stores in the
 * arguments. It then drives the screen through the ProductsView overrides: asDefault or
 * asDefaultSimple wire the toolbar, the visualize methods fill the list, and the show and hide
 * methods switch progress, error and filter states. prepareContainer creates the adapter on the
 * first render and attaches a paging listener, which asks the presenter for more products near the
 * end of the list. Navigation uses getNavigator() with StepMatrix and DropMatrix ids and hands
 * data sets to the next screens.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannedString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.PageProductsBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.FiltersAttributesCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.dto.FiltersAttributesData
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.FiltersAttributesVariantsCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.dtos.FiltersAttributesVariantsData
import dratalia.ru.auto3n.modules.screens.boundary.RootNavigator
import dratalia.ru.auto3n.modules.screens.data.models.filters.FiltersType
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttribute
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Group
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.PriceItem
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.ProductsAdapter
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsPresetsFilter
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsTitle
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsVehicleCodeFilter
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.DropMatrix
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.decorators.LineDecorator
import dratalia.ru.auto3n.modules.screens.presentation.dialogs.QuestionDialog
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.ui.dto.FiltersDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataByProduct
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.RealCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ProductsPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.ProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.ChangerBottomSheetDialog
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto.VehicleBinderDataSet
import dratalia.ru.auto3n.presentation.utils.SnackBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

/**
 * One instance serves as the presenter's view, the click listener for toolbar buttons, adapter
 * rows and error views (the adapter gets `this`), the listener of the vehicle changer sheet and
 * the overflow menu listener. All plain clicks meet in onClick, which switches on the view id.
 */
class ProductsFragment : BaseFragment(), ProductsView,
    View.OnClickListener, ChangerBottomSheetDialog.OnChangerListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Assigned in onCreateView. Any view method that runs before that throws
     * UninitializedPropertyAccessException, because almost every method here reads binding.
     */
    private lateinit var binding: PageProductsBinding
    /**
     * Built on the first openChanger call and reused afterwards. onDismiss relies on it, and is
     * only reached once the sheet has been shown.
     */
    private lateinit var changer: ChangerBottomSheetDialog
    /**
     * Only set by the menu branch of asDefault. While it stays null, openMenu does nothing.
     */
    private var contextMenu: PopupMenu? = null

    /**
     * Moxy injects this, creating it through providePresenter and storing it under the
     * providePresenterTag value.
     */
    @InjectPresenter
    lateinit var presenter: ProductsPresenter

    /**
     * Отслеживаем состояние листания и в зависимости от него показываем/скрываем тайтл шапки
     * */
    private val onScrollListener = object : RecyclerView.OnScrollListener(){
        // canScrollVertically(-1) is true once the list has moved away from its top, so the
        // toolbar card gets a 4dp-resource elevation. At the very top the elevation goes back to
        // 0.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val isScrolled = recyclerView.canScrollVertically(-1)
            if (isScrolled){
                binding.toolbar.root.cardElevation = requireContext().resources.getDimension(R.dimen.dim_margin_4dp)
            }else{
                binding.toolbar.root.cardElevation = 0f
            }
            // The cast throws ClassCastException if the container's layout manager is not a
            // LinearLayoutManager.
            val manager = recyclerView.layoutManager as LinearLayoutManager
            val topPosition = manager.findFirstVisibleItemPosition()
            // The toolbar title block is hidden while row 0 is the first visible row and shown
            // from row 1 on. The visibility checks avoid setting the same value on every scroll
            // event. For an empty list findFirstVisibleItemPosition gives NO_POSITION (-1), which
            // matches neither branch, so the title is left as it was.
            if (topPosition == 0 && binding.toolbar.titleBlock.visibility != View.INVISIBLE){
                binding.toolbar.titleBlock.visibility = View.INVISIBLE
            }else if(topPosition > 0 && binding.toolbar.titleBlock.visibility != View.VISIBLE) {
                binding.toolbar.titleBlock.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Paging listener. prepareContainer attaches it once, when it creates the adapter, and it is
     * never removed or re-added by the visualize methods.
     */
    private var onScrollLoaderListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(container: RecyclerView, dx: Int, dy: Int) {
            val manager = container.layoutManager as LinearLayoutManager
            val displayed = presenter.getProductsCount()
            val total = presenter.getTotalProductsCount()
            // itemCount counts every adapter row (title, filter and loading rows included), not
            // just products, so it is compared only with the last visible position.
            val lastDisplayed = manager.itemCount
            val lastVisible = manager.findLastVisibleItemPosition()

            // Example: 22 rows, last visible position 21, so 21 >= 21 and the bottom is reached.
            // If the presenter reports 100 total and 20 displayed, it is asked for the next page
            // with checkerProducts(false). With 20 of 20 nothing is requested.
            if (lastVisible >= lastDisplayed - 1) {
                //если еще не все что-то есть позадь, то можно добавлять
                if (total > displayed) {
                    presenter.checkerProducts(false)
                }
            }
        }
    }

    /**
     * Toggled by the presenter through enableAddVehicle and disableAddVehicle. openMenu reads it
     * to enable or disable the add-vehicle menu item.
     */
    private var isAddEnabled: Boolean = true

    /**
     * Moxy calls this to create the presenter. dataSet is null when the fragment was not made
     * through instance() or has no arguments, and that null is passed straight to
     * MagicPresenterProvider.
     */
    @ProvidePresenter fun providePresenter(): ProductsPresenter{
        val dataSet : ProductsDataSet? = arguments?.getParcelable<ProductsDataSet>(INITIAL_DATA_SET_KEY)
        return MagicPresenterProvider.generateProductsPresenter(dataSet)
    }

    /**
     * Runs when the changer sheet is closed. It brings back the main menu that openChanger hid.
     * The isAdded check keeps childFragmentManager from being touched after the fragment has been
     * detached, since that getter throws when the fragment is not attached.
     */
    override fun onDismiss() {
        getMainMenu().showMenu()
        if (isAdded)
            changer.hide(childFragmentManager)
    }

    /**
     * Each of the four change callbacks drops back to the matching vehicle selector step. If
     * instance() stored a group under SPECIAL_GROUP and that group is an EGroup, it is passed
     * along with the drop.
     */
    override fun onClickChangeBrand(brand: EBrand) {
        // getParcelable returns null when the key is absent, and null fails the `is EGroup` test,
        // so the drop without a group is used.
        val dataSet : Group? = arguments?.getParcelable<Group>(SPECIAL_GROUP)
        if (dataSet is EGroup){
            getNavigator().dropTo(DropMatrix.VEHICLE_BRAND_SELECTOR.id, dataSet)
        }else{
            getNavigator().dropTo(DropMatrix.VEHICLE_BRAND_SELECTOR.id)
        }
    }

    /**
     * Same pattern as onClickChangeBrand, dropping to the model selector.
     */
    override fun onClickChangeModel(model: EModel) {
        val dataSet : Group? = arguments?.getParcelable<Group>(SPECIAL_GROUP)
        if (dataSet is EGroup){
            getNavigator().dropTo(DropMatrix.VEHICLE_MODEL_SELECTOR.id, dataSet)
        }else{
            getNavigator().dropTo(DropMatrix.VEHICLE_MODEL_SELECTOR.id)
        }
    }

    /**
     * Same pattern as onClickChangeBrand, dropping to the model-type selector.
     */
    override fun onClickChangeModelType(modelType: EModelType) {
        val dataSet : Group? = arguments?.getParcelable<Group>(SPECIAL_GROUP)
        if (dataSet is EGroup){
            getNavigator().dropTo(DropMatrix.VEHICLE_MODEL_TYPE_SELECTOR.id, dataSet)
        }else{
            getNavigator().dropTo(DropMatrix.VEHICLE_MODEL_TYPE_SELECTOR.id)
        }
    }

    /**
     * Same pattern as onClickChangeBrand, dropping to the modification selector.
     */
    override fun onClickChangeModification(modification: EModification) {
        val dataSet : Group? = arguments?.getParcelable<Group>(SPECIAL_GROUP)
        if (dataSet is EGroup){
            getNavigator().dropTo(DropMatrix.VEHICLE_MODIFICATION_SELECTOR.id, dataSet)
        }else{
            getNavigator().dropTo(DropMatrix.VEHICLE_MODIFICATION_SELECTOR.id)
        }
    }

    /**
     * Returns true for any item, unknown ids included, so the popup treats every click as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.menuAddVehicle -> presenter.clickedAddVehicle()
            R.id.menuChangeVehicle -> presenter.clickedChangeVehicle()
            R.id.menuAllCategories -> presenter.clickedToCategories()
        }
        return true
    }

    /**
     * Only the positive button calls presenter.addVehicleApply and closes the dialog itself. The
     * negative button gets just its label, so what it does is left to QuestionDialog.
     */
    override fun showDialog(title: String, positive: String, negative: String) {
        QuestionDialog.instance(requireContext())
            .bindTitle(title)
            .bindPositive(positive) { dialogInterface, _ ->
                presenter.addVehicleApply()
                dialogInterface.dismiss()
            }
            .bindNegative(negative).show()
    }

    override fun goToBinder(
        title: String,
        subTitle: String,
        vehicle: VehicleData,
        vehicles: List<EVehicleProfile>
    ) {
        // The vehicle list travels through a property reached via the VehicleBinderDataSet class,
        // not through the data set instance. It is assigned before goTo, so it is in place when
        // the binder step is opened.
        VehicleBinderDataSet.vehicles = vehicles
        getNavigator().goTo(StepMatrix.VEHICLE_BINDER.id, VehicleBinderDataSet(title, subTitle, vehicle))
    }

    override fun hideChangeVehicle() {
        binding.toolbar.changeVehicle.visibility = View.GONE
    }

    override fun hideMoreMenu() {
        binding.toolbar.menu.visibility = View.GONE
    }

    /**
     * Adapter rows and error views carry their payload in view.tag. productsList_itemRoot must
     * hold an EProduct, productsList_showMore an Int, and the two error views a
     * ProductsView.ErrorScreenType (showErrorScreen sets these). Any other tag makes the cast
     * throw ClassCastException. The vehicle and selectCar ids share one action.
     */
    override fun onClick(view: View) {
        when(view.id){
            R.id.share -> presenter.clickedToShare()
            R.id.changeVehicle -> presenter.clickedChangeVehicle()
            R.id.presetsBlock -> presenter.clickedToFiltersPresets()
            R.id.clearPresets -> presenter.clickedClearPresets()
            R.id.toFilter -> presenter.clickedToFiltersAttributes()
            R.id.productsList_itemRoot -> presenter.clickedToProduct(((view.tag) as EProduct))
            R.id.productsList_showMore -> presenter.clickedToMore(((view.tag) as Int))
            R.id.vehicle, R.id.selectCar -> presenter.clickedToSelectVehicle()
            R.id.toBack -> presenter.clickedToBack()
            R.id.filteredPositionsErrorAction -> presenter.clickedErrorApply(((view.tag) as ProductsView.ErrorScreenType))
            R.id.filteredPositionsErrorMessage -> presenter.clickedErrorMessage(((view.tag) as ProductsView.ErrorScreenType))
            R.id.menu -> presenter.clickedExpandableMenu()
            R.id.applyVinFilter -> presenter.applyVehicleCodeFilter()
            R.id.clear -> presenter.dropVehicleCodeFilter()
            // Retry first hides the error and lifts the layout suppression on the list, then runs
            // the product check again with its default argument.
            R.id.swAgain -> { hideSearchError(); presenter.checkerProducts() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new binding is inflated each time the view is created. The main menu is shown only if
        // BaseFragment has already initialized it.
        binding = PageProductsBinding.inflate(inflater, container, false)
        if (isMainMenuInitialized())
            getMainMenu().showMenu()
        return binding.root
    }

    override fun hideProgress() {
        binding.progress.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideActions() {
        binding.toolbar.actionsBlock.visibility = View.GONE
    }

    override fun showActions() {
        binding.toolbar.actionsBlock.visibility = View.VISIBLE
    }

    override fun goToVehicleSelection() {
        getNavigator().goTo(StepMatrix.VEHICLE_SELECTION.id)
    }

    override fun goToVehicleCodeRequest() {
        getNavigator().goTo(StepMatrix.VEHICLE_CODE_REQUEST.id)
    }

    /**
     * The snackbar appears only while the fragment is visible. Its action button opens the cabinet
     * branch for unauthorized users, and does nothing more for authorized ones.
     */
    override fun showSnackBar(message: String, action: String, authorized: Boolean) {
        if (isVisible){
            SnackBar.show(binding.container, message, action, onButtonClick = {
                if (!authorized) goToAuthorization()
            })
        }
    }

    /**
     * These two only flip isAddEnabled. The menu item picks up the new value the next time
     * openMenu runs.
     */
    override fun disableAddVehicle() {
        isAddEnabled = false
    }

    override fun enableAddVehicle() {
        isAddEnabled = true
    }

    /**
     * The reduced toolbar setup. The filter button starts disabled until enableFilterParams is
     * called. No popup is built here, so contextMenu keeps whatever value it had. The visibility
     * of the menu and changeVehicle buttons is not touched.
     */
    override fun asDefaultSimple(isFiltersParamsVisible: Boolean, share: Boolean) {
        binding.toolbar.toFilter.isEnabled = false
        binding.toolbar.menu.setOnClickListener(this)
        binding.toolbar.toBack.setOnClickListener(this)
        binding.toolbar.toFilter.setOnClickListener(this)

        if (isFiltersParamsVisible){
            binding.toolbar.toFilter.visibility = View.VISIBLE
        }else{
            binding.toolbar.toFilter.visibility = View.GONE
        }

        if (share){
            binding.toolbar.share.setOnClickListener(this)
            binding.toolbar.share.visibility = View.VISIBLE
        }else{
            binding.toolbar.share.visibility = View.GONE
        }
    }

    /**
     * Toolbar decision table. With isMenuVisible false and extended false, no popup is built, the
     * menu button is hidden, and changeVehicle is shown unless share is true. Any other
     * combination builds a popup, shows the menu button and hides changeVehicle. The filter button
     * starts disabled in every case.
     */
    override fun asDefault(isMenuVisible : Boolean, isFiltersParamsVisible: Boolean, extended: Boolean, share: Boolean){
        binding.toolbar.toFilter.isEnabled = false
        binding.toolbar.menu.setOnClickListener(this)
        binding.toolbar.toBack.setOnClickListener(this)
        binding.toolbar.toFilter.setOnClickListener(this)
        binding.toolbar.changeVehicle.setOnClickListener(this)

        if (isFiltersParamsVisible){
            binding.toolbar.toFilter.visibility = View.VISIBLE
        }else{
            binding.toolbar.toFilter.visibility = View.GONE
        }

        if (!isMenuVisible && !extended){
            binding.toolbar.menu.visibility = View.GONE
            if (!share){
                binding.toolbar.changeVehicle.visibility = View.VISIBLE
            }else{
                binding.toolbar.changeVehicle.visibility = View.GONE
            }
        }else {
            // A new PopupMenu, anchored to the menu button at Gravity.END, replaces any earlier
            // one on each call, so the last asDefault call decides which menu openMenu shows.
            contextMenu = PopupMenu(
                requireContext(),
                binding.toolbar.menu,
                Gravity.END,
                0,
                R.style.MyPopupMenu
            )
            val menuInflater = contextMenu!!.menuInflater
            // Example: isMenuVisible=false, extended=true gives the extended short menu.
            // isMenuVisible=true, extended=true gives the extended menu. isMenuVisible=true,
            // extended=false gives the base garage menu.
            val menuRes = if (!isMenuVisible && extended) {
                R.menu.garage_context_extended_short_menu
            } else if (extended) {
                R.menu.garage_context_extended_menu
            } else {
                R.menu.garage_context_menu
            }

            menuInflater.inflate(menuRes, contextMenu!!.menu)

            contextMenu?.setOnMenuItemClickListener(this)
            binding.toolbar.changeVehicle.visibility = View.GONE
            binding.toolbar.menu.visibility = View.VISIBLE
        }

        if (share){
            binding.toolbar.share.setOnClickListener(this)
            binding.toolbar.share.visibility = View.VISIBLE
        }else{
            binding.toolbar.share.visibility = View.GONE
        }
    }

    /**
     * Before the first visualize call there is no ProductsAdapter yet, so the update is ignored.
     */
    override fun updateAt(position: Int) {
        val adapter = binding.container.adapter
        if (adapter is ProductsAdapter){
            adapter.updateAt(position)
        }
    }

    override fun visualizeToolbar(title: String, subTitle: String, availability : Boolean, isPromotions : Boolean, showProductsAttributes: Boolean, showProductsDeliveryDate: Boolean, showProductsNoPhoto: Boolean){
        // Each visualize method removes onScrollListener before changing the adapter and adds it
        // back afterwards. addOnScrollListener does not check for duplicates, so this pairing
        // keeps exactly one registration, and the header listener does not run while rows are
        // being changed.
        binding.container.removeOnScrollListener(onScrollListener)
        // An empty title or subtitle hides its toolbar view instead of showing blank text. The
        // same strings also go into the ItemAsTitle row.
        if (title.isNotEmpty()){
            binding.toolbar.title.text = title
            binding.toolbar.title.visibility = View.VISIBLE
        }else{
            binding.toolbar.title.visibility = View.GONE
        }

        if (subTitle.isNotEmpty()){
            binding.toolbar.subtitle.text = subTitle
            binding.toolbar.subtitle.visibility = View.VISIBLE
        }else{
            binding.toolbar.subtitle.visibility = View.GONE
        }
        // prepareContainer must run before the adapter cast. On the first render it creates the
        // adapter; without it, `as?` yields null and the title row is never activated.
        prepareContainer(showProductsAttributes, showProductsDeliveryDate, showProductsNoPhoto)
        (binding.container.adapter as? ProductsAdapter)?.activate(ItemAsTitle(title, subTitle, availability, isPromotions))
        binding.container.addOnScrollListener(onScrollListener)
    }

    /**
     * Activates a presets row with no warning, together with two type lists: the TITLE type, and
     * the three vehicle-code types.
     */
    override fun visualizeFilterPresetsAsActive(name: String, values: String, showProductsAttributes: Boolean, showProductsDeliveryDate: Boolean, showProductsNoPhoto: Boolean) {
        binding.container.removeOnScrollListener(onScrollListener)
        prepareContainer(showProductsAttributes, showProductsDeliveryDate, showProductsNoPhoto)
        (binding.container.adapter as? ProductsAdapter)?.activate(
            ItemAsPresetsFilter(name, values),
            listOf(Item.ItemType.TITLE),
            listOf(Item.ItemType.VEHICLE_CODE_PREPARED, Item.ItemType.VEHICLE_CODE_ACTIVE, Item.ItemType.VEHICLE_CODE_DEFAULT))
        binding.container.addOnScrollListener(onScrollListener)
    }

    /**
     * Removes all three kinds of vehicle-code row (default, active and prepared) and adds no
     * replacement.
     */
    override fun visualizeFilterVehicleCodeAsNone(
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        binding.container.removeOnScrollListener(onScrollListener)
        prepareContainer(showProductsAttributes, showProductsDeliveryDate, showProductsNoPhoto)

        (binding.container.adapter as? ProductsAdapter)?.remove(listOf(Item.ItemType.VEHICLE_CODE_DEFAULT,
            Item.ItemType.VEHICLE_CODE_ACTIVE,
            Item.ItemType.VEHICLE_CODE_PREPARED))

        binding.container.addOnScrollListener(onScrollListener)
    }

    /**
     * Same as visualizeFilterPresetsAsActive, but the presets row also carries the warning text.
     */
    override fun visualizeFilterPresetsAsDefault(name: String, values: String, warning : String, showProductsAttributes: Boolean, showProductsDeliveryDate: Boolean, showProductsNoPhoto: Boolean ){
        binding.container.removeOnScrollListener(onScrollListener)
        prepareContainer(showProductsAttributes, showProductsDeliveryDate, showProductsNoPhoto)
        (binding.container.adapter as? ProductsAdapter)?.activate(
            ItemAsPresetsFilter(name, values, warning),
            listOf(Item.ItemType.TITLE),
            listOf(Item.ItemType.VEHICLE_CODE_PREPARED, Item.ItemType.VEHICLE_CODE_ACTIVE, Item.ItemType.VEHICLE_CODE_DEFAULT))
        binding.container.addOnScrollListener(onScrollListener)
    }

    /**
     * Activates an active vehicle-code row with the vehicle's name, image and code. It passes the
     * two preset types and TITLE as the accompanying type list.
     */
    override fun visualizeFilterVehicleCodeAsActive(
        name: String,
        image: String,
        code: VehicleCode,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        binding.container.removeOnScrollListener(onScrollListener)
        prepareContainer(showProductsAttributes, showProductsDeliveryDate, showProductsNoPhoto)
        (binding.container.adapter as? ProductsAdapter)?.activate(
            ItemAsVehicleCodeFilter(name, image, code, Item.ItemType.VEHICLE_CODE_ACTIVE),
            listOf(Item.ItemType.PRESETS_ACTIVE, Item.ItemType.PRESETS_DEFAULT, Item.ItemType.TITLE)
        )
        binding.container.addOnScrollListener(onScrollListener)
    }

    /**
     * The default vehicle-code row is built from its item type alone, with no vehicle data.
     */
    override fun visualizeFilterVehicleCodeAsDefault(
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        binding.container.removeOnScrollListener(onScrollListener)
        prepareContainer(showProductsAttributes, showProductsDeliveryDate, showProductsNoPhoto)
        (binding.container.adapter as? ProductsAdapter)?.activate(
            ItemAsVehicleCodeFilter(Item.ItemType.VEHICLE_CODE_DEFAULT),
            listOf(Item.ItemType.PRESETS_ACTIVE, Item.ItemType.PRESETS_DEFAULT, Item.ItemType.TITLE))
        binding.container.addOnScrollListener(onScrollListener)
    }

    /**
     * Same as visualizeFilterVehicleCodeAsActive, but the row is marked VEHICLE_CODE_PREPARED.
     */
    override fun visualizeFilterVehicleCodeAsPrepared(
        name: String,
        image: String,
        code: VehicleCode,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        binding.container.removeOnScrollListener(onScrollListener)
        prepareContainer(showProductsAttributes, showProductsDeliveryDate, showProductsNoPhoto)
        (binding.container.adapter as? ProductsAdapter)?.activate(
            ItemAsVehicleCodeFilter(name, image, code, Item.ItemType.VEHICLE_CODE_PREPARED),
            listOf(Item.ItemType.PRESETS_ACTIVE, Item.ItemType.PRESETS_DEFAULT, Item.ItemType.TITLE)
        )
        binding.container.addOnScrollListener(onScrollListener)
    }

    override fun visualizeProductsAsAppended(
        appended : List<EProduct>,
        showLoadingCell: Boolean,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        // While the presenter reports a new search in progress, appended pages are ignored and the
        // list is left unchanged.
        if(presenter.newSearchActive) return

        binding.container.removeOnScrollListener(onScrollListener)
        prepareContainer(showProductsAttributes, showProductsDeliveryDate, showProductsNoPhoto)

        val adapter = (binding.container.adapter as? ProductsAdapter)
        adapter?.append(appended, showLoadingCell)
        binding.container.addOnScrollListener(onScrollListener)
    }

    override fun visualizeProducts(
        dividerTitle : String,
        dividerSubTitle : String,
        products : List<EProduct>,
        showLoadingCell: Boolean,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        // The order matters: the divider decoration is set from the adapter's current size()
        // before update replaces the products, and activateTriggersErrorsIfNeeded runs between the
        // two. Example: with a title row and a presets row already present, size() is 2, so the
        // decorator gets Position(0, 2).
        binding.container.removeOnScrollListener(onScrollListener)

        prepareContainer(showProductsAttributes, showProductsDeliveryDate, showProductsNoPhoto)
        if (binding.container.adapter is ProductsAdapter){
            decorator((binding.container.adapter as ProductsAdapter).size())
            presenter.activateTriggersErrorsIfNeeded()
            (binding.container.adapter as ProductsAdapter)
                .update(dividerTitle, dividerSubTitle, products, showLoadingCell) }
        binding.container.addOnScrollListener(onScrollListener)
    }


    /**
     * Loops downward so that removing a decoration does not shift the indices still to be checked.
     * Example: decorations [A, Line, Line], count 3. i=2 removes one Line, i=1 removes the other,
     * i=0 keeps A. Exactly one LineDecorator is then added back.
     */
    private fun decorator(commonPosition: Int) {
        for (i in binding.container.itemDecorationCount - 1 downTo 0) {
            if (binding.container.getItemDecorationAt(i) is LineDecorator) binding.container.removeItemDecorationAt(i)
        }
        binding.container.addItemDecoration(LineDecorator(
            1, LineDecorator.Settings(
            LineDecorator.Settings.Divider(2f, 0, 0, requireContext().getColor(R.color.color_back_04)),
            LineDecorator.Settings.Position(0, commonPosition)
        )))
    }

    override fun hideFilterParams(){
        binding.toolbar.toFilter.visibility = View.GONE
    }

    override fun enableFilterParams(){
        binding.toolbar.toFilter.isEnabled = true
        binding.toolbar.toFilter.visibility = View.VISIBLE
    }

    /**
     * Disabled means the filter button stays visible but cannot be clicked, and the "selected"
     * mark is hidden with it.
     */
    override fun disableFilterParams(){
        binding.toolbar.toFilter.isEnabled = false
        binding.toolbar.toFilter.visibility = View.VISIBLE
        binding.toolbar.selected.visibility = View.GONE
    }

    /**
     * activeFilterParams and inactiveFilterParams only switch the "selected" mark. They do not
     * change whether the filter button is enabled.
     */
    override fun activeFilterParams(){
        binding.toolbar.selected.visibility = View.VISIBLE
    }

    override fun inactiveFilterParams(){
        binding.toolbar.selected.visibility = View.GONE
    }

    /**
     * Makes the list visible and creates the adapter only when none is attached. The three display
     * flags therefore take effect from the first call on each view, and later calls with different
     * flags do not rebuild the adapter.
     */
    private fun prepareContainer(
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        if (binding.container.visibility != View.VISIBLE) {
            binding.container.visibility = View.VISIBLE
        }

        if (binding.container.adapter !is ProductsAdapter) {
            binding.container.adapter = ProductsAdapter(
                this,
                showProductsAttributes,
                showProductsDeliveryDate,
                showProductsNoPhoto
            )
            // The `!!` throws if the item animator has been removed. A zero change duration makes
            // row changes such as updateAt appear at once, without the change animation.
            binding.container.itemAnimator!!.changeDuration = 0
            binding.container.addOnScrollListener(onScrollLoaderListener)
        }
    }

    /**
     * The retry button's click goes to onClick, which handles swAgain.
     */
    override fun initSearchError(){
        binding.layoutSomethingWrongBlock.swAgain.setOnClickListener(this)
    }

    override fun hideSearchError() {
        binding.layoutSomethingWrongBlock.errorSomethingWrongBlock.visibility = View.GONE
        // suppressLayout(true) blocks layout and scrolling of the list while an error overlay is
        // shown. Calling it with false, here and in hideErrorScreens, lets the list lay out and
        // scroll again.
        binding.container.suppressLayout(false)
    }

    override fun showSearchError() {
        binding.layoutSomethingWrongBlock.errorSomethingWrongBlock.visibility = View.VISIBLE
        binding.container.suppressLayout(true)
    }

    override fun hideErrorScreens() {
        binding.layoutNoPositions.root.visibility = View.GONE
        binding.layoutNoPromotions.root.visibility = View.GONE
        binding.layoutNoProducts.root.visibility = View.GONE

        binding.container.suppressLayout(false)
    }

    /**
     * The shared title, margin and action setup below runs for every type except
     * NO_PRODUCTS_POSITION. That type only reveals layoutNoProducts and returns, without
     * suppressing the list layout.
     */
    override fun showErrorScreen(type: ProductsView.ErrorScreenType) {
        if (type == ProductsView.ErrorScreenType.NO_PRODUCTS_POSITION) {
            binding.layoutNoProducts.root.visibility = View.VISIBLE
            return
        }

        binding.layoutNoPositions.filteredPositionsErrorTitle.text = SpannedString("Нет подходящих товаров")
        (binding.layoutNoPositions.filteredPositionsErrorTitle.layoutParams as LinearLayout.LayoutParams)
            .rightMargin = (64f * (requireContext().resources.displayMetrics.density)).toInt()
        (binding.layoutNoPositions.filteredPositionsErrorTitle.layoutParams as LinearLayout.LayoutParams)
            .leftMargin = (64f * (requireContext().resources.displayMetrics.density)).toInt()
        (binding.layoutNoPositions.filteredPositionsErrorTitle.layoutParams as LinearLayout.LayoutParams)
            .gravity = Gravity.CENTER
        // Assigning the same params object back goes through setLayoutParams, which requests a new
        // layout so the changed margins take effect.
        binding.layoutNoPositions.filteredPositionsErrorTitle.layoutParams =
            binding.layoutNoPositions.filteredPositionsErrorTitle.layoutParams
        binding.layoutNoPositions.filteredPositionsErrorTitle.gravity = Gravity.CENTER
        // The action button carries the error type as its tag, so onClick can pass it to
        // clickedErrorApply.
        binding.layoutNoPositions.filteredPositionsErrorAction.tag = type
        binding.layoutNoPositions.filteredPositionsErrorAction.setOnClickListener(this)
        (binding.layoutNoPositions.filteredPositionsErrorTitle.layoutParams as LinearLayout.LayoutParams)
            .rightMargin = (32f * (requireContext().resources.displayMetrics.density)).toInt()
        (binding.layoutNoPositions.filteredPositionsErrorTitle.layoutParams as LinearLayout.LayoutParams)
            .leftMargin = (32f * (requireContext().resources.displayMetrics.density)).toInt()
        (binding.layoutNoPositions.filteredPositionsErrorTitle.layoutParams as LinearLayout.LayoutParams)
            .gravity = Gravity.CENTER
        // The margins applied last are 32 dp on each side, converted with the screen density. At
        // density 2.0 that is 64 px.
        binding.layoutNoPositions.filteredPositionsErrorTitle.layoutParams =
            binding.layoutNoPositions.filteredPositionsErrorTitle.layoutParams
        binding.layoutNoPositions.filteredPositionsErrorTitle.gravity = Gravity.CENTER

        when (type) {
            ProductsView.ErrorScreenType.NO_FILTERED_POSITION -> {
                //показываем , что ничего по заданным фильтрам не найдено
                binding.layoutNoPositions.filteredPositionsErrorIcon
                    .setImageResource(R.drawable.ic_no_filtered_positions)
                binding.layoutNoPositions.filteredPositionsErrorAction.text = SpannedString("Сбросить все фильтры")
                binding.layoutNoPositions.filteredPositionsErrorMessage.text =
                    SpannedString("Попробуйте изменить условия поиска")
                // The message view is reused between calls, so the listener the vehicle-filter
                // case may have set on it is cleared here.
                binding.layoutNoPositions.filteredPositionsErrorMessage.setOnClickListener(null)
                binding.layoutNoPositions.root.visibility = View.VISIBLE
            }
            ProductsView.ErrorScreenType.NO_VEHICLE_FILTER_POSITIONS -> {
                //показываем , что ничего по заданным фильтрам не найдено
                binding.layoutNoPositions.filteredPositionsErrorIcon
                    .setImageResource(R.drawable.ic_no_filtered_positions)

                // The message is built from HTML so part of it is colored. Its tag and click
                // listener route a tap on it to presenter.clickedErrorMessage with this type.
                binding.layoutNoPositions.filteredPositionsErrorMessage.text =
                    Html.fromHtml("Отправьте <font color='#ff7121'>запрос по VIN</font>, и наш специалист подберет вам нужные детали")
                binding.layoutNoPositions.filteredPositionsErrorAction.text = SpannedString("Сбросить фильтр")
                binding.layoutNoPositions.filteredPositionsErrorMessage.tag = type
                binding.layoutNoPositions.filteredPositionsErrorMessage.setOnClickListener(this)
                binding.layoutNoPositions.root.visibility = View.VISIBLE
            }
            // The promotions case uses its own layout. Its button gets a lambda listener that
            // calls clickedToOtherActions, not the fragment's onClick.
            ProductsView.ErrorScreenType.NO_MARKETING_PRODUCTS -> {
                //показываем, что товаров по акции нет

                binding.layoutNoPromotions.toSomething.setOnClickListener {
                    presenter.clickedToOtherActions()
                }
                binding.layoutNoPromotions.root.visibility = View.VISIBLE
            }
            ProductsView.ErrorScreenType.NO_PRODUCTS_POSITION -> {
                binding.toolbar.toFilter.isEnabled = false
                binding.layoutNoPositions.filteredPositionsErrorIcon.setImageResource(R.drawable.ic_no_here)
                binding.layoutNoPositions.filteredPositionsErrorAction.visibility = View.GONE
                binding.layoutNoPositions.filteredPositionsErrorTitle.visibility = View.GONE
                binding.layoutNoPositions.filteredPositionsErrorTopTitle.text = SpannedString("Ничего не найдено")
                binding.layoutNoPositions.filteredPositionsErrorMessage.text =
                    SpannedString("Попробуйте поискать позднее")
                binding.layoutNoPositions.filteredPositionsErrorTopTitle.visibility = View.VISIBLE
                binding.layoutNoPositions.filteredPositionsErrorMessage.setOnClickListener(null)
            }
        }

        // Each error type that reaches this point freezes the list layout until hideErrorScreens
        // or hideSearchError releases it.
        binding.container.suppressLayout(true)
    }

    /**
     * Does nothing while contextMenu is null. findItem returns null when the inflated menu does
     * not contain an item, and `?.` then skips the enabled or title change. The change item is
     * retitled with changeName on every open.
     */
    override fun openMenu(changeName: String) {
        contextMenu?.let { menu ->
            menu.menu.findItem(R.id.menuAddVehicle)?.isEnabled = isAddEnabled
            menu.menu.findItem(R.id.menuChangeVehicle)?.title = changeName
            menu.show()
        }
    }

    /**
     * Hides the main menu, which onDismiss shows again. The sheet is constructed with the first
     * type it sees and reused afterwards, so a later type only changes the title: "Изменить
     * автомобиль" for CAR, "Изменить ТС" otherwise.
     */
    override fun openChanger(data: VehicleData, type: VehicleType) {
        getMainMenu().hideMenu()
        if(!::changer.isInitialized)
            changer = ChangerBottomSheetDialog(type)

        changer
            .bindTitle(when(type){
                VehicleType.CAR -> "Изменить автомобиль"
                else -> "Изменить ТС"
            }).bindBrand(data.brand)
            .bindModel(data.model)
            .bindModelType(data.modelType)
            .bindModification(data.modification)
            .bindOnClickListener(this)
        // The fixed tag names the sheet inside childFragmentManager.
        changer.show(childFragmentManager, "ProductsFragment_ChangerBottomSheetDialog")
    }

    /**
     * Sends the URL as plain text with ACTION_SEND and no chooser. If no app can handle it,
     * ActivityNotFoundException is caught and only its stack trace is printed.
     */
    override fun doShare(url: String) {
        try {
            val sendIntent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, url)
            startActivity(sendIntent)
        } catch (ex: ActivityNotFoundException){
            ex.printStackTrace()
        }
    }

    override fun goToMarketingActionsList() {
        getNavigator().goTo(StepMatrix.MARKETING_ACTIONS_LIST.id)
    }

    override fun goToBack() {
        getNavigator().back()
    }

    /**
     * delta is passed through unchanged to the drop back to the catalogs step.
     */
    override fun goToCategories(delta: Int) {
        getNavigator().dropTo(DropMatrix.CATALOGS.id, delta)
    }

    /**
     * Does nothing if the hosting activity is not a RootNavigator.
     */
    override fun goToAuthorization() {
        (requireActivity() as? RootNavigator)?.switchTo(RootNavigator.Branch.CABINET)
    }

    /**
     * Each attribute is cast to FilterAttribute, and the result of its clone() is passed on
     * instead of the original. An attribute of any other type makes the cast throw. This variant
     * sets PRESETS_VARIANT with both flags false.
     */
    override fun goToFiltersAsPresetsVariant(
        tag: String,
        title: String,
        attributes: Set<EFilterAttribute>,
        ucProducts: FiltersAttributesVariantsCase,
        caseData: FiltersAttributesVariantsData
    ) {
        getNavigator().goTo(
            StepMatrix.FILTERS.id,
            FiltersDataSet(
                tag,
                title,
                FiltersType.PRESETS_VARIANT,
                attributes.map { attr -> (attr as FilterAttribute).clone()}.toSet(),
                isPromotionsCase = false,
                isLampsPresetsCase = false)
                .apply {
                    ucFiltersAttributesVariants = ucProducts
                    dataFiltersAttributesVariants = caseData
                })
    }


    /**
     * Same as goToFiltersAsPresetsVariant, but uses PRESETS_MULTIPLE, sets isLampsPresetsCase to
     * true and attaches the preset set.
     */
    override fun goToFiltersAsPresetsMultiple(
        tag: String,
        title: String,
        attributes: Set<EFilterAttribute>,
        ucProducts: FiltersAttributesVariantsCase,
        caseData: FiltersAttributesVariantsData,
        presets: Set<EFilterPreset>
    ) {
        getNavigator().goTo(
            StepMatrix.FILTERS.id,
            FiltersDataSet(
                tag,
                title,
                FiltersType.PRESETS_MULTIPLE,
                attributes.map { attr -> (attr as FilterAttribute).clone() }.toSet(),
                isPromotionsCase = false,
                isLampsPresetsCase = true)
                .apply {
                    setPresets(presets)
                    ucFiltersAttributesVariants = ucProducts
                    dataFiltersAttributesVariants = caseData
                }
        )
    }


    /**
     * The two optional cases are assigned only when non-null, so a null leaves the value the new
     * FiltersDataSet starts with.
     */
    override fun goToFiltersAsAttributes(
        tag: String,
        title: String,
        attributes: Set<EFilterAttribute>,
        ucProducts: FiltersAttributesVariantsCase,
        caseData: FiltersAttributesVariantsData,
        ucFiltersAttributes: FiltersAttributesCase?,
        filtersAttributesData: FiltersAttributesData?,
        isPromotionCase: Boolean
    ) {
        getNavigator().goTo(StepMatrix.FILTERS.id, FiltersDataSet(
            tag,
            title,
            FiltersType.ATTRIBUTES,
            attributes.map { attr -> (attr as FilterAttribute).clone() }.toSet(),
            isPromotionsCase = isPromotionCase,
            isLampsPresetsCase = false)
            .apply {
                ucFiltersAttributesVariants = ucProducts
                dataFiltersAttributesVariants = caseData
                if (ucFiltersAttributes != null) this.ucFiltersAttributes = ucFiltersAttributes
                if (filtersAttributesData != null) this.filtersAttributesData = filtersAttributesData
            }
        )
    }

    /**
     * Overload that also hands over the cached categorized attributes. isPromotionCase is passed
     * positionally as the fifth constructor argument.
     */
    override fun goToFiltersAsAttributes(
        tag: String,
        title: String,
        attributes: Set<EFilterAttribute>,
        ucProducts: FiltersAttributesVariantsCase,
        caseData: FiltersAttributesVariantsData,
        ucFiltersAttributes: FiltersAttributesCase?,
        filtersAttributesData: FiltersAttributesData?,
        cachedCategorizedAttributes: Set<EFilterAttribute>,
        isPromotionCase: Boolean
    ) {
        getNavigator().goTo(StepMatrix.FILTERS.id, FiltersDataSet(
            tag,
            title,
            FiltersType.ATTRIBUTES,
            attributes.map { attr -> (attr as FilterAttribute).clone() }.toSet(),
            isPromotionCase,
            isLampsPresetsCase = false)
            .apply {
                ucFiltersAttributesVariants = ucProducts
                dataFiltersAttributesVariants = caseData
                setCachedCategorizedAttributes(cachedCategorizedAttributes)
                if (ucFiltersAttributes != null) this.ucFiltersAttributes = ucFiltersAttributes
                if (filtersAttributesData != null) this.filtersAttributesData = filtersAttributesData
            }
        )
    }

    /**
     * Authorized users get the NO_CHANGER card type, others the LIGHT type. The card opens with an
     * empty price item and the given category id, which may be null.
     */
    override fun goToProductCard(authorized: Boolean, product: EProduct, gcsCategoryId: Long?) {
        getNavigator().goTo(StepMatrix.PRODUCT_CARD.id,
            RealCardDataSet(if (authorized) RealCardDataSet.Type.NO_CHANGER else RealCardDataSet.Type.LIGHT, InitDataByProduct(product), PriceItem.empty(), gcsCategoryId, false, false, false))
    }

    companion object {
        private const val SPECIAL_GROUP = "special_group"
        private const val INITIAL_DATA_SET_KEY = "initial_data_set_key"

        /**
         * The data set goes under INITIAL_DATA_SET_KEY for providePresenter. A non-null group is
         * also stored under SPECIAL_GROUP for the vehicle change callbacks, and the cast throws if
         * that group is not a Group.
         */
        @JvmStatic fun instance(dataSet: ProductsDataSet): ProductsFragment{
            val fragment = ProductsFragment()
            val arguments = Bundle().apply {
                putParcelable(INITIAL_DATA_SET_KEY, dataSet)
                dataSet.group?.let { putParcelable(SPECIAL_GROUP, it as Group) }
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    @ProvidePresenterTag(
        presenterClass = ProductsPresenter::class
    )
    /**
     * Moxy stores and looks up the presenter under this tag instead of a generated one. The string
     * is the same constant for every instance of this fragment.
     */
    fun providePresenterTag(): String {
        return "presenter_at_ProductsPresenter_tag"
    }

}
