/*
 * Returns the DTO's phone string untouched; its behaviour is identical to
 * WebRepositoryImplGetPhone1.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.web.model.dto.feedback.FeedbackPhoneDTO

internal object WebRepositoryImplGetPhone2 : (FeedbackPhoneDTO) -> String {

    override fun invoke(dto: FeedbackPhoneDTO): String {
        return dto.phone
    }
}
