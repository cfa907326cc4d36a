/*
 * Turns a count and a Russian noun into plural-correct text. The two Flags overloads rewrite the
 * receiver's own ending and return the count followed by the word, and the Int version just widens
 * to Long. The Boolean overload matches the receiver case-insensitively against two known nouns
 * and returns a fixed lowercase form without the count; any other receiver comes back unchanged.
 */
package dratalia.ru.auto3n.modules.screens.presentation.utils

object SuffixExtensions {

    // Russian plural ending patterns: "" / "а" / "ов" and "" / "я" / "ий"
    enum class Flags {
        NONE_A_OV,
        NONE_YA_IE
    }

    fun String.suffix(count: Int, flag: Flags) = suffix(count.toLong(), flag)

    /**
     * The teens rule runs first because 11–14 end in 1–4 yet take the many-form; negative counts
     * give negative remainders, so -2 falls to the many-form branch.
     */
    fun String.suffix(count: Long, flags: Flags): String {
        var suffix = this
        return when (flags) {
            Flags.NONE_A_OV -> {
                // Example: 12 → "12 товаров", 21 → "21 товар", 23 → "23 товара", 25 → "25
                // товаров".
                if (count % 100 in (10..19)) suffix += "ов"
                else when (count % 10) {
                    1L -> {}
                    !in (2L..4L) -> suffix += "ов"
                    else -> suffix += "а"
                }
                "$count $suffix"
            }

            Flags.NONE_YA_IE -> {
                // Cuts the receiver's last two characters (or one in the 2–4 case), so the
                // receiver must be at least two long or substring throws; e.g. "сообщение" gives 5
                // → "5 сообщений" and 3 → "3 сообщения".
                suffix = if (count % 100 in 10L..19L) suffix.substring(0, suffix.length - 2) + "ий"
                else when (count % 10) {
                    1L -> suffix
                    in 2L..4L -> suffix.substring(0, suffix.length - 1) + "я"
                    else -> suffix.substring(0, suffix.length - 2) + "ий"
                }
                "$count $suffix"
            }
        }
    }

    // inf = true: form after a number ("1 день", "2 дня", "5 дней");
    // inf = false: genitive form ("1 дня", "5 дней")
    fun String.suffix(count: Long, inf: Boolean = true): String {
        when (this.lowercase()) {
            "день" -> {
                return if (!inf)
                {
                    val ш = when {
                        // Last two digits 11–19 take "дней"; otherwise above 20 only the last digit
                        // decides: 25 → 5 → "дней", 22 → 2 → "дня", 21 → 1 → "дня".
                        count % 100 in 11..19 -> 11L
                        count > 20 -> count % 10
                        else -> count
                    }
                    when (ш) {
                        // In the genitive only a remainder of 1, or a negative count, keeps "дня";
                        // 10, 100 or 110 reduce to 10 or 0 and give "дней".
                        0L, in 2..20 -> "дней"
                        else -> "дня"
                    }
                }
                else
                {
                    val ш2 = when {
                        count % 100 in 11..19 -> 11L
                        count > 20 -> count % 10
                        else -> count
                    }
                    when (ш2) {
                        // After a number: 1 → "день", 22 → "дня", 10 or 111 → "дней"; negative
                        // counts fall to "день".
                        0L, in 5..20 -> "дней"
                        in 2..4 -> "дня"
                        else -> "день"
                    }
                }
            }
            "товар" ->{
                return if (!inf)
                {
                    val ш = when {
                        count % 100 in 11..19 -> 11L
                        count > 20 -> count % 10
                        else -> count
                    }
                    when (ш) {
                        0L, in 2..20 -> "товаров"
                        else -> "товара"
                    }
                }
                else
                {
                    val ш2 = when {
                        count % 100 in 11..19 -> 11L
                        count > 20 -> count % 10
                        else -> count
                    }
                    when (ш2) {
                        0L -> "товаров"
                        in 5..20 -> "товаров"
                        in 2..4 -> "товара"
                        else -> "товар"
                    }
                }
            }
            else -> return this
        }

    }

}
