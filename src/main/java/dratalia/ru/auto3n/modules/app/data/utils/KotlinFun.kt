package dratalia.ru.auto3n.modules.app.data.utils

/** Reads the value of a declared (possibly private) field of this object via reflection. */
fun <T : Any> T.accessField(fieldName: String): Any? {
    // Finds only fields declared on the runtime class itself, so an inherited or missing name
    // throws NoSuchFieldException.
    val field = javaClass.getDeclaredField(fieldName)
    field.isAccessible = true
    return field.get(this)
}
