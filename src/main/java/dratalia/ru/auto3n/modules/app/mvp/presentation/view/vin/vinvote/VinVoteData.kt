/*
 * Carries a request id with its starting rating and comment into the vote screen.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinvote

data class VinVoteData(
	val id: Long,
	val votes: Float = 0F,
	val votesComment: String = ""
)
