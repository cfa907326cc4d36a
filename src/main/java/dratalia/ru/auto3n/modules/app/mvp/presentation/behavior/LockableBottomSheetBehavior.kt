package dratalia.ru.auto3n.modules.app.mvp.presentation.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behavior for the map sheets. It is locked in place with setDraggable(false) and
 * unlocked with setDraggable(true); layouts name it in app:layout_behavior.
 */
class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    companion object {

        /**
         * The behavior of a direct child of a CoordinatorLayout. Throws IllegalArgumentException
         * when the view is not such a child or carries another behavior.
         */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): LockableBottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? LockableBottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with LockableBottomSheetBehavior")
        }
    }
}
