/*
 * Holds the arguments and working state for the main filters page and moves the arguments across a
 * Parcel. Only the constructor properties are written and read back: tag, title, filter type,
 * chosen attributes and two mode flags. The categorized cache, the presets and the four lateinit
 * use-case and data references live only in memory. After a restore these start empty or
 * unassigned, and callers check the is-initialized properties before reading them.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.FiltersAttributesCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.dto.FiltersAttributesData
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.FiltersAttributesVariantsCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.dtos.FiltersAttributesVariantsData
import dratalia.ru.auto3n.modules.screens.data.models.filters.FiltersType
import dratalia.ru.auto3n.modules.screens.data.models.gcs.FiltersSetParcel
import dratalia.ru.auto3n.modules.screens.data.models.gcs.FiltersTypeParcel
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

/**
 * Data set для фрагментов слоя User Interface
 * относительно Pages :: Filters :: Main.
 */
data class FiltersDataSet(
    val tag: String,
    val title: String,
    val filtersType: FiltersType,
    var attributes: Set<EFilterAttribute>,
    val isPromotionsCase: Boolean,
    val isLampsPresetsCase: Boolean
) : DataSet, Parcelable {
    /**
     * Fields declared in the class body take no part in the data class's equals, hashCode, copy or
     * toString. The var attributes is a constructor property, so changing it does change equality
     * and hash.
     */
    private var cachedCategorizedAttributes : Set<EFilterAttribute> = emptySet()
    private var presets: Set<EFilterPreset> = emptySet()
    /**
     * Reading any of these lateinit fields before assignment throws, and the matching
     * is-initialized property below tells whether it has been assigned.
     */
    lateinit var ucFiltersAttributesVariants: FiltersAttributesVariantsCase
    lateinit var dataFiltersAttributesVariants: FiltersAttributesVariantsData
    lateinit var ucFiltersAttributes: FiltersAttributesCase
    lateinit var filtersAttributesData: FiltersAttributesData

    // region initialisation

    val isUCFiltersAttributesVariantsInitialized: Boolean
        get() = this::ucFiltersAttributesVariants.isInitialized

    val isDataFiltersAttributesVariantsInitialized: Boolean
        get() = this::dataFiltersAttributesVariants.isInitialized

    val isUCFiltersAttributesInitialized: Boolean
        get() = this::ucFiltersAttributes.isInitialized

    val isFiltersAttributesDataInitialized: Boolean
        get() = this::filtersAttributesData.isInitialized

    // endregion

    // region cached categorized attributes

    fun getCachedCategorizedAttributes(): Set<EFilterAttribute> = this.cachedCategorizedAttributes

    fun setCachedCategorizedAttributes(cachedCategorizedAttributes: Set<EFilterAttribute>) {
        this.cachedCategorizedAttributes = cachedCategorizedAttributes
    }

    // endregion

    // region presets

    fun getPresets(): Set<EFilterPreset> = this.presets

    fun setPresets(presets: Set<EFilterPreset>) {
        this.presets = presets
    }

    // endregion

    // region parcelable impl

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the reads in createFromParcel. The booleans are written as
     * ints 1 or 0 and read back as readInt() != 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(title)
        with(FiltersTypeParcel) { filtersType.write(parcel, flags) }
        with(FiltersSetParcel) { attributes.write(parcel, flags) }
        parcel.writeInt(if (isPromotionsCase) 1 else 0)
        parcel.writeInt(if (isLampsPresetsCase) 1 else 0)
    }

    class Creator : Parcelable.Creator<FiltersDataSet> {
        /**
         * readString()!! depends on writeToParcel having written non-null strings, which holds
         * because tag and title are non-null String.
         */
        override fun createFromParcel(parcel: Parcel): FiltersDataSet {
            return FiltersDataSet(
                parcel.readString()!!,
                parcel.readString()!!,
                FiltersTypeParcel.create(parcel),
                FiltersSetParcel.create(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FiltersDataSet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiltersDataSet> = Creator()
    }

    // endregion
}
