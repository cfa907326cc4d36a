/*
 * Asks the cabinet API whether self-deletion is available and performs the account deletion,
 * publishing each outcome as a sealed state on its own LiveData for the screen to observe. Both
 * calls run in viewModelScope with an exception handler from RetrofitError, so a thrown failure
 * ends up as the matching error state instead of escaping the coroutine.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import dratalia.ru.auto3n.data.mappers.CabinetMappers
import dratalia.ru.auto3n.data.network.RetrofitError
import dratalia.ru.auto3n.data.network.cabinet.CabinetApiService
import dratalia.ru.auto3n.modules.screens.data.models.success_error.SuccessError

class CabinetSettingsViewModel : ViewModel() {

    private val _deleteAvailabilityState = MutableLiveData<DeleteAvailabilityState>()
    val deleteAvailabilityState: LiveData<DeleteAvailabilityState> get() = _deleteAvailabilityState

    private val _deleteAccountState = MutableLiveData<DeleteAccountState>()
    val deleteAccountState: LiveData<DeleteAccountState> get() = _deleteAccountState

    /**
     * Created once per view model, so both requests share one service instance.
     */
    private val cabinetApiService = CabinetApiService.create()

    fun getDeleteAvailability() {

        // If the request or the mapping throws, the handler publishes ErrorDeleteAvailability; the
        // direct value assignments rely on viewModelScope dispatching on the main thread.
        viewModelScope.launch(
            RetrofitError.getExceptionHandler {

                _deleteAvailabilityState.value =
                    ErrorDeleteAvailability
            }) {

            _deleteAvailabilityState.value =
                SuccessDeleteAvailability(
                    CabinetMappers.mapToSelfDeletePrincipalAvailability(
                        cabinetApiService.getSelfDeletePrincipalAvailability()
                    )
                )
        }
    }

    fun deleteAccount() {

        viewModelScope.launch(
            RetrofitError.getExceptionHandler {

                _deleteAccountState.value =
                    ErrorDeleteAccount
            }) {

            // Success requires the wrapped response code to be exactly 200; any other code, for
            // example 201, is published as ErrorDeleteAccount even though the call itself
            // returned.
            if (SuccessError(cabinetApiService.deleteAccount()).success.code == 200)
                _deleteAccountState.value =
                    SuccessDeleteAccount
            else
                _deleteAccountState.value =
                    ErrorDeleteAccount
        }
    }
}
