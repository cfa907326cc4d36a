/*
 * The states that checkAvailability reports to the basket screen.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.view_models

sealed class CheckAvailabilityState
