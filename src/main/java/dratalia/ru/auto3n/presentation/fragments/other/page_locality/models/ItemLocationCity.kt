/*
 * Wraps a settlement as a city row whose id comes from the settlement and whose content is that id
 * as text; it can render an HTML label and be cloned.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality.models

import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation.ItemLocationType

data class ItemLocationCity constructor(
    val settlement: Settlement,
    val type: Types = Types.TEXT,
    val selected: Boolean = false,
    val ignore: Boolean = false
) : ItemLocation, Cloneable {
    enum class Types {
        TEXT, PREDICTION
    }

    override val itemLocationType: ItemLocationType
        get() = ItemLocationType.CITY

    override val id = settlement.id
    override val content = id.toString()

    /**
     * Declared outside the constructor, so the generated equals, hashCode and copy ignore it; a
     * non-null text here replaces the settlement name in the label.
     */
    var predictionL: LAutocompletePrediction? = null

    fun getHtmlSettlementName(): String? {
        // Prediction text wins over the settlement name; with neither, null is returned.
        val cityName =
            if (predictionL?.text != null) predictionL?.text
            else if (settlement.name != null) settlement.name
            else return null

        var cityLabel = "$cityName&ensp"

        // A non-null region is appended after the gray opening tag from UIModificationUtil.
        if (settlement.regionName != null) {
            cityLabel += UIModificationUtil.fontColorHtmlOpeningGray
            cityLabel += settlement.regionName
        } else if (settlement.regionName != null && settlement.areaName != null) {
            val existsRegion = cityLabel.endsWith(settlement.areaName.toString())
            cityLabel += if (existsRegion) ", " else UIModificationUtil.fontColorHtmlOpeningGray
            cityLabel += settlement.regionName
        }
        cityLabel += UIModificationUtil.fontColorHtmlClosing

        return cityLabel
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): ItemLocationCity {
        super.clone()
        // The copy keeps only the cloned settlement; type, selected, ignore and predictionL take
        // their defaults.
        return ItemLocationCity(settlement.clone())
    }
}
