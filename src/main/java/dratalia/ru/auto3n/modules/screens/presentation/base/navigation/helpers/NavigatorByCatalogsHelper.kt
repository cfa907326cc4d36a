/*
 * Routes a catalog-map selection to one of three steps: the vehicle catalog selector, the original
 * catalogs, or a products list. The source data class carries the selection across screens by
 * writing and reading its fields by hand, in one fixed order. goTo asks prepareDataSet for a
 * payload and prepareStepId for a step. Both helpers test the same conditions in the same order,
 * so the chosen step and its payload always match. When groups are present, they and the pairs are
 * pushed to GroupsCacheBus as a side effect, not carried in the payload.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.navigation.helpers

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Group
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.groupcache.GroupsCacheBus
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.Navigator
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.SimpleProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleArmorProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleLampsProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleWheelsProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsInitDataByData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType

/**
 * Navigates to the catalog selector, the original catalogs or the products step depending on the source data.
 */
interface NavigatorByCatalogsHelper : Navigator {
    /**
     * Every constructor property is parcelled. isFromGarage is declared in the body, so it is left
     * out of the parcel and out of the data-class equals, hashCode, copy and toString.
     */
    data class NavigatorByCatalogsSourceData(
        val title: String,
        val productTypeId: Long,
        val applicabilityGroupId: Long,
        val parent: EGroup,
        val groups: List<EGroup>,
        val vehicleCodeApplicability: Boolean,
        val vehicleType: VehicleType,
        val vehicleData: VehicleData,
        val itemType: CatalogsMapItemType,
        val pairs: List<Pair<Long, EGroup>>,
        val attributeValues: List<EAttribute>,
        val chainType: ChainType
    ) : DataSet, Parcelable {
        /**
         * The companion is named CREATOR, the static field name that Parcelable restoration looks
         * up. Its reads must follow writeToParcel field for field, so a field added or moved in
         * one method must be mirrored in the other.
         */
        companion object CREATOR : Parcelable.Creator<NavigatorByCatalogsSourceData> {
            override fun createFromParcel(parcel: Parcel): NavigatorByCatalogsSourceData {
                // A null title or enum name fails on !!. An enum name that is not a constant of
                // the current enum makes valueOf throw IllegalArgumentException.
                return NavigatorByCatalogsSourceData(
                    title = parcel.readString()!!,
                    productTypeId = parcel.readLong(),
                    applicabilityGroupId = parcel.readLong(),
                    parent = parcel.readValue(NavigatorByCatalogsSourceData::class.java.classLoader)!! as EGroup,
                    groups = ArrayList<EGroup>().apply {
                        // Each list is read as the Int count that writeToParcel puts first, then
                        // exactly that many elements. For example, a count of 2 followed by two
                        // values gives a two-item list.
                        val size = parcel.readInt()
                        repeat(size) { add(parcel.readValue(NavigatorByCatalogsSourceData::class.java.classLoader) as EGroup) }
                    },
                    vehicleCodeApplicability = parcel.readInt() != 0,
                    vehicleType = VehicleType.valueOf(parcel.readString()!!),
                    vehicleData = VehicleData.CREATOR.createFromParcel(parcel),
                    itemType = CatalogsMapItemType.valueOf(parcel.readString()!!),
                    pairs = ArrayList<Pair<Long, EGroup>>().apply {
                        val size = parcel.readInt()
                        // Generics are erased, so this cast checks only that the value is a Pair.
                        // writeSerializable needs each Pair, including its EGroup, to be
                        // Serializable when written.
                        repeat(size) { add(parcel.readSerializable() as Pair<Long, EGroup>) }
                    },
                    attributeValues = ArrayList<EAttribute>().apply {
                        val size = parcel.readInt()
                        // Attributes are read back with this class's class loader, the same way as
                        // parent and groups.
                        repeat(size) { add(parcel.readValue(NavigatorByCatalogsSourceData::class.java.classLoader) as EAttribute) }
                    },
                    chainType = ChainType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<NavigatorByCatalogsSourceData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A flag that lives only in memory. An instance rebuilt from a parcel always has it false
         * until a caller sets it again.
         */
        var isFromGarage: Boolean = false

        /**
         * 0 means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in the order createFromParcel reads them, and each list is prefixed
         * by its size.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeLong(productTypeId)
            parcel.writeLong(applicabilityGroupId)
            parcel.writeValue(parent)
            parcel.writeInt(groups.size)
            groups.forEach { parcel.writeValue(it) }
            // The Boolean is stored as 1 or 0, and the reader turns it back with != 0.
            parcel.writeInt(if (vehicleCodeApplicability) 1 else 0)
            parcel.writeString(vehicleType.name)
            // vehicleData is written inline, with no class header. It must be read back directly
            // through VehicleData.CREATOR, as createFromParcel does.
            vehicleData.writeToParcel(parcel, flags)
            parcel.writeString(itemType.name)
            parcel.writeInt(pairs.size)
            pairs.forEach { parcel.writeSerializable(it) }
            parcel.writeInt(attributeValues.size)
            attributeValues.forEach { parcel.writeValue(it) }
            parcel.writeString(chainType.name)
        }
    }

    override fun goTo(dataSet: DataSet) {
        if (dataSet is NavigatorByCatalogsSourceData) {
            val set = prepareDataSet(dataSet)
            if (set != null) {
                goTo(prepareStepId(dataSet), set)
            } else {
                // Reached only for the original-catalogs case, the one branch of prepareDataSet
                // that yields null.
                goTo(prepareStepId(dataSet))
            }
        } else {
            TODO("NOT IMPLEMENTED YET")
        }
    }

    /**
     * The branch order decides the result. Non-empty groups win even when itemType is NONE and
     * productTypeId is -10000, so that data goes to the selector.
     */
    private fun prepareStepId(data: NavigatorByCatalogsSourceData): Int {
        return when {
            data.groups.isNotEmpty() -> {
                StepMatrix.VEHICLE_CATALOG_SELECTOR.id
            }
            // Both conditions must hold. NONE with any other productTypeId falls through to
            // PRODUCTS.
            data.itemType == CatalogsMapItemType.NONE && data.productTypeId == -10000L -> {
                StepMatrix.ORIGINAL_CATALOGS.id
            }
            else -> StepMatrix.PRODUCTS.id
        }
    }

    private fun prepareDataSet(data: NavigatorByCatalogsSourceData): DataSet? {
        return when {
            data.groups.isNotEmpty() -> {
                // Runs during data preparation, before goTo navigates. The selector payload
                // carries only parent and vehicleData, so the groups and pairs reach the selector
                // through this bus event.
                GroupsCacheBus.sendEvent(GroupsCacheBus.GroupsCacheData(data.groups, data.pairs))
                // goToSubGroup gets Group.empty(), and the selector receives the source chainType
                // unchanged.
                SelectorCatalogsDataSet(
                    subTitle = data.title,
                    data = SelectorCatalogsInitDataByData(data.parent, data.vehicleData),
                    vehicleType = data.vehicleType,
                    chainType = data.chainType,
                    goToSubGroup = Group.empty()
                )
            }
            data.itemType == CatalogsMapItemType.NONE && data.productTypeId == -10000L -> {
                null
            }
            else -> {
                // Picks the products payload from itemType. Every unlisted type, including NONE
                // with a productTypeId other than -10000, gets SimpleProductsDataSet.
                val dataSet = when (data.itemType) {
                    CatalogsMapItemType.APPLICABILITY_GROUP_TIRE -> {
                        VehicleWheelsProductsDataSet(
                            data = data.vehicleData,
                            productTypeId = data.productTypeId,
                            title = data.title
                        )
                    }
                    CatalogsMapItemType.APPLICABILITY_GROUP_PROTECTION -> {
                        // The protection payload takes applicabilityGroupId in place of
                        // productTypeId, unlike tire and lamp.
                        VehicleArmorProductsDataSet(
                            data = data.vehicleData,
                            applicabilityGroup = data.applicabilityGroupId,
                            title = data.title
                        )
                    }
                    CatalogsMapItemType.APPLICABILITY_GROUP_LAMP -> {
                        VehicleLampsProductsDataSet(
                            data = data.vehicleData,
                            productTypeId = data.productTypeId,
                            title = data.title
                        )
                    }
                    CatalogsMapItemType.APPLICABILITY_GROUP_CAR -> {
                        // The car, truck and bike branches differ only in the fixed VehicleType.
                        // Each one sets chainType to NONE whatever the source chainType is.
                        VehicleProductsDataSet(
                            data = data.vehicleData,
                            type = VehicleType.CAR,
                            vinApplicability = data.vehicleCodeApplicability,
                            chainType = ChainType.NONE,
                            applicabilityGroup = data.applicabilityGroupId,
                            title = data.title
                        )
                    }
                    CatalogsMapItemType.APPLICABILITY_GROUP_TRUCK -> {
                        VehicleProductsDataSet(
                            data = data.vehicleData,
                            type = VehicleType.TRUCK,
                            vinApplicability = data.vehicleCodeApplicability,
                            chainType = ChainType.NONE,
                            applicabilityGroup = data.applicabilityGroupId,
                            title = data.title
                        )
                    }
                    CatalogsMapItemType.APPLICABILITY_GROUP_BIKE -> {
                        VehicleProductsDataSet(
                            data = data.vehicleData,
                            type = VehicleType.BIKE,
                            vinApplicability = data.vehicleCodeApplicability,
                            chainType = ChainType.NONE,
                            applicabilityGroup = data.applicabilityGroupId,
                            title = data.title
                        )
                    }
                    else -> {
                        // Arguments are positional: attributes, product type, applicability group,
                        // title, and null for the last parameter.
                        SimpleProductsDataSet(
                            data.attributeValues,
                            data.productTypeId,
                            data.applicabilityGroupId,
                            data.title,
                            null
                        )
                    }
                }
                // apply returns the same data set after copying the in-memory flag, so every
                // products payload carries the source's current isFromGarage value.
                dataSet.apply { isFromGarage = data.isFromGarage }
            }
        }
    }
}
