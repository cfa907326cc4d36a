package dratalia.ru.auto3n.modules.app.utils.extensions

fun Int.asSpaced(): String {
    return "%,d".format(this)
}

fun Long.asSpaced(): String {
    return "%,d".format(this)
}

// Whole numbers are shown without a fractional part.
fun Double.asSpaced(): String {
    return when {
        // 1500.0 gives "1,500" and 1500.5 gives "1,500.50", with separators from the default
        // locale.
        this % 1 == 0.0 -> "%,d".format(this.toInt())
        else -> "%,.2f".format(this)
    }
}
