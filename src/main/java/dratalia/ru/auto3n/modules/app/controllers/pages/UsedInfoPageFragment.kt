/*
 * Shows a used product card built from the OEMItem in a PRODUCT_INFO form: title, wear, prices,
 * bonuses, discount, delivery and set-size notes, and a photo carousel. The fragment must be
 * created through instance(), which copies the form's dataset into fields before any lifecycle
 * call. The presenter drives the page through UsedInfoView calls such as update, startLoading and
 * goToBack. Back navigation and full-screen photo preview go out as Message objects sent to the
 * handler. The bottom bar and navigation are hidden while the page is visible and restored when it
 * leaves.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages

import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.disposables.Disposable
import kotlin.math.roundToInt
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.UsedInfoFragmentBinding
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.products.used_info.UsedInfoPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ImageCarouselDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ProductInfoDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.usedInfo.UsedInfoView
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.DialogBuilder
import dratalia.ru.auto3n.modules.app.to_delete.Mappers
import dratalia.ru.auto3n.modules.app.utils.ImageUtils
import dratalia.ru.auto3n.modules.app.utils.ParserUtil
import dratalia.ru.auto3n.modules.app.utils.PickupOnlyDialogUtils
import dratalia.ru.auto3n.modules.app.utils.TextUtil
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil
import dratalia.ru.auto3n.modules.domain.managers.CartManager
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.AddToShopBasketCase
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardDialogsCallback
import dratalia.ru.auto3n.presentation.utils.SnackBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class UsedInfoPageFragment : RootFragment(), View.OnClickListener, UsedInfoView, PickupOnlyDialogUtils.PickupOnlyDialogListener {

    private var _binding: UsedInfoFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Assigned only in instance(); reading it on a fragment built any other way throws
     * UninitializedPropertyAccessException.
     */
    lateinit var oemItem: OEMItem
    /**
     * Assigned in onViewCreated, which runs before onStart and onStop use it.
     */
    lateinit var mRootHandler: RootActivityHandler

    /**
     * Second choice for the add-to-cart click, used only when the dataset gave no listener.
     */
    var callback: ProductCardDialogsCallback? = null

    @InjectPresenter
    lateinit var presenter: UsedInfoPresenter

    /**
     * The tag includes the form state, so Moxy keeps separate presenters per state; form must
     * already be set when Moxy asks for the tag.
     */
    @ProvidePresenterTag(presenterClass = UsedInfoPresenter::class)
    fun providePresenterTag(): String = "scenario_UsedInfoPresenter_${form.state.value}"

    @ProvidePresenter
    fun providePresenter(): UsedInfoPresenter {
        // The presenter is built from the form, and it gets the container id for caching only when
        // the inherited handler is a RootActivityHandler.
        val presenter = Auto3NApplication.dummyUsedInfoPresenter(form)
        if (handler is RootActivityHandler) {
            presenter.cacheType((handler as RootActivityHandler).containerId)
        }
        return presenter
    }

    private lateinit var form: Form
    protected var deliveryDate: Delivery? = null
    protected var addToCartOnClickListener: View.OnClickListener? = null
    /**
     * When true, the price block and the add-to-cart button are hidden.
     */
    protected var fromOrder = false

    lateinit var container: ViewGroup

    companion object {

        @JvmStatic
        fun instance(form: Form): UsedInfoPageFragment {
            // Only PRODUCT_INFO is accepted and any other state throws; the dataset cast throws
            // ClassCastException if it is not a ProductInfoDataset.
            when (form.state) {
                Form.State.PRODUCT_INFO -> {
                    val fragment = UsedInfoPageFragment()
                    fragment.form = form
                    val dataset = form.dataset as ProductInfoDataset
                    fragment.oemItem = dataset.oemItem
                    fragment.deliveryDate = dataset.deliveryDate
                    fragment.addToCartOnClickListener = dataset.onAddToCartListener
                    fragment.fromOrder = dataset.fromOrder
                    return fragment
                }
                else -> throw Throwable("Invalid initialization fragment state.")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The field is set only for a non-null parent, so it stays uninitialised otherwise.
        if (container != null) {
            this.container = container
        }
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = UsedInfoFragmentBinding.bind(inflater.inflate(R.layout.used_info_fragment, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // restoreNavigation also runs in onPause, so it may be called twice on the way out.
        restoreNavigation()
        _binding = null
    }

    //region In Cart Mode
//region Dependencies
    private var addToBasketCase: AddToShopBasketCase? = null

    fun bindAddToBasketCase(addToBasketCase: AddToShopBasketCase?) {
        this.addToBasketCase = addToBasketCase
    }

    private var basketBus: BasketBus? = null
    private var disposableBasketBus: Disposable? = null

    /**
     * Must be bound before onViewCreated for the third add-to-cart path to be wired; it also
     * receives the event after a successful add.
     */
    fun bindBasketBus(basketBus: BasketBus?) {
        this.basketBus = basketBus
    }

//endregion

    private fun addToCart() {
        showAddToCartProgress()
        // Adds one unit of the offer mapped from oemItem for the selected agent, or agent 0 when
        // none is selected.
        CartManager.addDetailOfferToCart(
            Mappers.mapDetailOfferFromOEMItem(oemItem),
            Mappers.mapContextInfoFromOEMItem(oemItem),
            UsersManager.getInstance().selectedAgentId ?: 0L,
            1,
            {
                addToCartComplete()
                // The event is tagged as coming from "BasketPageFragment" for the bus listeners.
                val event = BasketEvent(it)
                event.from = "BasketPageFragment"
                basketBus?.sendEvent(event)
            },
            {
                // showAddToCartError also hides the bottom progress started above.
                showAddToCartError()
                it?.printStackTrace()
            }
        )
    }

//endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRootHandler = RootActivityHandler.getInstance(fragmentManager)
        binding.header.idBackButton.setOnClickListener(this)
        binding.disableDeliveryBtn.setOnClickListener {
            PickupOnlyDialogUtils.showTransportationDisabledDialog(context, binding.aviaDeliveryBtn as ImageView, this)
        }
        binding.aviaDeliveryBtn.setOnClickListener {
            DialogBuilder.buildDeliveryDateDialog(this)
        }
        /* Init add to basket button */
        if (addToCartOnClickListener != null) {
            // The item goes into the tag so a shared listener can read it from the clicked view.
            binding.addToCartButton.tag = oemItem
            binding.addToCartButton.setOnClickListener(addToCartOnClickListener)
        } else if (callback != null) {
            binding.addToCartButton.setOnClickListener {
                callback!!.addToCart()
            }
        } else if (basketBus != null) {
            binding.addToCartButton.setOnClickListener { addToCart() }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the back button is handled; other views never route here.
            R.id.id_back_button -> presenter.clickedToBack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with restoreNavigation in onPause.
        hideNavigation()
    }

    override fun onPause() {
        super.onPause()
        restoreNavigation()
    }

    override fun onStop() {
        super.onStop()
        mRootHandler.showBottomBar(this)
    }

    override fun onStart() {
        super.onStart()
        mRootHandler.hideBottomBar()
    }

    //region UI
    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    override fun showContent(show: Boolean) {
        // INVISIBLE rather than GONE keeps the layout space while loading.
        binding.tableData.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.imageCarousel.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun showAddToCartProgress() {
        binding.bottomProgress.visibility = View.VISIBLE
    }

    override fun hideAddToCartProgress() {
        binding.bottomProgress.visibility = View.GONE
    }

    override fun showAddToCartError() {
        hideAddToCartProgress()
        UIModificationUtil.showConfirmationToast(
            "Извините, предложение недоступно",
            requireContext()
        )
    }

    override fun addToCartComplete() {
        hideAddToCartProgress()
        // The button stays hidden until updateAddToCartBtnUI runs again.
        binding.addToCartButton.visibility = View.GONE
        // The snackbar's "Купить" action sends the root handler to goToBasket.
        val onClickListener = View.OnClickListener { goToBasket(mRootHandler as Handler?) }
        SnackBar.show(
            binding.idUsedInfoPageFragmentRootLayout,
            "Товар добавлен в корзину",
            "Купить",
            0,
            onButtonClick = { onClickListener.onClick(null) }
        )
    }

    override fun goToBack() {
        val handler = this.handler
        val message = Message()
        // Pops the back stack
        message.what = PageStates.PS_POP_BACK_STACK
        handler.sendMessage(message)
    }

    override fun update() {
        // The title is built from brand and model code; this line reads oemItem before the data
        // updates below.
        binding.header.idTitle.text = "Товар б/у ${oemItem.product.brand} ${oemItem.modelCode}"
        if (oemItem != null) {
            updateData()
            updateImageCarousel()
        }
    }

    //endregion
    fun setControllerCallback(callback: ProductCardDialogsCallback) {
        this.callback = callback
    }

    fun updateData() {
        val product = oemItem.product

        if (product.wearPercent != null) {
            // The wear value is rounded to the nearest whole number, e.g. 37.6 shows as "Износ
            // 38%".
            binding.wearPercent.text = "Износ ${String.format("%d", product.wearPercent!!.roundToInt())}%"
            binding.wearPercent.visibility = View.VISIBLE
        } else {
            binding.wearPercent.visibility = View.GONE
        }
        binding.detailName.text = product.title
        binding.comment.text = product.comment
        if (!fromOrder) {
            binding.pricesFlow.visibility = View.VISIBLE
        /* PriceBlock update */
            binding.price.text = TextUtil.formatedPrice(product.price)
            // The old price is shown struck through only when it exceeds the current one, e.g.
            // price 1000 and maxPrice 1200 shows 1200 crossed out.
            if (product.maxPrice > product.price) {
                binding.maxPrice.text = TextUtil.formatedPrice(product.maxPrice)
                binding.maxPrice.paintFlags = binding.maxPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.maxPrice.visibility = View.GONE
            }
            if (oemItem.plannedBonusAcquired > 0) {
                // Picks the word form matching the count, e.g. 1 балл, 3 балла, 5 баллов.
                val bonusEnding = TextUtil.numericEnding(
                    oemItem.plannedBonusAcquired.toInt(),
                    "балл",
                    "балла",
                    "баллов"
                )
                // The amount is grouped with a space as the separator and prefixed with "+".
                binding.bonuses.text = "+" + TextUtil.formatedNumberStringWithSeparator(oemItem.plannedBonusAcquired, ' ') + " " + bonusEnding
            } else {
                binding.bonuses.visibility = View.GONE
            }
            // The discount is shown only for an action with a positive id; the percent is
            // truncated to an int and formatted with grouping.
            if (product.marketingActionInfo != null && product.marketingActionInfo!!.getMarketingActionId() > 0) {
                binding.marketingInfo.text = "-" + String.format("%,d", product.marketingActionInfo!!.getMarketingDiscountPercent().toInt()) + "%"
            } else {
                binding.marketingInfo.visibility = View.GONE
            }
        } else {
            binding.pricesFlow.visibility = View.GONE
        }
        /* AdditionalBlock update */
        if (deliveryDate == null && oemItem.product.minOrderAmount <= 1) {
            binding.additionalBlock.visibility = View.GONE
        } else {
            if (deliveryDate != null) {
                binding.deliveryDate.text = getFormattedDate(deliveryDate!!)
                // The pickup-only and avia buttons appear only beside a delivery date, according
                // to the product's flags.
                binding.disableDeliveryBtn.visibility =
                    if (product.isTransportationDisabled) View.VISIBLE else View.GONE
                binding.aviaDeliveryBtn.visibility =
                    if (product.hasAviaDelivery()) View.VISIBLE else View.GONE
                binding.deliveryDateBlock.visibility = View.VISIBLE
            } else {
                binding.deliveryDateBlock.visibility = View.GONE
            }
            if (oemItem.product.minOrderAmount > 1) {
                // E.g. minOrderAmount 4 gives "Заказ комплектом по 4 шт.".
                binding.count.text = "Заказ комплектом по " + oemItem.product.minOrderAmount + " шт."
                binding.count.visibility = View.VISIBLE
            } else {
                binding.count.visibility = View.GONE
            }
            binding.additionalBlock.visibility = View.VISIBLE
        }
        updateAddToCartBtnUI()
    }

    private fun updateAddToCartBtnUI() {
        // The cart is checked by offer id plus price-list id; the button shows only for an offer
        // not yet in the cart and not opened from an order.
        if (!CartManager.checkInCartWithOfferId(oemItem.product.catalogItem.mOfferId, oemItem.product.catalogItem.mPriceListId.toLong()) && !fromOrder) {
            binding.addToCartButton.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the bottom layout stable where the button would be.
            binding.addToCartButton.visibility = View.INVISIBLE
        }
    }

    private fun updateImageCarousel() {
        val images = oemItem.product.usedInfoImages
        if (images != null && images.size != 0) {
            binding.imageCarousel.visibility = View.VISIBLE
            // Clearing first keeps repeated update calls from stacking duplicate cards.
            binding.imageCarousel.removeAllViews()
            images.forEach {
                val imageView = LayoutInflater.from(context)
                    .inflate(R.layout.image_carousel_card, binding.imageCarousel, false)
                val imageContainer: CardView = imageView.findViewById(R.id.imageCard)
                val image: ImageView = imageView.findViewById(R.id.imagePreview)
                setImage(it, image)
                // indexOf returns the first match, so duplicate image URLs all open the preview at
                // the first copy's position.
                imageContainer.tag = images.indexOf(it)
                imageContainer.setOnClickListener {
                    // Here it is the clicked card, whose tag holds the image index.
                    clickPhoto(it.tag as Int)
                }
                binding.imageCarousel.addView(imageView)
                imageView.setElevation(0f)
            }
            binding.imageCarousel.invalidate()
        } else {
            binding.imageCarousel.visibility = View.GONE
        }
    }

    override fun clickPhoto(index: Int) {
        val message = Message()
        // Opens the image carousel photo preview
        message.what = PageStates.PS_FULL_SCREEN_IMAGE_PAGE_FRAGMENT
        val images = oemItem.product.usedInfoImages
        // With no image list, nothing is sent.
        if (images != null) {
            message.obj = ImageCarouselDataset(images, index)
            handler.sendMessage(message)
        }
    }

    private fun setImage(imageUri: String?, imageView: ImageView?) {
        // A null string becomes a null Uri; DiskCacheStrategy.DATA caches the downloaded source
        // data.
        ImageUtils.loadImage(imageUri?.let { Uri.parse(it) }, imageView, DiskCacheStrategy.DATA)
    }

    //region Utils
    private fun getFormattedDate(date: Delivery): String {
        val fDate: String
        val daysCount: Int = date.days
        // A negative day count means no estimate, so a fixed message replaces the date.
        if (daysCount < 0) {
            return "Срок поставки уточняйте у менеджера"
        }
        var rest = ""
        if (daysCount < 2) {
            // For today or tomorrow the time is rounded up to the next 5 minutes, e.g. 14:07
            // becomes 14:10 and 14:58 becomes 15:00; parseDate must not return null here.
            rest = ParserUtil.parseDate(date.rDate, "HH:mm")!!
            val minute = rest.substring(rest.length - 2).toInt()
            var minuteNormalized = (minute + 4) / 5 * 5
            rest = if (minuteNormalized == 60) {
                // The hour wraps past midnight, e.g. 23:57 gives 00:00.
                val hour = (rest.substring(0, 2).toInt() + 1) % 24
                minuteNormalized = 0
                String.format("%02d:", hour)
            } else {
                rest.substring(0, rest.length - 2)
            }
            val strMin = minuteNormalized.toString()
            // Single-digit minutes are zero-padded, e.g. 5 becomes "05" and 0 becomes "00".
            rest += if (strMin.length == 2) strMin else "0$strMin"
        }
        // Days 0 and 1 use the today and tomorrow strings with the rounded time, and any later day
        // uses the preformatted mmmmDate.
        fDate = when (daysCount) {
            0 -> requireContext().getString(R.string.string__product_card_page_fragment__delivery_today, rest)
            1 -> requireContext().getString(R.string.string__product_card_page_fragment__delivery_tomorrow, rest)
            else -> requireContext().getString(R.string.string__product_card_page_fragment__delivery, date.mmmmDate)
        }
        return fDate
    }

    //endregion
    override fun initToolbar(title: String) {
        binding.header.idTitle.text = title
    }

    override fun startLoading() {
        showProgress()
    }

    override fun finishLoading() {
        hideProgress()
    }
}
