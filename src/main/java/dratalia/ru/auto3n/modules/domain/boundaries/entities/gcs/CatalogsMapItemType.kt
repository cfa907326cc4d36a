/*
 * Enumerates catalog map item kinds, each with a string key, and resolves a kind from its key. The
 * companion builds a HashMap from each constant's value to the constant once, when the companion
 * is initialized, and byType reads that map, falling back to NONE for any key not present. Keys
 * match exactly, so any difference in case or spelling also yields NONE. Keys must stay unique
 * across constants, since a duplicate would overwrite the earlier entry in the map and make that
 * constant unreachable by lookup.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs

enum class CatalogsMapItemType (val value: String) {
    /**
     * NONE is the fallback result of byType, and its own key also maps back to it.
     */
    NONE("NONE"),
    APPLICABILITY_GROUP_TIRE("applicabilityGroupTire"),
    APPLICABILITY_GROUP_PROTECTION("applicabilityGroupProtection"),
    APPLICABILITY_GROUP_LAMP("applicabilityGroupLamp"),
    APPLICABILITY_GROUP_CAR("applicabilityGroupCar"),
    APPLICABILITY_GROUP_TRUCK("applicabilityGroupTruck"),
    APPLICABILITY_GROUP_BIKE("applicabilityGroupBike"),
    APPLICABILITY_GROUP_SERVICE_CATALOG("applicabilityGroupServiceCatalog"),
    APPLICABILITY_GROUP_SERVICE_KIT("applicabilityGroupServiceKit"),
    PRODUCT_TYPE_TIRE("productTypeTire"),
    PRODUCT_TYPE_DISK("productTypeDisk"),
    PRODUCT_TYPE_SHOCK_ABSORBER("productTypeShockAbsorber"),
    PRODUCT_TYPE_DISK_BRAKE("productTypeDiskBrake"),
    PRODUCT_TYPE_DISK_BRAKE_PADS("productTypeDiskBrakePads"),
    PRODUCT_TYPE_FUEL_PUMP("productTypeFuelPump"),
    CATEGORY_SELECT_TIRE("categorySelectTire"),
    CATEGORY_SELECT_PROTECTION("categorySelectProtection"),
    CATEGORY_SELECT_LAMP("categorySelectLamp"),
    CATEGORY_TIRE("categoryTire"),
    CATEGORY_SPARK_PLUG("categorySparkPlug"),
    CATEGORY_AUTO_COSMETIC("categoryAutoCosmetic"),
    CATEGORY_BATTERY("categoryBattery"),
    CATEGORY_CAR_FLOOR_MAT("categoryCarFloorMat"),
    CATEGORY_DISK("categoryDisk"),
    CATEGORY_DISK_BRAKE_PADS("categoryDiskBrakePads"),
    CATEGORY_DISK_BRAKES("categoryDiskBrakes"),
    CATEGORY_ENGINE_GASKET_SET("categoryEngineGasketSet"),
    CATEGORY_FUEL_PUMP("categoryFuelPump"),
    CATEGORY_RADIATOR("categoryRadiator"),
    CATEGORY_SPRING("categorySpring"),
    CATEGORY_SHOCK_ABSORBER("categoryShockAbsorber"),
    CATEGORY_STARTER("categoryStarter"),
    CATEGORY_STEERING_RAIL("categorySteeringRail"),
    CATEGORY_ENGINE("HARDCODE_17"),
    ATTRIBUTE_DESCRIPTION("superAttributeDescription"),
    ATTRIBUTE_DESCRIPTION_MANUFACTURER("superAttributeDescriptionManufacturer"),
    ATTRIBUTE_HOW_TO_USE("superAttributeHowUse");

    companion object {
        /**
         * Filled only by the init block below and not changed anywhere else in this class.
         */
        private val mapByValue = HashMap<String, CatalogsMapItemType>()

        /**
         * Returns the backing map itself, typed as a read-only Map.
         */
        fun getMap(): Map<String, CatalogsMapItemType> {
            return mapByValue
        }

        /**
         * Must stay below the map declaration, because companion initializers run in textual order
         * and the map has to exist before it is filled.
         */
        init {
            for (type in CatalogsMapItemType.values()) {
                mapByValue[type.value] = type
            }
        }

        /**
         * For example, byType("categoryTire") gives CATEGORY_TIRE, while any key missing from the
         * map gives NONE instead of null.
         */
        fun byType(type: String): CatalogsMapItemType {
            return getMap()[type] ?: NONE
        }
    }
}
