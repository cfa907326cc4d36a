/*
 * Builds and shows the app's dialogs: delete confirmations, info notices about return, delivery
 * and shipping limits, a payment-success modal, and DialogFragment-based sort and gallery pickers.
 * The info and remove-confirmation builders each guard against double opening with a private flag
 * on this singleton. The flag is set before showing and cleared from the button, dismiss and
 * cancel listeners, so a repeat call while it is up returns without effect. Fragment overloads
 * take the fragment's context and delegate to Context overloads, doing nothing when that context
 * is null. The DialogFragment builders attach the calling fragment as target with one of the
 * request-code constants below.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.gallery.GalleryDialog
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.story.SortVariantsDialog
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.story.SortVariantsView
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardDialogsCallback

/**
 * As a Kotlin object these flags are process-wide, so one open dialog blocks the same dialog
 * requested from any other screen.
 */
object DialogBuilder {
    private var isDeliveryDateDialogOpened = false
    /**
     * Guards buildReturnPolicyDialog, not a statistics dialog.
     */
    private var isDeliveryStatisticDialogOpened = false
    private var isTransportationDisabledDialogOpened = false
    /**
     * Set when buildQuestionAlert opens and cleared by its cancel and dismiss listeners.
     */
    private var isDeleteWindowOpened: Boolean = false
    private var isRemoveAgreement: Boolean = false

    /**
     * Picks the confirmation message in buildRemoveAgreement.
     */
    enum class WhatRemove {
        REVIEW,
        COMMENT
    }

    /**
     * Passed as target request codes. buildGallery maps 10010 and 10011 to a titled gallery;
     * 10100, 10101 or any other value gives an untitled one.
     */
    const val SORT_VARIANTS_DIALOG_REQUEST_CODE = 10001
    const val GALLERY_AS_REVIEW_POS_REQUEST_CODE = 10010
    const val GALLERY_AS_COMMENT_POS_REQUEST_CODE = 10011
    const val GALLERY_AS_NO_POS_REQUEST_CODE = 10100
    const val GALLERY_AS_SIMPLE = 10101

    /**
     * The callback runs only on the positive button, after the dialog is dismissed. Back press or
     * an outside tap reaches only the cancel and dismiss listeners, so each of them also clears
     * the flag.
     */
    fun buildRemoveAgreement(frag: Fragment, what: WhatRemove, callback: () -> Unit) {
        if (isRemoveAgreement.not()) {
            isRemoveAgreement = true

            val mDialogBuilder = AlertDialog.Builder(frag.context, R.style.AlertDialogTheme)

            mDialogBuilder.apply {
                setTitle(null)

                val stringWhat = when (what) {
                    WhatRemove.REVIEW -> "Удалить отзыв?"
                    WhatRemove.COMMENT -> "Удалить ответ?"
                }
                setMessage(stringWhat)

                setPositiveButton("Удалить") { dialog, id ->
                    dialog.dismiss()
                    callback()
                    isRemoveAgreement = false
                }.setNegativeButton("Отмена") { dialog, id ->
                    dialog.dismiss()
                    isRemoveAgreement = false
                }

                setOnDismissListener {
                    isRemoveAgreement = false
                }

                setOnCancelListener {
                    isRemoveAgreement = false
                }
            }

            mDialogBuilder.create().show()
        }
    }

    /**
     * Has no reentry guard. The transparent window background lets the custom layout's own shape
     * show instead of the default dialog frame.
     */
    fun buildPaymentSuccess(frag: Fragment) {
        val builder = AlertDialog.Builder(frag.requireContext())
        builder.setView(R.layout.aa_payment_success)

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        // Looked up after show(), which installs the content view. The safe call means a layout
        // without modalCancel simply gets no close handler.
        dialog.findViewById<ImageButton>(R.id.modalCancel)?.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Silent no-op when the fragment has no context.
     */
    fun buildReturnPolicyDialog(frag: Fragment, callback: () -> Unit) {
        frag.context?.let {
            buildReturnPolicyDialog(it, callback)
        }
    }

    /**
     * The message is HTML-styled. After showing, the phrase "Правила возврата" in it becomes a
     * link that dismisses the dialog and then invokes callback.
     */
    fun buildReturnPolicyDialog(context: Context, callback: () -> Unit) {
        if (isDeliveryStatisticDialogOpened) {
            return
        }
        isDeliveryStatisticDialogOpened = true

        val mDialogBuilder = AlertDialog.Builder(context, R.style.AlertDialogTheme2)

        mDialogBuilder.apply {
            setTitle(null)

            setMessage(Html.fromHtml("<font face='verdana' color='#676874'>Магазин не может вернуть этот товар поставщику. Для покупателей действуют Правила возврата.</font>"))

            setPositiveButton("Закрыть") { dialog, id ->
                dialog.dismiss()
                isDeliveryStatisticDialogOpened = false
            }

            setOnDismissListener {
                isDeliveryStatisticDialogOpened = false
            }

            setOnCancelListener {
                isDeliveryStatisticDialogOpened = false
            }
        }

        val alertDialog = mDialogBuilder.create()
        alertDialog.show()

        // Turn the "Правила возврата" part of the message into a clickable link
        val view = alertDialog.findViewById<View>(android.R.id.message) as TextView
        val learnMoreText = "Правила возврата"
        // Searched in the rendered text, where fromHtml has already stripped the tags, so the
        // offset counts visible characters only. The phrase is 16 characters, so the span covers
        // startIndex to startIndex + 16.
        val startIndex = view.text.indexOf(learnMoreText)
        // Copying into a SpannableString keeps the font and color spans produced by fromHtml and
        // makes the text mutable for setSpan.
        val string = SpannableString(view.text)
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                alertDialog.dismiss()
                callback()
            }
        }, startIndex, startIndex + learnMoreText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = string

        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        view.movementMethod = LinkMovementMethod.getInstance()
        // Stops the tapped link from flashing a selection background.
        view.highlightColor = Color.TRANSPARENT
        view.setLinkTextColor(context.resources.getColor(R.color.c_text_05))

        (alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).layoutParams as LinearLayout.LayoutParams).apply {
            rightMargin = 32
        }
    }

    /**
     * Passes an empty shop name, so the message falls back to the focused user's service office
     * name.
     */
    fun buildTransportationDisabledDialog(frag: Fragment) {
        frag.context?.let {
            buildTransportationDisabledDialog(it, null, "")
        }
    }

    /**
     * A non-empty shopProfileName overrides the office name in the message. The office name is
     * read from UsersManager in either case.
     */
    fun buildTransportationDisabledDialog(context: Context , callback: ProductCardDialogsCallback? = null, shopProfileName: String) {
        if (isTransportationDisabledDialogOpened) {
            return
        }
        isTransportationDisabledDialogOpened = true

        val mDialogBuilder = context.let { AlertDialog.Builder(it, R.style.AlertDialogTheme2) }

        mDialogBuilder.apply {
            setTitle(null)

            val officeName = UsersManager.getInstance().focusedUser.serviceOffice.name
            val shopName = if (shopProfileName.isNotEmpty()) {
                shopProfileName
            } else {
                officeName
            }

            // The chosen name is inserted in bold inside the HTML message.
            setMessage(Html.fromHtml("<font face='verdana' color='#676874'>Доставка товара возможна только в <b>$shopName</b>, он не доставляется в другие магазины, курьером или транспортной компанией</font>"))

            setPositiveButton("Закрыть") { dialog, id ->
                dialog.dismiss()
                isTransportationDisabledDialogOpened = false
            }

            setOnDismissListener {
                isTransportationDisabledDialogOpened = false
            }

            setOnCancelListener {
                isTransportationDisabledDialogOpened = false
            }
        }

        val alertDialog = mDialogBuilder.create()
        alertDialog.show()

        (alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).layoutParams as LinearLayout.LayoutParams).apply {
            rightMargin = 32
        }
    }

    /**
     * Passes no callback, so nothing runs on dismissal beyond closing.
     */
    fun buildDeliveryDateDialog(frag: Fragment) {
        frag.context?.let {
            buildDeliveryDateDialog(it)
        }
    }

    fun buildDeliveryDateDialog(context: Context, callback: ProductCardDialogsCallback? = null) {
        if (isDeliveryDateDialogOpened) {
            return
        }
        isDeliveryDateDialogOpened = true

        val mDialogBuilder = context.let { AlertDialog.Builder(it, R.style.AlertDialogTheme2) }

        mDialogBuilder.apply {
            setTitle(null)

            setMessage(Html.fromHtml("<font face='verdana' color='#676874'>Товар поставляется авиасообщением (что\u00a0может повлиять на\u00a0срок доставки), если он не\u00a0попадает в следующие категории:" +
                    "<br/><br/>" +
                    "<b>• Кузовные детали:</b> стекла, капоты, крылья, бампера." +
                    "<br /><br />" +
                    "<b>• Крупные габаритные детали:</b> рамы, массивные глушители в\u00a0сборе, рессоры, мосты." +
                    "<br /><br />" +
                    "<b>• Хрупкие детали более 1 метра:</b> молдинги, дефлекторы капота и\u00a0стекол, тормозные трубки." +
                    "<br /><br />" +
                    "<b>• Газонаполненные детали:</b> амортизаторы, аэрозоли." +
                    "<br /><br />" +
                    "<b>• Любые жидкости и\u00a0комплекты содержащие их:</b> масла, антифризы, рулевые рейки, привода в\u00a0сборе." +
                    "<br /><br />" +
                    "<b>• Любые</b> литиевые и\u00a0другие <b>батареи</b>." +
                    "<br /><br />" +
                    "Дополнительную информацию вы можете узнать у Вашего менеджера." +
                    "</font>"))

            setPositiveButton("Закрыть") { dialog, id ->
                dialog.dismiss()
                isDeliveryDateDialogOpened = false
            }

            setOnDismissListener {
                isDeliveryDateDialogOpened = false
            }

            setOnCancelListener {
                isDeliveryDateDialogOpened = false
            }
        }

        val alertDialog = mDialogBuilder.create()

        // A Dialog holds one dismiss listener, so this replaces the one set on the builder. The
        // flag is then cleared only by the Close button or the cancel listener, while showMenu
        // runs on every dismissal.
        alertDialog.setOnDismissListener {
            callback?.showMenu()
        }

        alertDialog.show()

        (alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).layoutParams as LinearLayout.LayoutParams).apply {
            rightMargin = 32
        }
    }

    /**
     * Has no duplicate check. The sort dialog is shown in the fragment's parent manager with the
     * calling fragment as target under request code 10001.
     */
    fun buildSortVariantsDialog(frag: Fragment, variant: SortVariantsView.Type = SortVariantsView.Type.NONE) {
        val dialog = SortVariantsDialog.instance(variant)
        dialog.setTargetFragment(frag, SORT_VARIANTS_DIALOG_REQUEST_CODE)
        dialog.show(frag.parentFragmentManager, "SortVariantsDialogTag")
    }

    /**
     * Has no reentry guard. dismissHandler can run twice per close. For example, the positive
     * button calls it, then the default auto-dismiss fires the dismiss listener, which calls it
     * again. A back press calls it from the cancel listener and again from the dismiss that
     * follows.
     */
    fun buildQuestionAlert(frag: Fragment, title: String, positiveListener: DialogInterface.OnClickListener, positive: String = "Удалить", negative: String = "Отмена", dismissHandler: () -> Unit) {
        isDeleteWindowOpened = true

        val mDialogBuilder = AlertDialog.Builder(frag.context, R.style.AlertDialogTheme)
        mDialogBuilder.apply {
            setTitle(title)

            // The caller's listener receives the dialog and button id. The dialog is not dismissed
            // here explicitly and relies on AlertDialog's default auto-dismiss.
            setPositiveButton(positive) { dialog, id ->
                positiveListener.onClick(dialog, id)
                dismissHandler.invoke()
            }.setNegativeButton(negative) { dialog, id ->
                dialog.dismiss()
                dismissHandler.invoke()
            }

            setOnCancelListener {
                isDeleteWindowOpened = false
                it.dismiss()
                dismissHandler.invoke()
            }

            setOnDismissListener {
                isDeleteWindowOpened = false
                dismissHandler.invoke()
            }
        }
        mDialogBuilder.create().show()
    }

    /**
     * The check queries the fragment's own manager, the same one show() uses through
     * parentFragmentManager. A second call while a gallery tagged GalleryDialogTag is attached
     * therefore does nothing.
     */
    fun buildGallery(frag: Fragment, main: String, images: List<ImageInfo>, type: Int) {
        if (frag.fragmentManager?.findFragmentByTag("GalleryDialogTag") == null) {
            val dialog = GalleryDialog.instance(images, main)
            // type serves both as the layout selector and as the target request code.
            dialog.type = when(type) {
                GALLERY_AS_REVIEW_POS_REQUEST_CODE -> GalleryDialog.Type.WITH_TITLE
                GALLERY_AS_COMMENT_POS_REQUEST_CODE -> GalleryDialog.Type.WITH_TITLE
                else -> GalleryDialog.Type.WITHOUT_TITLE
            }
            dialog.setTargetFragment(frag, type)
            dialog.show(frag.parentFragmentManager, "GalleryDialogTag")
        }
    }

    /**
     * Same flow for plain string images. The parameter order differs from the ImageInfo overload
     * because both lists erase to List on the JVM, and the order keeps the two signatures
     * distinct.
     */
    fun buildGallery(frag: Fragment, type: Int, main: String, images: List<String>) {
        if (frag.fragmentManager?.findFragmentByTag("GalleryDialogTag") == null) {
            val dialog = GalleryDialog.instance(main, images)
            dialog.type = when(type) {
                GALLERY_AS_REVIEW_POS_REQUEST_CODE -> GalleryDialog.Type.WITH_TITLE
                GALLERY_AS_COMMENT_POS_REQUEST_CODE -> GalleryDialog.Type.WITH_TITLE
                else -> GalleryDialog.Type.WITHOUT_TITLE
            }
            dialog.setTargetFragment(frag, type)
            dialog.show(frag.parentFragmentManager, "GalleryDialogTag")
        }
    }
}
