/*
 * Returns the first codeLength consecutive digits in the message, or null when there are none; for
 * example, "123456" with length 4 gives "1234".
 */
package dratalia.ru.auto3n.presentation.utils.smsconfirmationview.smsretriever

object SmsParser {
    fun parseOneTimeCode(message: String, codeLength: Int): String? {
        val regex = Regex("\\d{$codeLength}")

        return regex.find(message)?.value
    }
}
