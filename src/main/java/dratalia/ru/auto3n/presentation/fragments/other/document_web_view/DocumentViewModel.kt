/*
 * Fetches a document by name and publishes loading, failure or the loaded text as LiveData for the
 * document screen to observe. Each loadData call restarts the cycle from Progress.
 */
package dratalia.ru.auto3n.presentation.fragments.other.document_web_view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import dratalia.ru.auto3n.data.network.documents.DocumentsApiService

class DocumentViewModel : ViewModel() {

    private val _state = MutableLiveData<DocumentWebViewState>()
    val state: LiveData<DocumentWebViewState>
        get() = _state

    private val apiService = DocumentsApiService.create()

    init {
        _state.value = Progress
    }

    fun loadData(documentName: String) {
        _state.value = Progress

        // Any exception from the request ends in Error instead of crashing, so the screen can
        // offer a retry.
        val handler = CoroutineExceptionHandler { _, ex ->
            ex.printStackTrace()
            _state.value = Error
        }

        viewModelScope.launch(handler) {
            val response = apiService.getDocumentByName(documentName)
            _state.value = Result(response)
        }
    }
}
