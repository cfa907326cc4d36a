/*
 * Base navigation contract: goTo opens a target by DataSet, id or both, dropTo targets an id or
 * tag, and back and drop take no target.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.navigation

import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

interface Navigator {

    fun goTo(dataSet: DataSet): Unit = TODO("NOT DESCRIBED YET")

    fun goTo(id: Int): Unit = TODO("NOT DESCRIBED YET")

    fun goTo(id: Int, dataSet: DataSet): Unit = TODO("NOT DESCRIBED YET")

    fun dropTo(id: Int, data: Any): Unit = TODO("NOT DESCRIBED YET")

    fun dropTo(id: Int): Unit = TODO("NOT DESCRIBED YET")

    fun dropTo(tag: String): Unit = TODO("NOT DESCRIBED YET")

    fun back(): Unit = TODO("NOT DESCRIBED YET")

    fun drop(): Unit = TODO("NOT DESCRIBED YET")
}
