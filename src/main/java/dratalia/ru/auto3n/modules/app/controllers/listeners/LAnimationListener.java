package dratalia.ru.auto3n.modules.app.controllers.listeners;

/**
 * Start and end of an animation run by LMapAnimationUtils.
 */
public interface LAnimationListener {
    void onAnimationStart();

    void onAnimationEnd();
}
