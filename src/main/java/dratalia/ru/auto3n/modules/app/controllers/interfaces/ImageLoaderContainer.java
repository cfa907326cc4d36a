package dratalia.ru.auto3n.modules.app.controllers.interfaces;

import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageLoaderViewHolder;

/**
 * Контейнер, к которому можно подключить view-holder для загрузки изображения.
 */

public interface ImageLoaderContainer {

    /**
     * Подключить к текущей вьюшке view-holder, потом он сможет обновить там изображение.
     * @param imageLoaderViewHolder view-holder, готовый к обновлению содержащего его элемента
     */
    void setImageLoaderViewHolder(ImageLoaderViewHolder imageLoaderViewHolder);
}
