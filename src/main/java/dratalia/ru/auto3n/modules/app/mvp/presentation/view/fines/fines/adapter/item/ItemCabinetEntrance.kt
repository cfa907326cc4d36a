package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.item

/**
 * Кнопка всходов: "/Войти в личный кабинет".
 */
class ItemCabinetEntrance : Item() {
    /**
     * The adapter chooses the cabinet-entrance view from this code.
     */
    override fun what(): What {
        return What.CABINET_ENTRANCE
    }
}
