package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.google.gson.JsonObject
import com.google.gson.JsonParser as GsonJsonParser
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewDTO

/**
 * Десериализатор отзывов, так как приходит очень неудобная для парсинга структура
 * это пример ответа:
 *
 * @code [
 *   {"ProductReview": {}
 *   {"ProductReview": {}
 *   {...}
 * ]
 *
 *
 * [ReviewDTO](dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewDTO) имеет следующий вид:
 *
 * @code { "Review": {} }
 *
 * Так что с помощью движка десериализации и валидации структуры нормально не распарсишь
 */
class ReviewsDeserializer : JsonDeserializer<List<ReviewDTO>>() {
    /**
     * This separate mapper has the Kotlin module registered so it can build ReviewDTO through its
     * constructor.
     */
    private val mapper = ObjectMapper().registerKotlinModule()
    override fun deserialize(parser: JsonParser?, ctxt: DeserializationContext?): List<ReviewDTO> =
        if (parser == null) {
            emptyList()
        } else {
            val result = mutableListOf<ReviewDTO>()
            val jsonParser = GsonJsonParser()
            // The Jackson array is written out as text and re-read as a Gson array so that each
            // element can be inspected and rebuilt.
            val array = (mapper.readTree<TreeNode>(parser) as ArrayNode)
                .toString()
                .run(jsonParser::parse)
                .asJsonArray
            // Result order follows the input. Elements that are not objects, or that contain
            // neither key, are dropped.
            array.forEach { jsonElement ->
                if (jsonElement.isJsonObject) {
                    (jsonElement as JsonObject).let { jsonObject ->
                        jsonObject.toString().apply {
                            // The "Review" key is found by searching the serialized text, so a
                            // nested key or a string value also counts as a match.
                            when {
                                // This check must stay before the "Review" check, because
                                // "ProductReview" contains "Review".
                                jsonObject.has("ProductReview") -> {
                                    // The payload is rewrapped to the ReviewDTO shape, e.g.
                                    // {"ProductReview":{"x":1}} becomes {"Review":{"x":1}}.
                                    JsonObject()
                                        .apply { add("Review", jsonObject.getAsJsonObject("ProductReview")) }
                                        .toString()
                                        .run { mapper.readValue(this, ReviewDTO::class.java) }
                                        .run(result::add)
                                }
                                contains("Review") -> jsonObject.toString()
                                    .run { mapper.readValue(this, ReviewDTO::class.java) }
                                    .run(result::add)
                            }
                        }
                    }
                }
            }
            result
        }
}
