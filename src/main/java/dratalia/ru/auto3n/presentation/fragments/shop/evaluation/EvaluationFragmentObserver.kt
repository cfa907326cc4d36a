/*
 * Wraps a Kotlin function as a LiveData Observer and passes each changed value to that function.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class EvaluationFragmentObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    /**
     * Equality and hash both rest on the wrapped function, so two adapters around the same
     * function count as one observer wherever observers are compared.
     */
    override fun equals(other: Any?): Boolean {
        val thisFunction = functionDelegate
        return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                (thisFunction == (other as FunctionAdapter).functionDelegate)
    }

    override fun hashCode() = functionDelegate.hashCode()
}
