/*
 * Combines two inputs of different types into one Result value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map

interface Merger<What, With, Result> {

    fun merge(what: What, with: With): Result

}
