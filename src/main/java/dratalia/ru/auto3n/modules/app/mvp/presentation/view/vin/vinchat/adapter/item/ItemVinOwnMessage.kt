/*
 * Wraps a VinMessageImpl as a MESSAGE_OWN item, exposing its date and message text parsed from
 * HTML on each read.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item

import android.text.Html
import android.text.Spanned

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin.VinMessageImpl

class ItemVinOwnMessage(private val msg: VinMessageImpl) : Item() {

    // region PROPS

    override val type: Type
        get() = Type.MESSAGE_OWN

    fun hasDescription(): Boolean {
        // Checks the raw string, so a message made only of tags still counts as having a
        // description.
        return msg.getMessageValue().isNotEmpty()
    }

    val date: Spanned
        get() = Html.fromHtml(msg.getDateValue())

    val description: Spanned
        get() = Html.fromHtml(msg.getMessageValue())

    // endregion
}
