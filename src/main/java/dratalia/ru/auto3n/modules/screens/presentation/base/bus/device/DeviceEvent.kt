/*
 * Sealed base type for DeviceBus events; it declares no members.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus.device

import dratalia.ru.auto3n.modules.screens.presentation.base.bus.Event

sealed class DeviceEvent : Event()
