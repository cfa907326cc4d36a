/*
 * Shows a login screen for a principal (phone or email) passed in the arguments: the user types a
 * password, then logs in, verifies the account, resets the password or asks for a one-time code.
 * The login, recover and code buttons first check connectivity, then call the view model, whose
 * callbacks pick the navigation target and its arguments. Password checks and server outcomes come
 * back as AuthLoginState values, which observeViewModel maps onto the button, progress indicator,
 * hints and error overlays. The view model must get the arguments through initWithArgs before its
 * login or loginType is read. Password reset also writes the principal into the shared buffered
 * user in StateUtil, and several error states clear that user's token.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AuthLoginFragmentBinding
import dratalia.ru.auto3n.modules.app.controllers.managers.SmsManager
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationFragmentTypes
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.addAfterTextChanged
import dratalia.ru.auto3n.modules.app.utils.ParserUtil
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.app.utils.TextUtils
import dratalia.ru.auto3n.presentation.fragments.NewBaseFragment
import dratalia.ru.auto3n.presentation.utils.SnackBar
import dratalia.ru.auto3n.presentation.utils.addKeyboardObserver
import dratalia.ru.auto3n.presentation.utils.getAsFormatedPhone
import dratalia.ru.auto3n.presentation.utils.observe
import java.util.Date

class AuthLoginFragment : NewBaseFragment() {

    private var _binding : AuthLoginFragmentBinding? = null
    /**
     * Reading binding while _binding is null (before onCreateView assigns it) throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Last keyboard visibility handled by onKeyboardVisibility; starting at false means an initial
     * "hidden" report is ignored.
     */
    private var prevKeyboardState: Boolean = false

    private val LOG_TAG = AuthLoginFragment::class.java.simpleName

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so it
     * outlives configuration changes of the view.
     */
    private val viewModel: AuthLoginViewModel by lazy {
        ViewModelProvider(this).get(AuthLoginViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the container for layout parameters but does not attach (false); the
        // fragment manager adds the returned root itself.
        _binding =
            AuthLoginFragmentBinding.bind(inflater.inflate(R.layout.auth_login_fragment, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if no bundle was given; missing keys fall back to empty strings
        // and false.
        val bundle = requireArguments()
        val principal = bundle.getString(ARG_PRINCIPAL, "")
        val loginType = bundle.getString(ARG_PRINCIPAL_TYPE, "")
        val requiresVerification = bundle.getBoolean(ARG_REQUIRES_VERIFICATION, false)

        // Must run before the reads of viewModel.loginType and viewModel.login below, which depend
        // on these arguments.
        viewModel.initWithArgs(principal, loginType, requiresVerification)

        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        // Only the "MOBILE" type is shown as a formatted phone; any other type, including an empty
        // one, is shown as the raw login.
        binding.etPhoneEmail.setText(if (viewModel.loginType == "MOBILE")
                                        viewModel.login.getAsFormatedPhone()
                                     else viewModel.login)

        binding.etPhoneEmailTextInputLayout.helperText = getString(
            if (viewModel.loginType == "MOBILE")
                R.string.helpertext_registrated_with_phone
            else R.string.helpertext_registrated_with_email
        )

        // Every edit is revalidated; the result returns as LoginPasswordCheckError,
        // LoginPasswordEnter or LoginPasswordChecked through the state observer.
        binding.etPassword.addAfterTextChanged {
            viewModel.checkInputData(it)
        }

        // Checked means masked. The cursor and the layout's error, error flag and helper text are
        // captured first so the toggle does not lose them.
        binding.tbHideShowPassword.setOnCheckedChangeListener { _, isChecked ->

            val cursorPosition = binding.etPassword.selectionStart
            val textInputLayoutError = binding.etPasswordTextInputLayout.error
            val textInputLayoutErrorEnabled = binding.etPasswordTextInputLayout.isErrorEnabled
            val textInputLayoutHelperText = binding.etPasswordTextInputLayout.helperText

            if (isChecked) {
                binding.etPassword.transformationMethod = PasswordTransformationMethod()
            } else {
                binding.etPassword.transformationMethod = null
            }

            // Puts the cursor back where it was, since replacing the transformation method can
            // move the selection.
            if (binding.etPassword.text != null) {
                binding.etPassword.setSelection(cursorPosition)
            }

            // Restores the captured error state one millisecond later on the main looper, so it
            // replaces any change the layout makes while this toggle is being handled.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    binding.etPasswordTextInputLayout.apply {
                        error = textInputLayoutError
                        isErrorEnabled = textInputLayoutErrorEnabled
                        helperText = textInputLayoutHelperText
                    }
                },
                1
            )
        }

        // Order of checks: offline goes to badConnection; a pending verification starts
        // verification; otherwise the current password text is sent for login.
        binding.tvBtnLogin.setOnClickListener {

            if(StateNetworkUtil.isOnline(requireContext())) {
                if(viewModel.needVerification) {
                    // The login type decides which part of the result must be non-null: email
                    // opens the email verification page with no arguments, mobile opens the code
                    // page, and any other type does nothing.
                    viewModel.startVerification { result ->
                        when(viewModel.loginType) {
                            "EMAIL" -> {
                                if(result.emailRes != null) {
                                    findNavController().navigate(R.id.action_auth_login_fragment_to_auth_email_verification_page_fragment,
                                                                 bundleOf()
                                    )
                                }
                            }
                            "MOBILE" -> {
                                if(result.phoneRes != null) {
                                    findNavController().navigate(R.id.action_auth_login_fragment_to_auth_get_code_fragment,
                                                                 bundleOf(
                                                                     "PHONE_NUMBER" to viewModel.login,
                                                                     "PHONE_VERIFICATION_TERM" to (Date().time + ParserUtil.getIntervalMillis(
                                                                         result.phoneRes.now,
                                                                         result.phoneRes.expiredAt
                                                                     )),
                                                                     "PHONE_VERIFICATION_SECRET_CODE" to result.phoneRes.secret,
                                                                     "FRAGMENT_TYPE" to AuthorizationFragmentTypes.REGISTRATION,
                                                                     "ARGUMENT_LOGIN" to viewModel.login,
                                                                     "ARGUMENT_LOGIN_TYPE" to viewModel.loginType,
                                                                     "ARGUMENT_NOW" to result.phoneRes.now,
                                                                     "ARGUMENT_EXPIRED_AT" to result.phoneRes.expiredAt,
                                                                     "ARGUMENT_SECRET" to result.phoneRes.secret,
                                                                     "ARGUMENT_LOGIC_MODE" to LogicMode.PASSWORD_RESET.toString(),
                                                                 )
                                    )
                                }
                            }
                            else -> { }
                        }
                    }
                } else {
                    viewModel.onLoginButtonClick(binding.etPassword.text.toString())
                }
            } else {
                viewModel.badConnection()
            }
        }

        // Same offline check as login; the principal is buffered and the SMS retriever started
        // before the reset request, so both are in place when its callback navigates.
        binding.tvRecoverPassword.setOnClickListener {

            if(StateNetworkUtil.isOnline(requireContext())) {
                savePrincipal(viewModel.login)
                SmsManager.startSmsRetriever(requireActivity())
                viewModel.startReset { result ->
                    when(viewModel.loginType) {
                        "EMAIL" -> {
                            if(result.emailRes != null) {
                                // Email reset navigates straight to the destination id rather than
                                // through an action from this fragment.
                                findNavController().navigate(R.id.auth_reset_password_email_fragment,
                                                             bundleOf()
                                )
                            }
                        }
                        "MOBILE" -> {
                            // Same argument set as the mobile verification path, but marked as
                            // password recovery.
                            if(result.phoneRes != null) {
                                findNavController().navigate(R.id.action_auth_login_fragment_to_auth_get_code_fragment,
                                                             bundleOf(
                                                                 "PHONE_NUMBER" to viewModel.login,
                                                                 "PHONE_VERIFICATION_TERM" to (Date().time + ParserUtil.getIntervalMillis(
                                                                     result.phoneRes.now,
                                                                     result.phoneRes.expiredAt
                                                                 )),
                                                                 "PHONE_VERIFICATION_SECRET_CODE" to result.phoneRes.secret,
                                                                 "FRAGMENT_TYPE" to AuthorizationFragmentTypes.PASSWORD_RECOVERY,
                                                                 "ARGUMENT_LOGIN" to viewModel.login,
                                                                 "ARGUMENT_LOGIN_TYPE" to viewModel.loginType,
                                                                 "ARGUMENT_NOW" to result.phoneRes.now,
                                                                 "ARGUMENT_EXPIRED_AT" to result.phoneRes.expiredAt,
                                                                 "ARGUMENT_SECRET" to result.phoneRes.secret,
                                                                 "ARGUMENT_LOGIC_MODE" to LogicMode.PASSWORD_RESET.toString(),
                                                             )
                                )
                            }
                        }
                        else -> { }
                    }
                }
            } else {
                viewModel.badConnection()
            }
        }

        // A one-time code is requested only online; the callback navigates unless the result
        // reports the limit as exceeded.
        binding.tvGetCode.setOnClickListener {
            if(StateNetworkUtil.isOnline(requireContext())) {
                viewModel.startCodeAuthorization { result ->
                    val now = ParserUtil.mSimpleDateFormatType7.format(Date())

                    if(!result.limitExceeded) {
                        findNavController().navigate(R.id.action_auth_login_fragment_to_auth_get_code_fragment,
                                                     bundleOf(
                                                         "ARGUMENT_LOGIN" to viewModel.login,
                                                         "ARGUMENT_LOGIN_TYPE" to viewModel.loginType,
                                                         "ARGUMENT_NOW" to now,
                                                         "ARGUMENT_EXPIRED_AT" to (result.expiredAt ?: now),
                                                         "ARGUMENT_LOGIC_MODE" to LogicMode.AUTHORIZATION.toString(),
                                                         "ARGUMENT_CHANNEL" to result.channel
                                                     )
                        )
                    }
                }
            } else {
                viewModel.badConnection()
            }
        }

        // cabinet error UI logic
        binding.somethingWrongPage.idSomethingWrongPageButton.setOnClickListener {
            // Both overlay buttons only hide their page; no request is retried.
            binding.somethingWrongPage.root.visibility = View.GONE
        }

        binding.noInternetPage.idNoInternetPageButton.setOnClickListener {
            binding.noInternetPage.root.visibility = View.GONE
        }

        // Turns the two agreement titles inside tvHelp into tappable ranges, each opening the
        // document web view with that document's name.
        makeAgreementLinks(binding.tvHelp,
                           Pair(
                               resources.getString(R.string.s_feedback_page_fragment__comment_user_agreement),
                               View.OnClickListener {
                                   findNavController().navigate(
                                       R.id.action_auth_login_fragment_to_document_webview_fragment,
                                       bundleOf(
                                           "KEY_DOCUMENT_NAME" to "Соглашение о порядке использования"
                                       )
                                   )
                               }
                           ),
                           Pair(
                               resources.getString(R.string.s_feedback_page_fragment__comment_privacy_policy),
                               View.OnClickListener {
                                   findNavController().navigate(
                                       R.id.action_auth_login_fragment_to_document_webview_fragment,
                                       bundleOf(
                                           "KEY_DOCUMENT_NAME" to "Политика конфиденциальности"
                                       )
                                   )
                               }
                           )
        )

        // State changes go to observeViewModel, and keyboard visibility changes on the root view
        // go to onKeyboardVisibility.
        observe(viewModel.state, this::observeViewModel)
        binding.root.rootView.addKeyboardObserver(this::onKeyboardVisibility)

        // Bound to viewLifecycleOwner, so the callback is removed with the view; like the toolbar
        // arrow, back just pops the stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the tab bar stays hidden after returning from the pages this
        // screen opens.
        hideTabBar(this@AuthLoginFragment)
    }

    private fun onKeyboardVisibility(isShow: Boolean) {
        // Skips reports while not resumed and repeats of the last state, e.g. two "shown" reports
        // in a row change the views once.
        if(!isResumed || prevKeyboardState == isShow) return
        prevKeyboardState = isShow

        // Keyboard shown: all three texts hidden. Hidden with the code limit exceeded: only
        // tvTryLimit. Hidden otherwise: tvGetCode and tvHelp.
        binding.tvTryLimit.visibility = if(!isShow && viewModel.codeLimitExceeded) View.VISIBLE else View.GONE
        binding.tvGetCode.visibility = if(!isShow && !viewModel.codeLimitExceeded) View.VISIBLE else View.GONE
        binding.tvHelp.visibility = if(isShow || viewModel.codeLimitExceeded) View.GONE else View.VISIBLE
    }

    /**
     * Validation states only switch the hint and the button's enabled flag. Server error states
     * also clear the buffered token through onServerErrorForOldCode, except LoginServerError and
     * LoginShowUnknownError.
     */
    private fun observeViewModel(state: AuthLoginState) {
        when(state) {
            is LoginPasswordCheckError -> {
                showHintError(getString(R.string.error_check_input_password))
                showLoginButton(false)
            }

            is LoginPasswordEnter -> {
                showHelperText()
                showLoginButton(false)

                // Tints the password field with the brand colour while the user is still typing.
                binding.etPassword.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(R.color.brand))
            }

            is LoginPasswordChecked -> {
                showHelperText()
                showLoginButton(true)
            }

            is LoginShowProgress        -> { showProgressBtn() }

            is LoginServerResetUI       -> { showLoginButton(false) }

            is LoginServerSuccess       -> { onLoginServerSuccess() }

            is LoginServerError         -> { showLoginButton(true) }

            is LoginShowHintError       -> {
                // A resource id of 0 carries no message, so the full error page is shown instead
                // of a field hint.
                if (state.stringResId != 0) {
                    showHintError(getString(state.stringResId))
                } else onException()
                showLoginButton(true)
                onServerErrorForOldCode()
            }

            is LoginServerErrorUserBlocked  -> {
                showBottomText(getString(R.string.error_user_is_blocked))
                onServerErrorForOldCode()
            }

            // Matched without is, so this state is compared by equality as a single object.
            LoginShowCodeLimitExceeded -> {
                showBottomText(getString(R.string.hint_try_limit))
                onServerErrorForOldCode()
            }
            is LoginShowConnectionError -> {
                onShowConnectionError()
                onServerErrorForOldCode()
            }

            is LoginShowUnknownError -> {
                // Same 0 rule as the hint error: a real id gives a long, swipeable snackbar,
                // otherwise the error page; the login button ends disabled either way.
                if (state.stringResId != 0) {
                    SnackBar.show(binding.root,getString(state.stringResId),"", 56, canSwipe = true, duration = SnackBar.Duration.LONG ) {}
                } else onException()
                showLoginButton(false)
            }
        }
    }

    /**
     * The error replaces the helper text; showHelperText does the reverse, so the two are never
     * shown together.
     */
    private fun showHintError(errText: String) {

        binding.etPasswordTextInputLayout.apply {
            error = errText
            isErrorEnabled = true
            helperText = null
        }

    }

    private fun showHelperText() {
        binding.etPasswordTextInputLayout.apply {
            error = null
            isErrorEnabled = false
            helperText = getString(R.string.hint_input_password)
        }
    }


    /**
     * The progress frame and the login button are shown alternately; showLoginButton hides the
     * progress frame again.
     */
    private fun showProgressBtn() {
        binding.flBtnProgress.visibility = View.VISIBLE
        binding.tvBtnLogin.visibility = View.GONE
    }

    private fun showLoginButton(btnEnabled: Boolean) {
        binding.tvBtnLogin.apply {
            isEnabled = btnEnabled
            visibility = View.VISIBLE
        }
        binding.flBtnProgress.visibility = View.GONE
    }

    /**
     * The message takes the place of the code request and help texts and leaves the login button
     * visible.
     */
    private fun showBottomText(msgText: String) {
        binding.tvTryLimit.visibility = View.VISIBLE
        binding.tvTryLimit.setText(msgText)
        binding.tvGetCode.visibility = View.GONE
        binding.tvHelp.visibility = View.GONE
        binding.tvBtnLogin.visibility = View.VISIBLE
        binding.flBtnProgress.visibility = View.GONE
    }

    private fun resetUIState() {
        binding.tvGetCode.visibility = View.VISIBLE
        binding.tvHelp.visibility = View.VISIBLE
        binding.tvBtnLogin.visibility = View.VISIBLE
        binding.tvTryLimit.visibility = View.GONE
        binding.flBtnProgress.visibility = View.GONE
    }

    /**
     * clearStackOnAuth comes from NewBaseFragment and receives this fragment as the one to leave.
     */
    private fun onLoginServerSuccess() {
        clearStackOnAuth(this@AuthLoginFragment)
    }

    /**
     * Falls back to the focused user when nothing is buffered, then overwrites its login and keeps
     * exactly one contact of the login's type. Other types leave both lists unchanged.
     */
    private fun savePrincipal(login: String) {
        if(StateUtil.bufferUserData == null) {
            StateUtil.bufferUserData = UsersManager.getInstance().focusedUser
        }

        StateUtil.bufferUserData.login = login

        when(viewModel.loginType) {
            "EMAIL" -> {
                StateUtil.bufferUserData.apply {
                    phoneNumbers.clear()
                    emails.clear()
                    addEmail(UsersManager.Email(login))
                }
            }
            "MOBILE" -> {
                StateUtil.bufferUserData.apply {
                    emails.clear()
                    phoneNumbers.clear()
                    // Phone numbers are stored through TextUtils.formatPhone, while the login
                    // itself keeps the unformatted value.
                    addPhoneNumber(UsersManager.Phone(TextUtils.formatPhone(login)))
                }
            }
        }
    }

    /**
     * Drops the buffered user's token when one exists; called from the server error branches of
     * observeViewModel.
     */
    private fun onServerErrorForOldCode() {
        if(StateUtil.bufferUserData != null) {
            StateUtil.bufferUserData.userToken = null
        }
    }

    /**
     * Each search starts one past the previous match, so link texts must appear in the given
     * order. If a text is missing, that link is skipped and the next search starts again from
     * index 0.
     */
    private fun makeAgreementLinks(textView: TextView, vararg arrayLinkText: Pair<String, View.OnClickListener>) {
        val spannableString = SpannableString(textView.text)
        var startIndexOfLink = -1
        for (linkText in arrayLinkText) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The span forwards taps to the listener paired with this text.
                    linkText.second.onClick(widget)
                }
            }
            // Searches the text view's current text, so the ranges found also hold in the copy
            // held by spannableString.
            startIndexOfLink = textView.text.toString().indexOf(linkText.first, startIndexOfLink + 1)
            if (startIndexOfLink == -1) continue
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + linkText.first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Without LinkMovementMethod the clickable spans would draw but never receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * Both error overlays hide the keyboard so the full page is visible; their buttons only hide
     * them again.
     */
    private fun onShowConnectionError() {
        hideKeyboard()
        binding.noInternetPage.root.visibility = View.VISIBLE
    }

    private fun onException() {
        binding.somethingWrongPage.root.visibility = View.VISIBLE
        hideKeyboard()
    }

    /**
     * Argument keys; onViewCreated reads the principal, its type and the verification flag.
     */
    companion object {
        const val ARG_PRINCIPAL = "ARGUMENT_PRINCIPAL"
        const val ARG_PRINCIPAL_TYPE = "ARGUMENT_PRINCIPAL_TYPE"
        const val ARG_CAN_LOGIN = "ARGUMENT_CAN_LOGIN"
        const val ARG_REQUIRES_VERIFICATION = "ARGUMENT_REQUIRES_VERIFICATION"
    }
}
