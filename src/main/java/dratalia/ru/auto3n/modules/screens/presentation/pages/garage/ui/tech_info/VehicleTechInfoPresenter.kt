/*
 * Presenter for the vehicle tech-info screen. It turns an EVehicleProfile into a title, a model
 * line, a registration-code line and an ordered list of label/value pairs, then pushes them to
 * VehicleTechInfoView. When the profile has a maintenance modification code, it first loads that
 * modification from the catalog, and keeps it only to limit the year picker. Year edits go through
 * garageCase, and the updated profile is broadcast on GarageBus; this presenter subscribes to that
 * bus too, so it refreshes its own cache from the broadcast. bindGarageBus must run before the
 * first view attach, and prepareInfo must run before editYearClick or setNewYear, because both
 * read lateinit fields.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info

import android.content.res.Resources

import io.reactivex.disposables.Disposable

import java.util.Calendar

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EMaintenanceModelModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.CatalogsCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.OldCatalogTODataResult
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.OldCatalogsTOByModificationData
import dratalia.ru.auto3n.modules.domain.ucase.garage.GarageCase
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.EditVehicleYearData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GetVehicleDataResult
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.GarageBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.VehicleActionType
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.VehicleUpdateEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.dto.ChangeYearDataSet
import dratalia.ru.auto3n.modules.screens.presentation.utils.StringExtensions

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class VehicleTechInfoPresenter(
    private val garageCase: GarageCase,
    private val inCatalogsCase: CatalogsCase
) : MvpPresenter<VehicleTechInfoView>() {

    /**
     * Lateinit: if bindGarageBus has not been called by onFirstViewAttach, reading this field
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var garageBus: GarageBus
    private var disposable: Disposable? = null
    /**
     * Set by prepareInfo and by every bus event; editYearClick and setNewYear read it as the
     * current profile.
     */
    private lateinit var cachedVehicleProfile: EVehicleProfile
    /**
     * Stays null when the profile has no modification code or the catalog call fails, and
     * editYearClick then falls back to its default year range.
     */
    private var cachedVehicleModification: EMaintenanceModelModification? = null

    fun bindGarageBus(garageBus: GarageBus) {
        this.garageBus = garageBus
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.initViews()
        // Every bus event is cast to VehicleUpdateEvent. The cache and view are refreshed through
        // updateProfile and initViews only, so the characteristics list is not rebuilt on this
        // path.
        disposable = garageBus.subject.subscribe({
            (it as VehicleUpdateEvent).apply {
                cachedVehicleProfile = vehicleProfile
                viewState.updateProfile(vehicleProfile)
                viewState.initViews()
            }
        }, {
            it.printStackTrace()
        })
    }

    override fun onDestroy() {
        // Stops bus events from reaching viewState once the presenter is gone.
        disposable?.dispose()
        super.onDestroy()
    }

    /**
     * With a modification code, rendering waits until the catalog call ends, on either outcome,
     * and the loading indicator covers the wait; without one, setInfo runs at once.
     */
    fun prepareInfo(resources: Resources, profile: EVehicleProfile) {
        cachedVehicleProfile = profile

        if (profile.maintenanceModificationCode.isNotEmpty()) {
            viewState.setLoading(true)
            loadVehicleModification(cachedVehicleProfile.maintenanceModificationCode, resources)
        } else {
            setInfo(cachedVehicleProfile, resources)
        }
    }

    fun setInfo(vehicleProfile: EVehicleProfile, resources: Resources) {
        // Set vehicle info
        viewState.setName(vehicleProfile.name)

        // Each non-empty part is appended in order, and manufacturer and model each get a trailing
        // space. For example, manufacturer "Lada", model "Vesta" and an empty modification give
        // "Lada Vesta " with the space left at the end.
        var modelInfo = ""
        if (vehicleProfile.manufacturerName.isNotEmpty())
            modelInfo = with(StringExtensions) { modelInfo.append("${vehicleProfile.manufacturerName} ") }
        if (vehicleProfile.modelName.isNotEmpty())
            modelInfo += "${vehicleProfile.modelName} "
        if (vehicleProfile.modificationName.isNotEmpty())
            modelInfo += vehicleProfile.modificationName

        viewState.setModelInfo(modelInfo)

        // NONE gives an empty line. FRAME is shown in title case as "Frame: <code>", and any other
        // type keeps its enum name, for example "VIN: <code>".
        viewState.setRegCode(
            if (vehicleProfile.vehicleCode.type == VehicleCode.Type.NONE) "" else "${
                if (vehicleProfile.vehicleCode.type == VehicleCode.Type.FRAME) vehicleProfile.vehicleCode.type.name.lowercase()
                    .replaceFirstChar { it.uppercase() } else vehicleProfile.vehicleCode.type.name
            }: ${vehicleProfile.vehicleCode.code}"
        )

        // Entries are added in display order. The production-year entry is the only one added
        // unconditionally: it passes ignoreEmptyValue = true, so a year of 0 or less still shows
        // its label with a blank value.
        val techParameters = arrayListOf<Pair<String, String>>()

        //VIN
        if (vehicleProfile.vehicleCode.code.isNotEmpty())
            // Any type other than VIN, including NONE, is labelled "FRAME" here.
            processTechParameter(
                techParameters,
                if (vehicleProfile.vehicleCode.type == VehicleCode.Type.VIN) "VIN" else "FRAME",
                vehicleProfile.vehicleCode.code
            )

        //Production year
        processTechParameter(
            techParameters,
            resources.getString(R.string.production_year_string),
            if (vehicleProfile.manufacturedYear > 0) vehicleProfile.manufacturedYear.toString() else "",
            true
        )

        //Modification
        if (vehicleProfile.modificationName.isNotEmpty())
            processTechParameter(
                techParameters,
                resources.getString(R.string.modification_string),
                vehicleProfile.modificationName
            )

        //Engine volume
        if (vehicleProfile.engineVolumeL > 0)
            processTechParameter(
                techParameters,
                resources.getString(R.string.engine_volume_string),
                "${vehicleProfile.engineVolumeL} л."
            )

        //Engine code
        if (vehicleProfile.engineNo.isNotEmpty())
            processTechParameter(
                techParameters,
                resources.getString(R.string.engine_code_string),
                vehicleProfile.engineNo
            )

        //Fuel type
        if (vehicleProfile.fuelType.isNotEmpty())
            processTechParameter(
                techParameters,
                resources.getString(R.string.fuel_type_string),
                vehicleProfile.fuelType
            )

        //Power
        if (vehicleProfile.enginePowerHP > 0)
            processTechParameter(
                techParameters,
                resources.getString(R.string.power_string),
                "${vehicleProfile.enginePowerHP} л.с."
            )

        //Engine type
        if (vehicleProfile.engineType.isNotEmpty())
            processTechParameter(
                techParameters,
                resources.getString(R.string.engine_type_string),
                vehicleProfile.engineType
            )

        //Color
        if (vehicleProfile.color.isNotEmpty())
            processTechParameter(
                techParameters,
                resources.getString(R.string.color_string),
                vehicleProfile.color
            )

        // Only CAR, TRUCK and BIKE get type-specific rows; any other carType skips straight to the
        // passport rows.
        if (vehicleProfile.carType == VehicleType.CAR) {
            //Body type
            if (vehicleProfile.bodyType.isNotEmpty())
                processTechParameter(
                    techParameters,
                    resources.getString(R.string.bodyz_type_string),
                    vehicleProfile.bodyType
                )

            //Gearbox type
            if (vehicleProfile.gearType.isNotEmpty())
                processTechParameter(
                    techParameters,
                    resources.getString(R.string.gaer_type_string),
                    vehicleProfile.gearType
                )
        } else if (vehicleProfile.carType == VehicleType.TRUCK) {
            //Tonnage
            if (vehicleProfile.tonnage.isNotEmpty())
                // The unit is concatenated with no space, so "10" becomes "10т.".
                processTechParameter(
                    techParameters,
                    resources.getString(R.string.tonnage_string),
                    vehicleProfile.tonnage + "т."
                )

            //Platform type
            if (vehicleProfile.platformType.isNotEmpty())
                processTechParameter(
                    techParameters,
                    resources.getString(R.string.platform_type_string),
                    vehicleProfile.platformType
                )

            //Axle formula
            if (vehicleProfile.axleConfiguration.isNotEmpty())
                processTechParameter(
                    techParameters,
                    resources.getString(R.string.axle_formula_string),
                    vehicleProfile.axleConfiguration
                )
        } else if (vehicleProfile.carType == VehicleType.BIKE) {
            //Engine volume
            if (vehicleProfile.capacityTax.isNotEmpty())
                // For bikes this second engine-volume row comes from capacityTax, so it can appear
                // alongside the generic engineVolumeL row added earlier.
                processTechParameter(
                    techParameters,
                    resources.getString(R.string.engine_volume_string),
                    "${vehicleProfile.capacityTax} см3."
                )

            //Drive type
            if (vehicleProfile.driveType.isNotEmpty())
                processTechParameter(
                    techParameters,
                    resources.getString(R.string.drive_type_string),
                    vehicleProfile.driveType
                )

            //Number of cylinders
            if (vehicleProfile.numberOfCylinders.isNotEmpty())
                processTechParameter(
                    techParameters,
                    resources.getString(R.string.numer_of_cylinders_strings),
                    vehicleProfile.numberOfCylinders
                )
        }

        //Reg plate
        if (vehicleProfile.passport.registrationPlate.isNotEmpty())
            processTechParameter(
                techParameters,
                resources.getString(R.string.reg_plate_String),
                vehicleProfile.passport.registrationPlate
            )

        //Vehicle passport number
        if (vehicleProfile.passport.vehiclePassportNumber.isNotEmpty())
            processTechParameter(
                techParameters,
                resources.getString(R.string.vehicle_passport_number_string),
                vehicleProfile.passport.vehiclePassportNumber
            )

        //Driver`s license
        if (vehicleProfile.passport.documentNumber.isNotEmpty())
            processTechParameter(
                techParameters,
                resources.getString(R.string.driver_license_string),
                vehicleProfile.passport.documentNumber
            )

        //Additional info
        if (vehicleProfile.notes.isNotEmpty()) {
            processTechParameter(
                techParameters,
                resources.getString(R.string.additional_string),
                vehicleProfile.notes
            )
        }

        //Other additional info
        if (vehicleProfile.additionalInfo.size > 0) {
            // Attributes with an empty name or value are skipped, as is one named exactly "vin"
            // (the check is case-sensitive). Duplicate names are kept as separate rows.
            vehicleProfile.additionalInfo.forEach { attribute: EAttribute ->
                if (attribute.name.isNotEmpty() && attribute.value.isNotEmpty() && attribute.name != "vin")
                    processTechParameter(techParameters, attribute.name, attribute.value)
            }
        }

        // The view receives the whole list in a single call, replacing what it showed before.
        viewState.setCharacteristicsList(techParameters)
    }

    /**
     * The request is set on the shared case before execute. The loaded modification is only cached
     * for editYearClick and does not change what setInfo renders. Both outcomes clear the loading
     * state and then render the cached profile.
     */
    private fun loadVehicleModification(maintenanceModificationCode: String, resources: Resources) {
        inCatalogsCase.setData(OldCatalogsTOByModificationData(maintenanceModificationCode))
        inCatalogsCase.execute({
            (it as OldCatalogTODataResult).apply {
                cachedVehicleModification = maintenanceApplicabilityModel.modelModification

                viewState.setLoading(false)

                // The presenter label makes the call resolve to the presenter's own setInfo and
                // field while inside the apply block on the result.
                this@VehicleTechInfoPresenter.setInfo(
                    this@VehicleTechInfoPresenter.cachedVehicleProfile,
                    resources
                )
            }
        }, {
            it.printStackTrace()
            viewState.setLoading(false)
            setInfo(cachedVehicleProfile, resources)
        })
    }

    /**
     * Because && binds tighter than ||, a null value is always dropped, even when ignoreEmptyValue
     * is true. An empty value is dropped only when ignoreEmptyValue is false. For example,
     * ("Year", "", true) adds ("Year", ""), while ("Color", "", false) adds nothing.
     */
    private fun processTechParameter(
        list: MutableList<Pair<String, String>>,
        name: String,
        value: String?,
        suffix: String,
        ignoreEmptyValue: Boolean
    ) {
        if (value == null || value.isEmpty() && !ignoreEmptyValue) {
            return
        }

        // The suffix is joined directly with no separator, so value "5" and suffix "x" give "5x".
        list.add(Pair(name, "$value$suffix"))
    }

    /**
     * Convenience overload with an empty suffix; every call in this presenter goes through it, and
     * units are baked into the value string instead.
     */
    private fun processTechParameter(
        list: MutableList<Pair<String, String>>,
        name: String,
        value: String?,
        ignoreEmptyValue: Boolean = false
    ) {
        processTechParameter(list, name, value, "", ignoreEmptyValue)
    }

    fun editNameClick() {
        viewState.goToEditVehicleName()
    }

    /**
     * The default range runs from 1970 to the current calendar year. Each bound of the cached
     * modification replaces the matching default only when its year is above 0. For example,
     * productionFrom 2015 with productionTo 0 lists 2015 up to the current year. If the lower
     * bound ends up above the upper, the range is empty and the dialog gets no years.
     */
    fun editYearClick() {
        val calendar = Calendar.getInstance()
        var minYear = 1970
        var maxYear = calendar.get(Calendar.YEAR)
        val years = arrayListOf<String>()

        if (cachedVehicleModification != null) {
            if (cachedVehicleModification!!.productionFrom.year > 0)
                minYear = cachedVehicleModification!!.productionFrom.year
            if (cachedVehicleModification!!.productionTo.year > 0)
                maxYear = cachedVehicleModification!!.productionTo.year

            for (year in minYear..maxYear)
                years.add(year.toString())
        } else {
            for (year in minYear..maxYear)
                years.add(year.toString())
        }

        // The preselected entry is manufacturedYear as text, so an unknown year arrives as "0",
        // which the listed years never include.
        viewState.showYearsDialog(
            ChangeYearDataSet(
                ArrayList(years),
                cachedVehicleProfile.manufacturedYear.toString()
            )
        )
    }

    /**
     * On success, the updated profile is broadcast with action NONE, and this presenter's own bus
     * subscription then replaces cachedVehicleProfile. On failure, only the loading state is
     * cleared, and the cached year stays as it was.
     */
    fun setNewYear(newYear: Int) {
        viewState.setLoading(true)
        garageCase.setData(EditVehicleYearData(
            cachedVehicleProfile.id,
            newYear
        ))
        garageCase.execute({
            (it as GetVehicleDataResult).apply {
                garageBus.sendEvent(
                    VehicleUpdateEvent(
                        VehicleActionType.Type.NONE,
                        it.vehicleProfile
                    )
                )

                viewState.setLoading(false)
            }
        }, {
            it.printStackTrace()
            viewState.setLoading(false)
        })
    }
}
