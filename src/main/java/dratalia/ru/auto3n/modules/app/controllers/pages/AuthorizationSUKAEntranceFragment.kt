/*
 * Shows a prompt that asks the user to sign in or register, and forwards the choice to the parent
 * authorization screen. The parent fragment must implement AuthorizationFragment. Its handler is
 * fetched in onStart and used by the buttons, this fragment is popped through the parent on back,
 * and the parent is told in onDestroy that the child is gone. setType must be called before the
 * view is created, because initializeViews reads the type only once to choose and fill the text
 * block.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AuthorizationSukaEntranceFragmentBinding
import dratalia.ru.auto3n.modules.app.controllers.handlers.AuthorizationPageHandler
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment
import dratalia.ru.auto3n.modules.app.controllers.managers.CredentialsManager
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil

class AuthorizationSUKAEntranceFragment : RootFragment(), CredentialsManager.Callback {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. Reading binding outside
     * that window throws a NullPointerException, so view setup and click handling must stay inside
     * it.
     */
    private var _binding: AuthorizationSukaEntranceFragmentBinding? = null
    private val binding get() = _binding!!

    private var type = Type.AS_SIMPLE

    /**
     * Assigned in onStart, so it is ready before any click can reach goToMainAsRegistration or
     * goToMainAsAuthorization.
     */
    private lateinit var authorizationHandler: AuthorizationPageHandler

    override fun onStart() {
        super.onStart()

        authorizationHandler = (parentFragment!! as AuthorizationFragment).authorizationHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AuthorizationSukaEntranceFragmentBinding.bind(
            inflater.inflate(
                R.layout.authorization_suka_entrance_fragment,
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

    /**
     * Tells the parent that this child is destroyed, after the base teardown has run. A missing
     * parent, or one that does not implement AuthorizationFragment, throws here.
     */
    override fun onDestroy() {
        super.onDestroy()

        (parentFragment!! as AuthorizationFragment).onLastChildFragmentDestroyed()
    }

    private fun initializeViews() {
        // AS_SIMPLE shows the simple text block. Every other type shows the comments block, and
        // the when below picks its text; for example, AS_AUTH_REVIEWS sets the reviews string.
        // AS_SIMPLE leaves the layout's text untouched.
        if (type == Type.AS_SIMPLE) {
            binding.textForCommentsScenario.visibility = View.GONE
            binding.textForSimpleScenario.visibility = View.VISIBLE
        } else {
            binding.textForCommentsScenario.visibility = View.VISIBLE
            binding.textForSimpleScenario.visibility = View.GONE
        }

        when (type) {
            Type.AS_AUTH_ACTIONS -> binding.textForCommentsScenario.text = getString(R.string.s_text_only_auth_users_can_do_actions)
            Type.AS_AUTH_ANSWERS -> binding.textForCommentsScenario.text = getString(R.string.s_text_only_auth_users_can_write_answers)
            Type.AS_AUTH_REVIEWS -> binding.textForCommentsScenario.text = getString(R.string.s_text_only_auth_users_can_write_reviews)
            Type.AS_AUTH_WARNINGS -> binding.textForCommentsScenario.text = getString(R.string.s_text_only_auth_users_can_write_warnings)
            else -> {}
        }
    }

    private fun initializeListeners() {
        binding.back.setOnClickListener { close() }

        binding.registration.setOnClickListener {
            goToMainAsRegistration()
        }

        binding.entrance.setOnClickListener {
            goToMainAsAuthorization()
        }
    }

    private fun goToMainAsRegistration() {
        // Both entry paths first clear the shop page state when a root handler exists, then send
        // the same page-state code. Only obj differs, REGISTRATION_FROM here and ENTRY_FROM below,
        // and it tells the receiver which form to open.
        if (mRootHandler != null) {
            mRootHandler.resetShopPageFragmentState()
        }

        val message = Message().apply {
            what = PageStates.PS_PAGE_AUTHORIZATION_FROM_CABINET
            obj = AuthorizationMainPageFragment.FragmentTypes.REGISTRATION_FROM
        }

        authorizationHandler.sendMessage(message)
    }

    private fun goToMainAsAuthorization() {
        if (mRootHandler != null) {
            mRootHandler.resetShopPageFragmentState()
        }

        val message = Message().apply {
            what = PageStates.PS_PAGE_AUTHORIZATION_FROM_CABINET
            obj = AuthorizationMainPageFragment.FragmentTypes.ENTRY_FROM
        }

        authorizationHandler.sendMessage(message)
    }

    fun close() {
        // Hides the keyboard before popping, so the keyboard does not stay open over the previous
        // page.
        UIModificationUtil.hideKeyboard(activity as Activity?)


        (parentFragment!! as AuthorizationFragment).popBackChildFragment()
    }

    /**
     * Takes effect only if called before onViewCreated; calling it with no argument resets the
     * type to AS_SIMPLE.
     */
    fun setType(type: Type = Type.AS_SIMPLE) {
        this.type = type
    }

    enum class Type {
        AS_SIMPLE, AS_AUTH_REVIEWS, AS_AUTH_ANSWERS, AS_AUTH_ACTIONS, AS_AUTH_WARNINGS
    }

    companion object {

        const val TRANSACTION_TAG = "AuthorizationSUKAEntranceFragment"
    }
}
