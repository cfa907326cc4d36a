/*
 * Marks an OFFSET row and carries no data besides its type.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item

class ItemOffset : Item() {

    override fun getType(): Type {
        return Type.OFFSET
    }
}
