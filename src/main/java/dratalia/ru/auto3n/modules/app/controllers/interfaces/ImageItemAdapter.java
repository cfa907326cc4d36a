package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Интерфейс для получения изображения из адаптера
 */

public interface ImageItemAdapter {

    /**
     * Image item at the given adapter position.
     */
    ImageItem getImageItem(int position);
}
