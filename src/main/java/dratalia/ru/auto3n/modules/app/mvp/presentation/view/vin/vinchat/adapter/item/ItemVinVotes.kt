/*
 * Holds a votes row's date, rating, comment and whether the vote may be changed, and reports
 * MESSAGE_VOTES.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item

import android.text.Spanned
import android.text.SpannedString

class ItemVinVotes(
    private val date: String,
    private val votes: Float,
    private val votesComment: String,
    private val canChange: Boolean
) : Item() {

    // region PROPS

    override val type: Type
        get() = Type.MESSAGE_VOTES

    fun hasVotesComment(): Boolean {
        return votesComment.isNotEmpty()
    }

    fun getDate(): Spanned {
        // Wraps the text in a plain SpannedString without HTML parsing, so a date containing tags
        // shows them literally, unlike the Html.fromHtml items.
        return SpannedString(date)
    }

    fun getVotes(): Float {
        return votes
    }

    fun getVotesComment(): Spanned {
        return SpannedString(votesComment)
    }

    fun canChangeVote(): Boolean {
        return canChange
    }

    // endregion
}
