/*
 * Binds one basket product row of a RecyclerView and turns the row's quantity field into debounced
 * quantity updates. bind fills text, image, prices and delivery info from a BasketItemProduct,
 * decides which controls show for expired items and for the BASKET or HISTORY screen, and wires
 * click listeners to the BasketItemClickListener and ItemTouchHelperAdapterBasket it is given. The
 * plus and minus buttons only rewrite the quantity text. The TextWatcher then clamps that number
 * to the limits set in bind, updates the button states and pushes it, with the row position, into
 * a subject. The subject, subscribed in init, forwards the last value of each one-second quiet
 * spell to setNewQuantity on the main thread.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.basket

import android.graphics.Paint
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemBasketProductBinding
import dratalia.ru.auto3n.modules.app.controllers.helpers.ItemTouchHelperAdapterBasket
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product
import dratalia.ru.auto3n.modules.screens.Utils.TextUtil
import dratalia.ru.auto3n.modules.screens.presentation.utils.DateExtensions.generateDeliveryString_newFormat
import dratalia.ru.auto3n.modules.screens.presentation.utils.NumericExtensions.asRouble

/**
 * clickListener receives item clicks, used-info and transportation-disabled clicks, and each
 * settled quantity from the debounced subject.
 */
class BasketProductViewHolder(
    val view: View,
    val clickListener: BasketItemClickListener
)  : RecyclerView.ViewHolder(view) {

    /**
     * Set on every bind; because it is lateinit, reading it before the first bind throws.
     */
    lateinit var type: ItemTouchHelperAdapterBasket.FragmentTypes

    companion object {
        /**
         * Milliseconds the quantity stream must stay quiet before the latest value is passed on.
         * For example, typing 1, 12, 120 within a second reports only 120.
         */
        private const val DEBOUNCE_TIME = 1000L
    }

    /**
     * Picks the source of the delivery date in initAdditionalInfoBlock; NONE hides the date text.
     */
    enum class BasketItemDeliveryMode {
        AUTHORIZED, IsAUTO3N, PRELIMINARY, NONE
    }

    private var binding: ItemBasketProductBinding = ItemBasketProductBinding.bind(view)
    /**
     * Carries (quantity, adapter position) pairs from countWatcher to the debounced subscription
     * made in init.
     */
    private val counterSubject: PublishSubject<Pair<Int, Int>> = PublishSubject.create<Pair<Int, Int>>()
    /**
     * Bounds for the quantity accepted by countWatcher; bind replaces both from the product's
     * minimum order amount.
     */
    private var maxLimit = 999
    private var minLimit = 1
    /**
     * showedQuantity is the last clamped quantity and the base the plus and minus buttons step
     * from; tempQuantity holds the quantity as bound and only decides the initial minus button
     * state.
     */
    private var showedQuantity = 0
    private var tempQuantity = 0
    /**
     * Runs on each text change while attached, including changes made by the plus and minus
     * buttons, so every quantity change goes through the same clamping and reporting path.
     */
    private val countWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            showedQuantity = s.toString().toInt()
            // Clamps to the inclusive range minLimit..maxLimit. Only showedQuantity changes; the
            // field keeps the text as entered. With minLimit 2 and maxLimit 998, 0 becomes 2, 1200
            // becomes 998 and 5 stays 5.
            when(showedQuantity) {
                in Int.MIN_VALUE..minLimit -> showedQuantity = minLimit
                in maxLimit..Int.MAX_VALUE -> showedQuantity = maxLimit
            }
            setEnabledMinusBtn(showedQuantity > minLimit)
            setEnabledPlusBtn(showedQuantity < maxLimit)
            // Uses bindingAdapterPosition at the moment of the change, not the position passed to
            // bind.
            counterSubject.onNext(Pair(showedQuantity, bindingAdapterPosition))
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }
    /**
     * Subscription to the debounced quantity stream, created once in init.
     */
    private val disposable: Disposable

    /**
     * Changes the background drawable and the enabled flag together, so a disabled button also
     * looks disabled; setEnabledMinusBtn follows the same pattern.
     */
    private fun setEnabledPlusBtn(value: Boolean) {
        val drawableRes = if(value) {
            R.drawable.ic_plus_bnt_v2
        } else {
            R.drawable.ic_plus_bnt_v2_disabled
        }
        binding.plus.setBackgroundResource(drawableRes)
        binding.plus.isEnabled = value
    }

    private fun setEnabledMinusBtn(value: Boolean) {
        val drawableRes = if(value) {
            R.drawable.ic_minus_bnt_v2
        } else {
            R.drawable.ic_minus_disabled_btn_v2
        }
        binding.minus.setBackgroundResource(drawableRes)
        binding.minus.isEnabled = value
    }

    /**
     * Holders are recycled, so every view touched here is set for both outcomes of each branch.
     * Click lambdas capture the position argument, while quantity updates use
     * bindingAdapterPosition instead. type decides the set of controls shown for non-expired
     * items.
     */
    fun bind(
        basketItem: BasketItemProduct,
        checkBoxListener: CompoundButton.OnCheckedChangeListener,
        deliveryMode: BasketItemDeliveryMode,
        controlElementsClickListener: ItemTouchHelperAdapterBasket,
        type: ItemTouchHelperAdapterBasket.FragmentTypes,
        returnToCartOnClickListener: View.OnClickListener? = null,
        position: Int
    ) {
        val holder = this
        this.type = type
        // Detaching the watcher first stops the quantity text set further down from emitting an
        // update; the watcher is attached again after all views are filled.
        binding.quantity.removeTextChangedListener(countWatcher)
        // The progress indicator shows while the item is not yet synchronized.
        binding.progress.visibility = if(basketItem.isSynchronized) View.GONE else View.VISIBLE

        val oem = basketItem.oemItem
        val product = oem.product

        // The upper bound stays one set below 1000. For minOrderAmount 2 it is 998, the same cap
        // the plus button uses.
        maxLimit = 1000 - product.minOrderAmount
        minLimit =  product.minOrderAmount

        if(product.isUsed) {
            // Used products are capped by stock rounded down to whole sets. For example,
            // availableAmount 7 with minOrderAmount 2 gives 7 - 1 = 6.
            maxLimit = product.availableAmount - product.availableAmount % product.minOrderAmount
        }

        binding.name.text = TextUtil.uppercaseFirstChar(product.mTitle)

        var imgSrc = product.mainImageUri
        val usedImages = product.usedInfoImages
        // For used products, the first used-info image replaces the main image when such images
        // exist.
        if (product.isUsed && usedImages != null && usedImages.isNotEmpty()) {
            imgSrc = Uri.parse(usedImages.first())
        }
        // The placeholder shows until the image has loaded.
        Glide.with(view)
            .load(imgSrc)
            .placeholder(R.drawable.ic_icons_no_photo_big)
            .into(binding.image)

        binding.brand.text = product.brand
        binding.oem.text = oem.modelCode

        // Expired items are dimmed to 60% opacity, and their price, quantity, selection and info
        // controls are hidden. The expired block appears only on the BASKET screen.
        if(product.isExpired) {
            binding.bottomExpiredBlock.visibility =
                if(type == ItemTouchHelperAdapterBasket.FragmentTypes.BASKET) View.VISIBLE else View.GONE
            binding.bottomInfoBlock.visibility = View.GONE
            binding.checkBox.visibility = View.INVISIBLE
            binding.currentPrice.visibility = View.GONE
            binding.basePrice.visibility = View.GONE
            binding.discountPercentage.visibility = View.GONE
            binding.bonuses.visibility = View.GONE
            binding.countEditBlock.visibility = View.GONE
            binding.minQuantity.visibility = View.GONE
            binding.minQuantityView.visibility = View.GONE
            binding.additionalInfo.visibility = View.GONE
            binding.usedInfoBtn.visibility = View.GONE
            binding.returnToCart.visibility = View.GONE

            binding.image.alpha = 0.6f
            binding.name.alpha = 0.6f
            binding.brand.alpha = 0.6f
            binding.oem.alpha = 0.6f
        } else {
            binding.bottomExpiredBlock.visibility = View.GONE
            binding.bottomInfoBlock.visibility = View.VISIBLE
            binding.checkBox.visibility = View.VISIBLE
            binding.currentPrice.visibility = View.VISIBLE
            binding.countEditBlock.visibility = View.VISIBLE
            binding.usedInfoBtn.visibility = if(product.isUsed) View.VISIBLE else View.GONE
            binding.additionalInfo.visibility = View.VISIBLE

            binding.image.alpha = 1f
            binding.name.alpha = 1f
            binding.brand.alpha = 1f
            binding.oem.alpha = 1f

            // Removing the listener before setting isChecked keeps the restored state from firing
            // a listener left by a previous bind. The tag lets checkBoxListener find the item
            // behind the checkbox.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = basketItem.isSelected
            binding.checkBox.tag = basketItem
            binding.checkBox.setOnCheckedChangeListener(checkBoxListener)

            initPrices(oem)

            if(oem.product.availableAmount > 0) {
                binding.maxQuantity.visibility = View.VISIBLE
                binding.maxQuantity.text = "${oem.product.availableAmount.toString()} на складе"
            } else {
                binding.maxQuantity.visibility = View.GONE
            }

            binding.quantity.text = oem.items.toString()

            // The stock text turns red when fewer units are in stock than are in the basket, for
            // example 3 in stock with 5 ordered.
            binding.maxQuantity.setTextColor(
                if (oem.product.availableAmount >= oem.items) {
                    view.resources.getColor(R.color.dark_gray, view.context.theme)
                } else {
                    view.resources.getColor(R.color.red, view.context.theme)
                }
            )

            showedQuantity = oem.items
            tempQuantity = oem.items


            if (product.minOrderAmount > 1) {
                binding.minQuantityView.visibility = View.VISIBLE
                binding.minQuantity.visibility = View.VISIBLE
                binding.minQuantity.text =  "Комплект " + product.minOrderAmount.toString() + " шт."
            } else {
                binding.minQuantityView.visibility = View.GONE
                binding.minQuantity.visibility = View.GONE
            }

            initAdditionalInfoBlock(basketItem, deliveryMode)
        }
        // The minus button is enabled only above the minimum order amount, and the plus button
        // only below maxLimit.
        setEnabledMinusBtn(tempQuantity > oem.product.minOrderAmount)
        setEnabledPlusBtn(showedQuantity < maxLimit)
        binding.quantity.addTextChangedListener(countWatcher)
        binding.plus.setOnClickListener {
            // Steps up by one set and caps at 1000 minus one set; the new text passes through
            // countWatcher, which clamps and reports it. With minOrderAmount 2 and showedQuantity
            // 4, 6.0 / 2 * 2 = 6, and min(6, 998) gives 6.
            binding.quantity.text = minOf(
                (
                    (showedQuantity + oem.product.minOrderAmount).toDouble() / oem.product.minOrderAmount *
                    oem.product.minOrderAmount
                    ).toInt() ,
                1000 - oem.product.minOrderAmount
            ).toString()
        }
        binding.minus.setOnClickListener {
            // Steps down by one set without going below 0; countWatcher then raises anything under
            // minLimit to minLimit. With showedQuantity 2 and minOrderAmount 2, the result is 0,
            // which is reported as 2.
            binding.quantity.text = maxOf(
                (
                    (showedQuantity - oem.product.minOrderAmount).toDouble() / oem.product.minOrderAmount *
                    oem.product.minOrderAmount
                    ).toInt(), 0
                ).toString()
        }
        binding.usedInfoBtn.setOnClickListener {
            holder.clickListener.usedInfoBtnClicked(basketItem)
        }
        // These listeners report the position captured at bind time.
        view.setOnClickListener { holder.clickListener.onItemClicked(position) }
        binding.replace.setOnClickListener {
            controlElementsClickListener.onItemReplace(position)
        }
        binding.errorInfo.setOnClickListener {
            controlElementsClickListener.onItemCheckAvailability(position)
        }
        // The expired-item replace button leads to the same availability check as the error info
        // button.
        binding.replaceExpiredTwin.setOnClickListener {
            controlElementsClickListener.onItemCheckAvailability(position)
        }

        binding.delete.setOnClickListener {
            // "button_press" tells onItemDismiss that the removal came from the delete button.
            controlElementsClickListener.onItemDismiss(position, "button_press")
        }

        // For non-expired items, this second pass overrides the visibilities set above by screen
        // type. BASKET shows the editing, replacing and deleting controls; HISTORY hides them and
        // shows only the return-to-cart button.
        if (!basketItem.oemItem.product.isExpired) {
            if (type == ItemTouchHelperAdapterBasket.FragmentTypes.BASKET) {
                binding.additionalInfo.visibility = View.VISIBLE
                binding.delete.visibility = View.VISIBLE
                binding.checkBox.visibility = View.VISIBLE
                binding.countEditBlock.visibility = View.VISIBLE
                binding.minus.visibility = View.VISIBLE
                binding.plus.visibility = View.VISIBLE
                binding.quantity.visibility = View.VISIBLE
                binding.maxQuantity.visibility = if (basketItem.oemItem.product.availableAmount > 0) View.VISIBLE else View.GONE
                if (basketItem.oemItem.product.minOrderAmount > 1) {
                    binding.minQuantityView.visibility = View.VISIBLE
                    binding.minQuantity.visibility = View.VISIBLE
                    binding.minQuantity.text =  "Комплект " + basketItem.oemItem.product.minOrderAmount.toString() + " шт."
                } else {
                    binding.minQuantityView.visibility = View.GONE
                    binding.minQuantity.visibility = View.GONE
                }
                binding.replace.visibility = View.VISIBLE
                binding.returnToCart.visibility = View.GONE
            }
            if (type == ItemTouchHelperAdapterBasket.FragmentTypes.HISTORY) {
                binding.additionalInfo.visibility = View.GONE
                binding.delete.visibility = View.GONE
                binding.checkBox.visibility = View.GONE
                binding.countEditBlock.visibility = View.GONE
                binding.minQuantity.visibility = View.GONE
                binding.minQuantityView.visibility = View.GONE
                binding.replace.visibility = View.GONE
                binding.returnToCart.visibility = View.VISIBLE
                if (returnToCartOnClickListener != null) {
                    // The tag lets the shared listener tell which item's button was pressed.
                    binding.returnToCart.setOnClickListener(returnToCartOnClickListener)
                    binding.returnToCart.tag = basketItem
                }
            }
        }
    }

    /**
     * Fills the delivery date and the price-change notice for a non-expired item.
     */
    private fun initAdditionalInfoBlock(
        data: BasketItemProduct,
        deliveryMode: BasketItemDeliveryMode
    ) {
        val product = data.oemItem.product
        binding.deliveryDateText.setTextAppearance(R.style.Regular_14_171b26)
        binding.deliveryDateText.visibility = View.VISIBLE
        // IsAUTO3N and PRELIMINARY require data.maxDelivery or data.preliminary to be non-null, or
        // the !! throws; AUTHORIZED takes the product's own delivery date. Each value becomes a
        // Date formatted by generateDeliveryString_newFormat.
        when(deliveryMode){
            BasketItemDeliveryMode.AUTHORIZED -> {
                binding.deliveryDateText.text = Date(data.oemItem.product.delivery.mRDate).generateDeliveryString_newFormat()
            }
            BasketItemDeliveryMode.IsAUTO3N -> {
                binding.deliveryDateText.text = Date(data.maxDelivery!!).generateDeliveryString_newFormat()
            }
            BasketItemDeliveryMode.PRELIMINARY -> {
                binding.deliveryDateText.text = Date(data.preliminary!!).generateDeliveryString_newFormat()
            }
            BasketItemDeliveryMode.NONE -> {
                binding.deliveryDateText.visibility = View.GONE
            }
        }

        // The button shows only when transportation is disabled for the product, and its click
        // passes the button itself to the listener.
        binding.disableDeliveryBtn.visibility = if(product.isTransportationDisabled) View.VISIBLE else View.GONE

        val holder = this
        binding.disableDeliveryBtn.setOnClickListener {
            holder.clickListener.transportaionDisabledClicked(binding.disableDeliveryBtn)
        }

        // A notice shows only when an old price is known and differs from the current price: red
        // for a rise, green for a drop. For example, oldPrice 500 and price 550 report a rise of
        // 50.
        if(product.oldPrice > 0 && product.oldPrice != product.price) {
            binding.oldPriceInfoText.visibility = View.VISIBLE
            binding.oldPriceInfoText.setTextAppearance(R.style.Regular_14_171b26)
            if(product.price > product.oldPrice) {
                binding.oldPriceInfoText.text = "Товар подорожал на ${(product.price - product.oldPrice).asRouble()}"
                binding.oldPriceInfoText.setTextColor(view.resources.getColor(R.color.red,view.context.theme))
            } else {
                binding.oldPriceInfoText.text = "Товар подешевел на ${(product.oldPrice - product.price).asRouble()}"
                binding.oldPriceInfoText.setTextColor(view.resources.getColor(R.color.green,view.context.theme))
            }
        } else {
            binding.oldPriceInfoText.visibility = View.GONE
        }
    }

    /**
     * Prices and bonuses are shown for the whole line, meaning per-unit values multiplied by
     * oem.items.
     */
    private fun initPrices(oem: OEMItem) {
        val product = oem.product

        // For example, price 150.0 with 3 items shows 450.
        binding.currentPrice.text = (product.price * oem.items).asRouble()

        // The struck-through base price appears only when maxPrice is above the current price.
        // Assigning paintFlags replaces the view's other paint flags.
        if(product.maxPrice > 0.0 && product.maxPrice > product.price) {
            binding.basePrice.visibility = View.VISIBLE
            binding.basePrice.text = (product.maxPrice * oem.items).asRouble()
            binding.basePrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.basePrice.visibility = View.GONE
        }

        // The discount percent is truncated, so 12.9 shows as -12%.
        if(product.marketingActionInfo != null && product.marketingActionInfo.isNotEmpty() &&
            product.marketingActionInfo.getMarketingDiscountPercent() > 0
        ) {
            binding.discountPercentage.visibility = View.VISIBLE
            binding.discountPercentage.text = "-${product.marketingActionInfo.getMarketingDiscountPercent().toInt()}%"
        } else {
            binding.discountPercentage.visibility = View.GONE
        }

        if(oem.plannedBonusAcquired > 0 ) {
            binding.bonuses.visibility = View.VISIBLE
            // The per-unit bonus is truncated before multiplying, so 12.7 with 3 items shows +36.
            binding.bonuses.text = "+${oem.plannedBonusAcquired.toInt() * oem.items} баллов"
            // Padding of 8 by 4 dp is converted to pixels by screen density; density 2.0 gives 16
            // and 8 pixels.
            val paddingServ = view.resources.displayMetrics.density
            binding.bonuses.setPadding(
                (8 * paddingServ).toInt(),
                (4 * paddingServ).toInt(),
                (8 * paddingServ).toInt(),
                (4 * paddingServ).toInt()
            )
        } else {
            binding.bonuses.visibility = View.GONE
        }
    }

    /**
     * Debounce timing runs on the io scheduler, and observeOn moves delivery to the main thread,
     * where setNewQuantity can touch views. The pair's second element is the adapter position
     * captured in countWatcher.
     */
    init {
        // Report quantity changes to the listener only once they settle.
        disposable = counterSubject.debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                clickListener.setNewQuantity(it.first, it.second)
            }
    }
}
