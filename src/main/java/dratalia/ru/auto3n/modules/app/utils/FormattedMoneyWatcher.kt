package dratalia.ru.auto3n.modules.app.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import java.util.Locale

import dratalia.ru.auto3n.modules.app.utils.extensions.changeText

/**
 * Обработчик для поля ввода, приодит
 * введенный текст(число) в формат с разделением по тысячам.
 */
class FormattedMoneyWatcher(private val et: EditText) : TextWatcher {

    /**
     * Defaults to a no-op, so invoke needs no null check.
     */
    private var callback: (value: Int) -> Unit = { }

    fun removeCallbacks() {
        callback = { }
    }

    fun bindCallback(changed: (value: Int) -> Unit) {
        callback = changed
    }

    /**
     * Флаг, обрабатываеться ли текст.
     */
    private var editing = false

    override fun afterTextChanged(s: Editable) {
        if (!editing) { //проверка, что юудет обработка без рекурсии
            editing = true
            try {
                val next = calculateValue(s.toString()) //формирование целевого числа
                // Writing the text fires afterTextChanged again. The editing flag makes that
                // nested call do nothing. Example: 1234567 is shown as "1 234 567".
                et.changeText(
                        s.toString().replace(s.toString(),
                                String.format(Locale.CANADA_FRENCH, "%,d", next))) //создание нового текста заменой всех знаков на следующие + получением отформатированного текста(through %,d)
                callback.invoke(next) //передача нового числа через коллбек
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                //если число не влезает в диапазон целого числа, то ставит максимальное значение
                et.changeText(String.format(Locale.CANADA_FRENCH, "%,d", Int.MAX_VALUE))
                callback.invoke(Int.MAX_VALUE)
            }
            // Reset only after changeText returns, so the nested call above is skipped.
            editing = false
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Empty text counts as 0. A value outside Int range throws NumberFormatException, and
     * afterTextChanged handles it.
     */
    private fun calculateValue(source: String): Int {
        //заменяет все неразрывные пробелы для корректного сложения цифр (число в виде String удаляет не разрывные пробелы(необходимы для формата), что не дает в дальнейшем сложить число с цифрой от нажатой кнопки )
        val value = source.replace("\u00A0", "").let {
            if (it.isEmpty()) "0" else it
        }
        val result = value.toInt()
        return if (result > Int.MAX_VALUE) Int.MAX_VALUE else result
    }
}
