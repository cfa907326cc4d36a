/*
 * Models a garage vehicle that either carries its data in constructor fields or is built from
 * catalog brand, model, optional model type and modification objects. The secondary constructors
 * keep those objects in private references, copy names, ids, images and codes into the backing
 * fields, and hand the modification's attributes to prepareAttributes, which maps attribute codes
 * through VehicleAttributesKeys. Most getters return the stored value when it is set, otherwise
 * look it up in the modification or brand and write the result back into the field, so the lookup
 * stops once a non-empty value is found. bindSsd and bindUuid replace the two catalog codes after
 * construction.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehiclePassport
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.data.models.gcs.ModelType

/**
 * Parameters without val or var only seed the body properties of the same name, which add fallback
 * getters and private setters. Every default is empty, zero or NONE, so VehicleProfile() yields a
 * profile with no references whose fallback getters return empty or zero values.
 */
class VehicleProfile(
    override val id: Long = 0L,
    name: String = "",
    vin: String = "",
    frameNo: String = "",
    override val chassisNo: String = "",
    fuelType: String = "",
    carType: VehicleType = VehicleType.NONE,
    bodyType: String = "",
    engineNo: String = "",
    modelName: String = "",
    enginePowerKW: Int = 0,
    enginePowerHP: Int = 0,
    engineType: String = "",
    engineVolumeL: Double = 0.0,
    modificationId: Long = 0L,
    manufacturedYear: Int = 0,
    manufacturerName: String = "",
    modificationName: String = "",
    images: List<String> = emptyList(),
    var addedAutomatically: Boolean = false,
    override val categoryId: Long = 0L,
    override val categoryName: String = "",
    override val catalogsCatalogId: String = "", //id каталога
    override val catalogsVehicleId: String = "",
    catalogsModificationSsd: String = "", //ssd выбранной модификации
    maintenanceModificationCode: String = "", //код модификации ТО
    override val modelImage: String = "",
    override val passport: EVehiclePassport = VehiclePassport(),
    override val notes: String = "",
    override val color: String = "",
    override val monthlyMileageKm: Long = 0L,
    override val type: String = "",
    override val interior: String = "",
    override val farkop: String = "",
    override val transmission: String = "",
    override val maxWeightKg: Int = 0,
    override val additionalInfo: List<EAttribute> = emptyList(),
    override val axle: Int = 0,
    override val maxEmptyWeightKg: Int = 0,
    override val autonomusHeating: String = "",
    override val parkingSensors: String = "",
    driveType: String = "",
    override val additionalEquipment: String = "",
    override val rightSteering: Boolean = false,
    override val mileageToServiceKm: Int = 0,
    override val engineModelName: String = "",
    gearType: String = "",
    numberOfCylinders: String = "",   // Количество цилиндров
    tonnage: String = "",             // Тоннаж
    platformType: String = "",        // Платформа
    axleConfiguration: String = "",   // Колёсная формула
    capacity: String = "",            // Объем
    capacityTax: String = "",         // Объем для расчета налога
    power: String = ""                // Мощность
) : EVehicleProfile {

    // Catalog references read by the fallback getters and by isEmpty; they stay null unless a
    // secondary constructor sets them, so a profile made with the primary constructor reports only
    // its stored fields.
    private var brand: EBrand? = null
    private var model: EModel? = null
    private var modelType: EModelType? = null
    private var modification: EModification? = null

    // this() first runs every property initializer with its default, and only then are the
    // assignments below made, so the initializers cannot overwrite them. The name is built with
    // ModelType.empty() in place of a model type; the four-argument constructor rebuilds it
    // afterwards.
    constructor(
        brand: EBrand,
        model: EModel,
        modification: EModification
    ) : this() {
        this.brand = brand
        this.model = model
        this.modification = modification
        name = prepareName(brand, model, ModelType.empty(), modification)
        modelName = model.name
        modificationName = modification.name
        modificationId = modification.id
        carType = model.type
        images = modification.images
        maintenanceModificationCode = modification.UUID
        catalogsModificationSsd = modification.SSD

        // Only VIN and frame codes are copied; any other code type is ignored, since chassisNo is
        // read-only.
        if (modification.vehicleCode.isNotEmpty()) {
            when (modification.vehicleCode.type) {
                VehicleCode.Type.VIN -> vin = modification.vehicleCode.code
                VehicleCode.Type.FRAME -> frameNo = modification.vehicleCode.code
                else -> Unit
            }
        }

        // Runs last, so body type, fuel type, power and the other mapped attributes are in their
        // fields before any getter reads them; none of the fields assigned above are touched by
        // it.
        prepareAttributes(modification.attributes)
    }


    // Chains to the three-argument constructor, then replaces carType with the model type's type
    // and rebuilds name so the model type sits between model and modification: brand "A", model
    // "B", type "T", modification "M" give "A B T M".
    constructor(
        brand: EBrand,
        model: EModel,
        modelType: EModelType,
        modification: EModification
    ) : this(brand, model, modification) {
        this.modelType = modelType
        carType = modelType.type
        name = prepareName(brand, model, modelType, modification)
    }

    // Joins name, modelName and modificationName, skipping empty parts and putting one space only
    // between non-empty ones; each read goes through those getters and may trigger their
    // fallbacks. Stored name "Car", empty modelName and modificationName "2.0" give "Car 2.0".
    override val fullName: String
        get() {
            val s = StringBuilder()
            if (!name.isNullOrEmpty()) {
                s.append(name)
            }
            if (modelName.isNotEmpty()) {
                if (s.isNotEmpty()) {
                    s.append(" ")
                }
                s.append(modelName)
            }
            if (modificationName.isNotEmpty()) {
                if (s.isNotEmpty()) {
                    s.append(" ")
                }
                s.append(modificationName)
            }
            return s.toString()
        }

    // When the stored value is empty it falls back first to model name plus model type name, then
    // to the model name alone, caching either result; with no usable references it returns an
    // empty string without caching. The first branch reads model with !!, so it needs model set
    // whenever modelType is non-empty, as the four-argument constructor does.
    override var modelName: String = modelName
        get() {
            if (field.isNotEmpty()) {
                return field
            }

            if (modelType != null && modelType!!.isNotEmpty()) {
                field = model!!.name + " " + modelType!!.name
                return field
            }

            if (model != null && model!!.isNotEmpty()) {
                field = model!!.name
                return field
            }

            return ""
        }
        private set

    // Zero or below counts as unset. The fallback scans the modification's attributes for code
    // "enginePowerKW" in any case and keeps the first match; its value must parse as Int, since
    // String.toInt throws on other text. With no match the field stays 0, so the scan repeats on
    // every read.
    override var enginePowerKW: Int = enginePowerKW
        get(){
            if (field <= 0) {
                if (modification != null && modification!!.isNotEmpty()) {
                    field = 0
                    for (item in modification!!.attributes) {
                        if (item.code.equals("enginePowerKW", ignoreCase = true)) {
                            field = item.value.toInt()
                            break
                        }
                    }
                    return field
                }
                return 0
            }
            return field
        }
        private set

    // Same unset rule as enginePowerKW, but the value is taken from the text of the Power
    // attribute, as its first run of digits.
    override var enginePowerHP: Int = enginePowerHP
        get(){
            if (field <= 0) {
                if (modification != null && modification!!.isNotEmpty()) {
                    field = 0
                    for (item in modification!!.attributes) {
                        if (item.code.equals(VehicleAttributesKeys.Power.key, ignoreCase = true)) {
                            // берётся первое число из строки мощности
                            val regEx = "\\D".toRegex()
                            // Splitting on every non-digit leaves digit runs and empty strings,
                            // and the empty ones fail toIntOrNull and are skipped. "150 hp (110
                            // kW)" gives ["150", "", "", ...] and so 150; text with no digits
                            // gives 0, and a digit run too long for Int is skipped as well.
                            val elements = item.value.split(regEx)
                            var hub = ""
                            for (element in elements) {
                                if (element.toIntOrNull() != null) {
                                    hub = element
                                    break
                                }
                            }
                            field = if (hub.isNotEmpty()) hub.toInt() else 0
                            break
                        }
                    }
                    return field
                }
                return 0
            }
            return field
        }
        private set

    // Pattern shared by the string getters below: an empty field means unset, and the fallback
    // scans the modification's attributes for the first code equal to the key, ignoring case, and
    // caches its value. If no attribute matches, or the match has an empty value, the field stays
    // empty and the scan runs again on the next read.
    override var engineType: String = engineType
        get() {
            if (field.isNotEmpty()) {
                return field
            }
            if (modification != null && modification!!.isNotEmpty()) {
                field = ""
                for (item in modification!!.attributes) {
                    if (item.code.equals(VehicleAttributesKeys.EngineType.key, ignoreCase = true)) {
                        field = item.value
                        break
                    }
                }
                return field
            }
            return ""
        }
        private set

    override var fuelType: String = fuelType
        get() {
            if (field.isNotEmpty()) {
                return field
            }
            if (modification != null && modification!!.isNotEmpty()) {
                field = ""
                for (item in modification!!.attributes) {
                    if (item.code.equals(VehicleAttributesKeys.FuelType.key, ignoreCase = true)) {
                        field = item.value
                        break
                    }
                }
                return field
            }
            return ""
        }
        private set

    override var bodyType: String = bodyType
        get(){
            if(field.isNotEmpty()){
                return field
            }
            if (modification != null && modification!!.isNotEmpty()) {
                field = ""
                for (item in modification!!.attributes) {
                    if (item.code.equals(VehicleAttributesKeys.BodyType.key, ignoreCase = true)) {
                        field = item.value
                        break
                    }
                }
                return field
            }
            return ""
        }
        private set

    override var engineVolumeL: Double = engineVolumeL
        get() {
            if (field > 0) {
                return field
            }
            if (modification != null && modification!!.isNotEmpty()) {
                field = 0.0
                for (item in modification!!.attributes) {
                    if (item.code.equals("engineVolumeL", ignoreCase = true)) {
                        field = item.value.toDouble()
                        break
                    }
                }
                return field
            }
            return 0.0
        }
        private set

    // Zero or below counts as unset and is replaced by modification.id when the modification is
    // non-empty; if that id is itself zero the result is 0 and the check runs again next read.
    override var modificationId: Long = modificationId
        get(){
            if (field <= 0) {
                if (modification != null && modification!!.isNotEmpty()) {
                    field = modification!!.id
                    return field
                }
                return 0L
            }
            return field
        }
        private set

    // Falls back to the modification's start year; unlike most properties here the setter is
    // public, so callers can overwrite the year at any time.
    override var manufacturedYear: Int = manufacturedYear
        get() {
            if (field <= 0) {
                if (modification != null && modification!!.isNotEmpty()) {
                    field = modification!!.startYear
                    return field
                }
                return 0
            }
            return field
        }

    override var modificationName: String = modificationName
        get() {
            if (field.isNotEmpty()) {
                return field
            }
            if (modification != null && modification!!.isNotEmpty()) {
                field = modification!!.name
                return field
            }
            return ""
        }
        private set

    // Neither constructor assigns it, so for catalog-built profiles it comes from brand.name here;
    // the name fallback reads it through this getter.
    override var manufacturerName: String = manufacturerName
        get() {
            if (field.isNotEmpty()) {
                return field
            }
            if (brand != null && brand!!.isNotEmpty()) {
                field = brand!!.name
                return field
            }
            return ""
        }
        private set

    // Nullable and publicly settable; null or empty counts as unset. The fallback joins the
    // non-empty brand, model, model type and modification names the same way prepareName does and
    // caches the result.
    override var name: String? = name
        get() {
            if (!field.isNullOrEmpty()) {
                return field
            }
            val result = StringBuilder()
            if (brand != null && brand!!.isNotEmpty()) {
                result.append(brand!!.name)
            }
            if (model != null && model!!.isNotEmpty()) {
                if (result.isNotEmpty())
                    result.append(" ")
                result.append(model!!.name)
            }
            if (modelType != null && modelType!!.isNotEmpty()) {
                if (result.isNotEmpty())
                    result.append(" ")
                result.append(modelType!!.name)
            }
            if (modification != null && modification!!.isNotEmpty()) {
                if (result.isNotEmpty())
                    result.append(" ")
                result.append(modification!!.name)
            }
            field = result.toString()
            // без справочных данных имя собирается из сохранённых полей
            if (field.isNullOrEmpty()) {
                // The builder is still empty here. modelName is preferred and manufacturerName
                // used only when it is empty: modelName "X5", manufacturerName "B" and
                // modificationName "M" give "X5 M".
                if (modelName.isNotEmpty()) {
                    result.append(modelName)
                } else if (manufacturerName.isNotEmpty()) {
                    result.append(manufacturerName)
                }
                if (modificationName.isNotEmpty()) {
                    if (result.isNotEmpty())
                        result.append(" ")
                    result.append(modificationName)
                }
                field = result.toString()
            }
            return field
        }

    // Written only by the three-argument constructor from the modification's vehicle code;
    // vehicleCode checks it first.
    override var vin: String = vin
        private set

    override var frameNo: String = frameNo
        private set

    override var carType: VehicleType = carType
        private set

    override var images: List<String> = images
        private set

    // After construction it changes only through bindSsd.
    override var catalogsModificationSsd: String = catalogsModificationSsd
        private set

    // Unlike the other fallbacks it neither caches nor checks modification.isNotEmpty: an empty
    // field returns modification.UUID on every read, or an empty string without a modification. So
    // bindUuid("") brings back the modification's UUID.
    override var maintenanceModificationCode: String = maintenanceModificationCode
        get() {
            if (field.isEmpty()) {
                return if (modification != null) modification!!.UUID else ""
            }
            return field
        }
        private set

    // Filled from the EngineCode attribute, both by this fallback and by prepareAttributes.
    override var engineNo: String = engineNo
        get() {
            if (field.isNotEmpty()) {
                return field
            }
            if (modification != null && modification!!.isNotEmpty()) {
                field = ""
                for (item in modification!!.attributes) {
                    if (item.code.equals(VehicleAttributesKeys.EngineCode.key, ignoreCase = true)) {
                        field = item.value
                        break
                    }
                }
                return field
            }
            return ""
        }
        private set

    override var driveType: String = driveType
        get() {
            if (field.isNotEmpty()) {
                return field
            }
            if (modification != null && modification!!.isNotEmpty()) {
                field = ""
                for (item in modification!!.attributes) {
                    if (item.code.equals(VehicleAttributesKeys.DriveType.key, ignoreCase = true)) {
                        field = item.value
                        break
                    }
                }
                return field
            }
            return ""
        }
        private set

    override var gearType: String = gearType
        get() {
            if (field.isNotEmpty()) {
                return field
            }
            if (modification != null && modification!!.isNotEmpty()) {
                field = ""
                for (item in modification!!.attributes) {
                    if (item.code.equals(VehicleAttributesKeys.GearType.key, ignoreCase = true)) {
                        field = item.value
                        break
                    }
                }
                return field
            }
            return ""
        }
        private set

    override var numberOfCylinders: String = numberOfCylinders
        get() {
            if (field.isNotEmpty()) {
                return field
            }
            if (modification != null && modification!!.isNotEmpty()) {
                field = ""
                for (item in modification!!.attributes) {
                    if (item.code.equals(VehicleAttributesKeys.NumberOfCylinders.key, ignoreCase = true)) {
                        field = item.value
                        break
                    }
                }
                return field
            }
            return ""
        }
        private set

    override var tonnage: String = tonnage
        get() {
            if (field.isNotEmpty()) {
                return field
            }
            if (modification != null && modification!!.isNotEmpty()) {
                field = ""
                for (item in modification!!.attributes) {
                    if (item.code.equals(VehicleAttributesKeys.Tonnage.key, ignoreCase = true)) {
                        field = item.value
                        break
                    }
                }
                return field
            }
            return ""
        }
        private set

    override var platformType: String = platformType
        get() {
            if (field.isNotEmpty()) {
                return field
            }
            if (modification != null && modification!!.isNotEmpty()) {
                field = ""
                for (item in modification!!.attributes) {
                    if (item.code.equals(VehicleAttributesKeys.PlatformType.key, ignoreCase = true)) {
                        field = item.value
                        break
                    }
                }
                return field
            }
            return ""
        }
        private set

    override var axleConfiguration: String = axleConfiguration
        get() {
            if (field.isNotEmpty()) {
                return field
            }
            if (modification != null && modification!!.isNotEmpty()) {
                field = ""
                for (item in modification!!.attributes) {
                    if (item.code.equals(VehicleAttributesKeys.AxleConfiguration.key, ignoreCase = true)) {
                        field = item.value
                        break
                    }
                }
                return field
            }
            return ""
        }
        private set

    override var capacity: String = capacity
        get() {
            if (field.isNotEmpty()) {
                return field
            }
            if (modification != null && modification!!.isNotEmpty()) {
                field = ""
                for (item in modification!!.attributes) {
                    if (item.code.equals(VehicleAttributesKeys.Capacity.key, ignoreCase = true)) {
                        field = item.value
                        break
                    }
                }
                return field
            }
            return ""
        }
        private set

    // The only place capacityTax is read from attributes, because prepareAttributes has no case
    // for the "Capacity_Tax" key.
    override var capacityTax: String = capacityTax
        get() {
            if (field.isNotEmpty()) {
                return field
            }
            if (modification != null && modification!!.isNotEmpty()) {
                field = ""
                for (item in modification!!.attributes) {
                    if (item.code.equals(VehicleAttributesKeys.CapacityTax.key, ignoreCase = true)) {
                        field = item.value
                        break
                    }
                }
                return field
            }
            return ""
        }
        private set

    // Has no fallback getter: only the constructor argument or prepareAttributes fill it, while
    // enginePowerHP parses the same Power attribute on its own.
    override var power: String = power
        private set

    // Checks only the catalog references: stored fields such as vin or name are ignored, so a
    // profile built with the primary constructor is empty however much data it holds. It returns
    // false as soon as one reference is non-null and non-empty.
    override fun isEmpty(): Boolean {
        if (brand != null && !brand!!.isEmpty())
            return false
        if (model != null && !model!!.isEmpty())
            return false
        if (modelType != null && !modelType!!.isEmpty())
            return false
        if (modification != null && !modification!!.isEmpty())
            return false
        return true
    }

    // Picks the first non-empty code in the order VIN, frame, chassis: with VIN "" and frame "F1"
    // the result is a FRAME code "F1". With all three empty it returns the default VehicleCode().
    override val vehicleCode: VehicleCode get() {
        if (vin.isNotEmpty())
            return VehicleCode(VehicleCode.Type.VIN, vin)
        if (frameNo.isNotEmpty())
            return VehicleCode(VehicleCode.Type.FRAME, frameNo)
        if (chassisNo.isNotEmpty())
            return VehicleCode(VehicleCode.Type.CHASSIS, chassisNo)
        return VehicleCode()
    }

    // Since this property has no fallback, passing an empty string leaves the SSD empty.
    override fun bindSsd(ssd: String){
        catalogsModificationSsd = ssd
    }

    override fun bindUuid(uuid: String){
        maintenanceModificationCode = uuid
    }

    override val isAddedAutomatically: Boolean
        get() = addedAutomatically

    // images come from the constructor argument or, in the secondary constructors, from
    // modification.images.
    override val image: String
        get() = if (images.isNotEmpty()) images.first() else ""

    // Joins the non-empty brand, model, model type and modification names with single spaces. Brand "A", an
    // empty model and modification "M" give "A M".
    private fun prepareName(
        brand: EBrand,
        model: EModel,
        modelType: EModelType,
        modification: EModification
    ): String {
        val s = StringBuilder()
        if (brand.isNotEmpty())
            s.append(brand.name)
        if (model.isNotEmpty()) {
            if (s.isNotEmpty())
                s.append(" ")
            s.append(model.name)
        }
        if (modelType.isNotEmpty()) {
            if (s.isNotEmpty())
                s.append(" ")
            s.append(modelType.name)
        }
        if (modification.isNotEmpty()) {
            if (s.isNotEmpty())
                s.append(" ")
            s.append(modification.name)
        }

        return s.toString()
    }

    // Matches codes exactly and case-sensitively, unlike the getters' ignoreCase lookups, so an
    // attribute coded "bodytype" is skipped here but found later by the bodyType getter. A
    // repeated code overwrites the earlier value, so the last one wins, while the getters stop at
    // the first match. Codes without a case, such as Capacity_Tax, are ignored.
    private fun prepareAttributes(attrs: List<EAttribute>){
        for (item in attrs) {
            when (item.code) {
                VehicleAttributesKeys.BodyType.key -> bodyType = item.value
                VehicleAttributesKeys.Power.key -> power = item.value
                VehicleAttributesKeys.GearType.key -> gearType = item.value
                VehicleAttributesKeys.Capacity.key -> capacity = item.value
                VehicleAttributesKeys.DriveType.key -> driveType = item.value
                VehicleAttributesKeys.FuelType.key -> fuelType = item.value
                VehicleAttributesKeys.EngineType.key -> engineType = item.value
                VehicleAttributesKeys.AxleConfiguration.key -> axleConfiguration = item.value
                VehicleAttributesKeys.PlatformType.key -> platformType = item.value
                VehicleAttributesKeys.Tonnage.key -> tonnage = item.value
                VehicleAttributesKeys.NumberOfCylinders.key -> numberOfCylinders = item.value
                VehicleAttributesKeys.EngineCode.key -> engineNo = item.value
            }
        }
    }

    // key is the text compared with EAttribute.code by the getters and prepareAttributes;
    // humanFormatName is a Russian display label.
    enum class VehicleAttributesKeys(val key: String, val humanFormatName: String) {
        AxleConfiguration("AxleConfiguration", "Колёсная формула"),
        BodyType("BodyType", "Тип кузова"),
        Capacity("Capacity", "Объём двигателя"),
        /**
         * The only entry whose key differs from its name; prepareAttributes has no case for it, so
         * only the capacityTax getter uses it.
         */
        CapacityTax("Capacity_Tax", "Объем двигателя"),
        DriveType("DriveType", "Тип привода"),
        EngineCode("EngineCode", "Код двигателя"),
        EngineType("EngineType", "Тип двигателя"),
        FuelType("FuelType", "Тип топлива"),
        GearType("GearType", "Тип коробки"),
        NumberOfCylinders("NumberOfCylinders", "Количество цилиндров"),
        PlatformType("PlatformType", "Тип платформы"),
        Power("Power", "Мощность"),
        Tonnage("Tonnage", "Грузоподъёмность")
    }
}
