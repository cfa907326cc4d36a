/*
 * Holds an attribute's key, name, single value and optional value list.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.common

class Attribute(
    val key: String = "",
    val name:String="",
    val value: String = "",
    val values:List<AttributeValue> = emptyList()
)
