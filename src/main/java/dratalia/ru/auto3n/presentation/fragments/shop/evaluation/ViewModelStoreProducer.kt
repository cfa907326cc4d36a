/*
 * Returns the view model store of the lazily resolved owner; the first call initializes the owner
 * delegate.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
