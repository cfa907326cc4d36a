/*
 * Generic one-way conversion from a From value to a To value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map

interface Mapper<From, To> {

    fun map(from: From): To

}
