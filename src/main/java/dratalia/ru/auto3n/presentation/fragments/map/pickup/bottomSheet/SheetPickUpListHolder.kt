/*
 * Drives the bottom sheet that lists pickup points. The sheet starts hidden; showPickUps hands the
 * list to an adapter and collapses the sheet. Item taps are relayed to the listener by id. The
 * holder is its own bottom-sheet callback and passes every raw state change on to the listener
 * unchanged, and the state setter switches the hide mode before each requested state.
 */
package dratalia.ru.auto3n.presentation.fragments.map.pickup.bottomSheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dratalia.ru.auto3n.databinding.SheetPickUpListBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet.SheetHolder
import dratalia.ru.auto3n.presentation.fragments.map.pickup.adapters.AdapterPickUp
import dratalia.ru.auto3n.presentation.fragments.map.pickup.models.PickUpInfo

class SheetPickUpListHolder(
    private val binding: SheetPickUpListBinding,
    private val listener: SheetPickUpListListener
) : SheetHolder(binding.root) {

    /**
     * Built in init; it is attached to container on the first showPickUps call.
     */
    private val adapterOffices: AdapterPickUp

    /**
     * As in the info sheet, asHiddable runs only for STATE_HIDDEN and asNoHiddable for every other
     * state, each before super.state is assigned.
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

    init {
        setBottomSheetCallback(this)
        // Goes through the override above, so asHiddable runs before the sheet is hidden at
        // creation.
        state = BottomSheetBehavior.STATE_HIDDEN

        adapterOffices = AdapterPickUp(object : AdapterPickUp.AdapterPickUpClickListener {
            override fun onItemAdapterPickUpClick(id: Int) {
                listener.onSheetPickUpListenerItemClick(id)
            }
        })
    }


    override fun onStateChanged(bottomSheet: View, newState: Int) {
        super.onStateChanged(bottomSheet, newState)
        // Every state, including dragging and settling, reaches the listener after the base class
        // has handled it.
        listener.onSheetPickUpListSateChanged(newState)
    }

    fun showPickUps(offices: List<PickUpInfo>) {
        asDraggable()

        // Attached once; later calls only replace the list.
        if (binding.container.adapter == null) {
            binding.container.adapter = adapterOffices
        }
        adapterOffices.submitList(offices)

        // Through the override, so asNoHiddable runs before the collapse.
        state = BottomSheetBehavior.STATE_COLLAPSED
    }



    interface SheetPickUpListListener {
        fun onSheetPickUpListenerItemClick(id: Int)
        fun onSheetPickUpListSateChanged(newState: Int)
    }
}
