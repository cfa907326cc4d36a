/*
 * Shows a lock-message row. The layout is bound once at construction, and each bind copies the
 * item's text into the message view.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.holder

import android.view.View

import dratalia.ru.auto3n.databinding.AaItemLockerBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.ItemLocker

internal class HolderLocker(itemView: View) : Holder(itemView) {
    private var _binding: AaItemLockerBinding? = null

    init {
        _binding = AaItemLockerBinding.bind(itemView)
    }

    /**
     * Never null after init, because init always assigns the binding.
     */
    private val binding: AaItemLockerBinding
        get() = _binding!!

    override fun bind(data: Item) {
        if (data !is ItemLocker) return

        binding.lockerMessage.text = data.text
    }

}
