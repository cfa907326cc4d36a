/*
 * Drives a bottom sheet that shows details for one pickup point. showPickUpPointInfo fills the
 * header texts and icon, hands the info fields to a list adapter and then collapses the sheet. The
 * holder registers itself as its own bottom-sheet callback, so each later state change runs
 * through onStateChanged. That method recolours the header, toggles the back button and notifies
 * the optional sheetHandlers. Back-button taps and phone taps from the list are relayed to the
 * listener passed in, and the overridden state setter switches the hide mode before every
 * requested state.
 */
package dratalia.ru.auto3n.presentation.fragments.map.pickup.bottomSheet

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.SheetPickUpInfoBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet.SheetHolder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet.SheetListHandlers
import dratalia.ru.auto3n.modules.app.utils.ShippingMethodsUtils
import dratalia.ru.auto3n.presentation.fragments.map.pickup.adapters.AdapterPickUpInfo
import dratalia.ru.auto3n.presentation.fragments.map.pickup.models.PickUpInfo

class SheetPickUpInfoHolder(
    private val binding: SheetPickUpInfoBinding,
    private val listener: SheepPickUpInfoClickListener
) : SheetHolder(binding.root) {

    /**
     * Built in init with a callback that forwards phone taps to listener; it is attached to
     * rvContent on the first showPickUpPointInfo call.
     */
    private val adapterOffices: AdapterPickUpInfo
    /**
     * Optional receiver of the expanded, collapsed and hidden notifications; while it is null
     * those notifications are skipped, but the back button still updates.
     */
    private var sheetHandlers: SheetListHandlers? = null

    init {
        // Registering this holder as the callback is what routes later state changes into
        // onStateChanged below.
        setBottomSheetCallback(this)

        binding.btnBack.setOnClickListener {
            listener.onCloseBsInfoClick()
        }
        // Sets the first back-button visibility from the current state, because onStateChanged
        // only runs when the state changes.
        binding.btnBack.visibility = if (state == BottomSheetBehavior.STATE_EXPANDED)
            View.VISIBLE else View.GONE

        adapterOffices = AdapterPickUpInfo (object : AdapterPickUpInfo.ItemsClickListener {
            override fun onPhoneButtonClick(phone: String) {
                listener.onPhoneClick(phone)
            }
        })
    }


    override fun onStateChanged(bottomSheet: View, newState: Int) {
        super.onStateChanged(bottomSheet, newState)
        // Runs for every state, so dragging, settling or half-expanded all turn the header back to
        // white without an outline; only STATE_EXPANDED gets the gray look.
        setHeaderState(newState == BottomSheetBehavior.STATE_EXPANDED)

        // Only the three settled states below are handled; any other state leaves the back button
        // and sheetHandlers untouched.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                sheetHandlers?.onSheetListExpanded()
                binding.btnBack.visibility = View.VISIBLE
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                sheetHandlers?.onSheetListCollapsed()
                binding.btnBack.visibility = View.GONE
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                sheetHandlers?.onSheetListHid()
                binding.btnBack.visibility = View.GONE
            }
        }
    }

    fun showPickUpPointInfo(info: PickUpInfo) {
        asDraggable()

        binding.tvShippingMethod.text = info.label
        binding.tvShippingPrice.text = info.deliveryPrice
        binding.ivPlaceholder.setImageResource(ShippingMethodsUtils.getIconResId(info.transportCompany.shippingMethodId, info.transportCompany.transportCompanyId))

        // The adapter is attached once; later calls only submit a new list to the same adapter.
        if (binding.rvContent.adapter == null) {
            binding.rvContent.adapter = adapterOffices
        }
        adapterOffices.submitList(info.infoFields)

        // Goes through the overridden setter, so asNoHiddable runs before the sheet collapses.
        state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * asHiddable is applied only for STATE_HIDDEN and asNoHiddable for every other state. Both run
     * before super.state is set, so the mode is set before the requested state is applied.
     */
    override var state: Int
        get() = super.state
        set(state) {
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                asHiddable()
            } else {
                asNoHiddable()
            }
            super.state = state
        }

    /**
     * Example: true gives a gray_fafafa background with outlineProvider BACKGROUND, so the outline
     * follows that background; false gives white with a null provider, which drops the outline.
     */
    private fun setHeaderState(isExpandedState: Boolean) {
        val colorRes = if (isExpandedState)
            R.color.gray_fafafa
        else
            R.color.white

        binding.header.background = ColorDrawable(
            ContextCompat.getColor(binding.root.context, colorRes)
        )

        binding.header.outlineProvider = if (isExpandedState)
            ViewOutlineProvider.BACKGROUND
        else
            null
    }

    /**
     * Implemented by the owner of this holder: btnBack fires onCloseBsInfoClick, and the adapter's
     * phone button fires onPhoneClick with the number it passes.
     */
    interface SheepPickUpInfoClickListener {
        fun onPhoneClick(phone: String)
        fun onCloseBsInfoClick()
    }
}
