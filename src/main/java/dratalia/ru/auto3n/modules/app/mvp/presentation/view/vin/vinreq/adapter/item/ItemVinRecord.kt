/*
 * Wraps one VIN request record as a list item and exposes presence checks plus Spanned text for
 * binding a card. Every getter reads the wrapped record again on each access, so nothing is cached
 * here.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.item

import android.text.Html
import android.text.Spanned
import android.text.SpannedString

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.vin.EVinRequest
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.vin.VinImageInfo
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

class ItemVinRecord(private val record: EVinRequest) : Item() {

	override val type: Type get() = Type.VIN_CARD

	fun hasNumber() = this.record.numberValue.isNotEmpty()
	fun hasResolution() = this.record.statusValue.isNotEmpty()
	fun hasDate() = this.record.dateValue.isNotEmpty()
	fun hasTitle() = this.record.titleValue.isNotEmpty()
	fun hasSubTitle() = this.record.subTitleValue.isNotEmpty()
	fun hasWhat() = this.record.whatValue.isNotEmpty()
	fun hasDescription() = this.record.text.isNotEmpty()
	fun hasImages() = this.record.imageValues.isNotEmpty()
	fun hasMessages() = this.record.messagesValue.isNotEmpty()
	/**
	 * A rating counts as present only when strictly above zero; 0F means not yet rated.
	 */
	fun hasVotes() = this.record.votes > 0F

	val id get() = this.record.id
	val data get() = this.record
	val number: Spanned get() = SpannedString(this.record.numberSimpleValue)
	val status get() = this.record.status
	val resolution get(): Spanned {
		val status = this.record.statusValue
		val date = this.record.statusDateValue
		// CLOSED and RESOLVED render status and date in green HTML, IN_PROGRESS bolds the status
		// and puts the date after the word "с", and any other status gives unstyled text.
		return when (this.record.status) {
			EVinRequest.Status.CLOSED,
			EVinRequest.Status.RESOLVED -> Html.fromHtml(
				"<font color=\"#77af00\">$status $date</font>"
			)
			EVinRequest.Status.IN_PROGRESS -> Html.fromHtml(
				"<b>$status</b> с $date"
			)
			else -> {
				SpannedString("$status $date")
			}
		}
	}
	val date: Spanned get() = SpannedString(this.record.dateValue)
	val title: Spanned get() = SpannedString(this.record.titleValue)
	val subTitle: Spanned get() = SpannedString(this.record.subTitleValue)
	val what: Spanned get() = SpannedString(this.record.whatValue)
	val description: Spanned get() = SpannedString(this.record.text)
	val images get(): List<ImageInfo> {
		// Each image value is passed as both VinImageInfo arguments.
		return this.record.imageValues.map { VinImageInfo(it, it) }
	}
	val messages: Spanned get() = SpannedString(this.record.messagesValue)
	val votes get() = this.record.votes
	/**
	 * Only RESOLVED allows voting; CLOSED looks the same in resolution but cannot be voted on.
	 */
	fun canVote() = this.record.status == EVinRequest.Status.RESOLVED

}
