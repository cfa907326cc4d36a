/*
 * Returns the phone field of a FeedbackPhoneDTO exactly as given, with no validation or
 * formatting.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.web.model.dto.feedback.FeedbackPhoneDTO

internal object WebRepositoryImplGetPhone1 : (FeedbackPhoneDTO) -> String {

    override fun invoke(dto: FeedbackPhoneDTO): String {
        return dto.phone
    }
}
