/*
 * Builds the image viewer's control bar and action menu at runtime, and forwards every tap to one
 * GalleryControlsClickListener. The three set...Mode methods each append new ImageView buttons to
 * a LinearLayoutCompat the caller supplies, so modes can be combined and repeated calls add more
 * buttons. The helper keeps two pieces of state: the latest add-photo button, which
 * showAddPhotoBtn toggles, and the latest popup, which hidePopUpMenu dismisses. generatePopUpMenu
 * sizes a two-row ListPopupWindow from its measured rows, places it under an anchor view inside
 * the given ConstraintLayout and shows it at once.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.heplers

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemMenuImageActionsBinding

/**
 * density is the display scale factor that turns dp margins into pixels: 8dp at density 1.5
 * becomes 12 px, with toInt truncating any fraction.
 */
class GalleryControlHelper(
    val listener: GalleryControlsClickListener,
    val density: Float
) {

    /**
     * Callbacks for every control; onMenuDismiss fires whenever the popup closes, including after
     * a menu item click and after hidePopUpMenu.
     */
    interface GalleryControlsClickListener {
        fun shareClick()

        fun downloadClick()

        fun addClick()

        fun etcClick()

        fun setImageAsMainClick()

        fun deleteClick()

        fun onMenuDismiss()
    }

    /**
     * Holds only the button made by the most recent setEditorMode call and stays null until then,
     * so showAddPhotoBtn does nothing before editor mode is set.
     */
    private var addPhotoBtn: ImageView? = null

    /**
     * Only the most recently generated popup is kept here, so hidePopUpMenu cannot reach popups
     * generated earlier.
     */
    private var listPopupWindow: ListPopupWindow? = null


    fun setSharerMode(
        container: LinearLayoutCompat
    ) {
        container.addView(generateShareButton(container))
    }

    fun setSaverMode(
        container: LinearLayoutCompat
    ) {
        container.addView(generateDownloadButton(container))
    }

    fun setEditorMode(
        container: LinearLayoutCompat,
        showAddBtn: Boolean
    ) {
        // The add button must be created before showAddPhotoBtn runs, because creating it is what
        // assigns addPhotoBtn.
        container.addView(generateAddButton(container))
        // A hidden button is GONE rather than INVISIBLE, so it takes no space and the etc button
        // added next moves over into its place.
        showAddPhotoBtn(showAddBtn)
        container.addView(generateEtcButton(container))
    }

    private fun generateLayoutParams(
        rootContainer: LinearLayoutCompat
    ): LinearLayoutCompat.LayoutParams {
        return LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    private fun generateShareButton(
        rootContainer: LinearLayoutCompat
    ) = ImageView(rootContainer.context).apply {
        layoutParams = generateLayoutParams(rootContainer)
        setImageDrawable(
            ContextCompat.getDrawable(
                rootContainer.context,
                R.drawable.ic_share
            )
        )
        setOnClickListener {
            listener.shareClick()
        }
    }

    private fun generateDownloadButton(
        rootContainer: LinearLayoutCompat
    ) = ImageView(rootContainer.context).apply {
        layoutParams = generateLayoutParams(rootContainer)
        setImageDrawable(
            ContextCompat.getDrawable(
                rootContainer.context,
                R.drawable.drawable__icon__download_photo_gray
            )
        )
        setOnClickListener {
            listener.downloadClick()
        }
    }

    private fun generateAddButton(
        rootContainer: LinearLayoutCompat
    ) = ImageView(rootContainer.context).apply {
        layoutParams = generateLayoutParams(rootContainer).apply {
            // Right margin only, which separates the add button from the etc button that
            // setEditorMode adds next.
            setMargins(0, 0, (8 * density).toInt(), 0)
        }
        setImageDrawable(
            ContextCompat.getDrawable(
                rootContainer.context,
                R.drawable.ic_add_photo
            )
        )
        setOnClickListener {
            listener.addClick()
        }
        addPhotoBtn = this
    }

    fun showAddPhotoBtn(show: Boolean) {
        addPhotoBtn?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun generateEtcButton(
        rootContainer: LinearLayoutCompat
    ) = ImageView(rootContainer.context).apply {
        layoutParams = generateLayoutParams(rootContainer).apply {
            // Equal 8dp margins on both sides of the etc button.
            setMargins((8 * density).toInt(), 0, (8 * density).toInt(), 0)
        }
        setImageDrawable(
            ContextCompat.getDrawable(
                rootContainer.context,
                R.drawable.ic_etc_dots
            )
        )
        setOnClickListener {
            listener.etcClick()
        }
    }

    fun generatePopUpMenu(
        container: ConstraintLayout
    ) {
        val adapter = MenuAdapter()
        // The anchor view must exist inside container, because the popup is positioned relative to
        // it.
        val anchorView = container.findViewById<View>(R.id.fullscreen_galley_menu_anchor)
        val viewPopup = ListPopupWindow(container.context).apply {
            this.anchorView = anchorView
            setAdapter(adapter)
            isModal = true
            // Each getView call returns a row that has already been measured, so the popup width
            // is that of the wider of the two labels.
            val item0 = adapter.getView(0, null, container).measuredWidth
            val item1 = adapter.getView(1, null, container).measuredWidth
            width = java.lang.Integer.max(item1, item0)
            // Shift the popup left so it lines up with the right edge of the container
            horizontalOffset =
                -(container.width - width - (32 * density).toInt()) - 10
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    container.context,
                    R.drawable.background_image_menu
                )
            )
            // Position 0 is the first adapter item and maps to setImageAsMainClick; position 1
            // maps to deleteClick. The dismiss that follows also triggers onMenuDismiss through
            // the listener below.
            setOnItemClickListener { _, _, position, _ ->
                when (position) {
                    0 -> {
                        listener.setImageAsMainClick()
                        dismiss()
                    }
                    1 -> {
                        listener.deleteClick()
                        dismiss()
                    }
                }
            }
            setOnDismissListener {
                listener.onMenuDismiss()
            }
            // The popup is shown inside apply, before the field is assigned, so it is already
            // visible when this method returns.
            show()
        }
        listPopupWindow = viewPopup
    }

    fun hidePopUpMenu() {
        // This goes through the same dismiss listener, so onMenuDismiss is reported here as well.
        listPopupWindow?.dismiss()
    }

    /**
     * Backs the popup with a fixed list of two labels, whose order must match the positions
     * handled in generatePopUpMenu.
     */
    private class MenuAdapter(
        val items: List<String> = listOf(
            "Сделать основным",
            "Удалить"
        )
    ) : BaseAdapter() {
        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Inflates a new row on each call and measures it before returning it, which is what gives
         * generatePopUpMenu a measuredWidth to compare.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val binding = ItemMenuImageActionsBinding.inflate(LayoutInflater.from(parent.context))
            binding.apply {
                imageMenuItemName.text = items[position]
            }
            binding.root.apply {
                measure(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return binding.root
        }

    }
}
