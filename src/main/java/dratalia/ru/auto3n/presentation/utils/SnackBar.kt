/*
 * Shows Material snackbars whose stock content is swapped for a custom layout with a message and
 * an optional action button. The object remembers the most recently shown snackbar so hide can
 * dismiss it, and a dismissal callback clears that reference.
 */
package dratalia.ru.auto3n.presentation.utils

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemSnackbarBinding

@Suppress("unused")
object SnackBar {
    private const val MS_3000 = 3000
    private const val MS_5000 = 5000

    /**
     * Holds only the latest snackbar from show. An earlier one dismissed later leaves it
     * untouched, because the callback compares by identity.
     */
    private var snackBar: Snackbar? = null
    const val NAVBAR_HEIGHT = 56

    fun show(
        rootView: View,
        message: String,
        buttonText: String = "",
        bottomMargin: Int = NAVBAR_HEIGHT,
        canSwipe: Boolean = true,
        duration: Duration = Duration.LONG,
        onButtonClick: () -> Unit = {}
    ): Snackbar {
        val binding = ItemSnackbarBinding.bind(
            View.inflate(
                rootView.context,
                R.layout.item_snackbar,
                null
            )
        ).apply {
            this.message.text = message
        }

        val tempSnackBar: Snackbar = Snackbar.make(
            rootView,
            message,
            duration.value
        ).apply {
            val snackbarLayout = view as Snackbar.SnackbarLayout
            snackbarLayout.removeAllViews()
            // Bottom padding, converted from dp (NAVBAR_HEIGHT by default), raises the custom
            // content off the bottom edge.
            snackbarLayout.setPadding(0, 0, 0, dpToPx(bottomMargin, context))
            snackbarLayout.addView(binding.root)
            snackbarLayout.setBackgroundColor(
                ContextCompat.getColor(rootView.context, R.color.transparent)
            )

            // LONG is replaced by a fixed time. A 30-character message with no button text stays
            // 3000 ms, while a 50-character message or any button text gives 5000 ms. INDEFINITE
            // is left as it is.
            if (duration == Duration.LONG) {
                setDuration(if (message.length < 50 && buttonText.isEmpty()) MS_3000 else MS_5000)
            }

            if (!canSwipe)
                behavior = NoSwipeBehavior()

            show()
        }.also {
            snackBar = it
            it.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    if (snackBar === transientBottomBar) snackBar = null
                }
            })
        }

        with(binding.button) {
            if (buttonText.isNotBlank()) {
                visibility = View.VISIBLE
                text = buttonText
                // Runs the caller's action before dismissing this particular snackbar, not
                // whichever one is current.
                setOnClickListener {
                    onButtonClick.invoke()
                    tempSnackBar.dismiss()
                }
            } else {
                visibility = View.GONE
            }
        }

        return tempSnackBar
    }

    fun hide() {
        snackBar?.dismiss()
    }

    enum class Duration(val value: Int) {
        LONG(Snackbar.LENGTH_LONG),
        INDEFINITE(Snackbar.LENGTH_INDEFINITE)
    }

    class NoSwipeBehavior : BaseTransientBottomBar.Behavior() {
        override fun canSwipeDismissView(child: View): Boolean = false
    }
}
