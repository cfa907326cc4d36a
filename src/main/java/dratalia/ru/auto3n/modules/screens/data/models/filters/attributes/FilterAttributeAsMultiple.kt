/*
 * Models a filter attribute that allows several choices. variants holds every option and activated
 * holds the chosen ones, matched by id. activate, deactivate and drop change only activated,
 * updateAsCount refreshes counts in place, and merge and clone build new instances. activate
 * stores the same instance that is in variants, so a count change made through one set shows in
 * the other.
 */
package dratalia.ru.auto3n.modules.screens.data.models.filters.attributes

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute

class FilterAttributeAsMultiple(
    private val _id:Long,
    override val name: String,
    val key:String,
    var variants:MutableSet<FilterVariant>,
    var activated:MutableSet<FilterVariant>
) : FilterAttribute(_id,name), Parcelable
{
    constructor(id:Long, name:String, variants: MutableSet<FilterVariant>) :
            this(id,name,"",variants, HashSet())

    // Takes key before name, unlike the primary constructor, and like the other secondary
    // constructors it starts with an empty activated set.
    constructor(id:Long, key:String, name: String, variants: MutableSet<FilterVariant>) :
            this(id,name,key,variants, HashSet())

    constructor(id:Long, name: String, variants: MutableSet<FilterVariant>, activated:MutableSet<FilterVariant>) :
            this(id,name,"",variants,activated)

    fun put(vararg variants: FilterVariant) = this.variants.addAll(variants)

    override val count:Int
        get() = if(variants.isNotEmpty()) variants.size else 0

    // Only another FilterAttributeAsMultiple is used. If this has variant id 5 with count 3 and
    // the other has id 5 with count 7, the count becomes 7, and ids the other lacks keep their own
    // count.
    override fun updateAsCount(filter: EFilterAttribute) {
        if(filter !is FilterAttributeAsMultiple) return
        // Building a new set rehashes the elements, since count is part of the data-class hash and
        // may have just changed.
        activated = synchronizeVariantsCount(activated,filter.activated).toMutableSet()

        val synchVariants = synchronizeVariantsCount(variants,filter.variants).toMutableSet()
        variants = synchVariants
    }

    // Mutates where in place and returns it, taking each count from the first element of what with
    // the same id.
    private fun synchronizeVariantsCount(
        where:Set<FilterVariant>,
        what:Set<FilterVariant>) :
            Set<FilterVariant> {

        where.forEach { whereVariant ->

            for (whatVariant in what) {
                if(whereVariant.id == whatVariant.id){
                    whereVariant.count = whatVariant.count
                    break
                }
            }
        }
        return where
    }

    fun activate(id:Long):Boolean{
        // Fails on an id that is already active or is absent from variants, so activated never
        // gets a second entry for an id.
        if(activated.any { it.id == id }) return false

        val findVariant = variants.find { it.id == id } ?: return false
        activated.add(findVariant)

        return true
    }

    fun activate(variant: FilterVariant) = activate(variant.id)

    fun deactivate(id:Long) = activated.removeIf {
        it.id == id
    }

    // Needs full data-class equality on id, count, key and value, unlike the id-based overload
    // above.
    fun deactivate(variant: FilterVariant) = activated.remove(variant)

    fun isVariantActive(id:Long):Boolean {
        return activated.any { it.id == id }
    }

    fun isVariantActive(variant: FilterVariant):Boolean {
        return activated.any { it.id == variant.id }
    }

    override val isActive: Boolean get() {
        return activated.isNotEmpty()
    }

    override fun drop() {
        activated.clear()
    }

    // Variants are copied, then activated is rebuilt from those copies by id. The clone's two sets
    // therefore share instances again, active ids missing from variants are dropped, and each copy
    // gets a fresh data.
    override fun clone(): FilterAttribute {
        val cloneVariants = variants.map { it.clone() }.toMutableSet()
        val cloneActivated = cloneVariants.filter { clone-> activated.any { it.id == clone.id } }.toMutableSet()
        return FilterAttributeAsMultiple(id,name,key,cloneVariants,cloneActivated).apply {
            style = this@FilterAttributeAsMultiple.style
        }
    }

    override fun merge(attribute: FilterAttribute): FilterAttribute {
        if(attribute !is FilterAttributeAsMultiple || id != attribute.id) return this

        val variantList = variants.toMutableList()
        // Matches by id: a match takes the incoming count, key and value but keeps its data, while
        // a new id is cloned and appended. For example, variants 1,2 merged with 2,3 give 1, 2 and
        // 3.
        attribute.variants.forEach { newVariant ->
            val variantPosition = variantList.indexOfFirst { newVariant.id == it.id }
            if (variantPosition >= 0){
                variantList[variantPosition] = variantList[variantPosition].merge(newVariant)
            }
            else variantList.add(newVariant.clone())
        }

        // activated is merged separately, so its objects are no longer the ones held in variants.
        val activatedList = activated.toMutableList()
        attribute.activated.forEach { newVariant->
            val variantPosition = activatedList.indexOfFirst {
                newVariant.id == it.id
            }
            if (variantPosition >= 0) activatedList[variantPosition] = activatedList[variantPosition].merge(newVariant)
            else activatedList.add(newVariant.clone())
        }

        // Name and key come from the incoming attribute, and style from this one.
        return FilterAttributeAsMultiple(id,attribute.name,attribute.key,variantList.toMutableSet(), activatedList.toMutableSet())
            .apply {
                style = this@FilterAttributeAsMultiple.style
            }
    }

    override fun isLocked(): Boolean {
        return false
    }

    override fun describeContents(): Int = 0

    // Creator reads in exactly this order, and the size written before each set tells it how many
    // variants follow.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        parcel.writeString(name)
        parcel.writeString(key)

        parcel.writeInt(variants.size)
        variants.forEach { variant->variant.writeToParcel(parcel,flags) }

        parcel.writeInt(activated.size)
        activated.forEach { variant->variant.writeToParcel(parcel,flags) }
    }

    class Creator : Parcelable.Creator<FilterAttributeAsMultiple> {
        /**
         * Activated variants come back as objects separate from those in variants.
         */
        override fun createFromParcel(parcel: Parcel): FilterAttributeAsMultiple {
            val id = parcel.readLong()
            val name = parcel.readString()!!
            val key = parcel.readString()!!

            val variantsSize = parcel.readInt()
            val variants:MutableSet<FilterVariant> = mutableSetOf()
            repeat(variantsSize){
                variants.add(FilterVariant.CREATOR.createFromParcel(parcel))
            }

            val activatedSize = parcel.readInt()
            val activated: MutableSet<FilterVariant> = mutableSetOf()
            repeat(activatedSize){
                activated.add(FilterVariant.CREATOR.createFromParcel(parcel))
            }

            return FilterAttributeAsMultiple(id,name,key,variants,activated)
        }

        override fun newArray(size: Int): Array<FilterAttributeAsMultiple?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterAttributeAsMultiple> = Creator()
    }
}
