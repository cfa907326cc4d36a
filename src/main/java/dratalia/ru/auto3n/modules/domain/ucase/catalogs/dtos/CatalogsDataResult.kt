/*
 * Sealed result type, letting callers match every result variant exhaustively.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos

sealed class CatalogsDataResult
