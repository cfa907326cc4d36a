/*
 * Error callback that prints the received throwable's stack trace.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

private object ProductsPresenterSubscribe8 : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        e!!.printStackTrace()
    }
}
