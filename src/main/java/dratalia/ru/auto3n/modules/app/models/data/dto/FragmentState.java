/*
 * Holds two UI flags for a fragment and moves them into and out of an Android Bundle, where
 * restore rebuilds an instance from what save wrote.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import android.os.Bundle;

public class FragmentState {

    private boolean isAppBarExpanded;

    private boolean isToolBarShown;

    public FragmentState() {
    }

    public boolean isAppBarExpanded() {
        return isAppBarExpanded;
    }

    public void setAppBarExpanded(boolean app_bar_expanded) {
        isAppBarExpanded = app_bar_expanded;
    }

    public boolean isToolBarShown() {
        return isToolBarShown;
    }

    public void setToolBarShown(boolean toolBarShown) {
        isToolBarShown = toolBarShown;
    }

    public void save(Bundle bundle) {
        // Only the app-bar flag goes into the bundle, under the key that restore reads back.
        bundle.putBoolean("IS_APP_BAR_EXPANDED", isAppBarExpanded);
    }

    public static FragmentState restore(Bundle bundle) {
        FragmentState state = new FragmentState();
        // Bundle.getBoolean gives false for a missing key, so a bundle that was never saved to
        // gives a collapsed state, and the tool-bar flag stays at its default of false.
        state.setAppBarExpanded(bundle.getBoolean("IS_APP_BAR_EXPANDED"));
        return state;
    }


}
