/*
 * Wraps an optional contact record as a phone entity, with 0, empty-string and false fallbacks
 * when the record is null. value gives a stripped digit form, while formattedValue returns the
 * stored text unchanged.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.shop

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EPhone
import dratalia.ru.auto3n.modules.web.model.dto.shop.ContactRecordDTO

class Phone(private val dto: ContactRecordDTO? = null) : EPhone {

    override val id: Long
        get() = dto?.id ?: 0L

    // Normalized number: "+8" becomes "7", then "+", spaces and brackets are stripped
    override val value: String
        get() = (dto?.value ?: "")
            .replace("+8", "7")
            .replace("+", "")
            .replace(" ", "")
            .replace("(", "")
            .replace(")", "")

    override val isPrimary: Boolean
        get() = dto?.primary ?: false

    override val isVerified: Boolean
        get() = dto?.verified ?: false

    override val isEmpty: Boolean
        get() = dto == null

    override val isNotEmpty: Boolean
        get() = !isEmpty

    /**
     * Raw text, not normalized: "+8 (912) 345" is returned as is, while value turns it into
     * "7(912)345" and then "7912345".
     */
    override fun formattedValue(): String {
        return dto?.value ?: ""
    }

}
