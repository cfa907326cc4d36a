/*
 * Jackson deserializer that reads the whole JSON object into a tree and builds one IdentityItemDTO
 * per top-level field, in the order the fields appear. The field name fills both name and type,
 * and id and externalId come from the nested object.
 */
package dratalia.ru.auto3n.modules.web_service.model.deserializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.CatalogsMapDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.IdentityItemDTO

/**
 * Turns a JSON object keyed by title into a list; for example {"A":{"id":1,"externalId":"x"}}
 * yields one item titled and typed "A".
 */
class CatalogsMapDeserializer :  JsonDeserializer<CatalogsMapDTO>() {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext?): CatalogsMapDTO {
        // The whole object is buffered as a tree, so all field names can be walked before the
        // result is built.
        val node = p.readValueAsTree<JsonNode>()
        val data = mutableListOf<IdentityItemDTO>()

        node.fieldNames().forEach { key ->
            if (node.has(key)) {
                val subNode = node.get(key)
                // get returns null for a missing key, so an entry without id or externalId throws
                // here instead of being skipped.
                val id = subNode.get("id").asLong()
                val externalId = subNode.get("externalId").asText()

                val item = IdentityItemDTO(
                    id = id,
                    externalId = externalId,
                    name = key,
                    type = key
                )

                data.add(item)

            }
        }

        // An empty JSON object yields an empty list.
        return CatalogsMapDTO(data)
    }
}
