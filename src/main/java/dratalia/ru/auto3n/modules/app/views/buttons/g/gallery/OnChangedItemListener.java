package dratalia.ru.auto3n.modules.app.views.buttons.g.gallery;

/**
 * Listener that will listen when a view was changed
 */
public interface OnChangedItemListener {

    /**
     * Called when a view visible has been changed.
     *
     * @param onVisible tells a position of an image view that is now visible
     */
    void onChanged(int onVisible);
}
