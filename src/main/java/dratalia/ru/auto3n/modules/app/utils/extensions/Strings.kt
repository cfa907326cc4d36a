/*
 * Picks Russian word forms for a count from its last digit and, for teens, its last two digits.
 * Each function is a String extension that returns the string as is, with an ending appended, or
 * with its last letters cut and replaced. None keeps state, so calls can come in any order.
 * EndPattern selects the ending set for the noun and verb variants, and a pattern a function does
 * not handle returns the string unchanged.
 */
package dratalia.ru.auto3n.modules.app.utils.extensions

import java.util.Locale

fun String.endByAdjective(value: Int): String {
    // Only a last digit of 1 outside 11 keeps the word. Otherwise the last two letters are
    // replaced, which needs at least two characters.
    val res = value % 10

    return when {
        // For 21 the last digit is 1 and 21 % 100 is 21, so the word stays; for 11, 5 or any
        // negative count the ending is replaced.
        res == 1 && value % 100 != 11 -> this
        else -> "${substring(0, length - 2)}ых"
    }
}

// Only the known words are changed; any other string, and the singular form, is returned as is.
fun String.endBy(count: Int, reverse: Boolean = false): String {
    val res = count % 10
    var res2 = this

    when {
        // The match ignores case, but the stem is cut from the string itself, so its original
        // capitalisation is kept.
        res2.lowercase(Locale.getDefault()) == "предложение" -> {
            // Only the final letter is dropped: 7 gives the stem plus "ий", 3 gives the stem plus
            // "я", and 21 leaves the word unchanged.
            val stem = res2.substring(0, res2.length - 1)

            when {
                count % 100 in 10..19 || res == 0 || res in 5..9 -> res2 = stem + "ий"
                res in 2..4 -> res2 = stem + "я"
            }
        }
        res2.lowercase(Locale.getDefault()) == "день" -> {
            // Only the first letter is kept, since the rest of the word is rebuilt from the
            // ending.
            val stem = res2.substring(0, 1)

            when {
                !reverse -> {
                    when {
                        // The teens check comes first, so 112 takes "ней" although its last digit
                        // is 2, while 22 takes "ня".
                        count % 100 in 10..19 || res == 0 || res in 5..9 -> res2 = stem + "ней"
                        res in 2..4 -> res2 = stem + "ня"
                    }
                }
                else -> {
                    // With reverse, every count except a last digit of 1 outside 11 takes "ней".
                    when {
                        count % 100 in 10..19 || res == 0 || res in 2..9 -> res2 = stem + "ней"
                        res == 1 -> res2 = stem + "ня"
                    }
                }
            }
        }
    }

    return res2
}

fun String.endByNoun(value: Int, endPattern: EndPattern): String {
    val res = value % 10

    return when (endPattern) {
        EndPattern.OV_EMP_A -> {
            when {
                // For 113 the last two characters "13" fall in 11..14, so "ов" is chosen although
                // the last digit is 3; counts under 11 skip this check.
                value.toString().run { if (value >= 11) substring(length - 2).toInt() in 11..14 else false } -> "${this}ов"
                res == 0 || res in 5..9 -> "${this}ов"
                res in 2..4 -> "${this}а"
                else -> this
            }
        }
        EndPattern.EI_EMP_YA -> {
            when {
                value.toString().run { if (value >= 11) substring(length - 2).toInt() in 11..14 else false } -> "${this}ей"
                res == 0 || res in 5..9 -> "${this}ей"
                res in 2..4 -> "${this}я"
                else -> this
            }
        }
        EndPattern.II_EMP_YA -> {
            when {
                // Last two digits 10..19 count as teens, so 112 takes the many-form.
                value % 100 in 10..19 || res == 0 || res in 5..9 -> "${this}ий"
                res in 2..4 -> "${this}я"
                else -> this
            }
        }
        else -> this
    }
}

/**
 * Same choices as endByNoun for its first two patterns; II_EMP_YA and any other pattern return the
 * string unchanged.
 */
fun String.endByNoun2(value: Int, endPattern: EndPattern): String {
    val res = value % 10

    return when (endPattern) {
        EndPattern.OV_EMP_A -> {
            when {
                value.toString().run { if (value >= 11) substring(length - 2).toInt() in 11..14 else false } -> "${this}ов"
                res == 0 || res in 5..9 -> "${this}ов"
                res in 2..4 -> "${this}а"
                else -> this
            }
        }
        EndPattern.EI_EMP_YA -> {
            when {
                value.toString().run { if (value >= 11) substring(length - 2).toInt() in 11..14 else false } -> "${this}ей"
                res == 0 || res in 5..9 -> "${this}ей"
                res in 2..4 -> "${this}я"
                else -> this
            }
        }
        else -> this
    }
}

fun String.endByVerb(value: Int, endPattern: EndPattern): String {
    val res = value % 10

    return when (endPattern) {
        EndPattern.YAT_IT -> {
            when {
                // Every branch cuts the last three characters, so the string needs at least three;
                // only the else branch, reached for a last digit of 1 other than 11 or for a
                // negative count, gives "ит".
                value.toString().run { if (value >= 11) substring(length - 2).toInt() in 11..14 else false } -> "${substring(0, length - 3)}ят"
                res == 0 || res in 5..9 -> "${substring(0, length - 3)}ят"
                res in 2..4 -> "${substring(0, length - 3)}ят"
                else -> "${substring(0, length - 3)}ит"
            }
        }
        else -> this
    }
}
