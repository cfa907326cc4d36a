package dratalia.ru.auto3n.modules.app.controllers.interfaces;

import android.view.View;

/**
 * Выбор способа анимации появления/исчезновения атрибутов продукта.
 */
public interface ProductAttributesListAnimatorInterface {

    /**
     * @param view представление, для которого выбирается анимация
     * @return true, если нужно использовать альтернативную анимацию
     */
    boolean shouldUseAlternativeAnimation(View view);
}
