package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.google.gson.JsonObject

import dratalia.ru.auto3n.modules.web.model.dto.comments.CommentDTO

/**
 * Expects a JSON array of objects keyed "CommentWithChildren" or "Comment". Elements that are not
 * objects, or have neither key, are dropped.
 */
class CommentsDeserializer : JsonDeserializer<List<CommentDTO>?>() {
    private val mapper = ObjectMapper().registerKotlinModule()
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): List<CommentDTO> {
        if (p == null) return emptyList()

        val comments = arrayListOf<CommentDTO>()
        val jsonParser = com.google.gson.JsonParser()
        // A value that is not an array throws ClassCastException here.
        val results = mapper.readTree(p) as ArrayNode

        // The tree is printed and re-parsed with Gson, so each element can be tested by key and
        // rewrapped.
        val elements = jsonParser.parse(results.toString()).asJsonArray

        for (jsonObject in elements) {
            // The test looks for a top-level key of that name. "CommentWithChildren" is checked
            // first.
            if (jsonObject.isJsonObject &&
                jsonObject.asJsonObject.has("CommentWithChildren")
            ) {
                mapper.readValue(jsonObject.toString(), CommentDTO::class.java)
                    .let { comments.add(it) }

            } else if (jsonObject.isJsonObject && jsonObject.asJsonObject.has("Comment")) {
                // wrap a plain comment so it reads like a comment with children
                val cut = jsonObject.asJsonObject.getAsJsonObject("Comment")
                // For example, {"Comment":{...}} becomes {"CommentWithChildren":{...}}, and
                // CommentDTO reads that shape.
                val newJSON = JsonObject()
                newJSON.add("CommentWithChildren", cut)

                mapper.readValue(newJSON.toString(), CommentDTO::class.java)
                    .let { comments.add(it) }
            }
        }

        return comments
    }
}
