/*
 * Maps integer filter type codes to constants through a lookup map built once; from() returns
 * ATTRIBUTES for any unknown code, such as 7.
 */
package dratalia.ru.auto3n.modules.screens.data.models.filters

enum class FiltersType(val value: Int) {
    PRESETS_MULTIPLE(1),
    PRESETS_VARIANT(2),
    ATTRIBUTES(3);

    companion object {
        val map: Map<Int, FiltersType> = hashMapOf<Int, FiltersType>().apply { values().forEach { put(it.value, it) } }

        fun from(type: Int): FiltersType = map[type] ?: ATTRIBUTES
    }
}
