/*
 * Maps vehicle types to and from their string names, falling back to NONE for unknown strings.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle

enum class VehicleType(val value: String) {
    NONE("NONE"),
    CAR("CAR"),
    BIKE("BIKE"),
    TRUCK("TRUCK");

    companion object {

        /**
         * Keys are the exact names, so matching is case-sensitive: byType("CAR") gives CAR, but
         * byType("car") gives NONE.
         */
        val typesMap: Map<String, VehicleType> = HashMap<String, VehicleType>().apply {
            values().forEach { put(it.value, it) }
        }

        val rawTypesMap: Map<VehicleType, String> = HashMap<VehicleType, String>().apply {
            values().forEach { put(it, it.value) }
        }

        fun byType(type: String): VehicleType {
            return typesMap[type] ?: NONE
        }

        /**
         * Every constant is a key in rawTypesMap, so the NONE fallback is not reached.
         */
        fun byRawType(type: VehicleType): String {
            return rawTypesMap[type] ?: NONE.value
        }
    }
}
