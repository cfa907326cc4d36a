/*
 * Turns an agent id into a barcode bitmap and publishes it, together with the id, as a ShowBarCode
 * state through the LiveData the fragment observes.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.client_card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import kotlinx.coroutines.launch

class ClientCardViewModel : ViewModel() {

    private val _state = MutableLiveData<ClientCardState>()
    val state: LiveData<ClientCardState> get() = _state

    fun loadData(agentId: String) {
        viewModelScope.launch {

            // generateBarCode
            val width = 296
            val height = 112
            // Encodes the id as CODE_128 into a 296 by 112 bitmap on viewModelScope's main-thread
            // dispatcher, where setting the LiveData value is allowed.
            val image = BarcodeEncoder().encodeBitmap(agentId, BarcodeFormat.CODE_128, width, height)

            _state.value = ShowBarCode(
                image, agentId
            )
        }
    }

}
