/*
 * Runs the one-time code entry screen for authorization, phone verification or password reset,
 * chosen by a LogicMode name passed in the arguments. onViewCreated loads the arguments into the
 * view model. It then wires the code view's listener to the mode's finish call and the view
 * model's success callback to either loading the profile or navigating to the new-password screen.
 * The view model's state stream drives the UI through observeViewModel, covering error hints, the
 * countdown, connection and unknown errors, and the loaded profile. Requesting a new code stores a
 * fresh expiry time on the view model and then restarts the countdown through onNewCode.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import java.util.Date
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AuthGetCodeFragmentBinding
import dratalia.ru.auto3n.modules.app.utils.ParserUtil
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil
import dratalia.ru.auto3n.modules.app.utils.TextUtils
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil
import dratalia.ru.auto3n.presentation.fragments.NewBaseFragment
import dratalia.ru.auto3n.presentation.utils.SnackBar
import dratalia.ru.auto3n.presentation.utils.getAsFormatedPhone
import dratalia.ru.auto3n.presentation.utils.observe

class AuthGetCodeFragment :NewBaseFragment() {
    private val LOG_TAG = "AuthGetCodeFragment"
    private var _binding: AuthGetCodeFragmentBinding? = null
    /**
     * The binding is only valid between onCreateView and onDestroyView; reading it outside that
     * window throws NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Bundle keys for this screen's arguments; the ARG_LOGIC_MODE value must be a LogicMode
     * constant name because it is parsed with valueOf.
     */
    companion object {
        const val ARG_LOGIN = "ARGUMENT_LOGIN"
        const val ARG_LOGIN_TYPE = "ARGUMENT_LOGIN_TYPE"
        const val ARG_CHANNEL = "ARGUMENT_CHANNEL"
        const val ARG_EXPIRED_AT = "ARGUMENT_EXPIRED_AT"
        const val ARG_SECRET = "ARGUMENT_SECRET"
        const val ARG_NOW = "ARGUMENT_NOW"
        const val ARG_LOGIC_MODE = "ARGUMENT_LOGIC_MODE"
    }
    /**
     * Created on first use and scoped to this fragment through ViewModelProvider, so it survives
     * configuration changes while the view is recreated.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(AuthGetCodeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        _binding = AuthGetCodeFragmentBinding.bind(inflater.inflate(R.layout.auth_get_code_fragment, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not kept alive by the
        // fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without a bundle; missing string
        // keys fall back to empty strings and a missing mode to UNDEFINED.
        val bundle = requireArguments()
        val login = bundle.getString(ARG_LOGIN, "")
        val loginType = bundle.getString(ARG_LOGIN_TYPE, "")
        val secretCode = bundle.getString(ARG_SECRET, "")
        val expiredAt = bundle.getString(ARG_EXPIRED_AT, "")
        val mode = bundle.getString(ARG_LOGIC_MODE, LogicMode.UNDEFINED.toString())
        // valueOf throws IllegalArgumentException for a name that is not a LogicMode constant;
        // initWithArgs must run first because the when below reads logicMode from the view model.
        viewModel.initWithArgs(login, loginType, secretCode, expiredAt, LogicMode.valueOf(mode))
        when (viewModel.logicMode) {
            LogicMode.AUTHORIZATION -> {
                binding.tvBtnContinueWraper.visibility = View.VISIBLE
                // The entered code goes to finishAuthWithCode, and the continue button is swapped
                // for the progress indicator while the check runs.
                binding.smsCodeView.setCodeListener { code ->
                    viewModel.finishAuthWithCode(code)
                    showLoadingProgress()
                }
                // The profile is loaded only if the checked code still equals what is in the
                // input, so a result for a code the user has since changed is ignored.
                viewModel.setOnCodeCheckOKListener { code ->
                    val simpleCode = binding.smsCodeView.getEnteredCode()
                    if (simpleCode == code) {
                        showLoadingProgress()
                        viewModel.getProfile()
                    }
                }
                //Нажатие по кнопке "ПОЛУЧИТЬ НОВЫЙ КОД
                binding.tvGetNewCode.setOnClickListener {
                    // When offline no request is sent and badConnection is reported instead.
                    if (StateNetworkUtil.isOnline(requireContext()))
                        viewModel.startCodeAuthorization() {
                            val s = ParserUtil.mSimpleDateFormatType7.format(Date())
                            // When the limit is exceeded, the timer stops and the limit hint
                            // replaces the countdown; the resend link stays hidden.
                            if (it.limitExceeded)
                                onCodeLimitExceed()
                            else {
                                 // A null expiredAt falls back to the current time, so the next
                                 // CodeUpdateTimer sees zero or negative time left and shows the
                                 // resend link again; a malformed string makes parse throw
                                 // ParseException.
                                 val newExpireDate = it.expiredAt?.let {
                                    ParserUtil.mSimpleDateFormatType7.parse(it)
                                } ?: Date()
                                // UPDATE TIMER
                                viewModel.expireAt = newExpireDate.time
                                onNewCode()
                            }
                        }
                    else viewModel.badConnection()
                }
            }
            LogicMode.VERIFICATION -> {
                binding.tvBtnContinueWraper.visibility = View.VISIBLE
                binding.smsCodeView.setCodeListener { code ->
                    viewModel.finishPhoneVerify(code)
                    showLoadingProgress()
                }
                viewModel.setOnCodeCheckOKListener { code ->
                    val simpleCode = binding.smsCodeView.getEnteredCode()
                    if (simpleCode == code) {
                        showLoadingProgress()
                        viewModel.getProfile()
                    }
                }
                //Нажатие по кнопке "ПОЛУЧИТЬ НОВЫЙ КОД
                binding.tvGetNewCode.setOnClickListener {
                    // Unlike authorization mode, there is no online check here, and the expiry is
                    // updated only for MOBILE logins with a non-null phoneRes; otherwise the
                    // screen stays as it is.
                    viewModel.startVerification() {
                        if (viewModel.loginType == "MOBILE") {
                            it.phoneRes?.let { phoneRes ->
                                val expiredAt =
                                    ParserUtil.mSimpleDateFormatType7.parse(phoneRes.expiredAt)
                                        ?: Date()
                                viewModel.expireAt = expiredAt.time
                                onNewCode()
                            }
                        }
                    }
                }
            }
            // This mode leaves the continue button wrapper visibility untouched; a successful
            // check navigates to the new-password screen instead of loading the profile.
            LogicMode.PASSWORD_RESET -> {
                binding.smsCodeView.setCodeListener { code ->
                    viewModel.finishPasswordReset(code)
                    showLoadingProgress()
                }
                viewModel.setOnCodeCheckOKListener { code ->
                    val simpleCode = binding.smsCodeView.getEnteredCode()
                    if (simpleCode == code) {
                        // Passes the secret, the verified code and the login so the next screen
                        // can complete the reset.
                        findNavController().navigate(R.id.action_auth_get_code_fragment_to_auth_password_recovery_new_password_fragment,
                            bundleOf(
                                "PHONE_VERIFICATION_SECRET_CODE" to viewModel.secret,
                                "PHONE_VERIFICATION_CODE" to code,
                                "PHONE_NUMBER" to viewModel.login
                            )
                        )
                    }
                }
                //Нажатие по кнопке "ПОЛУЧИТЬ НОВЫЙ КОД
                binding.tvGetNewCode.setOnClickListener {
                    viewModel.startReset() {
                        if (viewModel.loginType == "MOBILE") {
                            it.phoneRes?.let { phoneRes ->
                                val expiredAt = ParserUtil.mSimpleDateFormatType7.parse(
                                    phoneRes.expiredAt
                                ) ?: Date()
                                viewModel.expireAt = expiredAt.time
                                onNewCode()
                            }
                        }
                    }

                }
            }
            // With an undefined mode the entered code is only logged; no success callback or
            // resend handler is set.
            LogicMode.UNDEFINED -> {
                binding.smsCodeView.setCodeListener { code ->
                    Log.w(
                        LOG_TAG, "-// UNDEFINED setCodeListener -- code=" +
                                "$code"
                    )
                }
            }
        }

        // Whenever the code view reports a change with ok false, the error hint is hidden.
        binding.smsCodeView.setOnChangeListener { code, ok ->
            if (!ok)
                binding.tvErrorHint.visibility = View.INVISIBLE
        }
        //Нажатие по кнопке НАЗАД НА ШАПКЕ
        binding.toolbar.setNavigationOnClickListener {
            // In VERIFICATION mode the check-login screen is navigated to; other modes pop this
            // screen.
            if (viewModel.logicMode == LogicMode.VERIFICATION){
                findNavController()
                    .navigate(R.id.action_auth_get_code_fragment_to_auth_check_login_fragment)
            } else {
                findNavController().popBackStack()
            }
        }

        // Phone logins are shown formatted and email logins as they are; any other login type
        // leaves the message empty.
        binding.tvMainMessage.text = when (viewModel.loginType) {
            "MOBILE" -> makeLoginBoldInText(getString(R.string.code_send_on_phone),
                viewModel.login.getAsFormatedPhone())
            "EMAIL" -> makeLoginBoldInText(getString(R.string.code_send_on_email), viewModel.login)
            else -> ""
        }
        //Нажатие по кнопке "ПРОДОЛЖИТЬ"
        binding.tvBtnContinue.setOnClickListener {
            // The continue button requests the profile directly, without a new code check.
            viewModel.getProfile()
            showLoadingProgress()
        }
        //Нажатие по кнопке на странице, на которой написано, что произошла непредвиденная ошибка
        binding.somethingWrongPage.idSomethingWrongPageButton.setOnClickListener {
            //Закрываем страницу
            binding.somethingWrongPage.root.visibility = View.GONE
        }
        //Нажатие по кнопке на странице, на которой написано, что проблемы с интернетом
        binding.noInternetPage.idNoInternetPageButton.setOnClickListener {
            //Закрываем страницу
            binding.noInternetPage.root.visibility = View.GONE
        }

        observe(viewModel.state) {  observeViewModel(it) }

        // Registered with viewLifecycleOwner so it is removed with the view; system back always
        // pops, whereas the toolbar button in VERIFICATION mode navigates to the check-login
        // screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(
                true // default to enabled
            ) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            })
    }


    override fun onResume() {
        super.onResume()
        // Hides the tab bar on every resume, so returning to this screen hides it again.
        hideTabBar(this@AuthGetCodeFragment)
    }

    /**
     * Appends spanText after text and bolds only the appended part; for a 13-char text and a
     * 5-char login the bold span covers indices 13 to 18.
     */
    private fun makeLoginBoldInText(text: String, spanText: String): SpannableString {
        val sb = SpannableStringBuilder(text)
        // make login bold
        val boldStart = sb.length
        sb.append(spanText)
        sb.setSpan(StyleSpan(Typeface.BOLD),
            boldStart,
            boldStart + spanText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannableString(sb)
    }

    /**
     * Swaps the continue button for the progress indicator while a request is pending.
     */
    private fun showLoadingProgress() = with(binding) {
        flBtnProgress.visibility = View.VISIBLE
        tvBtnContinue.visibility = View.GONE
    }

    /**
     * Reverses showLoadingProgress; by default the button comes back disabled.
     */
    private fun showBtnLogin(isBtnEnabled: Boolean = false) = with(binding) {
        flBtnProgress.visibility = View.GONE
        tvBtnContinue.visibility = View.VISIBLE
        tvBtnContinue.isEnabled = isBtnEnabled
    }

        private fun observeViewModel(state: AuthGetCodeState) {
        when (state) {
            is CodeCheckError -> {
                // Shows the message resource carried by the error state and marks the rejected
                // code in the code view.
                binding.tvErrorHint.visibility = View.VISIBLE
                binding.tvErrorHint.text = getString(state.stringResId)
                binding.smsCodeView.setState(state.code, -1)
                showBtnLogin()
            }
            is CodeCheckOK -> {
                // On success the input is locked, the keyboard is hidden and the timer is stopped;
                // the timer text and resend link are hidden so no new code can be requested.
                binding.smsCodeView.setState(state.code, 1)
                binding.smsCodeView.setEnabled(false)
                UIModificationUtil.hideKeyboard(binding.smsCodeView)
                viewModel.stopTimer()
                binding.tvErrorHint.visibility = View.INVISIBLE
                binding.tvTimerMessage.visibility = View.INVISIBLE
                binding.tvGetNewCode.visibility = View.GONE
            }
            is CodeEntering -> {
                binding.tvErrorHint.visibility = View.INVISIBLE
            }
            is CodeUpdateTimer -> {
                // The remaining time is computed from expireAt against the device clock; for
                // example, expireAt 90000 ms ahead passes 90000 to getMinutesWithSecondsText,
                // while zero or less switches to the resend link.
                val timeToTheEndOfCode = (viewModel.expireAt - Date().time)
                if (timeToTheEndOfCode <= 0) {
                    onCodeExpire()
                } else {
                    binding.tvTimerMessage.text = getString(R.string.code_expire_in,
                        TextUtils.getMinutesWithSecondsText(timeToTheEndOfCode))
                }
            }
            is CodeCodeExpired -> {
                // TODO: add logic if code expired
            }
            is CodeOnLoadProfile -> {
                // Once the profile is loaded, clearStackOnAuth is called with this fragment.
                clearStackOnAuth(this@AuthGetCodeFragment)
            }
            is CodeShowConnectionError -> {
                onShowConnectionError()
            }
            is CodeCheckUnknownError -> {
                // A nonzero stringResId is shown as a long swipeable snackbar; zero means no
                // message is available, so the full-screen error page is shown instead.
                showBtnLogin(false)
                //TODO Создать переменную, которая хранит код ошибки
                if(state.stringResId != 0) {
                    SnackBar.show(binding.root,
                        getString(state.stringResId),
                        "",
                        bottomMargin = 56,
                        canSwipe = true,
                        duration = SnackBar.Duration.LONG) { }
                }else{
                    // показываем страницу "произошла непредвиденная ошибка"
                    binding.somethingWrongPage.root.visibility = View.VISIBLE
                    hideKeyboard()
                }
            }
        }

    }

    /**
     * Callers must set viewModel.expireAt before calling this, because each timer tick measures
     * the remaining time from it.
     */
    private fun onNewCode() {
        viewModel.startTimer()
        binding.tvTimerMessage.visibility = View.VISIBLE
        binding.tvGetNewCode.visibility = View.GONE
    }

    /**
     * Stops ticking and hides the countdown, then offers the resend link.
     */
    private fun onCodeExpire() {
        viewModel.stopTimer()
        binding.tvTimerMessage.visibility = View.GONE
        binding.tvGetNewCode.visibility = View.VISIBLE
    }

    /**
     * Reuses the timer text view for the limit hint, so the countdown and the resend link both
     * stay unavailable.
     */
    private fun onCodeLimitExceed() {
        viewModel.stopTimer()
        binding.tvTimerMessage.text = getString(R.string.hint_try_limit)
        binding.tvTimerMessage.visibility = View.VISIBLE
        binding.tvGetNewCode.visibility = View.GONE
    }

    /**
     * The page stays visible until its own button hides it again.
     */
    private fun onShowConnectionError() {
        //Показываем страницу "проблемы с подключением к интернету"
        binding.noInternetPage.root.visibility = View.VISIBLE
        hideKeyboard()
    }
}
