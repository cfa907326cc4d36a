/*
 * Binds one basket product to a row of a RecyclerView list and turns the row's quantity controls
 * into debounced quantity updates. bind fills the views from a BasketItemProduct, picks an expired
 * or active layout, and then a BASKET or HISTORY layout, and it also attaches the click handlers.
 * The plus and minus buttons only rewrite the quantity text. The TextWatcher clamps that text to
 * the current limits, sets the button states and pushes the value into a subject. The subject
 * subscription is created once per holder and reports each settled quantity to the listener on the
 * main thread. bind must detach the watcher before it writes model values, so that rebinding never
 * counts as a user change.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.basket

import android.annotation.SuppressLint
import android.graphics.Paint
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.controllers.helpers.ItemTouchHelperAdapterBasket
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct
import dratalia.ru.auto3n.modules.screens.Utils.TextUtil
import dratalia.ru.auto3n.modules.screens.presentation.utils.DateExtensions.generateDeliveryString_newFormat
import dratalia.ru.auto3n.modules.screens.presentation.utils.NumericExtensions.asRouble

/**
 * A holder is reused for different items, so bind resets every visibility, alpha, listener and
 * limit that an earlier item may have changed.
 */
class NewBasketProductViewHolder(val view: View, val clickListener: BasketItemClickListener) :
    RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Задержка между изменением количества товара и обновлением
         */
        private const val DEBOUNCE_TIME: Long = 1000
    }

    private val checkBox: CheckBox = view.findViewById(R.id.basketItem_checkBox)
    private val image: ImageView = view.findViewById(R.id.basketItem_image)
    private val imageLoading: ProgressBar = view.findViewById(R.id.basketItem_imageLoading)
    private val name: TextView = view.findViewById(R.id.basketItem_name)
    private val delete: ImageView = view.findViewById(R.id.basketItem_remove)
    private val brand: TextView = view.findViewById(R.id.basketItem_brand)
    private val oem: TextView = view.findViewById(R.id.basketItem_oem)
    private val currentPrice: TextView = view.findViewById(R.id.basketItem_currentPrice)
    private val basePrice: TextView = view.findViewById(R.id.basketItem_basePrice)
    private val discountPercentage: TextView = view.findViewById(R.id.basketItem_discountPercentage)
    private val bonuses: TextView = view.findViewById(R.id.basketItem_bonuses)
    private val additionalInfoLinear: LinearLayout = view.findViewById(R.id.basketItem_additionalInfo)
    private val plus: ImageButton = view.findViewById(R.id.basketItem_plus)
    private val minus: ImageButton = view.findViewById(R.id.basketItem_minus)
    private val quantity: TextView = view.findViewById(R.id.basketItem_inbasketQuantity)
    private val maxQuantity: TextView = view.findViewById(R.id.basketItem_maxCount)
    private val minQuantity: TextView = view.findViewById(R.id.basketItem_minCount)
    private val minQuantityView: ConstraintLayout = view.findViewById(R.id.basketItem_minCount_view)
    private val countEditBlock: ConstraintLayout = view.findViewById(R.id.basketItem_countEditBlock)
    private val bottomInfoBlock: ConstraintLayout = view.findViewById(R.id.basketItem_bottomInfoBlock)
    private val bottomExpiredBlock: ConstraintLayout = view.findViewById(R.id.basketItem_bottomExpiredInfoBlock)
    private val replace: ImageView = view.findViewById(R.id.basketItem_replace)
    private val replaceExpiredTwin: ImageView = view.findViewById(R.id.basketItem_replace_expired_twin)
    private val progress: FrameLayout = view.findViewById(R.id.basketItem_progress)
    private val returnToCartBtn: ImageButton = view.findViewById(R.id.basketItem_returnToCart)
    private val errorInfo: TextView = view.findViewById(R.id.basketItem_errorInfo)
    private val deliveryDateText: TextView = view.findViewById(R.id.deliveryDateText)
    private val disableDeliveryBtn: ImageButton = view.findViewById(R.id.disableDeliveryBtn)
    private val oldPriceInfoText: TextView = view.findViewById(R.id.oldPriceInfoText)

    /**
     * Кнопка информации о б/у товаре
     */
    private val usedInfoBtn: ImageButton = view.findViewById(R.id.basketItem_usedInfoBtn)

    /**
     * Chooses where initAdditionalInfoBlock takes the delivery date from: the product's delivery
     * date, the item's maxDelivery, the item's preliminary date, or no date (the line is hidden).
     */
    enum class BasketItemDeliveryMode {
        AUTHORIZED,
        IsAUTO3N,
        PRELIMINARY,
        NONE
    }

    /**
     * Set again on every bind. Reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: ItemTouchHelperAdapterBasket.FragmentTypes
    /**
     * The quantity the row currently shows, after clamping. It is seeded from the model in bind
     * and updated by the watcher, and the plus and minus handlers step from it.
     */
    private var showedQuantity: Int = 0
    /**
     * Seeded from the model only for non-expired items. Only the minus button's initial enabled
     * state reads it.
     */
    private var tempQuantity: Int = 0
    /**
     * Carries pairs of quantity and adapter position from the watcher to the debounced
     * subscription set up in init.
     */
    private val counterSubject: PublishSubject<Pair<Int, Int>> = PublishSubject.create()
    /**
     * Overwritten on every bind from the product's minOrderAmount, and from its stock for used
     * items.
     */
    private var maxLimit = 999
    private var minLimit = 1

    /**
     * The drawable and the enabled flag change together, so a disabled button also looks disabled.
     */
    private fun setEnabledPlusBtn(value: Boolean) {
        plus.setBackgroundResource(
            if (value) R.drawable.ic_plus_bnt_v2
            else R.drawable.ic_plus_bnt_v2_disabled
        )
        plus.isEnabled = value
    }

    private fun setEnabledMinusBtn(value: Boolean) {
        minus.setBackgroundResource(
            if (value) R.drawable.ic_minus_bnt_v2
            else R.drawable.ic_minus_disabled_btn_v2
        )
        minus.isEnabled = value
    }

    /**
     * Only afterTextChanged acts, and it runs both for text written by the plus and minus handlers
     * and for any other text change while the watcher is attached.
     */
    private val countWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(p0: Editable?) {
            // The text is expected to be a plain integer, as bind and the button handlers write
            // it. toInt throws NumberFormatException otherwise.
            showedQuantity = p0.toString().toInt()
            // Both ranges are inclusive, so a value equal to a limit is reassigned to that same
            // limit. For example, with minLimit 4 and maxLimit 996, text "0" gives 4 and "1000"
            // gives 996.
            if (showedQuantity in Integer.MIN_VALUE..minLimit) {
                showedQuantity = minLimit
            } else
                if (showedQuantity in maxLimit..Int.MAX_VALUE) {
                    showedQuantity = maxLimit
                }

            setEnabledMinusBtn(showedQuantity > minLimit)
            setEnabledPlusBtn(showedQuantity < maxLimit)

            // The position is read when the value is emitted, not taken from bind. It is the
            // holder's current adapter position at that moment.
            counterSubject.onNext(Pair(showedQuantity, this@NewBasketProductViewHolder.bindingAdapterPosition))
        }
    }


    /**
     * Holds the subscription made in init.
     */
    private var disposable: Disposable? = null

    /**
     * Для того что-бы при каждом бинде не появлялось новых подписок
     */
    init {
        // debounce lets a pair through only after 1000 ms with no newer pair. For example, three
        // taps within a second produce one setNewQuantity call with the last value. The timer runs
        // on the io scheduler, and observeOn moves the listener call to the main thread.
        disposable = counterSubject
            .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                clickListener.setNewQuantity(it.first, it.second)
            }
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        basketItem: BasketItemProduct,
        checkBoxListener: CompoundButton.OnCheckedChangeListener,
        deliveryMode: BasketItemDeliveryMode,
        controlElementsClickListener: ItemTouchHelperAdapterBasket,
        type: ItemTouchHelperAdapterBasket.FragmentTypes,
        returnToCartOnClickListener: View.OnClickListener?,
        position: Int
    ) {
        this.type = type
        // Detached so that the quantity text written below from the model does not reach
        // counterSubject. It is attached again once all values are set.
        quantity.removeTextChangedListener(countWatcher)
        // The progress overlay covers the row until the item is synchronized.
        progress.visibility = if (basketItem.isSynchronized) View.GONE else View.VISIBLE
        val oemItem = basketItem.oemItem
        val item = oemItem.product

        // Example: with a kit of 4, minLimit is 4 and maxLimit is 996, the same cap that the plus
        // handler uses.
        maxLimit = 1000 - item.minOrderAmount
        minLimit = item.minOrderAmount

        if (item.isUsed) {
            // For used items, the limit is the stock rounded down to a whole number of kits. For
            // example, 10 in stock with a kit of 4 gives 10 − 2 = 8.
            maxLimit = (item.availableAmount - item.availableAmount.rem(item.minOrderAmount))
        }
        name.text = TextUtil.uppercaseFirstChar(item.mTitle)


        // A used item with photos shows its first used photo. Every other item shows its main
        // image.
        val imageUri = if (item.isUsed && item.usedInfoImages != null && item.usedInfoImages.isNotEmpty()) {
            Uri.parse(item.usedInfoImages.first())
        } else {
            item.mainImageUri
        }



        Glide.with(view)
            .load(imageUri)
            .placeholder(R.drawable.ic_icons_no_photo_big)
            .into(image)

        brand.text = item.brand
        oem.text = oemItem.modelCode

        // Expired items hide the price, selection and quantity controls, show the expired block
        // and the error text, and dim the image and texts to 60% opacity.
        if (item.isExpired) {
            bottomExpiredBlock.visibility = View.VISIBLE
            bottomInfoBlock.visibility = View.GONE
            checkBox.visibility = View.INVISIBLE
            currentPrice.visibility = View.GONE
            basePrice.visibility = View.GONE
            discountPercentage.visibility = View.GONE
            bonuses.visibility = View.GONE
            countEditBlock.visibility = View.GONE
            minQuantity.visibility = View.GONE
            minQuantityView.visibility = View.GONE
            additionalInfoLinear.visibility = View.GONE
            errorInfo.visibility = View.VISIBLE
            usedInfoBtn.visibility = View.GONE


            returnToCartBtn.visibility = View.GONE
            image.alpha = 0.6f
            name.alpha = 0.6f
            brand.alpha = 0.6f
            oem.alpha = 0.6f


        } else {
            // These views are shown and the alpha is reset to 1, because this holder may last have
            // shown an expired item.
            bottomExpiredBlock.visibility = View.GONE
            bottomInfoBlock.visibility = View.VISIBLE
            checkBox.visibility = View.VISIBLE
            currentPrice.visibility = View.VISIBLE
            countEditBlock.visibility = View.VISIBLE
            usedInfoBtn.visibility = if (item.isUsed) View.VISIBLE else View.GONE
            additionalInfoLinear.visibility = View.VISIBLE
            errorInfo.visibility = View.INVISIBLE
            image.alpha = 1f
            name.alpha = 1f
            brand.alpha = 1f
            oem.alpha = 1f


            // The old listener is removed before isChecked is set, so recycling does not fire
            // checkBoxListener with this item's saved state. The tag lets the shared listener find
            // the item.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = basketItem.isSelected
            checkBox.tag = basketItem
            checkBox.setOnCheckedChangeListener(checkBoxListener)

            initPrices(oemItem)

            // The stock label appears only when some stock exists.
            if (oemItem.product.availableAmount > 0) {
                maxQuantity.visibility = View.VISIBLE
                maxQuantity.text =
                    oemItem.product.availableAmount.toString() + " на складе"
            } else {
                maxQuantity.visibility = View.GONE
            }
            quantity.text = oemItem.items.toString()
            // The stock label turns red when the basket holds more than the stock. For example, 5
            // in stock and 7 in the basket gives red.
            maxQuantity.setTextColor(
                if (oemItem.product.availableAmount >= oemItem.items) {
                    view.resources.getColor(R.color.c_GreyText_990a1126, view.context.theme)
                } else {
                    view.resources.getColor(R.color.c_redText_d23232, view.context.theme)
                }
            )

            showedQuantity = oemItem.items

            tempQuantity = oemItem.items

            // The kit label appears only when the product is sold in sets larger than one.
            if (item.minOrderAmount > 1) {
                minQuantityView.visibility = View.VISIBLE
                minQuantity.visibility = View.VISIBLE
                minQuantity.text =
                    "Комплект " + item.minOrderAmount + " шт."
            } else {
                minQuantityView.visibility = View.GONE
                minQuantity.visibility = View.GONE
            }

            initAdditionalInfoBlock(basketItem, deliveryMode)
        }

        // Minus is enabled only above the kit size, and plus only below maxLimit.
        setEnabledMinusBtn(tempQuantity > oemItem.product.minOrderAmount)
        setEnabledPlusBtn(showedQuantity < maxLimit)
        // Attached again after all programmatic text is in place, so from here on any quantity
        // text change is treated as a user change.
        quantity.addTextChangedListener(countWatcher)

        // The expression works out to showedQuantity plus one kit, capped at 1000 minus the kit
        // size. For example, 8 with a kit of 4 gives 12, and 996 stays 996. Writing the text
        // triggers the watcher, which clamps and emits the value.
        plus.setOnClickListener {
            quantity.text = min(
                ((showedQuantity + oemItem.product.minOrderAmount) / oemItem.product.minOrderAmount.toDouble() * oemItem.product.minOrderAmount).toInt(),
                1000 - oemItem.product.minOrderAmount
            ).toString()
        }

        // Steps down by one kit, with a floor of 0. The watcher then raises anything below
        // minLimit. For example, 4 with a kit of 4 gives 0, and the watcher turns that into 4.
        minus.setOnClickListener {
            quantity.text = max(
                ((showedQuantity - oemItem.product.minOrderAmount) / oemItem.product.minOrderAmount.toDouble() * oemItem.product.minOrderAmount).toInt(),
                0
            ).toString()
        }

        usedInfoBtn.setOnClickListener {
            clickListener.usedInfoBtnClicked(basketItem)
        }

        view.setOnClickListener {
            // These handlers report the position passed to bind, not the position at click time.
            clickListener.onItemClicked(position)
        }

        // Both replace buttons, one in the normal block and one in the expired block, lead to the
        // same onItemReplace call.
        replace.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                controlElementsClickListener.onItemReplace(position)
            }
        })
        replaceExpiredTwin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                controlElementsClickListener.onItemReplace(position)
            }
        })
        delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                controlElementsClickListener.onItemDismiss(position)
            }
        })

        // Expired items keep the layout set above. Only active items get a layout for the fragment
        // type.
        if (!basketItem.oemItem.product.isExpired) {

            // In the basket, all editing controls are shown and the kit label is recomputed the
            // same way as in the active branch.
            if (type == ItemTouchHelperAdapterBasket.FragmentTypes.BASKET) {
                additionalInfoLinear.visibility = View.VISIBLE
                delete.visibility = View.VISIBLE
                checkBox.visibility = View.VISIBLE
                countEditBlock.visibility = View.VISIBLE
                minus.visibility = View.VISIBLE
                plus.visibility = View.VISIBLE
                quantity.visibility = View.VISIBLE
                maxQuantity.visibility = View.VISIBLE

                if (basketItem.oemItem.product.minOrderAmount > 1) {
                    minQuantityView.visibility = View.VISIBLE
                    minQuantity.visibility = View.VISIBLE
                    minQuantity.text =
                        "Комплект " + basketItem.oemItem.product.minOrderAmount + " шт."
                } else {
                    minQuantityView.visibility = View.GONE
                    minQuantity.visibility = View.GONE
                }



                replace.visibility = View.VISIBLE
                returnToCartBtn.visibility = View.GONE
            }

            // History rows are read-only: the editing, selection and replace controls are hidden,
            // and only the return-to-cart button is offered.
            if (type == ItemTouchHelperAdapterBasket.FragmentTypes.HISTORY) {
                additionalInfoLinear.visibility = View.GONE
                delete.visibility = View.GONE
                checkBox.visibility = View.GONE
                countEditBlock.visibility = View.GONE
                minQuantity.visibility = View.GONE
                minQuantityView.visibility = View.GONE
                replace.visibility = View.GONE
                returnToCartBtn.visibility = View.VISIBLE
                // The listener and the tag are set only when a listener is given. The tag carries
                // the item so that the shared listener can tell which row was pressed.
                if (returnToCartOnClickListener != null) {
                    returnToCartBtn.setOnClickListener(returnToCartOnClickListener)
                    //set tag to image
                    returnToCartBtn.tag = basketItem
                }
            }
        }
    }

    /**
     * Информация о доставке и изменении цены
     */
    private fun initAdditionalInfoBlock(
        basketItem: BasketItemProduct,
        deliveryMode: BasketItemDeliveryMode
    ) {
        // Called only for non-expired items, from bind.
        val item = basketItem.oemItem.product

        //init delivery date
        deliveryDateText.setTextAppearance(R.style.Regular_14_171b26)
        // Reset to visible on each bind, because the NONE mode hides it.
        deliveryDateText.visibility = View.VISIBLE
        // The date is always built from epoch milliseconds. The IsAUTO3N and PRELIMINARY modes
        // need maxDelivery or preliminary to be non-null, or the !! operator throws
        // NullPointerException.
        when (deliveryMode) {
            BasketItemDeliveryMode.AUTHORIZED -> {
                deliveryDateText.text = (
                    Date(basketItem.oemItem.product.delivery.mRDate.toLong())
                ).generateDeliveryString_newFormat()
            }
            BasketItemDeliveryMode.IsAUTO3N -> {
                deliveryDateText.text = (
                    Date(basketItem.maxDelivery!!)
                ).generateDeliveryString_newFormat()
            }
            BasketItemDeliveryMode.PRELIMINARY -> {
                deliveryDateText.text = (
                    Date(basketItem.preliminary!!)
                ).generateDeliveryString_newFormat()
            }
            BasketItemDeliveryMode.NONE -> deliveryDateText.visibility = View.GONE
        }

        //init disable delivery btn
        disableDeliveryBtn.visibility = if (item.isTransportationDisabled) View.VISIBLE else View.GONE
        // The listener receives the button view itself.
        disableDeliveryBtn.setOnClickListener {
            clickListener.transportaionDisabledClicked(disableDeliveryBtn)
        }

        //init price changing info btn
        val isPriceChanged = item.oldPrice <= 0 || item.oldPrice == item.price
        if (!isPriceChanged) {
            oldPriceInfoText.visibility = View.VISIBLE
            // The style is applied before the colour, so the colour set below overrides the
            // style's colour.
            oldPriceInfoText.setTextAppearance(R.style.Regular_14_171b26)
            // Example: an old price of 1000 and a new price of 1200 gives "подорожал" with 200 in
            // red. A new price of 900 gives "подешевел" with 100 in green.
            if (item.price > item.oldPrice) {
                oldPriceInfoText.text = "Товар подорожал на ${(item.price - item.oldPrice).asRouble()}"
                oldPriceInfoText.setTextColor(
                    view.resources.getColor(R.color.c_redText_d23232, view.context.theme)
                )
            } else {
                oldPriceInfoText.text = "Товар подешевел на ${(item.oldPrice - item.price).asRouble()}"
                oldPriceInfoText.setTextColor(
                    view.resources.getColor(R.color.c_greenText_77af00, view.context.theme)
                )
            }
        } else {
            oldPriceInfoText.visibility = View.GONE
        }

    }

    /**
     * Инициализация цен товара
     */
    @SuppressLint("SetTextI18n")
    private fun initPrices(oemItem: OEMItem) {
        // All amounts here are totals for the row: the unit value multiplied by the quantity in
        // the basket.
        val item = oemItem.product

        //current price
        currentPrice.text = (item.price * oemItem.items).asRouble()

        //old price
        if (item.maxPrice > 0 && item.maxPrice > item.price) {
            basePrice.visibility = View.VISIBLE
            basePrice.text = (item.maxPrice * oemItem.items).asRouble()
            basePrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            basePrice.visibility = View.GONE
        }

        // The discount badge appears only when marketing info exists, is not empty and has a
        // positive percent.
        val info = item.marketingActionInfo
        //marketing action
        discountPercentage.visibility = if (info != null && info.isNotEmpty()) {
            if (info.getMarketingDiscountPercent() > 0.0) {
                // The percent is truncated, not rounded. For example, 12.7 shows as "-12%".
                discountPercentage.text = "-" + info.getMarketingDiscountPercent().toInt() + "%"
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }

        //bonuses
        if (oemItem.plannedBonusAcquired > 0) {
            bonuses.visibility = View.VISIBLE
            // The bonus per item is truncated before multiplying. For example, 15.9 with 3 items
            // gives "+45".
            bonuses.text = "+" + oemItem.plannedBonusAcquired.toInt() * oemItem.items + " баллов"
            // Converts 8 dp and 4 dp of padding to pixels. For example, a density of 2.75 gives 22
            // px left and right and 11 px top and bottom.
            view.resources.displayMetrics.density.let {
                val paddingLR = 8f * it
                val paddingUD = 4f * it
                bonuses.setPadding(paddingLR.toInt(), paddingUD.toInt(), paddingLR.toInt(), paddingUD.toInt())
            }
        } else {
            bonuses.visibility = View.GONE
        }
    }

}
