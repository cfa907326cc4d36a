/*
 * Adapts a DocumentDTO with nullable fields to EDocument, giving each missing field a default:
 * epoch date, empty string, id 0, not subscribed. The getters read the DTO on every access.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.web.model.dto.fines.DocumentDTO

class Document(
    private var dto: DocumentDTO
) : EDocument {

    constructor(type: String, value: String) : this(DocumentDTO(type, value))

    override val createdAt: Date
        get() = dto.createdAt ?: Date(0)
    override val name: String
        get() = dto.name ?: ""
    override val value: String
        get() = dto.value ?: ""
    override val type: EDocument.Type
        get() = EDocument.Type.fromString(dto.type ?: EDocument.Type.NONE.value)
    override val id: Long
        get() = dto.id ?: 0

    override val isSubscribed: Boolean
        get() = dto.subscribed ?: false

    override fun formattedName(): String {
        // Если имя пустое, возвращаем значение документа
        return if (name.isEmpty()) value else name
    }

}
