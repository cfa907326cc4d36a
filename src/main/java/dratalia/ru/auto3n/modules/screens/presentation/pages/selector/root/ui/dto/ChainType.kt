/*
 * Lists the chain kinds a selector can run, each with its string key, and turns a key back into a
 * constant through a prebuilt map.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto

enum class ChainType(
    val value: String
) {

    NONE("NONE"),
    CATALOGS("CATALOGS"),
    FROM_GARAGE("FROM_GARAGE"),
    CATALOGS_MAINTENANCE("CATALOGS_MAINTENANCE"),

    // TYRES
    CATEGORY_TREE_TIRES("CATEGORY_TREE_TIRES"),
    CATEGORY_TREE_LAMPS("CATEGORY_TREE_LAMPS"),
    CATEGORY_TREE_PROTECTIONS("CATEGORY_TREE_PROTECTIONS"),

    ;

    companion object {

        val map: MutableMap<String, ChainType> = HashMap<String, ChainType>().also { map ->
            values().forEach { value ->
                map[value.value] = value
            }
        }

        fun byType(type: String): ChainType {
            // Any key not in the map, including one in different letter case, gives NONE rather
            // than throwing.
            return map[type] ?: NONE
        }

    }

}
