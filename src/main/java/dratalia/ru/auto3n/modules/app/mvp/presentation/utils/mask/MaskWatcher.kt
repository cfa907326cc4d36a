package dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale

/**
 * EditText маска для заданного текстового поля. Необходима для автоматического форматирования
 * вводимых данных по заданной вами маске.
 * @property et EditText к которому устанавливается маска
 * @property rules Условия фильтрации вводимых данных.
 * @property matcher Данный интерфейс указывает, когда к полю применяется заданная маска.
 * @property correct Данный интерфейс указывает формат данных,
 * которые могут быть переданы для форматирования.
 */
class MaskWatcher(
    private val et: EditText,
    private var rules: Rules,
    private var matcher: Matcher,
    private var correct: Correct
) : TextWatcher {


    /**
     * Слушатель изменений связанного EditText
     * @see OnValueChangedListener.onValueChanged
     * @see OnValueChangedListener.onValueEntered
     */
    lateinit var onValueChangedListener: OnValueChangedListener

    /**
     * Значения для корректной реализации паттерна `Memento`.
     * @see TextWatcher.afterTextChanged
     * @see TextWatcher.beforeTextChanged
     * @see TextWatcher.onTextChanged
     */
    private var strBefore = et.text.toString()

    /**
     * Значения для корректной реализации паттерна `Memento`.
     * @see TextWatcher.afterTextChanged
     * @see TextWatcher.beforeTextChanged
     * @see TextWatcher.onTextChanged
     */
    private var strCurrent = et.text.toString()

    /**
     * Текстовый наблюдатель связанного
     * [EditText] устанавливающего маску
     * @see et
     */
    override fun afterTextChanged(s: Editable) {
        val textWatcher = this
        // The watcher is detached while it rewrites s, because s.replace would otherwise re-enter
        // afterTextChanged. Every return path must re-add it.
        et.removeTextChangedListener(textWatcher)

        //Выстраиваем все символы в нужный вид
        val builtText = when (rules.symbols) {
            // Case conversion uses the device's default locale.
            Rules.Symbols.LOWER -> s.toString().lowercase(Locale.getDefault())
            Rules.Symbols.UPPER -> s.toString().uppercase(Locale.getDefault())
            else -> s.toString()
        }
            .replace("\\s".toRegex(), "")
            .replace(rules.excluded.toRegex(), "")

        // On rejection the text rolls back to strBefore, which was captured in beforeTextChanged,
        // and no listener is called.
        if (!correct.correct(builtText)) {
            s.replace(0, s.length, strBefore)
            et.addTextChangedListener(textWatcher)
            return
        }

        val result = StringBuffer("")

        var valueIndex = 0
        // This is the same fill as MaskTextFormatter.unLoopFormat, but without its length check.
        // Surplus characters are silently dropped. Example: mask "## ##" with "12345" gives "12
        // 34".
        rules.mask.forEachIndexed { i, c ->
            if (i >= rules.mask.length || valueIndex >= builtText.length) return@forEachIndexed

            val maskSymbol = rules.mask[i].toString()
            when (maskSymbol) {
                rules.maskSymbol -> {
                    result.append(builtText[valueIndex])
                    valueIndex++
                }

                else -> result.append(maskSymbol)
            }
        }

        s.replace(0, s.length, result.toString())
        // The listener is optional, and the lateinit property is checked before every use.
        if (this::onValueChangedListener.isInitialized) {
            onValueChangedListener.onValueChanged(result.toString(), builtText)
        }

        // onValueEntered runs after onValueChanged, and only when matcher accepts the raw
        // builtText, not the formatted string.
        if (matcher.match(builtText) && this::onValueChangedListener.isInitialized) {
            onValueChangedListener.onValueEntered(result.toString(), builtText)
        }

        et.addTextChangedListener(textWatcher)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // This holds the text before the edit, which is the rollback target when correct rejects
        // the new value.
        strBefore = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //Выстраиваем все символы в нужный вид
        strCurrent = when (rules.symbols) {
            Rules.Symbols.LOWER -> s.toString().lowercase(Locale.getDefault())
            Rules.Symbols.UPPER -> s.toString().uppercase(Locale.getDefault())
            else -> s.toString()
        }
            .replace("\\s".toRegex(), "")
            .replace(rules.excluded.toRegex(), "")
    }

    /**
     * Данный интерфейс указывает, когда к полю применяется заданная маска.
     * Если указанное значение удовлетворяет условиям [matcher],
     * слушатель [OnValueChangedListener]
     * получит обратный вызов.
     *
     * @see OnValueChangedListener.onValueEntered
     */
    fun interface Matcher {

        /**
         * Проверяет, удовлетворяет ли введенное
         * значение условиям.
         *
         * @param value Значение для проверки
         */
        infix fun match(value: String): Boolean

    }

    /**
     * Данный интерфейс указывает формат данных,
     * которые могут быть переданы для форматирования.
     */
    fun interface Correct {

        /**
         * Данный метод указывает, какие данные
         * могут быть отформатированы по заданному паттерну.
         *
         * @param value Значение для проверки
         */
        infix fun correct(value: String): Boolean

    }

    /**
     * Слушатель изменения значения.
     *
     * @see onValueChanged
     * @see onValueEntered
     */
    interface OnValueChangedListener {

        /**
         * Метод обратного вызова который будет
         * возвращен после вызванного текстового
         * слушателя.
         *
         * @see TextWatcher.afterTextChanged
         */
        fun onValueChanged(value: String, trimmed: String) {}

        /**
         * Метод обратного вызова который будет
         * возвращен после вызванного текстового
         * слушателя, при этом в случае валидации
         * проверка будет успешной.
         *
         * @see TextWatcher.afterTextChanged
         * @see Matcher.match
         */
        fun onValueEntered(value: String, trimmed: String) {}

    }

    /**
     * Условия фильтрации вводимых данных.
     *
     * @property mask Маска которая будет применяться к связанному EditText.
     * @property excluded Правила, которые будут исключать определенные символы при форматировании.
     * @property maskSymbol Понятие для маски цифро-алфавитных символов (По умолчанию "#").
     * @property symbols Указывает правила преобразования введенных символов.
     *
     * @see Symbols
     * @see [MaskTextFormatter]
     */
    open class Rules(
        val mask: String,
        val excluded: String,
        val maskSymbol: String,
        val symbols: Symbols = Symbols.DEFAULT
    ) {

        /**
         * Правила преобразования символов введенных в [EditText]
         * @property DEFAULT Обычныe изменения символов
         * @property LOWER Все символы будут преобразованы в нижний регистр
         * @property UPPER Все символы будут преобразованы в верхний регистр
         */
        enum class Symbols { UPPER, LOWER, DEFAULT }

    }

}
