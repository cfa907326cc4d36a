/*
 * Singleton request for the whole garage; as an object, it carries no parameters.
 */
package dratalia.ru.auto3n.modules.domain.ucase.garage.dto

object GetGarageData : GarageData()
