/*
 * Calls an untyped producer and casts its result to ViewModelStoreOwner; the cast fails on null or
 * on any other type.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
