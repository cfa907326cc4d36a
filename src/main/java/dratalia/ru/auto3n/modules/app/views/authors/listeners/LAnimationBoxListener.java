/*
 * Receives the hide and show events of LAnimationBox; each call passes the box it came from.
 */
package dratalia.ru.auto3n.modules.app.views.authors.listeners;

import androidx.annotation.NonNull;

import dratalia.ru.auto3n.modules.app.views.authors.LAnimationBox;

/**
 * Hide and show of one LAnimationBox.
 */
public interface LAnimationBoxListener {
    void onBoxHidden(@NonNull LAnimationBox source);

    void onBoxShown(@NonNull LAnimationBox source);
}
