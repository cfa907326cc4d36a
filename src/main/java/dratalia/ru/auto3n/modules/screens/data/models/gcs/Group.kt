/*
 * Models a catalog group node that holds its child groups, images, attribute values, string
 * properties and applicability data, and can travel through an Android Parcel. One full
 * constructor stores every field; the shorter constructors and empty() fill the rest with zeros,
 * empty strings and empty lists and then delegate to it. writeToParcel and the private Parcel
 * constructor must keep the same field order, because each reads back exactly what the other
 * wrote, recursing into child groups through CREATOR. mainImage, productTypeName and pairs are
 * derived from raw stored fields when read, so only the raw values are stored in the Parcel.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.EApplicabilityGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.screens.data.models.gcs.catalogs.ApplicabilityGroup

class Group : EGroup, Parcelable {
    /**
     * id and catalogsMapItemType are var while the other fields are val, so they can be reassigned
     * after construction; writeToParcel writes whatever value they hold when it runs.
     */
    override var id = 0L
    override val level: Int
    override val total: Int
    override val name: String
    override val childrenCount: Int
    override val externalId: String
    override val productTypeId: Long
    /**
     * Falls back to name when the stored type name is empty: with rawProductTypeName "" and name
     * "Filters" this returns "Filters".
     */
    override val productTypeName get() = rawProductTypeName.ifEmpty { name }
    override val groups: List<Group>
    private val attributeApplicability: Boolean
    private val vinApplicabilitySupported: Boolean
    override var catalogsMapItemType = CatalogsMapItemType.NONE
    override val attributeValues: List<EAttribute>
    override val properties: HashMap<String, String>
    override val applicabilityGroup: EApplicabilityGroup
    override val images: List<String>
    /**
     * Prefers the stored main image, then the first entry of images, then an empty string; with
     * rawMainImage "" and images ["a", "b"] the result is "a".
     */
    override val mainImage: String
        get() = if (rawMainImage.isNotEmpty()) rawMainImage else if (images.isNotEmpty()) images.first() else ""
    override val placeholder: String = "https://catalog.example/templates/shop/images/menu/145_new.svg"

    private val rawMainImage: String
    private val rawProductTypeName: String

    /**
     * Stays null until pairs is first read; it is not parcelled, so a group read back from a
     * Parcel rebuilds it on demand.
     */
    private var cachedPairs: List<Pair<Long, EGroup>>? = null
    /**
     * Case-insensitive substring match on name; an empty value matches every group, because any
     * string contains the empty string.
     */
    override fun contains(value: String) = name.contains(value, ignoreCase = true)

    // Built from the child groups on first access and cached
    override val pairs: List<Pair<Long, EGroup>> get() =
        cachedPairs ?: groups.map { Pair<Long, EGroup>(it.id, it) }.also { cachedPairs = it }
    override fun hasPropertyBy(name: String) = properties.isNotEmpty() && properties.containsKey(name)
    /**
     * A missing key yields an empty string rather than null, so this cannot tell a missing key
     * from a stored empty value; hasPropertyBy makes that distinction.
     */
    override fun getPropertyBy(name: String) = properties[name].orEmpty()
    override fun hasVinApplicability() = vinApplicabilitySupported
    override fun hasAttributeApplicability() = attributeApplicability
    /**
     * An id of zero or below counts as empty unless it equals CONST_ID_ORIGINAL_CATALOGS: id 0 or
     * -5 gives true, -10000 gives false, 7 gives false.
     */
    override fun isEmpty() = id <= 0 && id != CONST_ID_ORIGINAL_CATALOGS

    override fun describeContents() = 0

    /**
     * The order of writes here defines the Parcel layout, and the private constructor reads in
     * that same order, so adding, removing or reordering a field means changing both together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(level)
        parcel.writeInt(total)
        parcel.writeString(name)
        // The raw image is written rather than mainImage, so the fallback to images is worked out
        // again after reading instead of being fixed at write time.
        parcel.writeString(rawMainImage)
        parcel.writeInt(childrenCount)
        parcel.writeString(externalId)
        parcel.writeLong(productTypeId)
        // Children are written inline, as a count followed by each child's own fields with no
        // class header; the reader rebuilds each one through Group's CREATOR.
        parcel.writeInt(groups.size)
        groups.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeStringList(images)
        parcel.writeString(rawProductTypeName)
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (attributeApplicability) 1 else 0)
        parcel.writeInt(if (vinApplicabilitySupported) 1 else 0)
        with(CatalogsMapItemTypeParcel) { catalogsMapItemType.write(parcel, flags) }
        parcel.writeInt(attributeValues.size)
        // writeValue tags each value with its type, so each attribute must be a type
        // Parcel.writeValue can handle, and it is read back with Group's class loader.
        attributeValues.forEach { parcel.writeValue(it) }
        // Properties go out as a count followed by alternating key and value strings in the map's
        // iteration order; the reader puts them into a fresh map, so that order does not matter.
        parcel.writeInt(properties.size)
        properties.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeValue(applicabilityGroup)

    }

    /**
     * All the shorter constructors and empty() delegate here; the last four parameters have
     * defaults, so callers can leave them out.
     */
    constructor(
        id: Long,
        level: Int,
        total: Int,
        name: String,
        mainImage: String,
        childrenCount: Int,
        externalId: String,
        productTypeId: Long,
        groups: List<Group>,
        images: List<String>,
        productTypeName: String,
        attributeApplicability: Boolean,
        vinApplicabilitySupported: Boolean,
        catalogsMapItemType: CatalogsMapItemType = CatalogsMapItemType.NONE,
        attributeValues: List<EAttribute> = emptyList(),
        properties: HashMap<String, String> = HashMap(),
        applicabilityGroup: EApplicabilityGroup = ApplicabilityGroup.empty(),
    ) {
        this.id = id
        this.level = level
        this.total = total
        this.name = name
        // The argument is kept as the raw image, so the mainImage property can still return an
        // entry from images when this is empty.
        this.rawMainImage = mainImage
        this.childrenCount = childrenCount
        this.externalId = externalId
        this.productTypeId = productTypeId
        this.groups = groups
        this.images = images
        this.rawProductTypeName = productTypeName
        this.attributeApplicability = attributeApplicability
        this.vinApplicabilitySupported = vinApplicabilitySupported
        this.catalogsMapItemType = catalogsMapItemType
        this.attributeValues = attributeValues
        this.properties = properties
        this.applicabilityGroup = applicabilityGroup
    }

    // Конструктор
    constructor(
        id: Long,
        name: String,
        mainImage: String
    ) : this(
        id = id,
        level = 0,
        total = 0,
        name = name,
        mainImage = mainImage,
        childrenCount = 0,
        externalId = "",
        productTypeId = 0L,
        groups = emptyList(),
        images = emptyList(),
        productTypeName = "",
        attributeApplicability = false,
        vinApplicabilitySupported = false,
    )

    // Конструктор
    constructor(
        id: Long,
        level: Int,
        name: String,
        mainImage: String
    ) : this(
        id = id,
        level = level,
        total = 0,
        name = name,
        mainImage = mainImage,
        childrenCount = 0,
        externalId = "",
        productTypeId = 0L,
        groups = emptyList(),
        images = emptyList(),
        productTypeName = "",
        attributeApplicability = false,
        vinApplicabilitySupported = false,
    )

    // Конструктор
    constructor(
        id: Long,
        productTypeId: Long,
        name: String
    ) : this(
        id = id,
        level = 0,
        total = 0,
        name = name,
        mainImage = "",
        childrenCount = 0,
        externalId = "",
        productTypeId = productTypeId,
        groups = emptyList(),
        images = emptyList(),
        productTypeName = "",
        attributeApplicability = false,
        vinApplicabilitySupported = false,
    )

    // Конструктор
    constructor(
        id: Long,
        productTypeId: Long,
        name: String,
        mainImage: String
    ) : this(
        id = id,
        level = 0,
        total = 0,
        name = name,
        mainImage = mainImage,
        childrenCount = 0,
        externalId = "",
        productTypeId = productTypeId,
        groups = emptyList(),
        images = emptyList(),
        productTypeName = "",
        attributeApplicability = false,
        vinApplicabilitySupported = false,
    )

    // Конструктор
    constructor(
        id: Long,
        externalId: String,
        productTypeId: Long,
        name: String
    ) : this(
        id = id,
        level = 0,
        total = 0,
        name = name,
        mainImage = "",
        childrenCount = 0,
        externalId = externalId,
        productTypeId = productTypeId,
        groups = emptyList(),
        images = emptyList(),
        productTypeName = "",
        attributeApplicability = false,
        vinApplicabilitySupported = false,
    )

    // Конструктор
    constructor(
        id: Long,
        productTypeId: Long,
        name: String,
        productTypeName: String,
        mainImage: String
    ) : this(
        id = id,
        level = 0,
        total = 0,
        name = name,
        mainImage = mainImage,
        childrenCount = 0,
        externalId = "",
        productTypeId = productTypeId,
        groups = emptyList(),
        images = emptyList(),
        productTypeName = productTypeName,
        attributeApplicability = false,
        vinApplicabilitySupported = false,
    )

    /**
     * levelReader is just parcel::readInt and is used for every int field, not only level. The !!
     * assertions hold for data written by writeToParcel, since every String field it writes is
     * non-null.
     */
    private constructor(parcel: Parcel) {
        val levelReader = parcel::readInt
        id = parcel.readLong()
        level = levelReader()
        total = levelReader()
        name = parcel.readString()!!
        rawMainImage = parcel.readString()!!
        childrenCount = levelReader()
        externalId = parcel.readString()!!
        productTypeId = parcel.readLong()
        // Each nested group is read in full, including its own children, before the next sibling
        // starts, which mirrors the depth-first order of the writes.
        groups = ArrayList<Group>().apply {
            repeat(parcel.readInt()) {
                add(CREATOR.createFromParcel(parcel))
            }
        }
        // Pairs with writeStringList on the write side.
        images = parcel.createStringArrayList()!!
        rawProductTypeName = parcel.readString()!!
        attributeApplicability = levelReader() != 0
        vinApplicabilitySupported = levelReader() != 0
        catalogsMapItemType = CatalogsMapItemTypeParcel.create(parcel)
        attributeValues = ArrayList<EAttribute>().apply {
            repeat(parcel.readInt()) { add(parcel.readValue(Group::class.java.classLoader) as EAttribute) }
        }
        properties = HashMap<String, String>().apply {
            // A null key or value read back becomes an empty string.
            repeat(parcel.readInt()) { put(parcel.readString().orEmpty(), parcel.readString().orEmpty()) }
        }
        applicabilityGroup = parcel.readValue(Group::class.java.classLoader) as EApplicabilityGroup
    }

    companion object {
        /**
         * The result has id 0, so its isEmpty() returns true.
         */
        fun empty() = Group(
            id = 0L,
            level = 0,
            total = 0,
            name = "",
            mainImage = "",
            childrenCount = 0,
            externalId = "",
            productTypeId = 0L,
            groups = emptyList(),
            images = emptyList(),
            productTypeName = "",
            attributeApplicability = false,
            vinApplicabilitySupported = false,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<Group> = object : Parcelable.Creator<Group> {
            override fun createFromParcel(parcel: Parcel): Group = Group(parcel)

            override fun newArray(size: Int): Array<Group?> = arrayOfNulls(size)
        }

        const val CONST_ID_ORIGINAL_CATALOGS: Long = -10_000L
    }
}
