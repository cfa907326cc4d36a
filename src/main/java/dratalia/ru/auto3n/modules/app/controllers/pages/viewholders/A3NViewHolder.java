/*
 * Declares a single teardown hook, destroy(), for view holders to implement.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

public interface A3NViewHolder {
    void destroy();
}
