package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Фрагменты с собственной обработкой нажатия back-button.
 *
 */

public interface FragmentWithCustomBackButtonBehavior {

    /**
     * true if this fragment handles the back press itself.
     */
    boolean isTargetFragment();

    /**
     * Named apart from the activity's onBackPressed to avoid a clash.
     */
    void onBackPressedR();
}
