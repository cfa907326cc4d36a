/*
 * Sends a call-back request built from the given phone and message plus the current user's data,
 * and reports progress through LiveData. send() first posts RequestDataState, then
 * SuccessDataState once the API call returns. An exception in that block goes to the handler
 * instead, which posts ErrorDataState.
 */
package dratalia.ru.auto3n.presentation.fragments.other.call_request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import dratalia.ru.auto3n.data.network.RetrofitError
import dratalia.ru.auto3n.data.network.call_request.CallRequestApiService
import dratalia.ru.auto3n.data.network.call_request.CallRequestDTO
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager

class CallRequestViewModel : ViewModel() {

    //LIVE DATA
    private val _data = MutableLiveData<FeedbackState>()
    val data: LiveData<FeedbackState> get() = _data

    //API SERVICE
    private val callRequestApiService = CallRequestApiService.create()

    fun send(phone: String, message: String) {
        // An exception thrown anywhere in this block goes to the handler built here. Its lambda
        // posts ErrorDataState, and SuccessDataState is then never posted.
        viewModelScope.launch(RetrofitError.getExceptionHandler { _data.postValue(ErrorDataState) }) {
            _data.postValue(RequestDataState)

            // Missing values fall back to defaults so the DTO can always be built: agent id 0, and
            // an empty name or email.
            val callRequestDTO = CallRequestDTO(
                agentId = UsersManager.getInstance().selectedAgentId ?: 0L,
                phone = phone,
                name = UsersManager.getInstance().getFocusedUser().getFullName() ?: "",
                message = message,
                email = UsersManager.getInstance().getFocusedUser().getConfirmedEmail()?.email ?: ""
            )

            callRequestApiService.requestCall(callRequestDTO)

            // Reached only when requestCall returns without throwing.
            _data.postValue(SuccessDataState)
        }
    }
}
