/*
 * Holds the pay-by-receipt row and wires the shared click listener to toPayByReceipt once at
 * creation; bind stays the inherited no-op.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.holder

import android.view.View
import dratalia.ru.auto3n.databinding.AaItemFinesDocumentsPayByReceiptBinding

class HolderByReceipt(
    itemView: View,
    onClickListener: View.OnClickListener
) : Holder(itemView) {
    init {
        AaItemFinesDocumentsPayByReceiptBinding.bind(itemView).toPayByReceipt.setOnClickListener(onClickListener)
    }
}
