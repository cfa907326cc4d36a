package dratalia.ru.auto3n.modules.app.utils

import android.text.Html
import android.text.Spanned

import java.util.regex.Pattern

//TODO написать тесты, на компоненты
object HtmlUtil {

    private const val SHORT_LENGTH = 50

    private const val REGEX_LINK_TAG = "<a\\s+(?:[^>]*?\\s+)?href=([\"'])(.*?)\\1>(.*?)</a>"
    private const val REGEX_LINK = "(href=[\"'])(.*?)([\"'])"
    private const val REGEX_LINKS = "(?:(?:https?|ftp|file):\\/\\/|www\\.|ftp\\.)(?:\\([-A-Z0-9+&@#\\/%=~_|$?!:,.]*\\)|[-A-Z0-9+&@#\\/%=~_|$?!:,.])*(?:\\([-A-Z0-9+&@#\\/%=~_|$?!:,.]*\\)|[A-Z0-9+&@#\\/%=~_|$])"

    private val patternLinkTag = Pattern.compile(REGEX_LINK_TAG)
    private val patternLink = Pattern.compile(REGEX_LINK)
    private val patternLinks = Pattern.compile(REGEX_LINKS, Pattern.CASE_INSENSITIVE or Pattern.MULTILINE)

    fun trim(from: String): Spanned {
        return Html.fromHtml(trim(from, false))
    }

    /**
     * A call with only a string picks the Spanned overload, because Kotlin prefers the candidate
     * that needs no default arguments. Pass isShort explicitly to get a String back.
     */
    fun trim(from: String, isShort: Boolean = false): String {
        val matcher = patternLinkTag.matcher(from)
        val builder = StringBuilder()

        var lastMatch = 0

        while (matcher.find()) {

            val startIndex = matcher.start()
            val endIndex = matcher.end()

            val value = matcher.group()

            val matcherInner = patternLink.matcher(value)

            // When the inner pattern misses the href, lastMatch is not advanced, so the whole tag
            // stays in the text copied later.
            if (!matcherInner.find())
                continue

            val group = matcherInner.group()
            // Cutting 6 characters and the last one strips the href=" prefix and the closing
            // quote, so href="x.com" gives x.com; the tag's inner text is dropped.
            val replaceValue = group.substring(6, matcherInner.group().length - 1)

            val before = from.substring(lastMatch, startIndex)
            builder.append(before + (if (isShort) asShort(replaceValue) else replaceValue))

            lastMatch = endIndex
        }

        // With no usable match, lastMatch stays 0 and the input comes back unchanged.
        if (lastMatch > 0) {
            builder.append(from.substring(lastMatch))
        }

        return if (builder.isNotEmpty()) builder.toString() else from
    }

    fun tags(from: String): String {
        val matcher = patternLinks.matcher(from)
        val builder = StringBuilder()

        var lastMatch = 0

        while (matcher.find()) {

            val startIndex = matcher.start()
            val endIndex = matcher.end()

            val value = matcher.group()

            val before = from.substring(lastMatch, startIndex)
            builder.append(before + "<a href=\"" + value + "\">" + asShort(value) + "</a>")

            lastMatch = endIndex
        }

        if (lastMatch > 0) {
            builder.append(from.substring(lastMatch))
        }

        return if (builder.isNotEmpty()) builder.toString() else from
    }

    private fun asShort(link: String): String {
        // Links longer than 47 characters are cut to 47 characters plus "...", so the shown text
        // is at most 50 characters.
        return if (link.length > SHORT_LENGTH - 3)
            link.substring(0, SHORT_LENGTH - 3) + "..."
        else
            link
    }
}
