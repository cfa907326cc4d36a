package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Функционал родительской активити для страниц из ветки аккаунта пользователя.
 */

public interface FragmentCallbackCabinetBranch extends ActivityCallback {

    /**
     * Сообщить активити, что во фрагменте есть несохраненные изменения заметок к авто.
     */
    void pushPendingVehicleNotesChanges(boolean preliminary);

}
