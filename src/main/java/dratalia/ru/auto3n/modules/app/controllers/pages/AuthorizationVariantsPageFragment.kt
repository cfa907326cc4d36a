/*
 * Lets the user pick a registration variant, private person or legal entity, and sends either that
 * choice or a back request to the parent's authorization handler. The handler is taken from the
 * parent AuthorizationFragment in onStart, so it is set before any click listener installed in
 * onViewCreated can fire.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AuthorizationVariantsFragmentBinding
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment
import dratalia.ru.auto3n.modules.app.enums.PageStates

class AuthorizationVariantsPageFragment : RootFragment() {

    private var _binding: AuthorizationVariantsFragmentBinding? = null
    private val binding get() = _binding!!

    private lateinit var authorizationHandler: Handler
    /**
     * Reassigned with a new Message on every back press; it only keeps the last one sent.
     */
    private lateinit var message: Message

    override fun onStart() {
        super.onStart()

        authorizationHandler = (parentFragment!! as AuthorizationFragment).authorizationHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AuthorizationVariantsFragmentBinding.bind(
            inflater.inflate(
                R.layout.authorization_variants_fragment,
                container,
                false
            )
        ).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeViews()
        initializeListeners()
    }

    private fun initializeViews() {
        binding.header.idTitle.text = "Регистрация"
    }

    private fun initializeListeners() {
        binding.header.idBackButton.setOnClickListener { backAsOnePage() }
        binding.privatePerson.setOnClickListener { goToRegistration(false) }
        binding.legalEntity.setOnClickListener { goToRegistration(true) }
    }

    private fun goToRegistration(isLegal: Boolean) {
        // obj carries the variant as a number with PS_PAGE_ACCOUNT_REGISTRATION: a tap on legal
        // entity sends 2, and a tap on private person sends 1.
        authorizationHandler.sendMessage(Message().apply { what = PageStates.PS_PAGE_ACCOUNT_REGISTRATION; obj = if (isLegal) 2 else 1 })
    }

    private fun backAsOnePage() {
        // A fresh Message is needed for each send, because Android refuses to queue a Message that
        // a handler still holds.
        message = Message()
        message.what = PageStates.PS_POP_BACK_STACK

        message.obj = message

        authorizationHandler.sendMessage(message)
    }
}
