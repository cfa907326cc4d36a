/*
 * Drives the password-login screen of the cabinet auth flow: it keeps the login and its type,
 * tracks password length, and calls the auth repository for password login, code login,
 * verification start and password-reset start. Each request first posts LoginShowProgress, then
 * runs in viewModelScope on the IO dispatcher. When it ends, it either posts a new state or passes
 * the successful DTO to the caller's callback on the main thread. Server error bodies are parsed
 * with Jackson into BaseSuccessErrorDTO, and onCodeError maps them to states. initWithArgs has to
 * run before any request, because every request reads _login and _loginType.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

import android.os.Message
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.data.network.RetrofitError
import dratalia.ru.auto3n.data.network.auth.AuthCodeRequestDTO
import dratalia.ru.auto3n.data.network.auth.AuthCodeResultDTO
import dratalia.ru.auto3n.data.network.auth.LoginRequestDTO
import dratalia.ru.auto3n.data.network.auth.LoginResponseDTO
import dratalia.ru.auto3n.data.network.auth.StartEmailPasswordResetRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartEmailVerificationRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartPasswordResetResultDTO
import dratalia.ru.auto3n.data.network.auth.StartPhonePasswordResetRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartPhoneVerificationRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartVerificationResultDTO
import dratalia.ru.auto3n.data.repository.AuthRepositoryImpl
import dratalia.ru.auto3n.modules.app.controllers.RootActivity
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment
import dratalia.ru.auto3n.modules.app.enums.NetError
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO
import dratalia.ru.auto3n.presentation.fragments.other.captcha.CaptchaFragment
import dratalia.ru.auto3n.presentation.utils.SingleLiveEvent

import retrofit2.HttpException

class AuthLoginViewModel : ViewModel() {
    private val LOG_TAG = "AuthLoginViewModel"

    /**
     * This block posts the generic error for failures the launched blocks do not catch, such as a
     * throw from a repository call; each of those calls sits outside its try.
     */
    private val exceptionHandler = RetrofitError.getExceptionHandler {
        _state.postValue(LoginShowUnknownError())
    }
    /**
     * Every launch in this class uses this context, so network calls leave the main thread and
     * uncaught failures reach exceptionHandler.
     */
    private val _coroutineCtx = Dispatchers.IO + exceptionHandler

    /**
     * Starts in LoginPasswordEnter, the same state checkInputData posts for short input. All
     * updates use postValue because most are made from IO-dispatcher coroutines.
     */
    private val _state = SingleLiveEvent<AuthLoginState>(LoginPasswordEnter)
    val state: SingleLiveEvent<AuthLoginState> get() = _state

    private var _login: String = ""
    val login get() = _login

    private var _loginType: String = ""
    val loginType get() = _loginType

    private var _needVerification: Boolean = false
    val needVerification get() = _needVerification

    /**
     * Only onLimitExceed sets this, and nothing in this class sets it back to false.
     */
    private var _codeLimitExceeded: Boolean = false
    val codeLimitExceeded get() = _codeLimitExceeded

    /**
     * Stores the values as given, with no checks; the request methods later send them unchanged.
     */
    fun initWithArgs(login: String, loginType: String, needVerify: Boolean) {
        _login = login
        _loginType = loginType
        _needVerification = needVerify
    }

    /**
     * For example, "abc12" (5 characters) posts LoginPasswordEnter and "abc123" (6 characters)
     * posts LoginPasswordChecked. A state is posted on every call, even when it is unchanged.
     */
    fun checkInputData(inputData: String) {
        // Login becomes available once the password has at least 6 characters
        if (inputData.length >= 6) {
            _state.postValue(LoginPasswordChecked)
        } else {
            _state.postValue(LoginPasswordEnter)
        }
    }

    /**
     * Code login. A successful body with limitExceeded set still reaches the callback after the
     * limit state is posted. A successful response with a null body posts nothing, so
     * LoginShowProgress stays the last state.
     */
    fun startCodeAuthorization(result: (codeResult: AuthCodeResultDTO) -> Unit) {
        _state.postValue(LoginShowProgress)

        viewModelScope.launch(_coroutineCtx) {
            val response = AuthRepositoryImpl.startLoginByCode(
                AuthCodeRequestDTO(
                    _login, _loginType
                )
            )

            try {
                if (response.isSuccessful) {
                    response.body()?.let { dto ->
                        if (dto.limitExceeded) {
                            onLimitExceed()
                        }

                        // The callback runs on the main thread, while the state updates around it
                        // are posted from IO.
                        withContext(Dispatchers.Main) {
                            result(dto)
                        }
                    }
                } else {
                    // If the error body is not valid JSON, readValue throws, and the Throwable
                    // branch below turns that into the generic error.
                    response.errorBody()?.let { error ->
                        val errorBody = jacksonObjectMapper().readValue(error.string(), BaseSuccessErrorDTO::class.java).error
                        // Passes hint_try_limit_for_24h so that a LIMIT_EXCEEDED from this flow
                        // shows that text instead of the default limit message.
                        onCodeError(errorBody.errorCode, R.string.hint_try_limit_for_24h)
                    }
                }
            } catch (httpException: HttpException) {
                httpException.printStackTrace()
                _state.postValue(LoginShowUnknownError())
            } catch (unknown: Throwable) {
                unknown.printStackTrace()
                _state.postValue(LoginShowUnknownError())
            }
        }
    }

    /**
     * Posts the limit state first and then raises the flag that codeLimitExceeded exposes.
     */
    private fun onLimitExceed() {
        _state.postValue(LoginShowCodeLimitExceeded)
        _codeLimitExceeded = true
    }

    fun startVerification(result: (resultDTO: StartVerificationResultDTO) -> Unit) {
        _state.postValue(LoginShowProgress)

        viewModelScope.launch(_coroutineCtx) {
            // Only "EMAIL" and "MOBILE" choose an endpoint. Any other type gives null.
            val response = when (_loginType) {
                "EMAIL" -> AuthRepositoryImpl.startEmailVerification(
                    StartEmailVerificationRequestDTO(_login)
                )
                "MOBILE" -> AuthRepositoryImpl.startPhoneVerification(
                    StartPhoneVerificationRequestDTO(_login)
                )
                else -> null
            }

            // On the null path the coroutine ends without posting again or calling the callback,
            // so the screen stays on LoginShowProgress.
            if(response == null) return@launch

            try {
                if (response.isSuccessful) {
                    response.body()?.let { dto ->
                        withContext(Dispatchers.Main) {
                            result(dto)
                        }
                    }
                } else {
                    response.errorBody()?.let { error ->
                        val errorBody = jacksonObjectMapper().readValue(error.string(), BaseSuccessErrorDTO::class.java).error
                        onCodeError(errorBody.errorCode, R.string.error_try_limit_on_server_verify)
                    }
                }
            } catch (httpException: HttpException) {
                httpException.printStackTrace()
                _state.postValue(LoginShowUnknownError())
            } catch (unknown: Throwable) {
                unknown.printStackTrace()
                _state.postValue(LoginShowUnknownError())
            }
        }
    }

    /**
     * Works the same way as startVerification, but calls the password-reset endpoints and uses a
     * reset-specific limit message.
     */
    fun startReset(result: (resultDTO: StartPasswordResetResultDTO) -> Unit) {
        _state.postValue(LoginShowProgress)

        viewModelScope.launch(_coroutineCtx) {
            val response = when (_loginType) {
                "EMAIL" -> AuthRepositoryImpl.startEmailPasswordReset(
                    StartEmailPasswordResetRequestDTO(_login)
                )
                "MOBILE" -> AuthRepositoryImpl.startPhonePasswordReset(
                    StartPhonePasswordResetRequestDTO(_login)
                )
                else -> null
            }

            if(response == null) return@launch

            try {
                if (response.isSuccessful) {
                    response.body()?.let { dto ->
                        withContext(Dispatchers.Main) {
                            result(dto)
                        }
                    }
                } else {
                    response.errorBody()?.let { error ->
                        val errorBody = jacksonObjectMapper().readValue(error.string(), BaseSuccessErrorDTO::class.java).error
                        onCodeError(errorBody.errorCode, R.string.error_try_limit_on_server_reset_password)
                    }
                }
            } catch (httpException: HttpException) {
                httpException.printStackTrace()
                _state.postValue(LoginShowUnknownError())
            } catch (unknown: Throwable) {
                unknown.printStackTrace()
                _state.postValue(LoginShowUnknownError())
            }
        }
    }

    /**
     * Password login. Unlike the other requests, every caught failure here posts LoginServerError
     * instead of LoginShowUnknownError, and no stack trace is printed.
     */
    fun onLoginButtonClick(password: String) {
        _state.postValue(LoginShowProgress)

        viewModelScope.launch(_coroutineCtx) {
            val response = AuthRepositoryImpl.login(
                LoginRequestDTO(_login, _loginType, password)
            )

            try {
                if (response.isSuccessful) {
                    response.body()?.let { loginDto ->
                        _state.postValue(LoginServerSuccess)
                        onLoginServerSuccess(loginDto)
                    }
                } else {
                    response.errorBody()?.let {
                        val errorBody = jacksonObjectMapper().readValue(it.string(), BaseSuccessErrorDTO::class.java).error
                        onCodeError(errorBody.errorCode)
                    }
                }
            } catch (httpException: HttpException) {
                _state.postValue(LoginServerError)
            } catch (unknown: Throwable) {
                _state.postValue(LoginServerError)
            }
        }
    }

    /**
     * Does nothing when authToken is empty. Otherwise it stores the token on the focused user
     * first, so that the later steps and the basket scenario message run after the user holds the
     * new token.
     */
    private fun onLoginServerSuccess(loginResponse: LoginResponseDTO) {
        if (loginResponse.authToken.isNotEmpty()) {
            UsersManager.getInstance().getFocusedUser().userToken = loginResponse.authToken

            Log.i(LOG_TAG, "onLoginServerSuccess: authToken received")

            RootActivity.clearAllTasks()

            // Empties the local basket and marks the basket page for reload; this only happens if
            // prepared basket content exists.
            if (StateUtil.basketPreparedContent != null) {
                StateUtil.basketPreparedContent.clearLocalBasket()
                BasketPageFragment.setRequiredReload(true)
            }

            if (StateUtil.basketHistory != null && !StateUtil.basketHistory.isEmpty()) {
                StateUtil.basketHistory.clear()
            }

            StateUtil.feedbackPhone = null

            // Login types other than "EMAIL" and "MOBILE" send no analytics event.
            if (_loginType == "EMAIL") {
                AnalyticsManager.defaultManager.trackLogin("email")
            } else if (_loginType == "MOBILE") {
                AnalyticsManager.defaultManager.trackLogin("phone")
            }

            // Asks the root activity's handler to start the default basket scenario. This is the
            // last step of a successful login.
            val landOnTagMessage = Message()
            landOnTagMessage.what = PageStates.PS_INIT_DEFAULT_BASKET_SCENARIO
            RootActivityHandler.getInstance(null).sendMessage(landOnTagMessage)
        }
    }

    /**
     * Compares the server's error code with NetError names through toString. A limitStringResId of
     * 0 means none was given, so password login, which passes none, gets
     * server_verify_limit_exceed on LIMIT_EXCEEDED. Codes that match no branch get the generic
     * server-error text.
     */
    private fun onCodeError(errorCode: String, limitStringResId: Int = 0) {
        if (errorCode == NetError.LIMIT_EXCEEDED.toString()) {
            if (limitStringResId != 0) {
                _state.postValue(LoginShowUnknownError(limitStringResId))
            } else {
                _state.postValue(LoginShowUnknownError(R.string.server_verify_limit_exceed))
            }
        } else if (errorCode == NetError.USER_OR_PASSWORD_NOT_FOUND.toString()) {
            _state.postValue(LoginShowHintError(R.string.error_check_input_password))
        } else if (errorCode == NetError.PRINCIPAL_NOT_ACTIVE.toString() || errorCode == NetError.USER_NOT_ACTIVE.toString()) {
            _state.postValue(LoginServerErrorUserBlocked)
        } else if (errorCode == NetError.WRONG_AUTH_CODE.toString()) {
            _state.postValue(LoginShowUnknownError(R.string.code_error_auth_wrong_auth_code))
        } else if (errorCode == NetError.AUTH_CODE_ALREADY_APPLIED.toString()) {
            _state.postValue(LoginShowUnknownError(R.string.code_error_already_applied))
        } else if (errorCode == NetError.AUTH_CODE_EXPIRED.toString()) {
            _state.postValue(LoginShowUnknownError(R.string.server_error_auth_code_expired))
        } else if (errorCode == NetError.CAPTCHA_REQUIRED.toString()) {
            // Opens the captcha screen and posts LoginServerResetUI instead of an error message.
            CaptchaFragment.start()
            _state.postValue(LoginServerResetUI)
        } else {
            _state.postValue(LoginShowUnknownError(R.string.string__error_toasts__server_error))
        }
    }

    /**
     * Posts the same default error as exceptionHandler, with no message resource given.
     */
    fun badConnection() {
        _state.postValue(LoginShowUnknownError())
    }
}
