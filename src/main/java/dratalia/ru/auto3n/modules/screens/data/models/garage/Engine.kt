/*
 * Carries an engine's code, power, type and capacity as strings, each defaulting to empty text.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EEngine

data class Engine(
    override val code: String = "",
    override val power: String = "",
    override val type: String = "",
    override val capacity: String = "",
) : EEngine
