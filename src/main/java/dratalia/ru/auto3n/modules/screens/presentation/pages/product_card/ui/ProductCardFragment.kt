/*
 * Shows one product card and acts as the passive view of ProductCardPresenter, which Moxy injects.
 * Each fragment gets a random tag suffix in its arguments, so each card on the back stack has its
 * own presenter; that presenter is bound to the initial data set as soon as it is created. The
 * presenter then calls the view methods to fill the gallery, prices, availability, attributes,
 * reviews and action blocks, and click listeners send user actions back to it. The counter
 * controller, the used-item limit and the basket widget together decide when the plus button is
 * disabled. Before most navigation, the toolbar's visibility is saved into the arguments, and
 * onViewCreated restores it when the view is built again.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zhpan.indicator.utils.IndicatorUtils.dp2px
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.PageProductCardBinding
import dratalia.ru.auto3n.modules.app.data.utils.accessField
import dratalia.ru.auto3n.modules.components.counter_view.CounterView
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EDiscountInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shopProfile.EShopProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItemContextInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.screens.Utils.TextUtil
import dratalia.ru.auto3n.modules.screens.boundary.RootNavigator
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.CartItemContextInfo
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.PriceItem
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.adapters.slider.ProductCardAdapter
import dratalia.ru.auto3n.modules.screens.presentation.adapters.slider.RelatedProductAdapter
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.FullScreenGalleryNavigator
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.ProductCardNavigator
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.GalleryPositionChangeListener
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto.GalleryParent
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto.GallerySharerDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ProductCardPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.controllers.CounterViewController
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.controllers.CounterViewControllerListener
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ChangerCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataByProduct
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ProductCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ProductCardInitData
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ProductSchemeDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.RealCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.UsedInfoDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.additional_actions.AdditionalActionViewHelper
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.additional_actions.AdditionalActionsMode
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.attrs.AttributesViewHelper
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.attrs.AttrsBehaviourCallback
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.availability.AvailabilityClickListener
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.availability.AvailabilityViewHelper
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.price.PricesViewHelper
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.PromotionProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.ui.dto.ReviewsByProductDataSet
import dratalia.ru.auto3n.modules.screens.presentation.utils.DateExtensions
import dratalia.ru.auto3n.modules.screens.presentation.utils.SuffixExtensions
import dratalia.ru.auto3n.presentation.fragments.shop.product_card.product_documents.ProductDocumentsFragment
import dratalia.ru.auto3n.presentation.utils.SnackBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag
import java.util.Date
import java.util.UUID

/**
 * Besides the presenter's view contract, the fragment implements the counter, availability,
 * dialog, attribute and gallery listener interfaces, so helpers, the basket widget and opened
 * dialogs call back into it directly.
 */
class ProductCardFragment : BaseFragment(),
    ProductCardView,
    CounterViewControllerListener,
    CounterView.CounterViewClickListener,
    AvailabilityClickListener,
    ProductCardDialogsCallback,
    AttrsBehaviourCallback,
    GalleryPositionChangeListener {


    companion object {

        /**
         * Key under which instance() stores the initial data set; provideProductCardPresenter
         * reads it back as a ProductCardDataSet.
         */
        private const val KEY_INITIAL_DATA: String = "initial_data_set_key"

        /**
         * Base of the tag handed to Moxy for the presenter; each instance adds its own suffix.
         */
        private const val KEY_INSTANCE_PRESENTER_TAG_PRODUCT_CARD: String =
            "presenter_at_ProductCardPresenter_tag"

        /**
         * Key for the per-instance UUID suffix; because it lives in the arguments, a recreated
         * fragment keeps the same suffix and therefore the same presenter tag.
         */
        private const val KEY_PRESENTER_TAG_SUFFIX: String = "presenter_tag_suffix_key"

        @JvmStatic
        fun instance(initialData: DataSet): ProductCardFragment {
            val arguments = Bundle()
            arguments.putParcelable(KEY_INITIAL_DATA, initialData as Parcelable)
            arguments.putString(KEY_PRESENTER_TAG_SUFFIX, UUID.randomUUID().toString())
            val fragment = ProductCardFragment()
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Argument key holding whether the toolbar showed the product name; written by
         * saveNavigationVisibleState, read by updapteNavigationVisibleState.
         */
        const val NAVIGATION_VISIBLE_KEY: String = "NAVIGATION_VISIBLE_KEY"
    }

    /**
     * Tracks whether the attribute table is shown in full; the expand text toggles it in
     * initAttributes.
     */
    enum class AttributesListState {
        EXPANDED,
        COLLAPSED
    }

    /**
     * Assigned in onCreateView; any view method called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PageProductCardBinding

    /**
     * Filled by Moxy through provideProductCardPresenter, using the tag from providePresenterTag.
     */
    @InjectPresenter
    lateinit var presenter: ProductCardPresenter

    /**
     * With no arguments or no suffix, the tag falls back to the bare base, and all such instances
     * share one presenter.
     */
    @ProvidePresenterTag(presenterClass = ProductCardPresenter::class)
    fun providePresenterTag(): String = KEY_INSTANCE_PRESENTER_TAG_PRODUCT_CARD +
        (arguments?.getString(KEY_PRESENTER_TAG_SUFFIX) ?: "")

    @ProvidePresenter
    fun provideProductCardPresenter(): ProductCardPresenter {
        val productCardPresenter = MagicPresenterProvider
            .generateProductCardPresenter()

        arguments?.apply {
            getParcelable<ProductCardDataSet>(KEY_INITIAL_DATA)?.let(productCardPresenter::bindData)
        }

        return productCardPresenter
    }

    /**
     * Counter limit for the basket element; zero or less means the default limit
     */
    private var usedLimitAmount: Int = 0

    /**
     * Receives this fragment as its listener; its countLimit is the cap that setInCartQuantity and
     * setNewCount compare counts against.
     */
    private val toBasketElementController: CounterViewController = CounterViewController(this)

    private val pricesViewHelper: PricesViewHelper = PricesViewHelper()

    /**
     * Built with the fragment as its AvailabilityClickListener, so the delivery date, return
     * policy and disabled-transport clicks reach the methods below.
     */
    private val availabilityViewHelper: AvailabilityViewHelper = AvailabilityViewHelper(this)

    private val additionalActionsViewHelper: AdditionalActionViewHelper =
        AdditionalActionViewHelper()

    /**
     * Starts collapsed and is not reset when initAttributes runs again, so a repeated init keeps
     * the previous toggle state.
     */
    private var attrsState: AttributesListState = AttributesListState.COLLAPSED

    private val attributesViewHelper: AttributesViewHelper = AttributesViewHelper()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container because the fragment manager adds the root
        // view itself.
        binding = PageProductCardBinding.inflate(inflater, container, false)

        // The CHANGING transition animates the children's size and position changes when blocks of
        // the card are shown or hidden.
        binding.productCardContentLinear.apply {
            val transition = LayoutTransition()
            transition.enableTransitionType(LayoutTransition.CHANGING)
            layoutTransition = transition
        }

        // The main menu is optional; every access is guarded by isMainMenuInitialized, apart from
        // moveToBasketElement, whose callers check it.
        if (isMainMenuInitialized()) {
            mainMenu.forceShowMenu()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restores the toolbar look saved before the last navigation, then clears any progress
        // left by goToRelatedProductPricing.
        super.onViewCreated(view, savedInstanceState)
        updapteNavigationVisibleState()
        hideProgress()
    }

    /**
     * Both review entry points, the comments label and the reviews action, are switched together.
     */
    override fun enableActions() {
        binding.comments.isEnabled = true
        binding.additionalActionsBlock.reviews.isEnabled = true
    }

    override fun disableActions() {
        binding.comments.isEnabled = false
        binding.additionalActionsBlock.reviews.isEnabled = false
    }

    override fun showScheme() {
        binding.scheme.visibility = View.VISIBLE
    }

    override fun hideScheme() {
        binding.scheme.visibility = View.GONE
    }

    override fun hideInputKeyboard() {
        binding.basketAction.hideKeyboard()
    }

    override fun initViews() {
        // Keeps the toolbar drawn above the scrolling content that passes under it.
        binding.toolbar.bringToFront()
        if (isMainMenuInitialized()) {
            (binding.basketAction.layoutParams as RelativeLayout.LayoutParams).apply {
                // Lifts the basket counter by the menu height so it sits above the bottom menu;
                // moveToBasketElement later animates this same margin.
                this.bottomMargin = mainMenu.getMenuHeight()
            }
        }

        binding.back.setOnClickListener { goBack() }

        // Must run after the presenter is injected, because the helpers keep a reference to it.
        initHelpers()

        binding.scrollview.setOnScrollChangeListener(object : View.OnScrollChangeListener {

            // Starts false whatever updapteNavigationVisibleState restored; it ensures the toolbar
            // is restyled only when the threshold is crossed, not on every scroll event.
            private var isToolBarVisible = false

            override fun onScrollChange(
                v: View?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Threshold at which the product title has scrolled under the toolbar, e.g.
                // name.top 400 px and toolbar 120 px give 280; at scrollY 281 the toolbar turns
                // white with elevation 3 and shows the name.
                val allowed = binding.name.top - binding.toolbar.height

                if (allowed < scrollY) {
                    if (!isToolBarVisible) {
                        isToolBarVisible = true
                        binding.toolBarProductName.visibility = View.VISIBLE
                        binding.toolbar.elevation = 3f
                        binding.toolbar.setBackgroundColor(Color.WHITE)
                    }
                } else {
                    if (isToolBarVisible) {
                        isToolBarVisible = false
                        binding.toolBarProductName.visibility = View.GONE
                        binding.toolbar.elevation = 0f
                        binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }
        })

        // The controller handles count changes and the fragment receives the widget's button
        // clicks such as add, replace and return.
        binding.basketAction.init(toBasketElementController, this)

        // Routed through onSingleClick, which dispatches on the view id.
        binding.share.setOnClickListener(this)

        binding.scheme.setOnClickListener {
            presenter.clickedScheme()
        }
    }

    fun hideKeyboard() {
        binding.basketAction.hideKeyboard()
    }

    /**
     * Only the share button is registered for this dispatcher; any other id is ignored.
     */
    override fun onSingleClick(v: View) {
        when (v.id) {
            binding.share.id -> presenter.shareClicked()
        }
    }

    override fun shareProduct(url: String) {
        // A plain-text ACTION_SEND intent with the product URL, shown through a system chooser so
        // the user picks the target app.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }

        val shareIntent = Intent.createChooser(sendIntent, "Поделиться товаром.")
        startActivity(shareIntent)
    }

    override fun showMessageWrongAnalogWithError(error: Boolean) {
        // The flag selects either the failure message or the sent confirmation.
        val message =
            if (error) "Что-то пошло не так, попробуйте еще раз" else "Сообщение отправлено"
        SnackBar.show(binding.container, message)
    }

    private fun initHelpers() {
        // Both helpers forward clicks inside their blocks to the presenter.
        pricesViewHelper.bindPresenter(presenter)
        additionalActionsViewHelper.bindPresenter(presenter)
    }

    override fun setAdditionalActionsMode(mode: AdditionalActionsMode) {
    }

    override fun initGallery(images: List<String>) {

        // With no images the whole slider container is removed and no adapter is created.
        if (images.isEmpty()) {
            binding.productSliderContainer.visibility = View.GONE
            return
        }

        // The adapter reports the tapped page's position, which the presenter uses to open the
        // full-screen gallery.
        val cartAdapter = ProductCardAdapter(requireContext()).apply {
            onProductClickListener = (object : ProductCardAdapter.OnProductClickListener {
                override fun onClick(position: Int) {
                    presenter.galleryImageClicked(position)
                }
            })
        }

        // The slider is tied to the view lifecycle, not the fragment's, so it stops with the view
        // when the fragment goes to the back stack.
        binding.productSlider.apply {
            setAdapter(cartAdapter)
                .setIndicatorMargin(dp2px(0f), dp2px(0f), dp2px(0f), dp2px(0f))
                .showIndicatorWhenOneItem(true)
                .registerLifecycleObserver(viewLifecycleOwner.lifecycle)
                .setIndicatorView(binding.productSliderIndicator)
                .create(images)

        }

        // Even though the slider is told to show an indicator for one item, the indicator view is
        // hidden for a single image: 1 image gives GONE, 3 give VISIBLE.
        binding.productSliderIndicator.visibility =
            if (images.size <= 1) View.GONE else View.VISIBLE
        binding.productSliderContainer.visibility = View.VISIBLE
    }

    override fun setUnavailable() {
        binding.availabilityBlock.visibility = View.GONE
        pricesViewHelper.setUnavailable(binding.pricesBlock)
        (binding.bonusEvaluationBlock.layoutParams as RelativeLayout.LayoutParams).apply {
            // 16 dp converted to pixels, e.g. 32 px at density 2.0, so the bonus block keeps its
            // spacing once the availability block is gone.
            topMargin = (16 * resources.displayMetrics.density).toInt()
        }
    }

    override fun showProductName(
        name: String,
        brand: String,
        oem: String,
    ) {
        // The name is parsed as HTML after its first letter is uppercased, so markup or entities
        // in it render as formatted text; the same Spanned feeds both the title and the toolbar.
        val prNew: Spanned = Html.fromHtml(
            TextUtil.uppercaseFirstChar(name),
            Html.FROM_HTML_MODE_COMPACT
        )

        binding.name.text = prNew
        binding.toolBarProductName.text = prNew

        // The brand/OEM row is hidden only when both values are empty; if one is empty its label
        // still shows with blank text.
        if (brand.isEmpty() && oem.isEmpty()) {
            binding.brandOemBlock.visibility = View.GONE
        } else {
            binding.brandOemBlock.visibility = View.VISIBLE
            binding.oemValue.text = oem
            // The OEM number is made selectable so the user can copy it.
            binding.oemValue.setTextIsSelectable(true)
            binding.brandValue.text = brand
        }
    }

    override fun showShare() {
        binding.share.visibility = View.VISIBLE
    }

    override fun hideShare() {
        binding.share.visibility = View.INVISIBLE
    }

    override fun commentsCountAsWritable() {
        // Used when there are no reviews: the label invites writing one, and the actions block
        // gets a count of zero.
        binding.comments.text = getString(R.string.create_comment_string)
        binding.comments.setOnClickListener { presenter.clickedCreateReview() }
        additionalActionsViewHelper.setReviewsQuantity(0)
    }

    override fun commentsCountAsCount(count: Int) {
        // SuffixExtensions picks the word ending that matches count, e.g. different forms for 1, 3
        // and 5 reviews.
        binding.comments.text = with(SuffixExtensions) {
            "отзыв".suffix(count, SuffixExtensions.Flags.NONE_A_OV)
        }
        binding.comments.setOnClickListener { presenter.clickedShowReviews() }
        additionalActionsViewHelper.setReviewsQuantity(count)
    }

    override fun setScore(score: Double) {
        // RatingBar takes a float, so the score is narrowed.
        binding.rating.rating = score.toFloat()
    }

    override fun visualizePrices(
        simple: Boolean,
        priceItem: EPriceItem
    ) {
        // A positive used-item limit wins over the controller default, e.g. usedLimitAmount 3
        // gives a limit of 3, and 0 gives defaultCountLimit().
        toBasketElementController.countLimit =
            if (usedLimitAmount <= 0) toBasketElementController.defaultCountLimit() else usedLimitAmount
        pricesViewHelper.visualizePrices(simple, priceItem, binding.pricesBlock)
        // The used-info button in the price block opens the same presenter action as the one in
        // the actions block.
        pricesViewHelper.setUsedInfoBtnListener { presenter.usedInfoBtnClick() }
    }

    override fun visualizeDiscountAsContract(discountInfo: EDiscountInfo) {
        pricesViewHelper.visualizeDiscountAsContract(discountInfo, binding.pricesBlock)
    }

    override fun visualizeDiscountAsSelfOrder(discountInfo: EDiscountInfo) {
        pricesViewHelper.visualizeDiscountAsSelfOrder(presenter, discountInfo, binding.pricesBlock)
    }

    override fun visualizePromotions(marketingActionInfo: EMarketingActionInfo) {
        pricesViewHelper.visualizePromotions(presenter, binding.pricesBlock, marketingActionInfo)
    }

    override fun initAvailabilityInfo(data: EPriceItem) {

        // The set-size line appears only when the minimum order is above one unit, e.g.
        // minOrderAmount 4 shows it with 4.
        if (data.minOrderAmount > 1) {
            binding.setCountText.text = SpannedString(
                "Комплект ${data.minOrderAmount} шт."
            )
            binding.setCountText.setTextAppearance(R.style.Regular_14_171b26)
            binding.setCountText.visibility = View.VISIBLE
        } else {
            binding.setCountText.visibility = View.GONE
        }

        binding.countOnStockText.setTextAppearance(R.style.Regular_14_171b26)

        // A positive stock shows its truncated count, e.g. 2.7 shows as 2; zero or less shows the
        // generic in-stock text instead of a number.
        if (data.availableAmount > 0) {
            binding.countOnStockText.text =
                SpannedString("${data.availableAmount.toInt()} на складе")
        } else {
            binding.countOnStockText.text =
                SpannedString("В наличии")
        }

        // Reliability is truncated before the check, so a value of 0.6 hides the whole
        // delivery-rate block.
        if (data.supplierReliability.toInt() > 0) {
            binding.deliveryRateText.text =
                SpannedString("Статистика поставки ${data.supplierReliability.toInt()}%")

            binding.deliveryRateBlock.visibility = View.VISIBLE
            // The statistics button, which opens the return policy dialog, is shown only for items
            // whose returns are not allowed.
            binding.deliveryStatisticBtn.visibility =
                if (data.isReturnsAllowed) View.GONE else View.VISIBLE
        } else {
            binding.deliveryRateBlock.visibility = View.GONE
        }

        // Either flag adds a button beside the date text, so the date string is built with a line
        // break to leave room.
        val hasLineBreak = (data.transportationDisabled || data.hasAviaDelivery())

        // A delivery date equal to the epoch is treated as having no date and hides the block.
        if (data.deliveryDate != Date(0)) {
            binding.deliveryDateText.text = with(DateExtensions) {
                if (hasLineBreak) data.deliveryDate?.generateDeliveryStringWithLinebreak() else data.deliveryDate?.generateDeliveryString()
            }
            binding.deliveryDateBtn.visibility =
                if (data.hasAviaDelivery()) View.VISIBLE else View.GONE
            binding.disableDeliveryBtn.visibility =
                if (data.transportationDisabled) View.VISIBLE else View.GONE

            // Listeners are reattached on each call; each button is visible only when its own flag
            // is set.
            binding.disableDeliveryBtn.setOnClickListener { transportationDisabledDeliveryClick() }
            binding.deliveryDateBtn.setOnClickListener { deliveryDateClick() }
            binding.deliveryStatisticBtn.setOnClickListener { nonReturnedClick() }

            binding.deliveryDateBlock.visibility = View.VISIBLE
        } else {
            binding.deliveryDateBlock.visibility = View.GONE
        }

        // The counter bounds come from the price item; the stock maximum is truncated to an Int.
        binding.basketAction.setMinCount(data.minOrderAmount)
        binding.basketAction.setMaxCount(data.availableAmount.toInt())
    }

    override fun initAttributes(list: List<EAttribute>) {
        // An empty list hides only the attribute section; infoBlock is left as it was.
        if (list.isEmpty()) {
            binding.attrsLinear.visibility = View.GONE
            return
        }

        binding.infoBlock.visibility = View.VISIBLE

        binding.attrsLinear.visibility = View.VISIBLE

        // The helper fills the table and uses the fragment as its AttrsBehaviourCallback.
        attributesViewHelper.initList(binding.attrsTable, list, this)

        binding.attrsExpandText.setOnClickListener {

            // Each tap flips the state, resizes the table through the helper and swaps the label
            // between the expand and collapse strings.
            when (attrsState) {
                AttributesListState.COLLAPSED -> {
                    attrsState = AttributesListState.EXPANDED
                    attributesViewHelper.expand(binding.attrsTable)
                    binding.attrsExpandText.text = context?.getString(R.string.collide_attributes)
                }

                AttributesListState.EXPANDED -> {
                    attrsState = AttributesListState.COLLAPSED
                    attributesViewHelper.collapse(binding.attrsTable)
                    binding.attrsExpandText.text = context?.getString(R.string.expand_attributes)
                }
            }
        }
    }

    override fun updateActionsBlock(
        product: EProduct,
        dataSet: ProductCardDataSet
    ) {
        // Only the first price item decides whether the used-item info action is shown; with no
        // prices an empty item stands in.
        val priceItem = if (product.prices.isEmpty()) PriceItem.empty() else product.prices.first()
        binding.additionalActionsBlock.usedInfo.visibility =
            if (priceItem.used) View.VISIBLE else View.GONE

        binding.additionalActionsBlock.usedInfo.setOnClickListener { presenter.usedInfoBtnClick() }
        // Replace is offered only for a card opened from the cart whose entry has not expired.
        binding.additionalActionsBlock.replace.visibility =
            if (dataSet.fromCart && !dataSet.expired) View.VISIBLE else View.GONE

        binding.additionalActionsBlock.replace.setOnClickListener { presenter.clickedReplace() }

        // Hidden first so a reused view does not keep a wrong-analog button from a previous
        // product.
        binding.additionalActionsBlock.wrongAnalog.visibility = View.GONE

        // The wrong-analog report needs a product-based data set, an authorized user and a product
        // flagged as an analog.
        if (dataSet.data is InitDataByProduct && presenter.isAuth()) {
            val wrongAnalog = dataSet.data as InitDataByProduct
            if (wrongAnalog.isAnalog) {
                binding.additionalActionsBlock.wrongAnalog.visibility = View.VISIBLE
                binding.additionalActionsBlock.wrongAnalog.setOnClickListener {
                    presenter.clickedWrongAnalog()
                }
            }
        }

        binding.additionalActionsBlock.askAbout.visibility = if (presenter.isAuth()) View.VISIBLE else View.GONE

        binding.additionalActionsBlock.askAbout.setOnClickListener { presenter.clickedAsk() }
        // Hidden for a null or empty list; the click passes orEmpty() so the documents screen
        // never receives null.
        binding.documents.visibility = if (product.documents.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.documents.setOnClickListener {
            ProductDocumentsFragment.start(
                parentFragmentManager,
                R.id.id_shop_container,
                product.documents.orEmpty()
            )
        }
    }

    override fun updateActionBlockReviews(reviewsCount: Int) {
        // With reviews, the block shows the number and opens the list; with none, it hides the
        // number and opens review creation.
        if (reviewsCount > 0) {
            binding.additionalActionsBlock.reviewsCount.text = reviewsCount.toString()
            binding.additionalActionsBlock.reviewsCount.visibility = View.VISIBLE
            binding.additionalActionsBlock.reviewsText.text =
                context?.getString(R.string.reviews_string)
            binding.additionalActionsBlock.reviews.setOnClickListener { presenter.clickedShowReviews() }
        } else {
            binding.additionalActionsBlock.reviewsCount.visibility = View.GONE
            binding.additionalActionsBlock.reviewsText.text =
                context?.getString(R.string.create_review)

            binding.additionalActionsBlock.reviews.setOnClickListener { presenter.clickedCreateReview() }
        }
    }

    override fun showExpandButton(show: Boolean) {
        binding.attrsExpandText.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun hideBlock() {
        binding.attrsLinear.visibility = View.GONE
    }

    override fun showBottomEvaluationBlock() {
        binding.bottomEvaluationBlock.visibility = View.VISIBLE
        binding.bottomEvaluationBlock.setOnClickListener { onShowAnotherOffersClick() }
    }

    override fun showTopEvaluationBlock() {
        binding.bonusEvaluationBlock.visibility = View.VISIBLE
        binding.bonusEvaluationBlock.setOnClickListener { onShowAnotherOffersClick() }
    }

    override fun updateAdditionalPricingBlock(
        dataSet: ProductCardDataSet,
        priceItem: EPriceItem
    ) {

        // An empty price item hides both evaluation blocks and skips the choice below.
        if (!priceItem.isNotEmpty()) {
            binding.bonusEvaluationBlock.visibility = View.GONE
            binding.bottomEvaluationBlock.visibility = View.GONE
            return
        }

        // A card opened with an original price gets the bottom block, otherwise the top block; the
        // block not chosen keeps its current visibility.
        if (dataSet.originalPriceItem.isNotEmpty()) {
            showBottomEvaluationBlock()
        } else {
            showTopEvaluationBlock()
        }
    }

    override fun setCounterModeNone() {
        binding.basketAction.state = CounterView.StateWatcher.State.NONE
    }

    override fun showFullScreenGalleryPage(
        position: Int,
        images: List<String>,
        productLink: String
    ) {
        // The keyboard is closed before leaving, in case the counter field has focus.
        binding.basketAction.hideKeyboard()

        val dataSet = GallerySharerDataSet(
            productLink = productLink,
            links = images,
            position = position,
            parent = GalleryParent.ProductCard
        )

        (getNavigator() as FullScreenGalleryNavigator).openFullScreenGallery(
            dataSet,
            this,
            binding.productSlider
        )
    }

    override fun setCounterModeAdd() {
        binding.basketAction.state = CounterView.StateWatcher.State.ADD
    }

    override fun setCounterModeCounter() {
        binding.basketAction.state = CounterView.StateWatcher.State.COUNTER
    }

    override fun setCounterModeLook() {
        // View-only mode also removes both evaluation blocks, since no offer can be bought from
        // this card.
        binding.basketAction.state = CounterView.StateWatcher.State.LOOK

        binding.bonusEvaluationBlock.visibility = View.GONE
        binding.bottomEvaluationBlock.visibility = View.GONE

    }

    override fun setCounterModeReplace() {
        binding.basketAction.state = CounterView.StateWatcher.State.REPLACE
    }

    override fun setCounterModeReturn() {
        binding.basketAction.state = CounterView.StateWatcher.State.RETURN
    }

    override fun setInCartQuantity(quantity: Int) {
        // Zero resets the controller's quantity and returns the widget to the add button; a
        // positive quantity shows the counter instead.
        if (quantity == 0) {
            binding.basketAction.setCount(quantity)
            toBasketElementController.resetProductQuantity()
            binding.basketAction.state = CounterView.StateWatcher.State.ADD
        } else {
            binding.basketAction.setCount(quantity)
            // The plus button is disabled once the limit is reached, e.g. limit 5 and quantity 5
            // disable it, quantity 4 does not.
            binding.basketAction.setDisabledPlus(quantity >= toBasketElementController.countLimit)
            binding.basketAction.state = CounterView.StateWatcher.State.COUNTER
            binding.basketAction.resetFocus()
        }
    }

    override fun disableCountUpBtn(disable: Boolean) {
        binding.basketAction.setDisabledPlus(disable)
    }

    override fun setUsedLimitAmount(amount: Int) {
        // The controller gets the raw amount here; visualizePrices later replaces a non-positive
        // amount with the default limit.
        usedLimitAmount = amount
        toBasketElementController.countLimit = amount
    }

    override fun setToBasketCounterLoading(loading: Boolean) {
        binding.basketAction.setLoading(loading)
    }

    override fun setNewCount(count: Int) {
        // The controller limit is checked first; a positive used-item limit then overrides that
        // result, e.g. usedLimitAmount 2 and count 2 disable plus.
        binding.basketAction.setDisabledPlus(count >= toBasketElementController.countLimit)

        if (usedLimitAmount > 0) {
            disableCountUpBtn(count >= usedLimitAmount)
        }

        // At zero the item has left the basket, so the counter field no longer needs the keyboard.
        if (count == 0) {
            hideKeyboard()
        }

        binding.basketAction.resetFocus()
        // The presenter is told about the new count only after the widget state is updated.
        presenter.refreshProductInBasketQuantity(count)
    }

    override fun openAskQuestionDialog(product: EProduct, amount: Int) {
        // The keyboard is closed through the window of the focused view, or the root view when
        // nothing has focus, so the dialog opens over a clean screen.
        val messageInput = (requireActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE
        )) as InputMethodManager

        val view = requireActivity().currentFocus ?: binding.root
        messageInput.hideSoftInputFromWindow(view.windowToken, 0)

        // The dialog receives a full card data set built from the product and amount, with no
        // original price, no category and no cart origin.
        val productCardParethDataSet = RealCardDataSet(
            type = RealCardDataSet.Type.FULL,
            data = InitDataByProduct(product = product, amount = amount),
            originalPriceItem = PriceItem.empty(),
            gcsCategoryId = null,
            fromCart = false,
            expired = false,
            fromCartHistory = false
        );

        (getNavigator() as ProductCardNavigator).openAskQuestionDialog(
            productCardParethDataSet,
            requireActivity()
        )
    }

    override fun goToEvaluation(product: EProduct, amount: Int, gcsCategoryId: Long?) {
        (getNavigator() as ProductCardNavigator).goToAnotherOffers(
            RealCardDataSet(
                type = RealCardDataSet.Type.FULL,
                data = InitDataByProduct(product = product, amount = amount),
                originalPriceItem = PriceItem.empty(),
                gcsCategoryId = gcsCategoryId,
                fromCart = false,
                expired = false,
                fromCartHistory = false
            )
        )
    }

    /**
     * Adds this flag to the fragment's arguments, keeping the values already there.
     * updapteNavigationVisibleState reads it back when the view is created again after returning
     * from the next screen.
     */
    private fun saveNavigationVisibleState() {
        // The scroll listener sets this visibility, so it records whether the user had scrolled
        // past the title.
        val fromToolBarVisible = binding.toolBarProductName.visibility == View.VISIBLE
        // A missing bundle is replaced by a new one, so the flag is saved even for a fragment
        // created without instance().
        val arguments = this.arguments ?: Bundle()
        arguments.putBoolean(NAVIGATION_VISIBLE_KEY, fromToolBarVisible)
        this.setArguments(arguments)
    }

    private fun updapteNavigationVisibleState() {
        if (arguments != null) {
            // getBoolean returns false when the key is absent, so a first display always starts
            // with the transparent toolbar.
            var fromToolBarVisible = requireArguments().getBoolean(NAVIGATION_VISIBLE_KEY);
            // Applies the same two looks as the scroll listener: white with elevation 3 and the
            // name shown, or transparent with no name.
            if (fromToolBarVisible) {
                binding.toolBarProductName.visibility = View.VISIBLE;
                binding.toolbar.elevation = 3f;
                binding.toolbar.setBackgroundColor(Color.WHITE);
            } else {
                binding.toolBarProductName.visibility = View.GONE;
                binding.toolbar.elevation = 0f;
                binding.toolbar.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    override fun goToCreateReview(product: EProduct) {

        // Saves the toolbar look so it comes back unchanged when the user returns from the review
        // screen.
        saveNavigationVisibleState()

        (getNavigator() as ProductCardNavigator).goToCreateReview(
            ReviewsByProductDataSet(
                oem = product.detail.oem,
                name = product.detail.name,
                brand = product.detail.brand,
                detailId = product.detail.detailId,
                productId = product.id
            )
        )
    }

    override fun goToReviews(product: EProduct) {

        saveNavigationVisibleState()

        (getNavigator() as ProductCardNavigator).goToReviews(
            ReviewsByProductDataSet(
                oem = product.detail.oem,
                name = product.detail.name,
                brand = product.detail.brand,
                detailId = product.detail.detailId,
                productId = product.id
            )
        )
    }

    override fun openWrongAnalogReporting(product: EProduct) {
        // The report dialog gets the product with the default amount and reports back through this
        // fragment via reportWrongAnalog.
        saveNavigationVisibleState()

        (getNavigator() as ProductCardNavigator).openWrongAnalogDialog(
            RealCardDataSet(
                type = RealCardDataSet.Type.FULL,
                data = InitDataByProduct(product = product),
                originalPriceItem = PriceItem.empty(),
                gcsCategoryId = null,
                fromCart = false,
                expired = false,
                fromCartHistory = false
            ),
            requireContext(), this
        )
    }

    override fun addToCart() {
        presenter.addToBasket()
    }

    override fun usedInfoBtnClick(product: EProduct, date: Date) {
        (getNavigator() as ProductCardNavigator).openUsedInfoScreen(
            UsedInfoDataSet(
                deliveryDate = date, product = product
            ), requireContext(), this
        )
    }

    override fun goToReplaceItemInBasket(product: EProduct, amount: Int) {

        // The first price item supplies the offer and price-list ids, so the product must have at
        // least one price or first() throws NoSuchElementException.
        saveNavigationVisibleState()

        (getNavigator() as ProductCardNavigator).goToReplaceInBasket(
            ChangerCardDataSet(
                type = ChangerCardDataSet.Type.FULL,
                what = ChangerCardDataSet.What(
                    oem = product.detail.oem,
                    brand = product.detail.brand,
                    offerId = product.prices.first().detailOffer.offerId,
                    priceListId = product.prices.first().detailOffer.priceListId
                ),
                data = InitDataByProduct(product = product, amount = amount),
                originalPriceItem = PriceItem.empty(),
                fromCart = false
            )
        )
    }

    override fun goToScheme(contextInfo: ECartItemContextInfo) {
        saveNavigationVisibleState()
        // The context info must be a CartItemContextInfo, otherwise the cast throws
        // ClassCastException.
        getNavigator().goTo(
            ProductSchemeDataSet(
                contextData = contextInfo as CartItemContextInfo
            )
        )
    }

    override fun openDisableDeliveryDialog(shopProfile: EShopProfile) {
        (getNavigator() as ProductCardNavigator).openDisableDeliveryDialog(
            requireContext(),
            this,
            shopProfile
        )
    }

    override fun goBack() {
        // The keyboard is closed before the navigator pops this screen.
        hideKeyboard()
        getNavigator().back()
    }

    override fun goToAuthorization() {
        saveNavigationVisibleState()
        (requireActivity() as? RootNavigator)?.switchTo(
            branch = RootNavigator.Branch.CABINET
        )
    }

    override fun goToPromotionProducts(
        productTypeId: Long,
        applicabilityGroup: Long,
        marketingAction: EMarketingActionInfo
    ) {
        saveNavigationVisibleState()
        (getNavigator() as ProductCardNavigator).goToPromotionProducts(
            PromotionProductsDataSet(
                marketingAction.marketingActionId,
                PromotionProductsDataSet.PromotionDetail(
                    marketingAction.marketingActionId,
                    marketingAction.marketingActionName ?: ""
                ),
                false,
                productTypeId,
                applicabilityGroup
            )
        )
    }

    override fun openLoyaltyInfo() {
        saveNavigationVisibleState()
        (getNavigator() as ProductCardNavigator).openLoyaltyInfo(this)
    }

    override fun openSelfOrderInfo() {
        saveNavigationVisibleState()
        (getNavigator() as ProductCardNavigator).openSelfOrderInfo(this)
    }

    override fun onItemReplaced() {
        getNavigator().dropTo(0)
    }

    override fun showOverMaxQuantityMessage() {
        // Shown when the requested count exceeds the available stock.
        SnackBar.show(binding.root, "Добавлено больше, чем есть в наличии", "", 109)
    }

    override fun showRelatedProducts(products: List<EProduct>) {
        // The toolbar state is saved here too, even though this method shows content rather than
        // navigating.
        saveNavigationVisibleState()

        binding.productCardRelatedBlock.visibility = View.VISIBLE
        // The show-all link appears only with more than one related product.
        binding.showAllRelative.visibility = if (products.size > 1) View.VISIBLE else View.GONE
        binding.showAllRelative.setOnClickListener { presenter.showAllRelatedClick() }

        val relatedAdapter = RelatedProductAdapter(requireContext()).apply {
            // Taps report the position in the related list to the presenter.
            onRelatedProductClickListener = (object : RelatedProductAdapter.OnRelatedProductClickListener {
                override fun onClick(position: Int) {
                    presenter.relatedProductClicked(position)
                }
            })
        }

        binding.relatedProductSlider.apply {
            setAdapter(relatedAdapter)
                .setIndicatorMargin(dp2px(0f), dp2px(0f), dp2px(0f), dp2px(0f))
                .registerLifecycleObserver(viewLifecycleOwner.lifecycle)
                .create(products)
        }

        // The slider keeps its ViewPager2 in a private field
        val mViewPagerField = binding.relatedProductSlider.accessField("mViewPager")
        val mViewPager = mViewPagerField as ViewPager2


        // With clipping off, neighbouring pages can draw outside the pager's bounds.
        mViewPager.setClipChildren(false)
        // ViewPager2 keeps its RecyclerView as its first child; disabling overscroll removes the
        // edge effect at the ends of the list.
        val mRecyclerView = mViewPager.getChildAt(0);
        (mRecyclerView as RecyclerView).setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    override fun goToRelatedProductPricing(product: EProduct) {
        saveNavigationVisibleState()
        // The progress view stays visible until onViewCreated hides it when the view is created
        // again.
        showProgress()

        (getNavigator() as ProductCardNavigator).openRelatedProductPricing(
            product
        )
    }

    override fun goToRelatedList(list: List<EProduct>) {
        saveNavigationVisibleState()
        (getNavigator() as ProductCardNavigator).goToRelatedProductsList(
            list
        )
    }

    /**
     * Any of the three info buttons makes infoBlock visible, but the hide methods leave infoBlock
     * as it is.
     */
    override fun showApplicabilityButton(type: ProductCardPresenter.ApplicabilityType) {
        binding.infoBlock.visibility = View.VISIBLE
        binding.actionsBlockApplicability.visibility = View.VISIBLE
        binding.actionsBlockApplicability.setOnClickListener {
            presenter.applicabilityClicked(type)
        }
    }

    override fun hideApplicabilityButton() {
        binding.actionsBlockApplicability.visibility = View.GONE
    }

    override fun goToApplicability(dataSet: DataSet) {
        saveNavigationVisibleState()
        (getNavigator() as ProductCardNavigator).goToApplicability(
            dataSet
        )
    }

    override fun showDescriptionButton() {
        binding.infoBlock.visibility = View.VISIBLE
        binding.actionsBlockDescription.visibility = View.VISIBLE
        binding.actionsBlockDescription.setOnClickListener {
            presenter.descriptionClicked()
        }
    }

    override fun hideDescriptionButton() {
        binding.actionsBlockDescription.visibility = View.GONE
    }

    override fun goToDescriptionInfo(dataSet: DataSet) {
        saveNavigationVisibleState()
        (getNavigator() as ProductCardNavigator).goToDescriptionInfo(
            dataSet
        )
    }

    override fun showUsageButton() {
        binding.infoBlock.visibility = View.VISIBLE
        binding.actionsBlockUsageInfo.visibility = View.VISIBLE
        binding.actionsBlockUsageInfo.setOnClickListener {
            presenter.usageInfoClicked()
        }
    }

    override fun hideUsageButton() {
        binding.actionsBlockUsageInfo.visibility = View.GONE
    }

    override fun goToUsageInfo(dataSet: DataSet) {
        saveNavigationVisibleState()
        (getNavigator() as ProductCardNavigator).goToUsageInfo(
            dataSet
        )
    }

    private fun moveToBasketElement(up: Boolean) {
        val valueAnimator: ValueAnimator

        // The same layout params object is changed on every frame, and requestLayout applies each
        // new margin.
        val params = binding.basketAction.layoutParams as RelativeLayout.LayoutParams

        valueAnimator = if (up) {
            // Going up always starts from 0 and ends at the menu height; going down starts from
            // the current margin, so an interrupted move continues from where it stopped.
            ValueAnimator.ofInt(0, mainMenu.getMenuHeight())
        } else {
            ValueAnimator.ofInt(params.bottomMargin, 0)
        }

        valueAnimator.addUpdateListener {
            params.bottomMargin = it.animatedValue as Int
            binding.basketAction.requestLayout()
        }

        // Duration in milliseconds; the animation is not cancelled when a new one starts.
        valueAnimator.duration = 100
        valueAnimator.start()
    }

    override fun showExactImage(position: Int) {
        // Moves the inline slider to the given page, e.g. the image last shown in the full-screen
        // gallery.
        binding.productSlider.currentItem = position
    }

    override fun onShowAnotherOffersClick() {
        // Saves the toolbar look first because the presenter then opens the offers screen through
        // goToEvaluation.
        saveNavigationVisibleState()
        presenter.goToEvaluation();
    }

    override fun onReplaceInBasketClick() {
        presenter.replaceItemInBasket()
    }

    override fun onReturnInBasketClick() {
        presenter.returnItemToBasket()
    }

    override fun deliveryDateClick() {
        saveNavigationVisibleState()
        (getNavigator() as ProductCardNavigator).openDeliveryDateDialog(requireContext(), this)
    }

    override fun nonReturnedClick() {
        saveNavigationVisibleState()
        (getNavigator() as ProductCardNavigator).openReturnPolicyDialog(requireContext(), this)
    }

    override fun transportationDisabledDeliveryClick() {
        // The presenter supplies the shop profile and then calls openDisableDeliveryDialog.
        presenter.openDisableDeliveryDialog()
    }

    override fun showMenu() {
        if (isMainMenuInitialized()) {
            // The menu and the basket counter move together so the counter stays just above the
            // menu.
            mainMenu.showMenu()
            moveToBasketElement(true)
        }
    }

    override fun hideMenu() {
        if (isMainMenuInitialized()) {
            mainMenu.hideMenu()
            moveToBasketElement(false)
        }
    }

    override fun reportWrongAnalog(mesasge: String) {
        // Forwards the text entered in the wrong-analog dialog to the presenter.
        presenter.reportWrongAnalog(mesasge)
    }

    override fun showProgress() {
        binding.progressMain.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressMain.visibility = View.GONE
    }

    override fun showContent() {
        binding.scrollview.visibility = View.VISIBLE
    }

    override fun hideContent() {
        // INVISIBLE keeps the scroll view's space in the layout, unlike GONE.
        binding.scrollview.visibility = View.INVISIBLE
    }


    override fun hideGallery() {

    }
}
