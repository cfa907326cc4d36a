/*
 * Callbacks for fragments that refresh or hide content, plus a check of whether one fragment is
 * visible.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import androidx.fragment.app.Fragment;

public interface OnRefreshContentListener {
    void onRefresh();
    void onHideTree();

    boolean onRefreshEvent();
    boolean onHideTreeEvent();


    boolean isVisibleToUser(Fragment fragment);
}
