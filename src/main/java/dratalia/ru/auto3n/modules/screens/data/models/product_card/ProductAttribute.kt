/*
 * Holds one product-card attribute whose raw fields are all nullable, and exposes them through the
 * EAttribute overrides as non-null values, using 0, "", false or an empty list in place of null.
 * It is also Parcelable. writeToParcel and CREATOR.createFromParcel must walk the fields in
 * exactly the same order. Each nullable number or flag is preceded by an int marker, 0 for null
 * and 1 for present, so a null survives the round trip instead of collapsing to its default.
 * Nested EParameter values go through writeValue and readValue with this class's loader.
 */
package dratalia.ru.auto3n.modules.screens.data.models.product_card

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EParameter
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute

/**
 * Defaults apply only when an argument is omitted. An explicit null is kept as null and is
 * replaced only when read through the overriding getters.
 */
data class ProductAttribute(
    private val _id: Long? = 0,
    private val _attributeId: Long? = 0,
    private val _valueId: Long? = 0,
    private val _name: String? = "",
    private val _attributeName: String? = "",
    private val _value: String? = "",
    private val dataType: String? = "",
    private val filtering: Boolean? = false,
    private val comparable: Boolean? = false,
    private val fixedValues: Boolean? = false,
    private val multivalue: Boolean? = false,
    private val _listed: Boolean? = false,
    private val _values: List<EParameter>? = null
) : EAttribute, Parcelable {
    override val id: Long
        get() = _id ?: 0
    override val name: String
        get() = _name ?: ""
    override val valueId: Long
        get() = _valueId ?: 0
    override val value: String
        get() = _value ?: ""
    override val attributeId: Long
        get() = _attributeId ?: 0
    override val attributeName: String
        get() = _attributeName ?: ""
    override val values: List<EParameter>
        get() = _values ?: emptyList()
    override val listed: Boolean
        get() = _listed ?: false

    /**
     * An attribute counts as empty when attributeId is missing, zero or negative, whatever its
     * name or value. For example, a null attributeId becomes 0, 0 <= 0, so the result is true.
     */
    override fun isEmpty(): Boolean {
        return (_attributeId ?: 0) <= 0
    }

    // Raw fields are reported under their unprefixed names.
    override fun toString(): String {
        return "ProductAttribute(id=$_id, attributeId=$_attributeId, valueId=$_valueId, name=$_name, " +
            "attributeName=$_attributeName, value=$_value, dataType=$dataType, filtering=$filtering, " +
            "comparable=$comparable, fixedValues=$fixedValues, multivalue=$multivalue, listed=$_listed, " +
            "values=$_values)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes marker 0 for null. Otherwise it writes 1 followed by the Long, and
        // createFromParcel checks that marker before reading a value.
        if (_id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(_id)
        }
        if (_attributeId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(_attributeId)
        }
        if (_valueId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(_valueId)
        }
        // Strings take no marker because writeString and readString carry a null themselves.
        parcel.writeString(_name)
        parcel.writeString(_attributeName)
        parcel.writeString(_value)
        parcel.writeString(dataType)
        // A flag is written as a presence marker followed by 1 or 0. True becomes the pair 1,1,
        // false becomes 1,0, and null is a single 0.
        if (filtering == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (filtering) 1 else 0)
        }
        if (comparable == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (comparable) 1 else 0)
        }
        if (fixedValues == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (fixedValues) 1 else 0)
        }
        if (multivalue == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (multivalue) 1 else 0)
        }
        if (_listed == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (_listed) 1 else 0)
        }
        // The list is written as a marker, then its size, then each element via writeValue. Every
        // element must therefore be a value Parcel can write.
        if (_values == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(_values.size)
            for (i in _values) parcel.writeValue(i)
        }
    }

    companion object {
        /**
         * Sets every field to its non-null default. isEmpty() returns true for the result because
         * attributeId is 0.
         */
        fun empty(): ProductAttribute {
            return ProductAttribute(0, 0, 0, "", "", "", "", false, false, false, false, false, emptyList())
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductAttribute> {
            override fun createFromParcel(parcel: Parcel): ProductAttribute {
                // Arguments are read in the constructor's parameter order, which matches the write
                // order. Moving a read on either side would shift every later field.
                return ProductAttribute(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null
                    else parcel.readInt().let { size ->
                        ArrayList<EParameter>(size).apply {
                            // Each element is read with this class's loader and cast to
                            // EParameter. The cast throws if the parcel holds something else at
                            // that position.
                            for (i in 0 until size) add(parcel.readValue(ProductAttribute::class.java.classLoader) as EParameter)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ProductAttribute?> {
                return arrayOfNulls(size)
            }
        }
    }
}
