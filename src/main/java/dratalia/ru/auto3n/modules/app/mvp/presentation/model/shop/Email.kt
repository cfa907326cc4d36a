/*
 * Wraps an optional contact record as an email entity. Every property reads the record and falls
 * back to 0, an empty string or false when it is null.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.shop

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EEmail
import dratalia.ru.auto3n.modules.web.model.dto.shop.ContactRecordDTO

class Email(private val dto: ContactRecordDTO? = null) : EEmail {

    override val id: Long
        get() = dto?.id ?: 0L

    override val value: String
        get() = dto?.value ?: ""

    override val isPrimary: Boolean
        get() = dto?.primary ?: false

    override val isVerified: Boolean
        get() = dto?.verified ?: false

    /**
     * True only when there is no record at all, not when its value is blank.
     */
    override val isEmpty: Boolean
        get() = dto == null

    override val isNotEmpty: Boolean
        get() = !isEmpty

    override fun formattedValue(): String {
        return value
    }

}
