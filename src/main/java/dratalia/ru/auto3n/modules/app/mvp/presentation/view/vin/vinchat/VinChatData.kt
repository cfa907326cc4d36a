/*
 * Carries the nine values a VIN chat screen is opened with, packed into fragment arguments.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat

data class VinChatData(
  val id: Long, 
  val votes: Float, 
  val votesComment: String, 
  val votesDate: String, 
  val canVote: Boolean, 
  val status: String, 
  val statusDate: String, 
  val description: String, 
  val canWrite: Boolean
)
