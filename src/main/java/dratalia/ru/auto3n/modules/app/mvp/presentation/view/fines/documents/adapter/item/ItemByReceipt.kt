/*
 * Row model for the pay-by-receipt entry, reported as RECEIPT.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.item

class ItemByReceipt : Item() {
    override fun what(): What = What.RECEIPT
}
