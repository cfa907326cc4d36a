/*
 * Turns a numeric company code into its enum constant: the companion fills a code-to-constant map
 * once when the class loads, and fromInt returns OTHER for any code not in it.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.enums

enum class CompanyType(val value: Long) {
    OTHER(0L),
    IML(6),
    POST(1),
    LUCH(13),
    CARGO(3),
    SHIPTOR(11),
    PICKPOINT(2),
    BOX_BERRY(12),
    CDEK_PLUGIN(9),
    AUTO3N_PICK_UP(5),
    AUTO3N_COURIER(4),
    AUTO3N_REGION_COURIER_PLUGIN(8);

    companion object {
        val map: MutableMap<Long, CompanyType> = HashMap()

        init {
            for (type in CompanyType.values()) {
                map[type.value] = type
            }
        }

        fun fromInt(type: Long) = map[type] ?: OTHER
    }
}
