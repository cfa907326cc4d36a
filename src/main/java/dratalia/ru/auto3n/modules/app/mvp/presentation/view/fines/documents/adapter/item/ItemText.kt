/*
 * Row model carrying the string that HolderText renders as HTML.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.item

class ItemText(val text: String) : Item() {
    override fun what(): What = What.TEXT
}
