/*
 * Holds a resolution's status, status date and description as raw strings, plus a vote flag, and
 * reports MESSAGE_RESOLUTION.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item

import android.text.Html
import android.text.Spanned

class ItemVinResolution(
    private val status: String,
    private val statusDate: String,
    private val description: String,
    private val needVote: Boolean
) : Item() {

    // region PROPS

    override val type: Type
        get() = Type.MESSAGE_RESOLUTION

    fun needVote(): Boolean {
        return needVote
    }

    fun hasDescription(): Boolean {
        return description.isNotEmpty()
    }

    /**
     * Each getter parses its string from HTML again on every call, returning a new Spanned each
     * time instead of a cached one.
     */
    fun getStatus(): Spanned = Html.fromHtml(status)
    fun getStatusDate(): Spanned = Html.fromHtml(statusDate)
    fun getDescription(): Spanned = Html.fromHtml(description)

    // endregion
}
