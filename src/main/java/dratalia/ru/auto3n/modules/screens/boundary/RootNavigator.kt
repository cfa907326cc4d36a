/*
 * Contract that switches navigation to one of five enum branches.
 */
package dratalia.ru.auto3n.modules.screens.boundary

interface RootNavigator {

    enum class Branch {
        MAIN, OTHER, BASKET, CABINET, PENALTIES
    }

    fun switchTo(branch: Branch)

}
