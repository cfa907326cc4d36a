/*
 * Base for all bus events, recording creation time plus sender and receiver objects.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus

import java.util.Date

abstract class Event(
        val time : Date = Date(),
        var from : Any = Any(),
        val to : Any = Any()
)
