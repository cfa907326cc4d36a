/*
 * Adapter entry of kind SELECT_ALL whose mutable isSelected flag starts from the constructor
 * value, false by default.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.item

/**
 * Кнопка выбора всех штрафов.
 */
class ItemSelectAllFines(selected: Boolean = false) : Item() {

    var isSelected: Boolean = selected

    override fun what(): What {
        return What.SELECT_ALL
    }
}
