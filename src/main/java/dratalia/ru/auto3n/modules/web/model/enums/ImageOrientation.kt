/*
 * Maps orientation strings to enum constants through a lookup table that is filled once, when the
 * companion object loads; NONE is stored under the empty string.
 */
package dratalia.ru.auto3n.modules.web.model.enums

enum class ImageOrientation(private val value: String){
    PORTRAIT("portrait"),
    LANDSCAPE("landscape"),
    NONE(""); companion object {
        val map: MutableMap<String, ImageOrientation> = HashMap()

        init {
            for (orientation in ImageOrientation.values()) {
                map[orientation.value] = orientation
            }
        }

        /**
         * Looks the exact string up in the table, so matching is case-sensitive: "Portrait"
         * returns null, while "" returns NONE.
         */
        fun fromString(type: String): ImageOrientation? {
            return map[type]
        }
    }
}
