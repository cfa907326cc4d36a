/*
 * Builds support contact details by loading office and settlement from files and asking the web
 * for a phone by the office's suggested agent and the settlement id. It then adds the settlement
 * name and the focused user's phone and email.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.feedback

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.FileRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.feedback.resp.ResponseSupportParams

class GetSupportParamsCase(back: Scheduler, main: Scheduler, private val web: WebRepository, private val file: FileRepository) : UCase<ResponseSupportParams, Unit>(back, main) {
    override fun buildObservable(): Observable<out ResponseSupportParams> {

        // Both file reads must succeed before the web call, and the pair is ordered settlement
        // first, office second, so resp.first is the settlement.
        return Single
            .zip(file.getOffice(), file.getSettlement()) { office, settlement -> Pair(settlement, office) }
            .flatMapObservable { resp ->
                web.getPhone(resp.second.agency.suggestedAgentId, resp.first.id).map { phone ->
                    ResponseSupportParams(resp.first.name, getPhoneFromUser(), getEmailFromUser(), phone)
                }
            }
    }

    /**
     * Prefers the confirmed phone, else the last listed number, and a user with no numbers yields
     * an empty string.
     */
    internal fun getPhoneFromUser(): String {
        val user = UsersManager.getInstance().focusedUser

        return if (user.phoneNumbers.isNotEmpty()) {
            val confirmedPhone = user.confirmedPhone
            if (confirmedPhone != null) confirmedPhone.phone
            else user.phoneNumbers[user.phoneNumbers.size - 1].phone
        } else ""
    }

    /**
     * Follows the same rule as for phones: the confirmed email, else the last one, else an empty
     * string.
     */
    internal fun getEmailFromUser(): String {
        val user = UsersManager.getInstance().focusedUser

        return if (user.emails.isNotEmpty()) {
            val confirmedEmail = user.confirmedEmail
            if (confirmedEmail != null) confirmedEmail.email
            else user.emails[user.emails.size - 1].email
        } else ""
    }
}
