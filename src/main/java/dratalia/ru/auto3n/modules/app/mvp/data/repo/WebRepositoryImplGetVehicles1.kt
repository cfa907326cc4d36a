/*
 * An error callback that only prints the throwable's stack trace to standard error and returns
 * Unit.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

internal object WebRepositoryImplGetVehicles1 : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        return error.printStackTrace()
    }
}
