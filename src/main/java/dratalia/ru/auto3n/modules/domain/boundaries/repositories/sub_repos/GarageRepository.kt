/*
 * Manages EVehicleProfile entries: adding, reading, editing and deleting them, plus vehicle notes,
 * bindable brands and modification-code binding. Each edit method returns an EVehicleProfile in a
 * Single rather than only a status. Deletion is the exception and yields an ESuccessError.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos

import io.reactivex.Single

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleBindableBrands
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleNote
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.success_error.ESuccessError

interface GarageRepository {

    /**
     * There are three addVehicle overloads. This one takes a ready profile; the other two build a
     * profile from brand, model and modification, one of them also taking an EModelType.
     */
    fun addVehicle(profile: EVehicleProfile): Single<EVehicleProfile>

    fun deleteVehicle(vehicleId: Long): Single<ESuccessError>

    fun getVehicle(vehicleId: Long): Single<EVehicleProfile>

    fun getVehicles(): Single<List<EVehicleProfile>>

    fun editVehicle(vehicleProfileId: Long, vehicleProfile: EVehicleProfile): Single<EVehicleProfile>

    fun editVehicleImages(vehicleId: Long, images: List<String>): Single<EVehicleProfile>

    fun getVehicleNotes(vehicleId: Long) : Single<List<EVehicleNote>>

    fun editVehicleName(vehicleId: Long, newName: String) : Single<EVehicleProfile>

    fun editVehicleYear(vehicleId: Long, newYear: Int) : Single<EVehicleProfile>

    fun getBindableBrands(profileId: Long) : Single<EVehicleBindableBrands>

    fun bindModificationCode(profileId: Int, modificationCode: String) :Single<EVehicleProfile>

    /**
     * automatic defaults to false; overriding implementations inherit that default and may not
     * redeclare it.
     */
    fun addVehicle(brand: EBrand, model: EModel, modification: EModification, automatic: Boolean = false): Single<EVehicleProfile>

    fun addVehicle(brand: EBrand, model: EModel, modelType: EModelType, modification: EModification, automatic: Boolean = false): Single<EVehicleProfile>

}
