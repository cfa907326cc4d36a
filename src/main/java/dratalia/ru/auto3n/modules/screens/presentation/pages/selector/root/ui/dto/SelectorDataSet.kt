/*
 * Holds the mutable state a selector screen shares between its logic and its rendering: the chosen
 * group and vehicle, display flags, and a subtitle that each subclass must supply.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

abstract class SelectorDataSet(open val chainType: ChainType) : DataSet {

    // CURRENT SELECTED DTO
    lateinit var group: EGroup
    /**
     * Stays null until a vehicle is chosen, unlike group, which throws if read before it is set.
     */
    var vehicle: EVehicleProfile? = null
    var applicabilityGroup: Int = 0

    // RENDERED DATA
    var nameTitle: String = ""
    var showChangeVehicleError = false

    // PROPERTIES
    var startFromCatalogs = true

    abstract val subTitle: String

    // Whether a group has been set
    fun isGroupInitialized(): Boolean = this::group.isInitialized

}
