package dratalia.ru.auto3n.modules.app.models.data.pojo

import java.io.Serializable

/**
 * One named parameter of a car or modification: a key (code), the name shown for it and its
 * value. The key is fixed; a profile's extra info is built with the key alone and gets name and
 * value set afterwards.
 */
class Attribute @JvmOverloads constructor(
    code: String?,
    var name: String? = null,
    var value: String? = null
) : Serializable {

    val key: String? = code
}
