/*
 * A fullscreen variant of the scenario dialogs.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs

import android.os.Bundle

import androidx.fragment.app.DialogFragment

import dratalia.ru.auto3n.R

/**
 * A RootDialog that covers the whole screen.
 */
open class RootFullDialog : RootDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built. A later call would not
        // restyle it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialogTheme)
    }
}
