/*
 * Checks a typed login as an email or a phone number, asks the server whether that principal is
 * available, and starts email or phone verification. Every outcome is posted as an
 * AuthCheckLoginState on a single-event LiveData. checkInputData sets the login type, and that
 * type later picks the server call and how the login is normalised. Network calls run in
 * viewModelScope on the IO dispatcher. Error bodies are decoded to BaseSuccessErrorDTO and mapped
 * by onCodeError, while thrown failures become LoginException.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dratalia.ru.auto3n.data.network.RetrofitError
import dratalia.ru.auto3n.data.network.auth.StartEmailVerificationRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartPhoneVerificationRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartVerificationResultDTO
import dratalia.ru.auto3n.data.network.auth.PrincipalInfoDTO
import dratalia.ru.auto3n.data.repository.AuthRepositoryImpl
import dratalia.ru.auto3n.modules.app.enums.NetError
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO
import dratalia.ru.auto3n.presentation.fragments.other.captcha.CaptchaFragment
import dratalia.ru.auto3n.presentation.utils.SingleLiveEvent
import dratalia.ru.auto3n.presentation.utils.isLikeEmail
import dratalia.ru.auto3n.presentation.utils.isLikePhone
import dratalia.ru.auto3n.presentation.utils.isValidEmail
import dratalia.ru.auto3n.presentation.utils.isValidPhone
import retrofit2.HttpException

class AuthCheckLoginViewModel : ViewModel() {

    private val LOG_TAG = "AuthCheckLoginViewModel"

    private val exceptionHandler = RetrofitError.getExceptionHandler {
        _state.postValue(LoginException)
    }
    private val _coroutineCtx = Dispatchers.IO + exceptionHandler

    /**
     * Starts as LoginEmpty. All writes use postValue, so states can be posted from the IO
     * coroutines.
     */
    internal val _state = SingleLiveEvent<AuthCheckLoginState>(LoginEmpty)
    val state: LiveData<AuthCheckLoginState>
        get() = _state

    /**
     * Holds "EMAIL" or "MOBILE" and reads as "EMAIL" until checkInputData classifies some input.
     */
    private val _loginType = SingleLiveEvent<String>("EMAIL")
    val loginType: LiveData<String>
        get() = _loginType

    private fun changeInputType(type: String) {
        _loginType.postValue(type)
    }

    /**
     * The email shape is tested first, so input that looks like an email but fails validation gets
     * LoginNotOk without a phone check. Input matching neither shape keeps the previous type.
     */
    fun checkInputData(inputData: String) {
        if (inputData.isLikeEmail()) {
            changeInputType("EMAIL")
            if (inputData.isValidEmail()) {
                _state.postValue(LoginCheckedOk)
                return
            }
        } else if (inputData.isLikePhone()) {
            changeInputType("MOBILE")
            if (inputData.isValidPhone()) {
                _state.postValue(LoginCheckedOk)
                return
            }
        }
        _state.postValue(LoginNotOk)
    }

    /**
     * Reads the type currently applied to _loginType. A postValue from checkInputData only takes
     * effect later on the main thread.
     */
    fun checkLogin(inputData: String) = if (_loginType.value == "MOBILE") inputData.isValidPhone() else inputData.isValidEmail()

    private fun doRequestCheckPrincipal(login: String, principalType: String) {

        // Phone logins keep only digits, so "+7 (912) 345-67-89" is sent as "79123456789". Emails
        // are sent exactly as typed.
        val checkedLogin = if (loginType.value == "MOBILE") login.filter { it.isDigit() } else login

        _state.postValue(ShowProgress)

        viewModelScope.launch(_coroutineCtx) {
            val body = AuthRepositoryImpl.checkPrincipalAvailability(PrincipalInfoDTO(checkedLogin, principalType))

            try {
                if (body.isSuccessful) {
                    // A successful response with no body ends the coroutine without posting a new
                    // state.
                    val successApiResponse = body.body() ?: return@launch

                    _state.postValue(
                        LoginCheckedOnServer(
                            available = successApiResponse.available,
                            canLogin = successApiResponse.canLogin,
                            requiresVerification = successApiResponse.requiresVerification
                        )
                    )
                } else {
                    val apiErrorResponse = body.errorBody() ?: return@launch
                    // If the error body cannot be parsed into BaseSuccessErrorDTO, the Throwable
                    // catch posts LoginException.
                    val errorRsp =
                        jacksonObjectMapper().readValue(apiErrorResponse.string(), BaseSuccessErrorDTO::class.java)
                    onCodeError(errorRsp.error.errorCode)
                }
            } catch (http: HttpException) {
                _state.postValue(LoginException)
            } catch (t: Throwable) {
                _state.postValue(LoginException)
            }
        }
    }

    fun startVerification(login: String, result: (StartVerificationResultDTO) -> Unit) {
        _state.postValue(ShowProgress)
        viewModelScope.launch(_coroutineCtx) {
            // Any type other than EMAIL or MOBILE yields null, and the coroutine ends without a
            // state. Unlike doRequestCheckPrincipal, the login is sent unfiltered.
            val body = when (_loginType.value) {
                "EMAIL" -> AuthRepositoryImpl.startEmailVerification(StartEmailVerificationRequestDTO(login))
                "MOBILE" -> AuthRepositoryImpl.startPhoneVerification(StartPhoneVerificationRequestDTO(login))
                else -> null
            } ?: return@launch
            try {
                if (body.isSuccessful) {
                    val startVerification = body.body() ?: return@launch
                    // The callback runs on the main thread, so the caller may touch views inside
                    // it.
                    withContext(Dispatchers.Main) {
                        result(startVerification)
                    }
                } else {
                    val apiErrorResponse = body.errorBody() ?: return@launch
                    val errorRsp =
                        jacksonObjectMapper().readValue(apiErrorResponse.string(), BaseSuccessErrorDTO::class.java)
                    onCodeError(errorRsp.error.errorCode)
                }
            } catch (http: HttpException) {
                http.printStackTrace()
                _state.postValue(LoginException)
            } catch (t: Throwable) {
                t.printStackTrace()
                _state.postValue(LoginException)
            }
        }
    }

    /**
     * Any type other than "EMAIL" is checked as "MOBILE".
     */
    fun onContinueButtonClick(inputData: String) {
        if (_loginType.value == "EMAIL") {
            doRequestCheckPrincipal(inputData, "EMAIL")
        } else {
            doRequestCheckPrincipal(inputData, "MOBILE")
        }
    }

    fun clearAll() {
        _state.postValue(LoginEmpty)
    }

    fun badConnection() {
        _state.postValue(ShowConnectionError)
    }

    /**
     * Codes are matched against the NetError constants' toString text. CAPTCHA_REQUIRED calls
     * CaptchaFragment.start() and resets the UI. An unrecognised code posts LoginException. The
     * callers invoke this from the IO coroutine.
     */
    internal fun onCodeError(errorCode: String) {
        when (errorCode) {
            NetError.LIMIT_EXCEEDED.toString() -> {
                _state.postValue(VerficationLimitExceed)
            }
            NetError.CAPTCHA_REQUIRED.toString() -> {
                CaptchaFragment.start()
                _state.postValue(LoginResetUI)
            }
            else -> _state.postValue(LoginException)
        }
    }
}
