/*
 * Result holder pairing a plain modification list with Long-keyed pairs, each tying a number to an
 * EModification.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.modifications.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification

data class ModificationsTypesDataResult(val modifications:List<EModification>,val pairs:List<Pair<Long,EModification>>)
