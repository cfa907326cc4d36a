/*
 * Output of ModelsCase: name-sorted models plus id-to-model pairs in the same order.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.models.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel

data class ModelsDataResult(val models: List<EModel>, val pairs: List<Pair<Long, EModel>>)
