/*
 * Holds the documents screen state in LiveData and loads names through DocumentsApiService. It
 * picks the request by whether a user is authorized, and any failure in the load coroutine becomes
 * Error.
 */
package dratalia.ru.auto3n.presentation.fragments.other.documents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import dratalia.ru.auto3n.data.network.documents.DocumentsApiService
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager

internal class DocumentsViewModel : ViewModel() {

    private val apiService = DocumentsApiService.create()
    internal val _state = MutableLiveData<DocumentsState>()
    val state: LiveData<DocumentsState>
        get() = _state

    /**
     * Starting in Progress means an observer attached before loadData still sees the spinner.
     */
    init {
        _state.value = Progress
    }

    fun loadData() {
        _state.value = Progress
        // An exception thrown in the launched coroutine lands here, is printed and turns the state
        // into Error, which the fragment shows with a retry action.
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            _state.value = Error
        }
        viewModelScope.launch(handler) {
            // Guests request the names for the selected agent, authorized users use their own endpoint
            val result = if (!UsersManager.isAuthorized()) {
                val agentId = UsersManager.getInstance().selectedAgentId
                apiService.getVisibleNames(agentId)
            } else {

                apiService.getVisibleNamesAuthorize()
            }
            _state.value = Result(result.documentNames)
        }
    }
}
