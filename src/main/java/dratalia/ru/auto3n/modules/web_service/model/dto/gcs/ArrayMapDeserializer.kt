/*
 * Reads a JSON object whose values are arrays into a map from each key to a list of
 * OriginalBrandsItemDTO. It hands the whole parse back to the ObjectMapper that owns the parser.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException

class ArrayMapDeserializer : JsonDeserializer<Map<String, List<OriginalBrandsItemDTO>>>() {

    @Throws(IOException::class)
    override fun deserialize(
        parser: JsonParser,
        context: DeserializationContext?
    ): Map<String, List<OriginalBrandsItemDTO>> {

        // This cast fails unless the parser was created by an ObjectMapper.
        val mapper: ObjectMapper = parser.codec as ObjectMapper

        // The anonymous TypeReference keeps the generic element type, so list items bind as
        // OriginalBrandsItemDTO rather than as plain maps.
        val map: HashMap<String, List<OriginalBrandsItemDTO>> = mapper.readValue(parser, object :
            TypeReference<HashMap<String, List<OriginalBrandsItemDTO>>>() {
        })

        return map
    }
}
