/*
 * Hosts the cabinet tab. On creation it asks the root activity handler to set up the default
 * cabinet scenario, sending a message that carries this fragment's child fragment manager. It also
 * sets pan mode for the soft keyboard and then inflates the cabinet scenario layout.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.root

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment
import dratalia.ru.auto3n.modules.app.enums.PageStates

class CabinetTabFragment : RootFragment() {

    private val LOG_TAG: String = "CabinetTabFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDefaultState(savedInstanceState != null)
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initRootPageLayout(container)
        return inflater.inflate(R.layout.cabinet_scenario_fragment, container, false)
    }

    private fun initDefaultState(wasRestored: Boolean) {
        val message = Message()
        message.apply {
            what = PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO
            obj = childFragmentManager
        }
        // The handler is looked up through the parent fragment manager; if getInstance gives null,
        // the message is dropped and no scenario is set up.
        RootActivityHandler.getInstance(parentFragmentManager)?.let {
            it.sendMessage(message)
        }
    }
}
