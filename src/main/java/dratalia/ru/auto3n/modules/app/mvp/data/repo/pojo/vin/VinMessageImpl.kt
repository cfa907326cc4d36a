/*
 * Wraps a VIN message transfer object for display, exposing its text, whether the client sent it,
 * and its formatted timestamp.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin

import java.text.SimpleDateFormat
import java.util.Locale

import dratalia.ru.auto3n.modules.web.model.dto.vin.VINMessageDTO

class VinMessageImpl(private val request: VINMessageDTO) {
    fun getDateValue(): String {
        // A new formatter is built on each call, using the default locale.
        val format = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.getDefault())
        return format.format(request.messageDateTime)
    }
    fun getMessageValue(): String {
        return request.messageText
    }

    fun isOwn(): Boolean {
        return request.fromClient
    }
}
