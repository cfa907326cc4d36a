package dratalia.ru.auto3n.modules.screens.presentation.dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

import dratalia.ru.auto3n.R

/**
 * Alert диалог.
 */
class QuestionDialog {
    /**
     * Assigned only in instance(); binding or showing a dialog built with the bare constructor
     * throws.
     */
    private lateinit var builder: AlertDialog.Builder

    companion object {

        /**
         * Возвращает диалог.
         */
        fun instance(context: Context): QuestionDialog {
            val dialog = QuestionDialog()
            dialog.builder = AlertDialog.Builder(context, R.style.AlertDialogTheme3)
            return dialog
        }
    }

    /**
     * text - текст кнопки.
     * listener - обработчик нажатия.
     * Если listener = null, то закрытие диалога на нажатие.
     */
    fun bindPositive(text: String, listener: DialogInterface.OnClickListener? = null): QuestionDialog {
        // The wrapper always sets the button, so a null listener still shows it, and the dialog
        // closes on click either way.
        builder.setPositiveButton(text) {di, i ->
            listener?.onClick(di, i)
        }
        return this
    }

    /**
     * text - текст кнопки.
     * listener - обработчик нажатия.
     * Если listener = null, то закрытие диалога на нажатие.
     */
    fun bindNegative(text: String, listener: DialogInterface.OnClickListener? = null): QuestionDialog {
        builder.setNegativeButton(text) {di, i ->
            listener?.onClick(di, i)
        }
        return this
    }

    /**
     * text - текст заголовка.
     */
    fun bindTitle(text: String): QuestionDialog {
        builder.setTitle(text)
        return this
    }

    /**
     * Вывод диалога на экран.
     */
    fun show() {
        // Each call creates a new dialog, so calling show twice shows two.
        builder.create().show()
    }
}
