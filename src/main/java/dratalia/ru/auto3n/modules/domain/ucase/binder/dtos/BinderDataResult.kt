/*
 * Wraps the vehicle profile that BinderCase's repository call returns.
 */
package dratalia.ru.auto3n.modules.domain.ucase.binder.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile

data class BinderDataResult(val profile: EVehicleProfile)
