package dratalia.ru.auto3n.modules.app.controllers.interfaces;

import android.view.View;

/**
 * Функционал, найденный дочерней страницей в родительском фрейме-активити, для взаимодействия с
 * плавающей кнопкой продолжения, привязанной к активити.
 */

public interface FloatingButtonCallback {

    /**
     * Найти в активити кнопку продолжения. Вызывать только тогда, когда она уже должна существовать и вообще ее нужно показывать.
     *
     * @return View плавающей кнопки продолжения.
     */
    View getContinueButton();

    /**
     * Способы анимировать кнопку, специфичные для текущей дочки
     */
    void animateContinueButton(int type);


}
