/*
 * Shows a help screen for fines in one of two layouts, chosen by a help type passed through the
 * fragment arguments. instance stores the type's integer, and onCreateView reads it back through
 * HelpType.fromInt to inflate and bind the matching layout. onViewCreated then wires that layout's
 * close button to send a pop-back-stack message through the handler. The navigation view is hidden
 * while the fragment is resumed or paused and is shown again on destroy.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.help

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaHelpFinesReceiptBinding
import dratalia.ru.auto3n.databinding.AaHelpFinesStsBinding
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.scenario.RootFragment

/**
 * Фрагмент отображения помощи.
 */
class HelpFragment : RootFragment() {

    companion object {
        const val KEY_HELP_TYPE = "key_help_type"

        @JvmStatic
        fun instance(type: HelpType): HelpFragment {
            val fragment = HelpFragment()
            val b = Bundle()
            b.putInt(KEY_HELP_TYPE, type.value)
            fragment.arguments = b
            return fragment
        }
    }

    enum class HelpType(val value: Int) {
        AS_STS(0),
        AS_RECEIPT(1);

        companion object {
            val map: MutableMap<Int, HelpType> = HashMap()
            init {
                for (e in HelpType.values()) map[e.value] = e
            }
            fun fromInt(value: Int): HelpType {
                // Unknown values fall back to AS_STS.
                return map[value] ?: AS_STS
            }
        }
    }

    private var _bindingSts: AaHelpFinesStsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if it is read while the
     * binding is null.
     */
    private val bindingSts get() = _bindingSts!!

    private var _bindingReceipt: AaHelpFinesReceiptBinding? = null
    private val bindingReceipt get() = _bindingReceipt!!

    override fun onResume() {
        // The navigation view is hidden in both onResume and onPause, so it stays hidden until
        // onDestroy makes it visible again.
        navigation.visibility = View.INVISIBLE

        super.onResume()
    }

    override fun onPause() {
        navigation.visibility = View.INVISIBLE

        super.onPause()
    }

    override fun onDestroy() {
        navigation.visibility = View.VISIBLE

        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        onInitialization(container)

        // Missing arguments give 0, which fromInt maps to AS_STS, so the STS layout is the
        // default.
        val typeAsInt = arguments?.getInt(KEY_HELP_TYPE) ?: 0
        val type = HelpType.fromInt(typeAsInt)
        var view: View? = null

        when(type) {
            HelpType.AS_STS -> {
                // Only the binding for the chosen type is set; the other stays null, which
                // onViewCreated relies on.
                _bindingSts = AaHelpFinesStsBinding.bind(
                    inflater.inflate(
                        R.layout.aa_help_fines_sts, container, false
                    )
                )
                view = bindingSts.root
            }
            HelpType.AS_RECEIPT -> {
                _bindingReceipt = AaHelpFinesReceiptBinding.bind(
                    inflater.inflate(
                        R.layout.aa_help_fines_receipt, container, false
                    )
                )
                view = bindingReceipt.root
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both bindings are cleared so the fragment holds no view references after its view is
        // destroyed.
        _bindingSts = null
        _bindingReceipt = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Exactly one binding is non-null here, so only the shown layout's close button gets a
        // listener; both branches send the same message.
        if (_bindingReceipt != null) {
            bindingReceipt.toClose.setOnClickListener {
                val msg = Message()
                // Код сообщения закрытия экрана
                msg.what = PageStates.PS_POP_BACK_STACK
                handler.sendMessage(msg)
            }
        }
        else if (_bindingSts != null) {
            bindingSts.toClose.setOnClickListener {
                val msg = Message()
                // Код сообщения закрытия экрана
                msg.what = PageStates.PS_POP_BACK_STACK
                handler.sendMessage(msg)
            }
        }
    }
}
