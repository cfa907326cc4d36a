/*
 * Drives the login-check screen, where the user types a phone number or email and is routed to
 * sign-in, registration or verification. Each edit goes to the view model through checkInputData,
 * and the continue button sends the field text to onContinueButtonClick. The view model's state is
 * observed into observeViewModel, which sets button enablement, error and helper text, and
 * navigation. Keyboard visibility hides the logo and organization button, and in cabinet-tab mode
 * it also shows or hides the activity's tab bar and the matching bottom margin. Before either
 * registration route, oldMagicCode fills the shared StateUtil.bufferUserData from the focused
 * user.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import java.util.Date
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AuthCheckLoginFragmentBinding
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationFragmentTypes
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.RegistrationInitialDataSet
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.addAfterTextChanged
import dratalia.ru.auto3n.modules.app.utils.ParserUtil
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.presentation.fragments.NewBaseFragment
import dratalia.ru.auto3n.presentation.utils.SnackBar
import dratalia.ru.auto3n.presentation.utils.addKeyboardObserver
import dratalia.ru.auto3n.presentation.utils.getAsFormatedPhone
import dratalia.ru.auto3n.presentation.utils.observe
import dratalia.ru.auto3n.presentation.utils.onlyDigits

class AuthCheckLoginFragment : NewBaseFragment() {

  private val LOG_TAG = javaClass.simpleName

  private var _binding: AuthCheckLoginFragmentBinding? = null
  /**
   * Non-null accessor for the binding; valid only after onCreateView has assigned _binding.
   */
  private val binding get() = _binding!!

  /**
   * Created on first use and scoped to this fragment through ViewModelProvider(this), so all
   * handlers below share one view model instance.
   */
  private val viewModel: AuthCheckLoginViewModel by lazy {
    ViewModelProvider(this).get(AuthCheckLoginViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // Inflated without attaching to the container; the binding is then bound to this view, and its
    // root is returned.
    val v = inflater.inflate(
      R.layout.auth_check_login_fragment, container, false
    )

    _binding = AuthCheckLoginFragmentBinding.bind(v)

    return binding.root
  }

  /**
   * конвертируем дп в пиксели
   */
  fun dpToPx(context: Context, valueInDp: Float): Float {
    // applyDimension scales dp by the display density, so 10 dp on a density of 2.0 gives 20 px.
    val metrics = context.resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val rootView = binding.root.rootView

    ViewCompat.setOnApplyWindowInsetsListener(
      view
    ) { v, insets ->

      val mode = insets.isVisible(WindowInsetsCompat.Type.ime())

      insets
    }
    /*
          *====================================================================================
          * инициализируем UI
          ***/
    binding
      .apply {

        /*
              *====================================================================================
              * инициализируем тулбар
              ***/
        arguments?.let {

          // A missing key defaults to true, so the back arrow shows and isInCabinetTab stays
          // false; if there are no arguments at all, this whole block is skipped with the same
          // result except that no back icon is set.
          val isVis = it.getBoolean(ARGUMENT_SHOWBACK, true)
          isInCabinetTab = !isVis

          if (isVis) {

            binding.toolbar.navigationIcon = AppCompatResources
              .getDrawable(
                requireContext(),
                R.drawable.btn_back_blue
              )

            binding.toolbar.setNavigationOnClickListener {
              requireActivity().onBackPressed()
            }
          } else {

            // In cabinet-tab mode the content is lifted by the navigation bar height so the tab
            // bar does not cover it; the cast assumes the root layout sits in a FrameLayout.
            val dimens = binding.rootLayout.layoutParams as FrameLayout.LayoutParams

            dimens.bottomMargin = requireContext().resources
              .getDimension(
                R.dimen.dimen__root_activity__navigation_bar_p_height
              )
              .toInt()
          }
        }
        /*
              *====================================================================================
              * кнопка clear по тапу
              ***/
        ibClear.setOnClickListener {

          // Setting empty text fires the afterTextChanged handler, which hides ibClear and
          // revalidates the empty input before clearAll runs.
          etPhoneEmail.setText(
            Editable.Factory.getInstance()
              .newEditable("")
          )

          viewModel.clearAll()
        }
        /*
              *=================================================================================
              * следим за состоянием поля ввода логина
              ***/
        etPhoneEmail
          .addAfterTextChanged {

            ibClear.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE

            // Every edit is revalidated; the resulting state reaches observeViewModel through the
            // observer registered at the end of onViewCreated.
            viewModel.checkInputData(it)
          }
        /*
              *====================================================================================
              * следим за тем, находится ли фокус поля ввода логина
              ***/
        etPhoneEmail
          .setOnFocusChangeListener { view, isFocus ->

            if (isFocus
              && viewModel.loginType.value == "MOBILE"
            ) {

              // On focus in MOBILE mode the field is reduced to digits so the user edits the raw
              // number; setText fires the text listener again, so the digits are revalidated.
              etPhoneEmail
                .setText(
                  Editable.Factory.getInstance()
                    .newEditable(
                      etPhoneEmail.text.toString().onlyDigits()
                    )
                )
            }
          }
        /*
              *====================================================================================
              * показываем кнопку продолжить
              ***/
        tvBtnLogin.visibility = View.VISIBLE
        // The network check runs before the argument is built: when offline, badConnection is
        // called and the return exits the listener, so onContinueButtonClick is never called.
        tvBtnLogin.setOnClickListener {

          viewModel.onContinueButtonClick(
            if (StateNetworkUtil.isOnline(requireContext())) {

              if (viewModel.loginType.value == "MOBILE") {


                // In MOBILE mode the field is rewritten in formatted form first, so the value read
                // on the next line is the formatted phone; this rewrite also triggers
                // checkInputData.
                binding.etPhoneEmail.setText(
                  Editable.Factory.getInstance()
                    .newEditable(
                      binding.etPhoneEmail.text.toString().getAsFormatedPhone()
                    )
                )
              }

              binding.etPhoneEmail.text.toString()
            } else {

              viewModel.badConnection()

              return@setOnClickListener
            }
          )
        }
        /*
              * кнопка страницы "что-то пошло не так"
              ***/
        somethingWrongPage.idSomethingWrongPageButton
          .setOnClickListener {

            somethingWrongPage.root.visibility = View.GONE
          }
        /*
              * кнопка страницы "нет интернета"
              ***/
        noInternetPage.idNoInternetPageButton
          .setOnClickListener {

            noInternetPage.root.visibility = View.GONE
          }
        /*
              * кнопка "зарегистрировать аккаунт"
              ***/
        tvBtnRegPerson
          .setOnClickListener {

            // Person registration proceeds only for a login that checkLogin accepts; oldMagicCode
            // runs before navigating so the buffered user data is ready, and the text is passed as
            // PRINCIPAL.
            if (viewModel.checkLogin(
                binding.etPhoneEmail.text.toString()
              )
            ) {

              oldMagicCode(
                binding.etPhoneEmail.text.toString()
              )

              findNavController()
                .navigate(
                  R.id.action_check_login_fragment_to_auth_registration_page_fragment,
                  bundleOf(
                    PERSON_TYPE_TAG to PERSON_TYPE,
                    PRINCIPAL to
                      binding.etPhoneEmail.text.toString()
                  )
                )
            }
          }
        /*
              * кнопка "зарегистрировать организацию"
              ***/
        tvOrgReg
          .setOnClickListener {

            // Organization registration is blocked only when the text is non-empty and invalid; an
            // empty field still navigates, and no PRINCIPAL is sent either way.
            if (!viewModel.checkLogin(
                binding.etPhoneEmail.text.toString()
              )
              && binding.etPhoneEmail.text.toString().isNotEmpty()
            ) {

              showError(true)
            } else {

              oldMagicCode(
                binding.etPhoneEmail.text.toString()
              )

              findNavController()
                .navigate(
                  R.id.action_check_login_fragment_to_auth_registration_page_fragment,
                  bundleOf(PERSON_TYPE_TAG to ORG_TYPE)
                )
            }
          }

        // Buttons start locked until the view model reports a usable login.
        onLoginEmpty()
      }

    //=========================================================================
    rootView
      .addKeyboardObserver(
        this::onKeyboardVisibility
      )

    onKeyboardVisibility(false)
    //=========================================================================
    observe(
      viewModel.state,
      this::observeViewModel
    )
  }

  override fun onResume() {
    super.onResume()

    // Tab-bar handling only applies in cabinet-tab mode; the first call is overridden in the else
    // branch, so the bar ends up visible only when the keyboard was last reported hidden.
    if (isInCabinetTab) {

      setVisibleTabBar(true)

      if (prevKeyboardState == false) {

        setVisibleTabBar(true)
        showTabBar(this@AuthCheckLoginFragment)
      } else {

        setVisibleTabBar(false)
      }
    }
  }

  override fun onPause() {
    super.onPause()
  }

  private val ARGUMENT_SHOWBACK = "ARGUMENT_SHOW_BACK"

  private val PERSON_TYPE_TAG = "PERSON_TYPE_TAG"
  private val PRINCIPAL = "PRINCIPAL"

  /**
   * Values sent under PERSON_TYPE_TAG to the registration page to choose between person and
   * organization registration.
   */
  private val PERSON_TYPE = 1
  private val ORG_TYPE = 2

  /**
   * Last reported keyboard visibility; read by the repeat-call guard in onKeyboardVisibility and
   * by onResume.
   */
  private var prevKeyboardState = false

  /**
   * True when the fragment was opened without a back arrow; set in onViewCreated from
   * ARGUMENT_SHOWBACK.
   */
  private var isInCabinetTab = false

  private fun setVisibleTabBar(
    isVis: Boolean
  ) {

    (binding.root
      .rootView
      .findViewById(
        R.id.id__root_activity__navigation_bar
      ) as TabLayout?
      )
      ?.apply {

        visibility = if (isVis) View.VISIBLE else View.GONE
      }
  }

  /**
   * если показываем клавиатуру, то скрываем весь лишний UI
   */
  fun onKeyboardVisibility(isShow: Boolean) {

    /*
        *=====================================================================================
        * защита от повторного вызова
        ***/
    if (prevKeyboardState == isShow) return

    /*
        *====================================================================================
        * скрываем, если показываем и показываем, если скрываем
        ***/
    prevKeyboardState = isShow

    binding
      .apply {

        // The logo and organization button toggle in every mode, before the cabinet-tab check
        // below.
        idLogoWraper.visibility = if (isShow) View.GONE else View.VISIBLE
        tvOrgReg.visibility = if (isShow) View.GONE else View.VISIBLE

        // Tab bar and margin changes are skipped outside cabinet-tab mode or while not resumed,
        // but prevKeyboardState has already been updated, so onResume can restore the bar.
        if (!isInCabinetTab
          || !this@AuthCheckLoginFragment.isResumed) return

        setVisibleTabBar(
          if (isShow) {

            false
          } else {

            true
          }
        )

        if (isShow) {

          hideTabBar(this@AuthCheckLoginFragment)

          // While the keyboard is up the tab bar is hidden, so the bottom margin drops to zero; it
          // returns to the bar height when the keyboard hides.
          with(rootLayout.layoutParams as FrameLayout.LayoutParams) {

            bottomMargin = 0
          }
        } else {

          showTabBar(this@AuthCheckLoginFragment)

          with(rootLayout.layoutParams as FrameLayout.LayoutParams) {

            bottomMargin = requireContext().resources
              .getDimension(
                R.dimen.dimen__root_activity__navigation_bar_p_height
              )
              .toInt()
          }
        }
      }
  }

  /**
   * обрабатываем состояние viewModel
   */
  fun observeViewModel(state: AuthCheckLoginState): Unit =
    when (state) {

      is LoginEmpty -> {

        showError(false)
        onLoginEmpty()

      }

      is LoginError -> {

        // showError also clears the helper text, so only the error message remains.
        showError(true)

        showHelper(false)
      }

      is LoginNotOk -> {

        // Buttons are disabled without showing error text, unlike LoginError.
        lockLoginButton()

        showHelper(false)
      }

      is LoginCheckedOk -> {

        showError(false)

        showHelper(false)

        onLoginChecked()
      }

      is LoginException -> {

        // The continue button is re-enabled first, then the keyboard is hidden and a server-error
        // snackbar is shown.
        onLoginChecked()

        onException()
      }

      is ShowProgress -> {

        onShowProgress()
      }

      is LoginCheckedOnServer -> {

        // Helper text appears only when the login is still available, which offers registration;
        // the navigation or button changes follow in onLoginCheckedOnServer.
        showHelper(state.available)

        onLoginCheckedOnServer(state)
      }

      is ShowConnectionError -> {

        onShowConnectionError()
      }

      is VerficationLimitExceed -> {

        // The limit message is shown, then all buttons are locked so the user cannot retry from
        // this screen.
        SnackBar
          .show(
            binding.root,
            getString(R.string.server_verify_limit_exceed),
            "",
            56,
            true,
            SnackBar.Duration.LONG
          ) {
          }

        lockLoginButton()
      }

      is LoginResetUI -> onLoginChecked()
    }

  /**
   * состояние пустого поля ввода
   */
  private fun onLoginEmpty() = lockLoginButton()

  /**
   * блокируем все кнопки
   */
  private fun lockLoginButton() {
    binding
      .apply {

        /*
              *=========================================================================================
              * выключаем все кнопки
              ***/
        mainButtonsGroup.isEnabled = false
        // The secondary button group is both disabled and hidden; only the continue button stays
        // visible, and it is disabled.
        hideOthersButtons()

        tvBtnLogin.visibility = View.VISIBLE
        tvBtnLogin.isEnabled = false

        tvBtnRegPerson.visibility = View.GONE
        tvBtnRegPerson.isEnabled = false

        flBtnProgress.visibility = View.GONE
      }
  }

  /**
   * управляем отображением ошибки
   */
  private fun showError(
    isShow: Boolean
  ) {

    binding
      .etPhoneEmailTextInputLayout
      .apply {

        // The helper text is cleared first, so an error and a helper message never show together.
        helperText = null
        error =
          if (isShow) {
            getString(R.string.error_check_input_phone_or_email)
          } else {

            null
          }
        isErrorEnabled = isShow
      }
  }

  /**
   * управляем состоянием хелпер текста
   */
  private fun showHelper(
    isShow: Boolean
  ) {
    binding
      .etPhoneEmailTextInputLayout
      .apply {

        // The phone wording is used only in MOBILE mode; any other login type gets the email
        // wording.
        helperText =
          if (isShow) {
            getString(
              if (viewModel.loginType.value == "MOBILE") {
                R.string.helpertext_registrate_this_phone
              } else {
                R.string.helpertext_registrate_this_email
              }
            )
          } else {
            null
          }

        isHelperTextEnabled = isShow
      }
  }

  /**
   * состояние успешно проверенного ввода
   */
  private fun onLoginChecked() {
    binding
      .apply {

        // Same button layout as lockLoginButton, except that continue and the group are enabled
        // and the clear button is forced visible.
        ibClear.visibility = View.VISIBLE

        mainButtonsGroup.isEnabled = true
        hideOthersButtons()

        tvBtnLogin.visibility = View.VISIBLE
        tvBtnLogin.isEnabled = true

        tvBtnRegPerson.visibility = View.GONE
        tvBtnRegPerson.isEnabled = false

        flBtnProgress.visibility = View.GONE
      }
  }

  /**
   * состояние прогресса
   */
  private fun onShowProgress() {
    binding
      .apply {

        // The clear button is hidden while the progress indicator shows; the continue button's
        // state is left as it was.
        ibClear.visibility = View.GONE

        mainButtonsGroup.isEnabled = true
        hideOthersButtons()

        flBtnProgress.visibility = View.VISIBLE
      }
  }

  /**
   * состояние логина, проверенного на сервере
   */
  private fun onLoginCheckedOnServer(
    state: LoginCheckedOnServer
  ) {

    // The principal is read from the field at the moment the state arrives, not from the state
    // itself.
    val principal = binding.etPhoneEmail.text.toString()

    // Branch order decides the route. With available false and canLogin true the user goes to
    // sign-in; available true wins over requiresVerification. With available false, canLogin false
    // and requiresVerification true, verification starts; if no branch matches, nothing changes.
    when {
      /*
          *=====================================================================================
          * не доступен, но может авторизоваться
          ***/
      !state.available
      && state.canLogin -> {

        findNavController()
          .navigate(
            R.id.action_check_login_fragment_to_auth_login_fragment,
            bundleOf(
              "ARGUMENT_PRINCIPAL" to if (viewModel.loginType.value == "MOBILE") {

                // MOBILE principals are passed as digits only, which undoes the formatting applied
                // by the continue button.
                principal.onlyDigits()
              } else {

                principal
              },
              "ARGUMENT_PRINCIPAL_TYPE" to viewModel.loginType.value
            )
          )
      }
      /*
          *=====================================================================================
          * доступен
          ***/
      state.available -> {

        binding
          .apply {

            mainButtonsGroup.isEnabled = true
            ibClear.visibility = View.VISIBLE

            hideOthersButtons()

            // An available login unlocks the person registration button, whose handler navigates
            // to registration.
            tvBtnRegPerson.visibility = View.VISIBLE
            tvBtnRegPerson.isEnabled = true
          }
      }

      state.requiresVerification -> {

        startVerification()
      }
    }
  }

  /**
   * состояние ошибки подключения
   */
  private fun onShowConnectionError() {

    // The overlay stays visible until its own button hides it.
    binding
      .noInternetPage.root
      .visibility = View.VISIBLE

    hideKeyboard()
  }

  /**
   * общее исключение
   */
  private fun onException() {

    hideKeyboard();

    SnackBar.show(
      binding.root,
      getString(R.string.string__error_toasts__server_error),
      "",
      56,
      true,
      SnackBar.Duration.LONG
    ) {
    }
  }

  /**
   * прячем вспомогательные кнопки
   */
  private fun hideOthersButtons() {

    binding
      .mainButtonsGroup
      .visibility = View.GONE
  }

  /**
   * TODO("LEGACY")
   */
  private fun oldMagicCode(
    login: String
  ) {

    // The email flag is set only for EMAIL or MOBILE; any other login type leaves the singleton's
    // flag unchanged.
    RegistrationInitialDataSet.getInstance()
      .apply {

        when (viewModel.loginType.value) {

          "EMAIL" -> setIsEmail(true)

          "MOBILE" -> setIsEmail(false)
        }
      }
    // The shared buffer is taken from the focused user; its password is then cleared before the
    // contact fields are rewritten.
    StateUtil
      .bufferUserData = UsersManager.getInstance()
      .focusedUser
    if (StateUtil.bufferUserData == null) {
      StateUtil
        .bufferUserData = UsersManager.getInstance()
        .focusedUser
    }
    StateUtil
      .bufferUserData
      .setPassword("")
    when (viewModel.loginType.value) {

      "EMAIL" -> {

        // EMAIL logins become the login and the only email, and the phone list is emptied.
        StateUtil.bufferUserData
          .apply {

            setLogin(login)
            phoneNumbers.clear()
            emails.clear()
            addEmail(
              UsersManager.Email(login)
            )
          }
      }

      "MOBILE" -> {

        // MOBILE logins are stored in formatted form as both the login and the only phone number,
        // and the email list is emptied.
        StateUtil.bufferUserData
          .apply {

            setLogin(login.getAsFormatedPhone())
            emails.clear()
            phoneNumbers.clear()
            addPhoneNumber(
              UsersManager.Phone(
                login.getAsFormatedPhone()
              )
            )
          }
      }
    }
  }

  /**
   * начинаем проверку подлиности в двух факторной авторизации
   */
  private fun startVerification() {

    // The principal is captured before the asynchronous call so the callback navigates with the
    // text the request used.
    val principal = binding.etPhoneEmail.text.toString()

    // Navigation happens only when the result for the current login type is non-null; otherwise
    // the callback does nothing.
    viewModel
      .startVerification(principal) { verificationResult ->

        when (viewModel.loginType.value) {

          "EMAIL" -> {
            /*
                              *=========================================================================================
                              * если проверка по email
                              ***/
            verificationResult.emailRes
              ?.apply {

                findNavController()
                  .navigate(
                    R.id.action_auth_check_login_fragment_to_auth_email_verification_page_fragment,
                    bundleOf()
                  )
              }
          }

          "MOBILE" -> {
            /*
                            *=========================================================================================
                            * если проверка по телефону
                            ***/
            verificationResult.phoneRes
              ?.apply {

                findNavController()
                  .navigate(
                    R.id.action_auth_check_login_fragment_to_auth_get_code_fragment,
                    bundleOf(
                      "PHONE_NUMBER" to principal,
                      "PHONE_VERIFICATION_TERM" to Date().time + ParserUtil.getIntervalMillis(
                        now, expiredAt
                      ),
                      "PHONE_VERIFICATION_SECRET_CODE" to secret,
                      "FRAGMENT_TYPE" to AuthorizationFragmentTypes.REGISTRATION,
                      "ARGUMENT_LOGIN" to principal,
                      "ARGUMENT_LOGIN_TYPE" to viewModel.loginType.value,
                      "ARGUMENT_NOW" to now,
                      "ARGUMENT_EXPIRED_AT" to expiredAt,
                      "ARGUMENT_SECRET" to secret,
                      "ARGUMENT_LOGIC_MODE" to LogicMode.VERIFICATION.toString()
                    )
                  )
              }
          }
        }
      }
  }
}
