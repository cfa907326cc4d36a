/*
 * Prints the error's stack trace; nothing is rethrown or returned.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

object GetAddressByCoordinatesErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
