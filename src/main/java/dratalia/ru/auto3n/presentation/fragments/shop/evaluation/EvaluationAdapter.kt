/*
 * Shows price offers in an expandable list: each group is a set of search parameters, and its
 * children are the price items found for it. Assigning data replaces the whole list and redraws
 * it. Binding a child fills in its price, stock, promotion and delivery badges, and adds a gap
 * whenever the brand or OEM changes from the row above. The row also animates according to the
 * item's cart state, and taps on its parts are forwarded to onClickListener. After cart changes,
 * callers use the notify methods to rebind only the affected rows.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import java.util.ArrayList

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemEvaluationParentBinding
import dratalia.ru.auto3n.databinding.ItemEvaluationPriceItemBinding
import dratalia.ru.auto3n.domain.entity.evaluation.CartState
import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem
import dratalia.ru.auto3n.domain.entity.evaluation.SearchParametersSet
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.presentation.utils.currencyFormat
import dratalia.ru.auto3n.presentation.utils.deliveryDateFormat
import dratalia.ru.auto3n.presentation.utils.dpToPx
import dratalia.ru.auto3n.presentation.utils.getOffersString

import pokercc.android.expandablerecyclerview.ExpandableAdapter

class EvaluationAdapter(val fragment: EvaluationFragment) : ExpandableAdapter<ExpandableAdapter.ViewHolder>() {
    /**
     * Each group position indexes this list, and each child position indexes the group's item
     * list. The setter refreshes everything at once, so no change animations are shown.
     */
    var data: List<Pair<SearchParametersSet, List<PriceItem>>> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * May be null, in which case every tap in a row is ignored, because each handler calls through
     * the safe-call operator.
     */
    var onClickListener: OnClickListener? = null

    interface OnClickListener {
        fun onClickMoreBrand(it: PriceItem, groupPosition: Int)
        fun onClickSupplierRating(rating: Int, returnsAllowed: Boolean)
        fun onClick(it: PriceItem, groupPosition: Int)
        fun onClickAviaDelivery()
        fun onClickTransportationDisabled()
        fun onClickUsed(item: PriceItem)
    }

    override fun getChildCount(groupPosition: Int): Int {
        return data[groupPosition].second.size
    }

    override fun getGroupCount(): Int {
        return data.size
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): EvaluationPriceItemVH {
        return EvaluationPriceItemVH(ItemEvaluationPriceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): EvaluationParentVH {
        return EvaluationParentVH(ItemEvaluationParentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Called when a group is expanded or collapsed. The arrow rotates over animDuration to 0° when
     * expanded and 180° when collapsed. The description appears only while the group is expanded
     * and its text is not blank.
     */
    override fun onGroupViewHolderExpandChange(holder: ViewHolder, groupPosition: Int, animDuration: Long, expand: Boolean) {
        (holder as EvaluationParentVH).binding.arrowImage.animate().setDuration(animDuration).rotation(if (expand) 0f else 180f).start()
        holder.binding.descriptionLayout.visibility = if (expand && data[groupPosition].first.description.isNotBlank()) View.VISIBLE else View.GONE
    }

    override fun onBindGroupViewHolder(
        holder: ViewHolder,
        groupPosition: Int,
        expand: Boolean,
        payloads: List<Any>
    ) {
        val h = holder as EvaluationParentVH

        // Only a full bind (empty payloads) snaps the arrow to its final angle. Partial binds
        // leave the rotation alone, so an animation started by onGroupViewHolderExpandChange is
        // not cut short.
        if (payloads.isEmpty()) {
            h.binding.arrowImage.rotation = if (expand) 0f else 180f
        }

        h.binding.title.text = data[groupPosition].first.name

        h.binding.descriptionLayout.visibility = if (expand && data[groupPosition].first.description.isNotBlank()) View.VISIBLE else View.GONE
        h.binding.description.text = data[groupPosition].first.description
    }

    override fun onBindChildViewHolder(
        holder: ViewHolder,
        groupPosition: Int,
        childPosition: Int,
        payloads: List<Any>
    ) {
        val h = holder as EvaluationPriceItemVH
        val item = data[groupPosition].second[childPosition]
        val binding = h.binding

        val currentOemNumber = item.detailOffer?.detail?.oem ?: ""
        val currentBrandName = item.detailOffer?.detail?.brand ?: ""

        binding.brand.text = currentBrandName
        binding.oem.text = currentOemNumber
        binding.price.text = currencyFormat(item.price)
        binding.maxPrice.text = currencyFormat(item.maxPrice)
        // The flag is ORed in every time, so the strike-through stays set whichever item this
        // recycled view showed before.
        binding.maxPrice.paintFlags = binding.maxPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.maxPrice.visibility = if (item.maxPrice > item.price) View.VISIBLE else View.GONE
        binding.signUsed.visibility = if (item.used) View.VISIBLE else View.GONE

        binding.signUsed.setOnClickListener {
            onClickListener?.onClickUsed(item)
        }

        // The badge shows only for a positive discount. Its percentage is truncated to an Int, so
        // 12.7 is shown as 12. A missing promotion or discount is hidden through the elvis branch.
        binding.marketingAction.visibility =
            item.marketingActionInfo?.marketingDiscountPercent
                ?.let { discountPercent ->
                    if (discountPercent > 0) {
                        binding.marketingAction.text = binding.root.context.getString(R.string.promotion_percent, discountPercent.toInt())
                        View.VISIBLE
                    } else View.GONE
                } ?: View.GONE

        binding.bonuses.visibility = if (item.plannedBonusAcquired > 0) View.VISIBLE else View.GONE
        binding.bonuses.text = binding.root.context.getString(R.string.evaluation_bonuses, item.plannedBonusAcquired)

        // The count is truncated before the check. An amount of 0.5 becomes 0 and shows the plain
        // "available" text, while 3.7 shows a count of 3.
        binding.available.text = if (item.availableAmount.toInt() <= 0) binding.root.context.getString(R.string.evaluation_available)
        else binding.root.context.getString(R.string.evaluation_available_count, item.availableAmount.toInt())
        // Any minimum order above 1 shows the kits badge. A value of exactly 1 hides it.
        binding.kits.visibility = if (item.minOrderAmount > 1) View.VISIBLE else View.GONE
        binding.kits.text = binding.root.context.getString(R.string.evaluation_kits, item.minOrderAmount)

        binding.transportationDisabled.visibility = if (item.transportationDisabled) View.VISIBLE else View.GONE
        // Reliability of 95 or more gets the reliable-supplier icon. A value of 94.9 still gets
        // the plain one.
        binding.supplier.setImageResource(if (item.supplierReliability >= 95) R.drawable.icons_supplier_reliable else R.drawable.icons_supplier)
        binding.returnsAllowed.visibility = if (!item.returnsAllowed) View.VISIBLE else View.GONE
        binding.aviaDelivery.visibility = if (item.aviaDelivery) View.VISIBLE else View.GONE

        // The delivery date is shown only when the focused user's service office has a delivery
        // point. Otherwise the text is cleared.
        binding.deliveryDate.text =
            if (UsersManager.getInstance().focusedUser.serviceOffice.deliveryPoint != null) deliveryDateFormat(item.deliveryDate) else ""

        binding.name.text = item.detailOffer?.detail?.name ?: ""
        // The name gets two lines only when the struck-through old price is shown together with a
        // promotion or bonus badge. Every other row gets one line. This depends on the
        // visibilities set above, so it must stay after them.
        binding.name.maxLines =
            if (binding.maxPrice.visibility == View.VISIBLE && (binding.marketingAction.visibility == View.VISIBLE || binding.bonuses.visibility == View.VISIBLE)) 2 else 1
        binding.name.ellipsize = TextUtils.TruncateAt.END

        // The click listener is set only in the visible branch. A recycled row that hides the
        // badge keeps its previous listener, but the hidden view cannot be tapped.
        binding.moreBrand.visibility =
            if (item.moreBrandCount != 0) {
                binding.moreBrand.text = binding.root.context.getString(R.string.more_brand_count, getOffersString(item.moreBrandCount), currentBrandName)
                binding.moreBrand.setOnClickListener {
                    onClickListener?.onClickMoreBrand(item, groupPosition)
                }

                View.VISIBLE
            } else View.GONE

        binding.inCart.visibility = if (item.inCart) View.VISIBLE else View.GONE

        // A gap separates an item from the previous one when brand or OEM differ
        val topMarginDP =
            if (childPosition > 0) {
                val prevOfferItem = data[groupPosition].second[childPosition - 1]
                val prevOemNumber = prevOfferItem.detailOffer?.detail?.oem ?: ""
                val prevBrandName = prevOfferItem.detailOffer?.detail?.brand ?: ""

                // Rows run together as one block while brand and OEM match the previous child. For
                // example, a second offer of the same brand and OEM gets 0 dp, while a different
                // brand gets 16 dp. The first child always gets 0 dp.
                if (currentOemNumber == prevOemNumber && currentBrandName == prevBrandName) 0 else 16
            } else 0

        (binding.root.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            0, dpToPx(binding.root.context, topMarginDP), 0, 0
        )
        // Assigning the layout parameters back asks for a new layout, so the margin change made on
        // the same object takes effect.
        binding.root.layoutParams = binding.root.layoutParams

        // Replacement modes recolour the action strip and relabel it as "replace". All other
        // fragment types show the add-to-cart style.
        when (fragment.fragmentType) {
            EvaluationFragment.FragmentTypes.GET_REPLACEMENT_TO_BASKET, EvaluationFragment.FragmentTypes.GET_REPLACEMENT_TO_ORDER -> {
                binding.backgroundLayout.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.brand))
                binding.toCartText.text = binding.root.context.getString(R.string.replace_with_this_product)
                binding.toCartIcon.setImageResource(R.drawable.icons_replace)
            }
            else -> {
                binding.backgroundLayout.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.green))
                binding.toCartText.text = binding.root.context.getString(R.string.to_cart)
                binding.toCartIcon.setImageResource(R.drawable.icons_basket_filled)
            }
        }

        // Stops any slide animation left over from the item this recycled view showed before, so
        // it cannot overwrite the translation set below.
        binding.item.animate().cancel()

        // DEFAULT and REQUEST are only displayed. IN_CART and ERROR are one-shot: they are reset
        // to DEFAULT on the item, then the row slides back to 0 and restores the action strip when
        // the slide ends. A later bind therefore shows the plain state.
        when (item.cartState) {
            CartState.DEFAULT -> {
                binding.spinner.visibility = View.GONE
                binding.toCartLayout.visibility = View.VISIBLE
                binding.item.translationX = 0f
            }
            CartState.REQUEST -> {
                binding.spinner.visibility = View.VISIBLE
                binding.toCartLayout.visibility = View.GONE
                // While a request is pending, the row slides 96 dp to uncover the spinner.
                binding.item.animate().translationX(dpToPx(Auto3NApplication.getContext(), 96).toFloat()).start()
            }
            CartState.IN_CART -> {
                binding.spinner.visibility = View.VISIBLE
                binding.toCartLayout.visibility = View.GONE
                binding.inCart.visibility = View.VISIBLE
                item.cartState = CartState.DEFAULT
                binding.item.animate().translationX(dpToPx(Auto3NApplication.getContext(), 0).toFloat()).withEndAction {
                    binding.spinner.visibility = View.GONE
                    binding.toCartLayout.visibility = View.VISIBLE
                }.start()
            }
            CartState.ERROR -> {
                binding.spinner.visibility = View.VISIBLE
                binding.toCartLayout.visibility = View.GONE
                item.cartState = CartState.DEFAULT
                binding.item.animate().translationX(dpToPx(Auto3NApplication.getContext(), 0).toFloat()).withEndAction {
                    binding.spinner.visibility = View.GONE
                    binding.toCartLayout.visibility = View.VISIBLE
                }.start()
            }
        }

        binding.item.setOnClickListener {
            onClickListener?.onClick(item, groupPosition)
        }
        binding.transportationDisabled.setOnClickListener {
            onClickListener?.onClickTransportationDisabled()
        }
        binding.aviaDelivery.setOnClickListener {
            onClickListener?.onClickAviaDelivery()
        }
        binding.supplierLayout.setOnClickListener {
            // The reliability is truncated to an Int before it is passed on.
            onClickListener?.onClickSupplierRating(item.supplierReliability.toInt(), item.returnsAllowed)
        }
    }

    /**
     * Clears any slide or offset, so a row that reattaches starts at its resting position.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        if (holder is EvaluationPriceItemVH) {
            holder.binding.item.animate().cancel()
            holder.binding.item.translationX = 0f
        }
        super.onViewDetachedFromWindow(holder)
    }

    fun notifyChangePriceItems(priceItems: List<PriceItem>) {
        priceItems.forEach {
            notifyChangePriceItem(it)
        }
    }

    /**
     * Matches by equality. It notifies the first matching index in every group that contains the
     * item. A second equal entry in the same group is not refreshed.
     */
    fun notifyChangePriceItem(priceItem: PriceItem) {
        data.forEachIndexed { index, pair ->
            if (pair.second.contains(priceItem)) {
                notifyChildChange(index, pair.second.indexOf(priceItem))
            }
        }
    }

    /**
     * Throws for positions outside data, just as the binding methods do.
     */
    fun getPriceItem(groupPosition: Int, childPosition: Int): PriceItem {
        return data[groupPosition].second[childPosition]
    }
}
