/*
 * Input for the maintenance details use case: the Long modification id to look up.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs_maintenance.dtos

data class DetailsData(val modificationId: Long)
