/*
 * Declares a sealed set of UI events, so a when over the type can cover every case without an else
 * branch.
 */
package dratalia.ru.auto3n.presentation.fragments.offices.models

import android.os.Bundle
import android.os.Message

sealed interface OfficeByCityUiEvent {
    /**
     * Unlike the payload-free data objects, this case and GoToCity carry data, here the phone
     * string.
     */
    data class GoToCall(val phone: String) : OfficeByCityUiEvent
    data object PopBackStack : OfficeByCityUiEvent
    data class GoToCity(val bundle: Bundle) : OfficeByCityUiEvent
    data class SendMessage(val message: Message) : OfficeByCityUiEvent
    data object PopBackStackSettings : OfficeByCityUiEvent
    data object RegistrationWebViewActivity : OfficeByCityUiEvent
    data object StartUserRegistration : OfficeByCityUiEvent
    data object GoToMapRegistration : OfficeByCityUiEvent
    /**
     * Carries a Message like SendMessage, but as a distinct case so a when can tell the two apart.
     */
    data class SendMessageAuthRegistrationParentFragment(val message: Message) : OfficeByCityUiEvent
}
