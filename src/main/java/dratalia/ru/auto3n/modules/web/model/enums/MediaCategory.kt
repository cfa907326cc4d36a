/*
 * Maps category strings to enum constants through a lookup table that is filled once, when the
 * companion object loads; NONE is stored under the empty string.
 */
package dratalia.ru.auto3n.modules.web.model.enums

enum class MediaCategory(private val value: String){
    IMAGE("image"),
    FILE("file"),
    NONE(""); companion object {
            val map: MutableMap<String, MediaCategory> = HashMap()

            init {
                for (category in MediaCategory.values()) {
                    map[category.value] = category
                }
            }

            /**
             * Looks the exact string up in the table, so matching is case-sensitive: "Image"
             * returns null, while "" returns NONE.
             */
            fun fromString(type: String): MediaCategory? {
                return map[type]
            }
    }
}
