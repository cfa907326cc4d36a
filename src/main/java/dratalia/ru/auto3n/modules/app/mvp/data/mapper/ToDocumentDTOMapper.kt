package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestDocument
import dratalia.ru.auto3n.modules.web.model.dto.fines.DocumentDTO

class ToDocumentDTOMapper : Mapper<RequestDocument, DocumentDTO> {

    override fun map(from: RequestDocument): DocumentDTO {
        // subscribed is always true here, whatever the request holds. The other fields copy
        // straight across.
        return DocumentDTO(
            name = from.name,
            value = from.value,
            type = from.type,
            subscribed = true,
            id = from.id
        )
    }

}
