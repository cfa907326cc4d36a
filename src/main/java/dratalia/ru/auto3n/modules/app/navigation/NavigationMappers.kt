/*
 * Converts data between screen datasets, domain entities (the E-prefixed types) and the older app
 * models whenever the app moves from one screen to another. Three overloads of mapOEMItem build an
 * OEMItem that wraps a Product and its CatalogItem, taken from the evaluation screen, a domain
 * product or the product card. The other mappers handle vehicle notes, bindable brands, vehicle
 * profiles, cart context, catalog units and modification groups. The object keeps no state: each
 * call builds new target objects. Many mappers pass values through the private helpers emptyIsNull
 * and nullIfZero, which turn empty strings, empty lists and zeros into null.
 */
package dratalia.ru.auto3n.modules.app.navigation

import android.net.Uri
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceBrand
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleCategory
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNote
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfileBindableBrands
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarBrand
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer
import dratalia.ru.auto3n.modules.app.models.data.pojo.CatalogItem
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery
import dratalia.ru.auto3n.modules.app.models.data.pojo.ItemContextInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.GarageCarInfoInitialDataSet
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.DiscountInfo
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.MarketingActionInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EVehicleUnitCategory
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.ECatalogVehicleBindableBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EMaintenanceBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleBindableBrands
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleNote
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItemContextInfo
import dratalia.ru.auto3n.modules.screens.data.models.product_card.Product as CardProduct
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.CartItemContextInfo
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.Detail
import dratalia.ru.auto3n.modules.screens.presentation.pages.evaluation.ui.dto.EvaluationDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataByBrand
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataById
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataByProduct
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ProductCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.PseudoCardDataSet
import dratalia.ru.auto3n.modules.web.model.dto.pricing.DiscountInfoDTO
import dratalia.ru.auto3n.modules.web.model.dto.promotions.MarketingActionInfoDTO

/** Генерация различных типов при переходах в навигационной структуре приложения */
object NavigationMappers {

    /** Преобразует данные экрана оценки (Evaluation) в OEMItem. */
    public fun mapOEMItem(infoSet: EvaluationDataSet): OEMItem {
        val item = OEMItem()
        val product = Product()

        product.brand = infoSet.brand
        item.modelCode = infoSet.oem
        product.mTitle = infoSet.title
        item.setProduct(product)
        item.modelCode = infoSet.oem

        return item
    }

    /** Преобразует из объектов домена данные о товаре в OEMItem. */
    public fun mapOEMItem(infoSet: EProduct): OEMItem {
        val item = OEMItem()
        val product = Product()
        val item1 = CatalogItem()

        if (infoSet.prices.isNotEmpty()) {
            product.availableAmount = infoSet.prices[0].availableAmount.toInt()
            // Warehouse ids are converted to Int one by one and added to the OEMItem, not to the
            // Product.
            infoSet.prices[0].warehouseIds.forEach {
                item.addWarehouseId(it.toInt())
            }
            item.bonusAcquired = infoSet.prices[0].plannedBonusAcquired.toDouble()


            // The CatalogItem holds the offer identity (price list id and offer id) that is needed
            // later to find the same offer again.
            product.catalogItem = item1.apply {
                item1.priceListId = infoSet.prices[0].detailOffer.priceListId.toInt()
                item1.offerId = infoSet.prices[0].detailOffer.offerId
            }
            product.detailId = infoSet.prices[0].detailOffer.detail.detailId.toInt()

            product.delivery = Delivery(infoSet.prices[0].deliveryDate)
            // The domain discount fields are rebuilt as a web DTO and then wrapped in the
            // app-level DiscountInfo, because that is the form the Product setter takes. The
            // argument order must match the DTO constructor.
            product.discountInfo =
                DiscountInfo(
                    DiscountInfoDTO(
                        infoSet.prices.first().discountInfo.contractDiscountSum,
                        infoSet.prices.first().discountInfo.selfOrderDiscountSum,
                        infoSet.prices.first().discountInfo.contractDiscountPercent,
                        infoSet.prices.first().discountInfo.selfOrderDiscountPercent
                    )
                )
            // The marketing action is wrapped the same way. Note that the DTO takes the percent
            // before the sum here, which is the reverse of the discount DTO above.
            product.setMarketingActionInfo(
                MarketingActionInfo(
                    MarketingActionInfoDTO(
                        infoSet.prices.first().marketingActionInfo.marketingActionId,
                        infoSet.prices.first().marketingActionInfo.marketingActionName,
                        infoSet.prices.first().marketingActionInfo.marketingDiscountPercent,
                        infoSet.prices.first().marketingActionInfo.marketingDiscountSum,
                    )
                )
            )
        }
        else {
            product.availableAmount = 0
            item.bonusAcquired = 0.0
        }


            infoSet.attributes.forEach { attribute ->
                product.addAttribute(
                    Product.Attribute().also {

                        // The display name falls back to attributeName when name is empty. For
                        // example, name "" with attributeName "Diameter" gives the key "Diameter".
                        val key: String = if (attribute.name.isNotEmpty()) {
                            attribute.name
                        } else {
                            attribute.attributeName
                        }

                        it.name = key
                        it.nameId = attribute.id.toInt()
                        it.value = attribute.value
                        it.valueId = attribute.valueId.toInt()
                        it.attributeId = attribute.attributeId.toInt()

                    }
                )
            }

            product.brand = infoSet.brand
            item.modelCode = infoSet.oem
            item.setProduct(product)

            return item
        }

    /** Преобразует данные из экрана товара в OEMItem */
    public fun mapOEMItem(dataset : ProductCardDataSet):OEMItem{

        // Only a dataset built from a full product object can be mapped. Datasets built by id or
        // by brand make this throw a RuntimeException before any object is created.
        if(dataset.data !is InitDataByProduct){ throw RuntimeException("Неверный тип данных для маппига при переходе из карточки " +
                "товара на экран оценки. Должен быть на основе объекта товара.")
        }

        val item = OEMItem()
        // The cast cannot fail, because the check above has already rejected every other data
        // type.
        val product = dataset.data.let { it as InitDataByProduct }.product
        var productName : String


        // Заголовок сформирован из имеющихся параметров
        if (product.detail.name.isNotEmpty()) {
            productName = product.detail.name
        } else if (product.name.isNotEmpty()) {
            productName = product.name
        } else {
            // Бренд и артикул с заглавной буквы, остальное строчными
            var brand = product.brand.lowercase()
            // The first character is capitalised and the rest is lower-cased. For example, brand
            // "BOSCH" and oem "0986AB" give the title "Bosch 0986ab". An empty brand leaves a
            // leading space in the title.
            if(brand.isNotEmpty()) brand = brand[0].toString().uppercase() + brand.substring(1)
            var oem = product.oem.lowercase()
            if(oem.isNotEmpty()) oem = oem[0].toString().uppercase() + oem.substring(1)

            productName = "$brand $oem"
        }

        // Добавление данных во внутреннюю модель продукта оболочки
        val item1 = CatalogItem()
        val product1 = Product()
        product1.brand = product.brand
        item.modelCode = product.oem
        // With no prices, the offer id falls back to "" and the price list id falls back to 0, so
        // the catalog item is always filled.
        item1.offerId = product.prices.firstOrNull()?.detailOffer?.offerId ?: ""
        item1.priceListId = product.prices.firstOrNull()?.detailOffer?.priceListId?.toInt() ?: 0
        product1.mTitle = productName
        product1.catalogItem = item1
        item.product = product1

        // The amount chosen on the product card is passed through as the item count for the next
        // screen.
        item.items = dataset.data.amount

        return item
    }

    /**
     * Builds a placeholder product for a product card from a pseudo-card dataset. The when has no
     * else branch, so its three cases must cover every possible type of source.data, and adding a
     * new subtype will require a new branch here.
     */
    fun mapInitialDataSetToFakeProductCard (source : PseudoCardDataSet) : EProduct {
        val data = source.data
        return when(data){
            // Для создания экрана товара по идентификатору сейчас есть только заглушка
            is InitDataById -> {
                // An id alone carries no product data, so an empty product is returned.
                CardProduct.empty()
            }

            // Вызов по бренду создает объект товара, для него будет создана карточка.
            is InitDataByBrand -> {
                // The OEM code and brand fill both the product and its Detail, so the card can
                // show something before more data is loaded.
                CardProduct(
                    data.oem,
                    data.brand,
                    Detail(data.oem, data.brand)
                )
            }

            is InitDataByProduct -> {
                // A dataset built from a product also gets an empty placeholder here. This mapper
                // does not copy its product.
                CardProduct.empty()
            }
        }
    }

    /** Переназначение для объектов промежуточного слоя внутреннего пользования */
    fun mapVehicleNote(source : EVehicleNote) : VehicleNote {
        val dst = VehicleNote()
        dst.id = source.id
        dst.title = source.title
        dst.note = source.note
        // The creation date is converted to its string form, so any formatting comes from that
        // type's toString.
        dst.createdAt = source.createdAt.toString()
        // The image list is copied into a new ArrayList. Later changes to the result therefore do
        // not affect the source list.
        dst.images = source.images.map { it }.let { ArrayList<String>(it) }
        return dst
    }

    /** Преобразует сгруппированные данные по возможной привязке к конкретному типу справочника. */
    fun mapVehicleBindableBrands(source: EVehicleBindableBrands) : VehicleProfileBindableBrands {
        val dst = VehicleProfileBindableBrands()

        // The single bindable catalog and maintenance brand are nullable. Each one is mapped only
        // when present and otherwise stays null.
        dst.carCatalog = source.canBindToOriginalCatalog?.let { mapCarCatalog(it) }
        dst.maintenanceBrand = source.canBindToMaintenanceBrand?.let { mapMaintenanceBrand(it) }

        // Every entry of the original-catalog list is mapped. The maintenance-brand list is
        // filtered for null entries first, so null entries are dropped.
        source. canBindToOriginalCatalogList.forEach { dst.addCatalog( mapCarCatalog(it) ) }
        source. canBindToMaintenanceBrandList.filterNotNull().forEach { dst.addMaintenanceBrand( mapMaintenanceBrand(it) ) }

        return dst
    }

    private fun mapMaintenanceBrand(source : EMaintenanceBrand) : MaintenanceBrand {
        return MaintenanceBrand(source.id, source.name)
    }

    private fun mapCarCatalog(source : ECatalogVehicleBindableBrand) : CarCatalog {
        return CarCatalog(source.brand, source.code, source.name, source.image)
    }

    /** Преобразует данные по профилю ТС */
    fun mapVehicleProfile(source : EVehicleProfile) : GarageCarInfoInitialDataSet {


        // Most fields go through emptyIsNull, so an empty value from the domain reaches the
        // profile as null and not as an empty string or list.
        val dst = VehicleProfile(source.id.toInt())
        dst.additionalEquipment = source.additionalEquipment.emptyIsNull()
        dst.additionalInfo = source.additionalInfo.map { Attribute(it.code, it.name, it.value) }.let { ArrayList(it).emptyIsNull() }
        dst.autonomusHeating = source.autonomusHeating.emptyIsNull()
        dst.axle = source.axle.toString().emptyIsNull()
        dst.carType = source.carType
        dst.bodyType = source.bodyType.emptyIsNull()
        dst.catalogsCatalogId = source.catalogsCatalogId.emptyIsNull()
        dst.catalogsModificationSsd = source.catalogsModificationSsd.emptyIsNull()
        dst.catalogsVehicleId = source.catalogsVehicleId.toString().emptyIsNull()

        // A category id of -1 means that no category is set, and a default VehicleCategory is
        // used. Any other id, such as 5, builds a category from that id and the name.
        dst.category = if (source.categoryId.toInt() != -1)
            VehicleCategory(source.categoryId.toInt(), source.categoryName)
        else
            VehicleCategory()

        // Here the id is turned into a string before the empty check. An id of -1 therefore
        // becomes "-1" and is not nulled.
        dst.categoryId = source.categoryId.toString().emptyIsNull()
        dst.categoryName = source.categoryName.emptyIsNull()
        dst.chassisNo = source.chassisNo.emptyIsNull()
        dst.color = source.color.emptyIsNull()
        dst.driveType = source.driveType.emptyIsNull()
        dst.engineModelName = source.engineModelName.emptyIsNull()
        dst.engineNo = source.engineNo.emptyIsNull()
        // Engine power of 0 is treated as unknown: 0 gives null, and 150 gives "150".
        dst.enginePowerHP = nullIfZero(source.enginePowerHP)
        dst.enginePowerKW = nullIfZero(source.enginePowerKW)
        dst.engineType = source.engineType.emptyIsNull()
        // An engine volume of zero gives null. Any other volume is kept as its string form.
        dst.engineVolumeL = source.engineVolumeL.let { if (it.toDouble() == 0.0) null else it.toString() }
        dst.farkop = source.farkop.emptyIsNull()
        dst.frameNo = source.frameNo.emptyIsNull()
        dst.fuelType = source.fuelType.emptyIsNull()
        dst.id = source.id.toInt()
        dst.images = source.images.map { it }.let { list -> ArrayList(list).emptyIsNull() }
        dst.interior = source.interior.emptyIsNull()

        dst.maintenanceModificationCode = source.maintenanceModificationCode.emptyIsNull()
        dst.manufacturerName = source.manufacturerName.emptyIsNull()
        dst.manufacturerYear = source.manufacturedYear
        dst.maxEmptyWeightKg = nullIfZero(source.maxEmptyWeightKg)
        dst.maxWeightKg = nullIfZero(source.maxWeightKg)
        // The name is nullable in the source, so the safe call keeps a null name as null before
        // the empty check.
        dst.name = source.name?.emptyIsNull()
        dst.notes = source.notes.emptyIsNull()
        dst.parkingSensors = source.parkingSensors.emptyIsNull()
        dst.rightSteering = source.rightSteering.toString().emptyIsNull()
        dst.transmission = source.transmission.emptyIsNull()
        dst.type = source.type.emptyIsNull()

        // Паспорт ТС
        val passportSrc = source.passport
        // The passport mixes two sources. VIN, frame, engine, chassis, manufacturer, model and
        // notes come from the profile itself, and owner, document and registration data come from
        // the passport entity.
        val passportDst = VehicleProfile.VehiclePassport()
        passportDst.id = passportSrc.id.toInt()
        passportDst.vin = source.vin.emptyIsNull()
        passportDst.frameNo = source.frameNo.emptyIsNull()
        passportDst.engineNo = source.engineNo.emptyIsNull()
        passportDst.chassisNo = source.chassisNo.emptyIsNull()
        passportDst.manufacturerName = source.manufacturerName.emptyIsNull()
        passportDst.modelName = source.modelName.emptyIsNull()
        passportDst.ownerName = passportSrc.ownerName.emptyIsNull()
        passportDst.documentNo = passportSrc.documentNumber.emptyIsNull()
        passportDst.issueDate = passportSrc.issueDate.emptyIsNull()
        passportDst.issuedBy = passportSrc.issueBy.emptyIsNull()
        passportDst.registrationPlate = passportSrc.registrationPlate.emptyIsNull()
        passportDst.vehiclePassportNo = passportSrc.vehiclePassportNumber.emptyIsNull()
        passportDst.active = passportSrc.isActive
        passportDst.notes = source.notes.emptyIsNull()
        dst.vehiclePassport = passportDst

        dst.vin = source.vin.emptyIsNull()

        // The profile is returned wrapped in the initial data set that the garage car info screen
        // takes as its input.
        return GarageCarInfoInitialDataSet(dst)
    }

    /**
     * Returns the same list instance when it has elements and null when it is empty. The list is
     * not copied.
     */
    private fun <T> ArrayList<T>.emptyIsNull() : ArrayList<T>? {
        return if(listNotEmpty(this)) this else null
    }

    /**
     * Turns an empty string into null. A blank string of spaces is not empty, so it is kept.
     */
    private fun String.emptyIsNull() : String? = if(this.isEmpty()) null else this

    //Для проверки непустоты списка вынесено в отдельный метод
    private fun <T> listNotEmpty(list : ArrayList<T>?) : Boolean {
        // A null list counts as empty, so emptyIsNull gives null for both cases.
        if(list == null) return false
        return list.isNotEmpty()
    }

/** Подготовка данных о контексте навигации до информации об объекте */
fun prepareContextInfo(source : OEMItem) : CartItemContextInfo {
    return source.contextInfo?.let {
        mapContextInfo(it)
    }
        ?: CartItemContextInfo.empty()
}

    private fun mapContextInfo(source : ItemContextInfo) : CartItemContextInfo {
        // Each missing string becomes "", so every field of the cart context is non-null. The
        // arguments are positional and must stay in the constructor's parameter order.
        return CartItemContextInfo(
            source.searchPositionSelected ?: "",
            source.catalogCategoryId ?: "",
            source.ssd ?: "",
            source.catalog ?: "",
            source.catalogGroupId ?: "",
            source.catalogUnitId ?: "",
            source.catalogVehicleId ?: "",
            source.vehicleProfileId.toString(),
            source.catalogCodeOnImage ?: "",
            source.detailCode ?: "",
            source.searchQuery ?: "",
            source.vin ?: "",
            source.brand ?: "",
            source.frame ?: "",
            source.searchQueryId ?: ""
        )
    }

    /** Формирует узел каталога из контекста позиции корзины. */
    public fun mapContextItemToVehicleUnit(source: ECartItemContextInfo) : VehicleUnit {
        val dst = VehicleUnit()

        dst.setSSD(source.ssd)
        dst.catalogId = source.catalog
        dst.vehicleId = source.catalogVehicleId
        dst.groupId = source.catalogGroupId
        dst.unitId = source.catalogUnitId
        dst.code = source.detailCode
        dst.detailToShowCode = source.detailCode

        return dst
    }

    /** Подготовка для перехода со страницы поиска в каталог */
    public fun mapVehicleUnit(eVehicleUnitCategory: EVehicleUnitCategory, catalogId: String, vehicleId: String, brand : String, oem : String): VehicleUnit {
        return VehicleUnit(
            catalogId,
            vehicleId,
            "",
            eVehicleUnitCategory.units.first().unitId,
            eVehicleUnitCategory.units.first().ssd,
            eVehicleUnitCategory.units.first().code,
            eVehicleUnitCategory.name,
            Uri.parse(eVehicleUnitCategory.units.first().thumbnailUrl),
            Uri.parse(eVehicleUnitCategory.units.first().imageUrl),
            eVehicleUnitCategory.units.first().attributes.map {
                VehicleUnit.Attribute(it.code, it.name, it.value)
            }.let { ArrayList<VehicleUnit.Attribute>(it) },
            arrayListOf(
                VehicleUnit.VehicleDetail(
                    eVehicleUnitCategory.units.first().ssd,
                    eVehicleUnitCategory.units.first().details.first().match,
                    VehicleUnit.VehicleDetail.Detail(
                        brand,
                        oem,
                        eVehicleUnitCategory.name
                    ),
                    eVehicleUnitCategory.units.first().details.first().attributes.map {
                        VehicleUnit.Attribute(it.code, it.name, it.value)
                    }.let {
                        ArrayList(it)
                    }, arrayListOf(
                        VehicleUnit.VehicleDetail.ImagePosition()
                    )
                ).apply {
                    // The code on the image is set after construction through apply, because the
                    // VehicleDetail constructor above does not take it.
                    codeOnImage = eVehicleUnitCategory.units.first().details.first().codeOnImage
                }
            )
        )
    }

    /**
     * Maps zero to null and any other value to its decimal string, so 0 gives null and 220 gives
     * "220".
     */
    private fun nullIfZero(source : Int): String? {
        return if(source == 0) null else source.toString()
    }

    /**
     * Builds a container with one CarInfo for the model and one CarInfo for each modification in
     * source order. Null entries in the common attributes are skipped.
     */
    fun mapVehicleModificationToCarContainer(source: EVehicleModificationGroup): CarsContainer {
        val dst = CarsContainer()

        val car = CarInfo()
        car.carBrand = CarBrand(source.brand)
        car.carCatalog = source.catalogId
        car.carTitle = source.title
        val attrs = ArrayList<Attribute>()
        for (a in source.common.filterNotNull()) {
            attrs.add(Attribute(a.key, a.name, a.value))
        }
        car.attributes = attrs

        dst.car = car

        // Each modification takes its catalog, name, SSD and vehicle id from its own entry.
        for (m in source.modifications) {
            val modification = CarInfo()
            modification.carCatalog = m.catalogId
            modification.modificationName = m.name
            modification.setSSD(m.ssd)
            modification.carModificationId = m.vehicleId

            // Each modification gets its own new list built from the group's common attributes, so
            // changing one list does not affect the others or the model's list.
            val modificationAttrs = ArrayList<Attribute>()
            for (a in source.common.filterNotNull()) {
                modificationAttrs.add(Attribute(a.key, a.name, a.value))
            }
            modification.attributes = modificationAttrs

            dst.addModification(modification)
        }
        return dst
    }


}
