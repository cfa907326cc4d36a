/*
 * CatalogsDataResult subtype that wraps a single GCS catalogs mapping for the caller.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EGCSCatalogsMapping

data class OriginalCatalogsDataResult(
    val catalogsMapping: EGCSCatalogsMapping,
) : CatalogsDataResult()
