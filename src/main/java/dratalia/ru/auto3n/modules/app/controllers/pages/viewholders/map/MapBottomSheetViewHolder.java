/*
 * Holds state shared by the map bottom sheets: the header state, which starts collapsed, and the
 * bottom bar flags; subclasses supply hide and clearData, and log tags use the subclass's simple
 * name.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.util.Log;

public abstract class MapBottomSheetViewHolder {

    protected HeaderState headerState = HeaderState.COLLAPSED;

    protected boolean hasBottomBar;
    protected boolean hasSelectionButton = false;

    public abstract void hide();

    public abstract void clearData();

    protected void log(String s) {
        Log.i(getClass().getSimpleName(), s);
    }

    protected enum HeaderState {
        COLLAPSED, EXPANDED
    }
}
