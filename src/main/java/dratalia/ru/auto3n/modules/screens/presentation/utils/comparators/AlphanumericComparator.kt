package dratalia.ru.auto3n.modules.screens.presentation.utils.comparators

/**
 * Orders strings the way people read them: runs of digits compare by their number, the rest
 * letter by letter, so "KIT2" comes before "KIT10". With ignoreCase, letters compare without case.
 */
class AlphanumericComparator(private val ignoreCase: Boolean = false) : Comparator<String> {

    override fun compare(first: String, second: String): Int {
        var i = 0
        var j = 0
        while (i < first.length && j < second.length) {
            val firstChunk = chunk(first, i)
            val secondChunk = chunk(second, j)
            i += firstChunk.length
            j += secondChunk.length
            val result =
                if (firstChunk[0].isDigit() && secondChunk[0].isDigit())
                    compareNumbers(firstChunk, secondChunk)
                else
                    firstChunk.compareTo(secondChunk, ignoreCase)
            if (result != 0) return result
        }
        return (first.length - i) - (second.length - j)
    }

    // The run of digits, or of other characters, that starts at index.
    private fun chunk(text: String, index: Int): String {
        val digits = text[index].isDigit()
        var end = index + 1
        while (end < text.length && text[end].isDigit() == digits) end++
        return text.substring(index, end)
    }

    // Compares two digit runs by value, of any length; equal values with more leading zeros go last.
    private fun compareNumbers(first: String, second: String): Int {
        val a = first.trimStart('0')
        val b = second.trimStart('0')
        if (a.length != b.length) return a.length - b.length
        val result = a.compareTo(b)
        return if (result != 0) result else first.length - second.length
    }
}
