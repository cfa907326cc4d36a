/*
 * Reads a JSON string and replaces each quote run the pattern matches with a guillemet,
 * alternating « and ». JSON null becomes an empty string.
 */
package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

import java.util.regex.Pattern

class KavichkiChangeStringNullableDeserializer: JsonDeserializer<String>() {
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): String = p?.let {
        val w = p.valueAsString ?: "(([\\\"]{2,})|(?![^\\W])(\\\"))|([^\\s][\\\"]+(?![\\w]))#u"
        val result: String

        val pattern = Pattern.compile("(([\\\"]{2,})|(?![^\\W])(\\\"))|((?<=[^\\s])[\\\"]+(?![\\w]))", Pattern.UNICODE_CHARACTER_CLASS)
        val m = pattern.matcher(w)

        var count = 1

        // odd matches become opening quotes, even ones closing quotes
        val sb = StringBuilder(w)
        while (m.find()) {
            // Each replacement shortens sb relative to w, and shift maps positions found in w onto
            // sb. For example, after a two-quote run becomes «, shift is 1 and the next match
            // moves left by 1.
            val shift = w.length - sb.length

            if (count % 2 != 0) {
                sb.replace(m.start() - shift, m.end() - shift, "«")
            } else {
                sb.replace(m.start() - shift, m.end() - shift, "»")
            }
            count++
        }
        result = sb.toString()
        result
    } ?: ""

    override fun getNullValue(ctxt: DeserializationContext?) = ""
}
