/*
 * Wraps one EProduct as a PRODUCT row and exposes the values the list displays. Price figures come
 * from the first entry of product.prices, held in minPrice, and fall back to 0 when there is none.
 * isOpened is an expanded flag that open and close toggle. formattedDeliveryDate2 builds the
 * delivery text: getDays counts calendar days, and calcTime rounds the time of day.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items

import android.text.format.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.screens.presentation.utils.SuffixExtensions
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item.ItemType

class ItemAsProduct(
        product: EProduct
) : Item(ItemType.PRODUCT) {

    var product: EProduct = product
        private set

    /**
     * This is the first price in the list, not a computed minimum. It is null when prices is
     * empty, which makes hasPrice false and the price getters return 0.
     */
    private var minPrice: EPriceItem? = if (product.prices.isNotEmpty()) product.prices.first() else null

    var isOpened: Boolean = false
        private set

    fun open() {
        isOpened = true
    }

    fun close() {
        isOpened = false
    }

    fun hasImage() = product.mainImage.isNotEmpty()
    fun hasRating() = product.rating > 0.0
    fun hasPrice() = minPrice != null
    fun hasDiscount() = minPrice?.hasDiscount() ?: false
    fun hasPromotion() = product.hasPromotion()
    fun hasAttributes() = product.attributes.isNotEmpty()
    /**
     * Date(0) stands for "no date", so a null deliveryDate and the epoch both count as missing.
     */
    fun hasDeliveryDate() = (minPrice?.deliveryDate ?: Date(0)) != Date(0)

    val image get()         = product.mainImage
    val score get()         = product.rating.toFloat()

    /**
     * Prices are truncated to Int, so 99.9 becomes 99.
     */
    val price get()         = minPrice?.price?.toInt() ?: 0

    /**
     * Максимальная цена
     * 0, если цены нет
     */
    val maxPrice get()      = minPrice?.maxPrice?.toInt() ?: 0

    val bonuses get()       = minPrice?.plannedBonusAcquired ?: 0
    /**
     * The detail's OEM and name are preferred when non-empty; otherwise the product's own values
     * are used.
     */
    val productCode get()   = if (product.detail.oem.isNotEmpty()) product.detail.oem else product.oem
    val productName get()   = if (product.detail.name.isNotEmpty()) product.detail.name else product.name
    val attributes get()    = product.attributes
    val promotionPrice get()  = minPrice?.maxPrice?.toInt() ?: (product.promotion!!.marketingDiscountSum - product.promotion!!.marketingDiscountSum).toInt()
    val promotionPercent get() = product.promotion!!.marketingDiscountPercent.toInt()

    val discountPrice get() = minPrice?.maxPrice?.toInt() ?: 0

    /**
     * Returns the index of the first attribute whose value is at least 200 characters long, or -1
     * if there is none.
     */
    fun getIndexOfBigAttribute(): Int {
        for (i in product.attributes.indices) {
            if (product.attributes[i].value.length >= 200) {
                return i
            }
        }
        return -1
    }

    /**
     * Runs the same search over listed attributes only. The index points into that filtered list,
     * not into product.attributes.
     */
    fun getIndexOfFilteredBigAttribute(): Int {
        val listedAttributes = product.attributes.filter { it.listed }
        for (i in listedAttributes.indices) {
            if (listedAttributes[i].value.length >= 200) {
                return i
            }
        }
        return -1
    }

    fun formattedDeliveryDate(): String {
        println()
        return "ТРЕБУЕТСЯ ДОРАБОТКА"
    }

    /**
     * Counts whole days from today to date, with both cut to midnight. A date tomorrow at 09:30
     * gives 1; any past day gives a negative count.
     */
    private fun getDays(date: Date): Long {
        val startDate = Calendar.getInstance().apply { this.time = date }
        val endDate = Calendar.getInstance().apply { this.time = Date() }
        startDate.timeInMillis
        endDate.timeInMillis
        // Get the represented date in milliseconds, with the time fields set to zero
        val milis1 = toStartOfDay(startDate).time.time
        val milis2 = toStartOfDay(endDate).time.time

        // Calculate difference in milliseconds
        val diff = milis1 - milis2

        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
    }

    /**
     * Changes the passed calendar in place and returns that same object.
     */
    private fun toStartOfDay(calendar: Calendar): Calendar {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    fun formattedDeliveryDate2(): String {
        // Without a price there is no delivery text, only an empty string.
        val day = minPrice ?: return ""

        // A null date becomes the epoch, which yields a large negative day count and so the fixed
        // message below.
        val days = getDays(day.deliveryDate ?: Date(0))
        if (days < 0) {
            return "Срок поставки уточняйте у менеджера"
        }
        // The time is computed only for today and tomorrow. deliveryDate cannot be null here,
        // because a null date would already have returned with a negative count.
        val deliveryTime =
                if (days < 2) { calcTime(day.deliveryDate!!.time) }
                else null
        return when {
            days == 0L -> "сегодня после ${deliveryTime}"
            days == 1L -> "завтра после ${deliveryTime}"
            else ->
                "от $days ${with(SuffixExtensions) { "день".suffix(days, false) }}"
        }
    }
    private fun calcTime(date: Long): String {
        val formatter = "HH:mm"
        val time = DateFormat.format(formatter, date)
        // Rounds the minutes up to a multiple of 5: 42 gives 45, 45 stays 45, and 57 gives 60.
        val minutes = ((time.subSequence(time.length - 2, time.length).toString().toInt() + 4) / 5 * 5)
        val restTime: String
        var res = minutes.toString()
        // 60 minutes roll over into the next hour, and hour 23 wraps to 00, so 23:58 becomes
        // 00:00.
        if (minutes == 60) {
            val hour = "%02d:".format(Locale.US, (time.subSequence(0, 2).toString().toInt() + 1) % 24)
            res = "00"
            restTime = hour
        } else {
            // Keeps the "HH:" part. Single-digit minutes such as 0 or 5 are padded to 00 or 05.
            restTime = time.subSequence(0, time.length - 2).toString()
            if (res.length != 2) {
                res = "0$res"
            }
        }

        return restTime+res
    }

    /**
     * Only the product and minPrice are replaced; isOpened keeps its current value.
     */
    override fun updateAs(item: Item) {
        if (item !is ItemAsProduct) {
            return
        }
        product = item.product
        minPrice = item.minPrice
    }
}
