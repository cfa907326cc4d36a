package dratalia.ru.auto3n.modules.app.controllers.interfaces;

import android.view.View;
import android.widget.EditText;

/**
 * Интерфейс, указывающий что объект в адаптере (поле ввода) может получать обратную связь об изменениях.
 */

public interface Editable {

    /**
     * Position in the adapter, used to find which item the edited field belongs to.
     */
    int getAdapterPosition();

    EditText getInputField();

    /**
     * Root view of the adapter item that holds the input field.
     */
    View getItemView();

}
