/*
 * Supplies an Item subclass whose getType always returns Type.OFFSET_BIG.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item

class ItemOffsetBig : Item() {
    override fun getType(): Type = Type.OFFSET_BIG
}
