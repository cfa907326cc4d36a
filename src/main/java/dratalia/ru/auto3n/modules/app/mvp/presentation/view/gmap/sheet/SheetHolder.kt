/*
 * Wraps the LockableBottomSheetBehavior of a view and can be paired with a second holder so the
 * two sheets take turns: when this one expands or collapses the bound one is hidden, and when this
 * one hides the bound one collapses. Until bind is called the pairing is skipped.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

import dratalia.ru.auto3n.modules.app.mvp.presentation.behavior.LockableBottomSheetBehavior

abstract class SheetHolder(
    protected val itemView: View
) : BottomSheetBehavior.BottomSheetCallback() {

    private val behaviour = LockableBottomSheetBehavior.from(itemView)
    private lateinit var boundHolder: SheetHolder

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when(newState) {

            BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.STATE_COLLAPSED -> {
                // Checking the current state first stops two holders bound to each other from
                // setting each other's state in a loop.
                if (::boundHolder.isInitialized && boundHolder.state != BottomSheetBehavior.STATE_HIDDEN)
                    boundHolder.state = BottomSheetBehavior.STATE_HIDDEN
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                if (::boundHolder.isInitialized && boundHolder.state != BottomSheetBehavior.STATE_COLLAPSED)
                    boundHolder.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    fun bind(holder: SheetHolder) {
        boundHolder = holder
    }

    /**
     * Reads and writes go straight to the behaviour, so setting this moves the sheet.
     */
    open var state: Int
        get() = behaviour.state
        set(value) { behaviour.state = value }

    fun setBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) = behaviour
        .setBottomSheetCallback(callback)

    protected fun asHiddable() = behaviour.setHideable(true)
    protected fun asNoHiddable() = behaviour.setHideable(false)

    protected fun asDraggable() = behaviour.setDraggable(true)
    protected fun asNoDraggable() = behaviour.setDraggable(false)

}
