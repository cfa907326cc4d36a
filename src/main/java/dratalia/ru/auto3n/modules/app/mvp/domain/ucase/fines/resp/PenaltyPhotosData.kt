/*
 * Holds a list of photo strings, compared by value as a data class.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.resp

data class PenaltyPhotosData(val photos: List<String>)
