package dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs

import android.os.Bundle
import android.view.View

import moxy.MvpAppCompatDialogFragment

/**
 * Base for the scenario dialogs. Once the view exists, initializeViews fills it and then
 * initializeListeners wires its clicks.
 */
open class RootDialog : MvpAppCompatDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews()
        initializeListeners()
    }

    open fun initializeViews() {}

    open fun initializeListeners() {}
}
