/*
 * Tags own-review list rows with a Type; fromInt maps an Int back via a map filled from every
 * entry, giving null for unknown or null input.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.items

interface AORItem {
    fun type(): Type

    enum class Type(val value: Int) {
        EMPTY(0),
        REVIEW(1);

        companion object {
            val map: MutableMap<Int, Type> = HashMap()

            init {
                for (value in values()) {
                    map[value.value] = value
                }
            }

            fun fromInt(type: Int?): Type? {
                return map[type]
            }
        }

    }

}
