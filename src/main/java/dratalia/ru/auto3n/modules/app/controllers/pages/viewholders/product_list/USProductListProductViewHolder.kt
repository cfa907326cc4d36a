/*
 * Renders one product card in a product list from an ItemPLProduct. The root click listener is
 * attached once in the constructor. Each update stores the item, fills the image, delivery line,
 * name, rating, prices and cart badge, and then sets the view tags that click handlers read. Most
 * views are shown or hidden on every update, so a reused row does not keep the previous product's
 * state. The item's oemItem is mapped to a product twice per update, once for the text block and
 * once for the root tag.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_list

import android.graphics.Paint
import android.text.SpannedString
import android.view.View

import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide

import java.math.RoundingMode
import java.text.DecimalFormat

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemProductBinding
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageLoaderViewHolder
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageViewHolder
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLProduct
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery
import dratalia.ru.auto3n.modules.app.navigation.DummyMappers
import dratalia.ru.auto3n.modules.app.utils.TextUtils
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.managers.CartManager
import dratalia.ru.auto3n.modules.screens.Utils.TextUtil
import dratalia.ru.auto3n.modules.screens.presentation.utils.NumericExtensions.asRouble

/**
 * The shared listener tells rows apart only through the tags that update sets.
 */
class USProductListProductViewHolder(itemView: View, onClickListener: View.OnClickListener) : ImageViewHolder(itemView) {
    private lateinit var binding: ItemProductBinding
    /**
     * Returned by getImageLoader; this class never assigns it, so it stays null unless outside
     * code sets it.
     */
    var loaderViewHolder: ImageLoaderViewHolder? = null
    private lateinit var item: ItemPLProduct

    init {
        binding = ItemProductBinding.bind(itemView)

        binding.productsListItemRoot.setOnClickListener(onClickListener)
    }

    override fun getImageLoader(): ImageLoaderViewHolder? {
        return loaderViewHolder
    }

    /**
     * The item must be stored first, because each init helper reads the lateinit item and would
     * throw before it is set.
     */
    fun update(item: ItemPLProduct) {
        this.item = item

        initImage()
        initDeliveryDate()
        initProductBlock()

        // The root tag holds the mapped product, and the show-more tag holds the adapter position
        // at this moment, which is NO_POSITION (-1) when the holder is not bound to an adapter.
        val product = DummyMappers.mapOLDProduct(this.item.oemItem)
        binding.productsListShowMore.tag = bindingAdapterPosition
        binding.productsListItemRoot.tag = product
    }

    /**
     * With a URI, a spinning placeholder shows while loading and the no-photo image replaces it on
     * failure. Without a URI, the no-photo image is loaded directly.
     */
    private fun initImage() {
        if (item.imageUri != null) {
            binding.productsListImage.isVisible = true

            val circularProgressDrawable = CircularProgressDrawable(itemView.context)
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 50f
            circularProgressDrawable.start()

            Glide.with(itemView)
                    .load(item.imageUri)
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.ic_no_photo_image)
                    .into(binding.productsListImage)
        } else {
            Glide.with(itemView)
                    .load(R.drawable.ic_no_photo_image)
                    .into(binding.productsListImage)
        }
    }

    private fun initDeliveryDate() {
        // Whether the line shows depends on minDeliveryItem, but the text is built from the
        // product's own delivery value.
        if (item.minDeliveryItem != null) {
            binding.productsListDelivery.text = getFormattedDeliveryString(this.item.oemItem.product.delivery)
            binding.productsListDelivery.isVisible = true
        } else {
            binding.productsListDelivery.isVisible = false
        }
    }

    /**
     * Turns the day count into a message. A negative count gives the ask-the-manager text. A count
     * of 0 or 1 uses the today or tomorrow string with the time text from TextUtils. A count such
     * as 5 gives "Доставка: " followed by the days string formatted with 5.
     */
    private fun getFormattedDeliveryString(delivery: Delivery): String {
        val time = delivery.days
        var dostavka = ""
        // This check comes before getTimeString, so a negative count never reaches it.
        if (time < 0) {
            return "Срок поставки уточняйте у менеджера"
        }
        val strTime = TextUtils.getTimeString(delivery, time)
        if (time == 0) {
            dostavka = itemView.context.getString(R.string.string__view__product_list_page_fragment__product_item__delivery_today_new, strTime)
        } else if (time == 1) {
            dostavka = itemView.context.getString(R.string.string__view__product_list_page_fragment__product_item__delivery_tomorrow_new, strTime)
        } else {
            dostavka = "Доставка: ${itemView.context.getString(R.string.string__view__product_list_page_fragment__product_item__delivery_days, time)}"
        }

        return dostavka
    }

    /**
     * Uses the name when it is not empty. Otherwise brand and oem are joined with a line break, so
     * brand "X" and oem "123" give X, then 123 on the next line. If only one of them is present it
     * is used alone, and if neither is present the result is empty.
     */
    private fun prepareName(product: EProduct): String {
        val name: String
        if (product.name.isNotEmpty()) {
            return product.name
        } else {
            val sb = StringBuilder()
            if (product.brand.isNotEmpty()) {
                sb.append(product.brand)
            }
            if (product.oem.isNotEmpty()) {
                if (sb.isNotEmpty()) {
                    sb.append("\n").append(product.oem)
                } else {
                    sb.append(product.oem)
                }
            }
            name = sb.toString()
        }
        return name
    }

    private fun initProductBlock() {
        val product = DummyMappers.mapOLDProduct(this.item.oemItem)
        binding.productsListName.text = prepareName(product)

        // Brand and OEM get their own rows only when there is a real name; otherwise prepareName
        // has already put them into the name text.
        if (product.name.isNotEmpty()) {
            binding.productsListBrand.text = product.brand
            binding.productsListOEM.text = product.oem
            binding.productsListBrand.isVisible = true
            binding.productsListOEM.isVisible = true
        } else {
            binding.productsListBrand.isVisible = false
            binding.productsListOEM.isVisible = false
        }

        binding.productsListRating.rating = product.rating.toFloat()

        binding.productListPricesFlow.isVisible = true

        // The whole price group is hidden unless a first price entry exists and is above zero;
        // only that first entry is shown.
        if (product.prices.isNotEmpty() && product.prices.first().price > 0) {
            val price = product.prices.first()

            binding.productsListCurrentPrice.text = SpannedString("от ${price.price.asRouble()}")

            // The struck-through base price appears only when maxPrice is higher than price, for
            // example 1200 against 1000; equal values hide it.
            if (price.maxPrice > price.price) {
                binding.productListBasePrice.text = SpannedString("от ${price.maxPrice.asRouble()}")
                binding.productListBasePrice.paintFlags = binding.productListBasePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.productListBasePrice.isVisible = true
            } else {
                binding.productListBasePrice.isVisible = false
            }

            // The count is passed with the three word forms to choose the matching ending, and the
            // number is formatted with a space as separator.
            if (price.bonusAcquired > 0) {
                val word = TextUtil.numericEnding(price.bonusAcquired, "балл", "балла", "баллов")
                binding.productsListBonuses.text = "+${TextUtil.formatedNumberStringWithSeparator(price.bonusAcquired.toDouble(), ' ')} $word"
                binding.productsListBonuses.isVisible = true
            } else {
                binding.productsListBonuses.isVisible = false
            }

            // A discount badge needs both non-empty action info and an action id above zero.
            if (price.marketingActionInfo.isNotEmpty() && price.marketingActionInfo.marketingActionId > 0) {
                // The pattern "#" with RoundingMode.DOWN drops the fraction, so 15.9 percent shows
                // as −15%.
                val df = DecimalFormat("#")
                df.roundingMode = RoundingMode.DOWN
                val discount = df.format(price.marketingActionInfo.marketingDiscountPercent)
                binding.productsListDiscountPercentage.text = "−$discount%"
                binding.productsListDiscountPercentage.isVisible = true
                binding.productsListDiscountRect.isVisible = true
            } else {
                binding.productsListDiscountPercentage.isVisible = false
                binding.productsListDiscountRect.isVisible = false
            }
        } else {
            binding.productListPricesFlow.isVisible = false
        }

        // When the product is not in the cart, the badge is INVISIBLE rather than GONE, so it
        // still takes up its space in the layout.
        if (CartManager.checkInCart(product)) {
            binding.productsListInCart.isVisible = true
        } else {
            binding.productsListInCart.visibility = View.INVISIBLE
        }
    }

}
