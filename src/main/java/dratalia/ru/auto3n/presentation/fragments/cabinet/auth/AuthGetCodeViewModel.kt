/*
 * Drives the screen where a user enters a one-time code sent to an email or phone: logging in by
 * code, verifying a phone, finishing a phone password reset, starting those flows and then loading
 * the profile. initWithArgs must run first, because it stores the login, its type, the secret and
 * the mode, parses the code expiry and starts a one-second ticker that emits CodeUpdateTimer. Each
 * network method launches on the IO dispatcher with a shared exception handler, calls
 * AuthRepositoryImpl and turns the response into an AuthGetCodeState on one state stream. Server
 * error bodies are parsed as BaseSuccessErrorDTO and mapped by onCodeError, and every successful
 * code check also calls the registered OK listener.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.data.network.RetrofitError
import dratalia.ru.auto3n.data.network.auth.AuthCodeRequestDTO
import dratalia.ru.auto3n.data.network.auth.AuthCodeResultDTO
import dratalia.ru.auto3n.data.network.auth.AuthRegistrationInfoDTO
import dratalia.ru.auto3n.data.network.auth.LoginByCodeRequestDTO
import dratalia.ru.auto3n.data.network.auth.PhonePasswordResetRequestDTO
import dratalia.ru.auto3n.data.network.auth.PhoneVerificationRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartEmailPasswordResetRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartEmailVerificationRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartPasswordResetResultDTO
import dratalia.ru.auto3n.data.network.auth.StartPhonePasswordResetRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartPhoneVerificationRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartVerificationResultDTO
import dratalia.ru.auto3n.data.repository.AuthRepositoryImpl
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager.Email
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager.Phone
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager.User
import dratalia.ru.auto3n.modules.app.enums.NetError
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement
import dratalia.ru.auto3n.modules.app.utils.ParserUtil
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO
import dratalia.ru.auto3n.presentation.utils.SingleLiveEvent
import retrofit2.HttpException

class AuthGetCodeViewModel : ViewModel() {
    /**
     * Tag for the single log line that initUser writes when the profile has no settlement id.
     */
    private val LOG_TAG = "AuthGetCodeViewModel"

    /**
     * Read-only view of _state, which starts at CodeEntering, so an observer attached before any
     * work gets that state first.
     */
    val state: LiveData<AuthGetCodeState>
        get() = _state

    /**
     * Empty string until initWithArgs runs; it is the value sent as the principal in code login
     * and in the start requests.
     */
    val login: String
        get() = _login
    val loginType: String
        get() = _loginType
    /**
     * Empty until initWithArgs; it is sent with the code in the phone verification and password
     * reset requests, but not in code login.
     */
    val secret: String
        get() = _secret

    /**
     * Stays UNDEFINED until initWithArgs; this class only stores and exposes it and never branches
     * on it.
     */
    val logicMode: LogicMode
        get() = _logicMode


    /**
     * The lambda is handed to RetrofitError.getExceptionHandler, and the handler it returns is
     * part of _coroutineCtx. Failures that escape the try blocks in the network coroutines, such
     * as a throw from the repository call itself, therefore end in a generic CodeCheckUnknownError
     * instead of reaching the catch clauses.
     */
    private val exceptionHandler = RetrofitError.getExceptionHandler {
        _state.postValue(CodeCheckUnknownError())
    }

    /**
     * Holds at most one live Timer, because startTimer cancels the previous one before creating a
     * new one.
     */
    private var _timer: Timer? = null

    /**
     * Every network launch in this class uses this context, so repository calls and response
     * parsing run off the main thread.
     */
    private val _coroutineCtx = Dispatchers.IO + exceptionHandler
    /**
     * postValue is called from IO coroutines. LiveData keeps only the
     * latest pending posted value, so a value overtaken by another post before the main thread
     * runs is never delivered.
     */
    private val _state = SingleLiveEvent<AuthGetCodeState>(CodeEntering)

    // Code paramaters
    private var _login = ""
    /**
     * The start methods compare this to "EMAIL" and "MOBILE" to pick an endpoint; code login
     * passes it through to the request unchanged.
     */
    private var _loginType = ""
    private var _secret = ""
    private var _logicMode: LogicMode = LogicMode.UNDEFINED

    /**
     * Expiry of the code in epoch milliseconds. It stays 0 unless initWithArgs gets a non-empty
     * date string; the ticker never reads it.
     */
    var expireAt: Long = 0


    /**
     * The default is a no-op, so success paths can call it even when no listener was set.
     */
    private var onCodeCheckOKListener: (String) -> (Unit) = { _: String -> }


    /**
     * Call order matters: the fields are set first, then the expiry is parsed, then the ticker
     * starts. Calling it again overwrites every field and restarts the timer.
     */
    fun initWithArgs(loginVal: String, loginTypeVal: String, secretVal: String, expierAt: String, logicModeVal: LogicMode) {
        _login = loginVal
        _loginType = loginTypeVal
        _secret = secretVal
        _logicMode = logicModeVal
        // An empty string leaves expireAt at its previous value. A null parse result falls back to
        // the current time, so the code counts as expiring at the moment of init.
        if (expierAt.length > 0) {
            val date = ParserUtil.mSimpleDateFormatType7.parse(expierAt)
            expireAt = (date ?: Date()).time
        }

        // The ticker starts on every init, even when no expiry was given.
        startTimer()
    }

    fun startTimer() {
        // Cancelling first keeps repeated calls from leaving several timers that each emit a tick
        // every second.
        _timer?.cancel()
        _timer = Timer()
        // The first tick fires at once, then every 1000 ms on the Timer's own thread, so the
        // tick is handed to the main thread in order after any value already posted.
        _timer?.schedule(object : TimerTask() {
            override fun run() {
                // viewModelScope is cancelled when the view model is cleared, so later ticks
                // launch nothing; only stopTimer cancels the Timer thread itself.
                viewModelScope.launch(Dispatchers.Main) {
                    _state.value = CodeUpdateTimer
                }
            }
        }, 0, 1000)
    }

    /**
     * Does nothing when no timer is running; after it returns, startTimer can create a fresh one.
     */
    fun stopTimer() {
        _timer?.let {
            it.cancel()
            _timer = null
        }
    }

    /**
     * Sends the entered code and the stored secret to finish a phone password reset. A success
     * response with a null body posts nothing, and an error response with no error body also posts
     * nothing.
     */
    fun finishPasswordReset(codeForCheck: String) {
        viewModelScope.launch(_coroutineCtx) {
            // reset, new password set(not important here)
            val req = PhonePasswordResetRequestDTO(codeForCheck, _secret, null, true)
            // This call sits outside the try, so anything it throws goes to exceptionHandler, not
            // to the catch clauses below.
            val result = AuthRepositoryImpl.finishPhonePasswordReset(req)
            try {
                if (result.isSuccessful) {
                    // Success
                    result.body()?.let {
                        // Inside the Main context, postValue still only queues the state for the
                        // next main-loop pass, so the listener runs before observers receive
                        // CodeCheckOK.
                        withContext(Dispatchers.Main) {
                            _state.postValue(CodeCheckOK(codeForCheck))
                            onCodeCheckOKListener(codeForCheck)
                        }
                    }
                } else {
                    result.errorBody()?.let {
                        // Both a failure to parse the error JSON and a failure to read errorCode
                        // are caught below and become CodeCheckUnknownError.
                        onCodeError(
                            jacksonObjectMapper().readValue<BaseSuccessErrorDTO>(
                                it.string(),
                                BaseSuccessErrorDTO::class.java).error.errorCode,
                            codeForCheck
                        )
                    }
                }
            } catch (http: HttpException) {
                // Both catch clauses post the same generic error; the HttpException one only
                // separates the stack trace.
                http.printStackTrace()
                _state.postValue(CodeCheckUnknownError())
            } catch (th: Throwable) {
                th.printStackTrace()
                _state.postValue(CodeCheckUnknownError())
            }
        }
    }

    /**
     * Same flow as finishPasswordReset with a verification request, but on success the returned
     * token is saved before the switch to Main.
     */
    fun finishPhoneVerify(codeForCheck: String) {
        viewModelScope.launch(_coroutineCtx) {
            val req = PhoneVerificationRequestDTO(codeForCheck, _secret, true)
            val result = AuthRepositoryImpl.finishPhoneVerification(req)
            try {
                if (result.isSuccessful) {
                    // Success
                    result.body()?.let {
                        // Получили токен, ставим его текущему пользователю и в буфер
                        UsersManager.getInstance().focusedUser.userToken = it.authToken
                        StateUtil.bufferUserData.userToken = it.authToken
                        // The token is already stored on both user objects here, so the listener
                        // sees the new token when it runs.
                        withContext(Dispatchers.Main) {
                            _state.postValue(CodeCheckOK(codeForCheck))
                            onCodeCheckOKListener(codeForCheck)
                        }
                    }
                } else {
                    result.errorBody()?.let {
                        onCodeError(
                            jacksonObjectMapper().readValue<BaseSuccessErrorDTO>(
                                it.string(),
                                BaseSuccessErrorDTO::class.java).error.errorCode,
                            codeForCheck
                        )
                    }
                }
            } catch (http: HttpException) {
                http.printStackTrace()
                _state.postValue(CodeCheckUnknownError())
            } catch (th: Throwable) {
                th.printStackTrace()
                _state.postValue(CodeCheckUnknownError())
            }
        }
    }

    /**
     * Logs in with login, login type and code only; the secret is not sent.
     */
    fun finishAuthWithCode(codeForCheck: String) {
        viewModelScope.launch(_coroutineCtx) {
            val req = LoginByCodeRequestDTO(_login, _loginType, codeForCheck)
            val result = AuthRepositoryImpl.loginByCode(req)
            try {
                if (result.isSuccessful) {
                    // Success
                    result.body()?.let {
                        // Here the token writes happen on the main thread, just before the state
                        // is posted and the listener is called.
                        withContext(Dispatchers.Main) {
                            // Ставим полученный токен текущему пользователю и в буфер
                            UsersManager.getInstance().focusedUser.userToken = it.authToken
                            StateUtil.bufferUserData.userToken = it.authToken
                            _state.postValue(CodeCheckOK(codeForCheck))
                            onCodeCheckOKListener(codeForCheck)
                        }
                    }
                } else {
                    result.errorBody()?.let {
                        onCodeError(
                            jacksonObjectMapper().readValue<BaseSuccessErrorDTO>(
                                it.string(),
                                BaseSuccessErrorDTO::class.java).error.errorCode,
                            codeForCheck
                        )
                    }
                }
            } catch (http: HttpException) {
                http.printStackTrace()
                _state.postValue(CodeCheckUnknownError())
            } catch (th: Throwable) {
                th.printStackTrace()
                _state.postValue(CodeCheckUnknownError())
            }
        }
    }

    /**
     * Loads the profile after a successful check. onProfileLoadSuccess finishes, including its 500
     * ms delay, before CodeOnLoadProfile is posted. Errors are mapped with an empty code, so a
     * CodeCheckError from this path carries "".
     */
    fun getProfile() {
        viewModelScope.launch(_coroutineCtx) {
            val result = AuthRepositoryImpl.getProfile()
            try {
                if (result.isSuccessful) {
                    // A null body on a successful response leaves both the users and the state
                    // unchanged.
                    result.body()?.let {
                        // Преобразовываем сразу внутри метода событие получения пользователя
                        onProfileLoadSuccess(it)
                        _state.postValue(CodeOnLoadProfile)
                    }
                } else {
                    result.errorBody()?.let {
                        onCodeError(
                            jacksonObjectMapper().readValue<BaseSuccessErrorDTO>(
                                it.string(),
                                BaseSuccessErrorDTO::class.java).error.errorCode,
                            ""
                        )
                    }
                }
            } catch (http: HttpException) {
                http.printStackTrace()
                _state.postValue(CodeCheckUnknownError())
            } catch (th: Throwable) {
                th.printStackTrace()
                _state.postValue(CodeCheckUnknownError())
            }
        }
    }

    /**
     * Chooses the email or phone endpoint by _loginType and hands the body to the callback on the
     * main thread. On error the callback is never invoked, and LIMIT_EXCEEDED gets the
     * verification-specific message.
     */
    fun startVerification(result: ((StartVerificationResultDTO) -> (Unit))) {
        viewModelScope.launch(_coroutineCtx) {
            when(_loginType) {
                "EMAIL" -> {
                    val data = StartEmailVerificationRequestDTO(_login)
                    AuthRepositoryImpl.startEmailVerification(data)
                }
                "MOBILE" -> {
                    val data = StartPhoneVerificationRequestDTO(_login)
                    AuthRepositoryImpl.startPhoneVerification(data)
                }
                else -> {
                    // Any other login type yields null, so ?.let is skipped: no request is made,
                    // nothing is posted and the callback is never called.
                    null
                }
            }?.let { response ->
                try {
                    if (response.isSuccessful) {
                        // Success
                        response.body()?.let {
                            withContext(Dispatchers.Main) {
                                result(it)
                            }
                        }
                    } else {
                        // Other error codes fall through to the shared mapping in onCodeError.
                        response.errorBody()?.let {
                            onCodeError(
                                jacksonObjectMapper().readValue<BaseSuccessErrorDTO>(
                                    it.string(),
                                    BaseSuccessErrorDTO::class.java).error.errorCode,
                                "",
                                R.string.error_try_limit_on_server_verify)
                        }
                    }
                } catch (http: HttpException) {
                    http.printStackTrace()
                    _state.postValue(CodeCheckUnknownError())
                } catch (th: Throwable) {
                    th.printStackTrace()
                    _state.postValue(CodeCheckUnknownError())
                }
            }
        }
    }

    /**
     * Same shape as startVerification but for password reset requests; LIMIT_EXCEEDED maps to the
     * reset-specific message.
     */
    fun startReset(result: ((StartPasswordResetResultDTO) -> (Unit))) {
        viewModelScope.launch(_coroutineCtx) {
            when(_loginType) {
                "EMAIL" -> {
                    val data = StartEmailPasswordResetRequestDTO(_login)
                    AuthRepositoryImpl.startEmailPasswordReset(data)
                }
                "MOBILE" -> {
                    val data = StartPhonePasswordResetRequestDTO(_login)
                    AuthRepositoryImpl.startPhonePasswordReset(data)
                }
                else -> {
                    // With an unknown login type nothing is sent and the callback never runs.
                    null
                }
            }?.let { response ->
                try {
                    if (response.isSuccessful) {
                        // Success
                        response.body()?.let {
                            withContext(Dispatchers.Main) {
                                result(it)
                            }
                        }
                    } else {
                        response.errorBody()?.let {
                            onCodeError(
                                jacksonObjectMapper().readValue<BaseSuccessErrorDTO>(
                                    it.string(),
                                    BaseSuccessErrorDTO::class.java).error.errorCode,
                                "",
                                R.string.error_try_limit_on_server_reset_password)
                        }
                    }
                } catch (http: HttpException) {
                    http.printStackTrace()
                    _state.postValue(CodeCheckUnknownError())
                } catch (th: Throwable) {
                    th.printStackTrace()
                    _state.postValue(CodeCheckUnknownError())
                }
            }
        }
    }

    /**
     * Unlike the two start methods above, this one does not branch on the login type. It passes
     * the type in the request, so it always sends a request.
     */
    fun startCodeAuthorization(result: ((AuthCodeResultDTO) -> (Unit))) {
        viewModelScope.launch(_coroutineCtx) {
            AuthRepositoryImpl.startLoginByCode(
                AuthCodeRequestDTO(
                    _login,
                    _loginType
                )
            ).let { response ->
                try {
                    if (response.isSuccessful) {
                        // Success
                        response.body()?.let {
                            withContext(Dispatchers.Main) {
                                result(it)
                            }
                        }
                    } else {
                        response.errorBody()?.let {
                            onCodeError(
                                jacksonObjectMapper().readValue<BaseSuccessErrorDTO>(
                                    it.string(),
                                    BaseSuccessErrorDTO::class.java).error.errorCode,
                                ""
                            )
                        }
                    }
                } catch (http: HttpException) {
                    http.printStackTrace()
                    _state.postValue(CodeCheckUnknownError())
                } catch (th: Throwable) {
                    th.printStackTrace()
                    _state.postValue(CodeCheckUnknownError())
                }
            }
        }
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun setOnCodeCheckOKListener(listener: (String) -> (Unit)) {
        onCodeCheckOKListener = listener
    }


    /**
     * Replaces the buffered and focused user with one built from the profile. The token and
     * password are copied from the old buffered user first, because initUser leaves the token null
     * and never sets a password.
     */
    private suspend fun onProfileLoadSuccess(profileResponse: AuthRegistrationInfoDTO) {
        val userBuffer = initUser(profileResponse)
        // When nothing is buffered, the focused user is the source of the token and password.
        if(StateUtil.bufferUserData == null) {
            StateUtil.bufferUserData = UsersManager.getInstance().getFocusedUser()
        }
        userBuffer.userToken = StateUtil.bufferUserData.userToken
        userBuffer.password = StateUtil.bufferUserData.password
        StateUtil.bufferUserData = userBuffer
        UsersManager.getInstance().setFocusedUser(userBuffer)
        // Suspends the IO coroutine for 500 ms. This delays setting the login here and, through
        // getProfile, the CodeOnLoadProfile post.
        delay(500)
        if (StateUtil.bufferUserData != null) {
            // Stores this view model's login string, not a value from the profile.
            StateUtil.bufferUserData.login = login
        }
    }

    /**
     * Builds a new User from the profile response only, without reading the current user. Missing
     * name or address parts stay null, and the settlement falls back to Settlement.getDefault().
     */
    private fun initUser(profileResponse: AuthRegistrationInfoDTO): User {
        val userBuffer = User(UsersManager.getInstance())
        userBuffer.userToken = ""
        userBuffer.isActiveUser = profileResponse.activeUser
        userBuffer.isActiveContract = profileResponse.activeContract

        userBuffer.userToken = null

        // Each name part is trimmed, and it stays null when the name block or the field is absent.
        userBuffer.fullName = profileResponse.name?.name?.trim()
        userBuffer.firstName = profileResponse.name?.firstName?.trim()
        userBuffer.lastName = profileResponse.name?.lastName?.trim()
        userBuffer.middleName = profileResponse.name?.middleName?.trim()

        run {
            val address = profileResponse.address
            userBuffer.country = address?.country
            val addressRegion = address?.region
            val addressArea = address?.area
            val addressSettlement = address?.settlement
            val addressSettlementId = address?.settlementId
            // A registered settlement is built only when the address, the settlement name and the
            // settlement id are all present. The Long ids are narrowed with toInt.
            if (address != null && addressSettlement != null && addressSettlementId != null) {
                val settlement = Settlement(addressSettlementId.toInt(), addressSettlement)
                settlement.regionName = addressRegion
                settlement.areaName = addressArea
                // Region and area ids of 0 or below are not copied, so those fields keep whatever
                // the Settlement constructor set.
                if (address.regionId > 0L) {
                    settlement.regionId = address.regionId.toInt()
                }
                if (address.areaId > 0L) {
                    settlement.areaId = address.areaId.toInt()
                }
                userBuffer.settlementRegistered = settlement
            }
            // This also logs when the whole address is missing, because addressSettlementId is
            // then null too.
            if (addressSettlementId == null) {
                Log.e(LOG_TAG, "ProviderTest: error: settlementId is null")
            }
        }
        run {

            userBuffer.street = profileResponse.address?.street
            userBuffer.house = profileResponse.address?.house
            userBuffer.apartment = profileResponse.address?.apartment
        }

        userBuffer.personalDiscount = profileResponse.personalDiscount
        userBuffer.isBonusSystemEnabled = profileResponse.bonusSystemEnabled
        // Only logins of type EMAIL and MOBILE are read; any other principal type is skipped.
        val logins = profileResponse.logins
        if (logins != null && logins.isNotEmpty()) {
            for (it in logins) {
                if (it.principalType == "EMAIL") {
                    val email = Email()
                    email.email = it.principal
                    email.isConfirmed = it.verified
                    // When an address equal to this one is already in emails, only its confirmed
                    // flag is overwritten, so for repeated addresses the last entry's flag wins;
                    // otherwise addEmail is called.
                    if (userBuffer.emails != null && userBuffer.emails.size != 0) {
                        var isFounded = false
                        for (userEmail in userBuffer.emails) {
                            if (userEmail.email == email.email) {
                                userEmail.isConfirmed = email.isConfirmed
                                isFounded = true
                                break
                            }
                        }
                        if (!isFounded) {
                            userBuffer.addEmail(email)
                        }
                    } else {
                        userBuffer.addEmail(email)
                    }
                } else if (it.principalType == "MOBILE") {
                    val phone = Phone()
                    phone.phone = it.principal
                    phone.isConfirmed = it.verified

                    if (userBuffer.phoneNumbers != null && userBuffer.phoneNumbers.size != 0) {
                        var isFounded = false
                        for (userPhone in userBuffer.phoneNumbers) {
                            // Номера сравниваются без "+" и без первой цифры
                            val uPhone = userPhone.phone.replace("+", "").substring(1)
                            val newPhone = phone.phone.replace("+", "").substring(1)

                            if (uPhone == newPhone) {
                                userPhone.isConfirmed = phone.isConfirmed
                                isFounded = true
                                break
                            }
                        }
                        // Numbers not matched under that rule are added as new entries through
                        // addPhoneNumber.
                        if (!isFounded) {
                            userBuffer.addPhoneNumber(phone)
                        }
                    } else {
                        userBuffer.addPhoneNumber(phone)
                    }
                }
            }
        }

        // This default covers both a missing address and an incomplete settlement.
        if (userBuffer.settlementRegistered == null) {
            userBuffer.settlementRegistered = Settlement.getDefault()
        }
        return userBuffer
    }


    /**
     * Invokes in bg thread
     */
    private fun onCodeError(errorCode: String?, codeForCheck: String, @StringRes limitStringResId: Int = 0) {
        when (errorCode) {
            NetError.LIMIT_EXCEEDED.toString() -> {
                // 0 is the default and means the caller gave no message, so the general limit text
                // is used.
                if (limitStringResId != 0) {
                    _state.postValue(CodeCheckUnknownError(limitStringResId))
                } else {
                    _state.postValue(CodeCheckUnknownError(R.string.server_verify_limit_exceed))
                }

            }
            NetError.AUTH_CODE_ALREADY_APPLIED.toString() -> {
                // The code-specific errors carry the entered code with the message, so the view
                // can show it next to the text.
                _state.postValue(CodeCheckError(codeForCheck, R.string.code_error_already_applied))
            }
            NetError.WRONG_AUTH_CODE.toString() -> {
                _state.postValue(CodeCheckError(codeForCheck, R.string.code_error_base_text))
            }
            NetError.NOTHING_VERIFY.toString() -> {
                _state.postValue(CodeCheckError(codeForCheck, R.string.server_error_nothing_verify))
            }
            NetError.AUTH_CODE_EXPIRED.toString() -> {
                _state.postValue(CodeCheckError(codeForCheck, R.string.server_error_auth_code_expired))
            }
            else -> {
                _state.postValue(CodeCheckUnknownError())
            }
        }
    }

    /**
     * Called from outside to show the connection error. It uses postValue, so it can be called
     * from any thread.
     */
    fun badConnection() {
        _state.postValue(CodeShowConnectionError)
    }

}
