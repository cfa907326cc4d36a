/*
 * Carries a vehicle bookmark to a bookmark-editing screen, optionally with the fragment being left
 * and a view for a shared-element transition. setArguments puts only the bookmark into the
 * fragment's arguments, as Gson JSON under "VEHICLE_BOOKMARK". The exiting fragment and the shared
 * view are reachable only through the getters.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;

public class BookmarkEditingInitialDataSet {

    private final VehicleBookmark bookmark;

    private final Fragment exitingFragment;
    private final View sharedElement;


    public BookmarkEditingInitialDataSet(Fragment exitingFragment, View sharedElement, VehicleBookmark bookmark) {
        this.exitingFragment = exitingFragment;
        this.sharedElement = sharedElement;
        this.bookmark = bookmark;
    }

    public BookmarkEditingInitialDataSet(VehicleBookmark bookmark) {
        this.bookmark = bookmark;

        // The bookmark-only constructor leaves both transition parts null, so callers of
        // getExitingFragment and getSharedElement must handle null.
        exitingFragment = null;
        sharedElement = null;
    }

    public void setArguments(Fragment fragment) {
        // A null target is skipped silently. Otherwise the fragment's arguments are replaced by a
        // new Bundle holding just the bookmark.
        if (fragment != null) {
            Bundle args = new Bundle();

            args.putString("VEHICLE_BOOKMARK", new Gson().toJson(bookmark));
            fragment.setArguments(args);
        }
    }

    public Fragment getExitingFragment() {
        return exitingFragment;
    }

    public View getSharedElement() {
        return sharedElement;
    }

    public VehicleBookmark getBookmark() {
        return bookmark;
    }
}
