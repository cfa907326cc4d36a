package dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageWebViewFragment;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;

/**
 * View contract for the product card page. getActivity, getContext, getResources, getString and
 * isAdded share Fragment's signatures, so a Fragment implementing this satisfies them with its
 * inherited methods.
 */
public interface IProductCardPage {

    /**
     * Показывает нижнюю панель.
     */
    void showBottomBar();

    /**
     * Переводит на страницу обратной связи.
     */
    boolean goToFeedBack(boolean fromEval, String evalPerformerId);

    /**
     * Реагирует на ошибку.
     */
    void showError(String s);

    /**
     * Устанавливает состояние страницы.
     */
    void setPageState(PageContentState state);

    /**
     * Переводит на просмотр изображений.
     */
    void goToImageViewer();

    /**
     * Переводит в корзину.
     */
    void goToBasket();

    /**
     * Скрывает панель управления.
     */
    void closeSheet();

    /**
     * Показывает диалог статистики поставок.
     */
    void openDeliveryStatisticDialog();

    /**
     * Показывает диалог даты поставок.
     */
    void openDeliveryDateDialog();

    /**
     * Переводит на страницу акций.
     */
    void goToPromotions(int promotionID);

    /**
     * Устанавливает закладку автомобиля.
     *
     * @param vehicleBookmark закладка автомобиля.
     */
    void setVehicleBookmark(VehicleBookmark vehicleBookmark);

    /**
     * Переводит на страницу настройки загрузки фотографий.
     */
    void goToPhotoLoadingSettings();

    /**
     * Переходит на страницу документа.
     * @param type  - тип ссылки.
     */
    void goToDocument(OtherPageWebViewFragment.FragmentType type);

    /**
     * Показывает предупреждение на корневом уровне.
     */
    void showWarningAtRootLevel();

    /**
     * Диалог отмены проверки/замены аналога.
     */
    void showAnalogIsInCorrectDialog(OEMItem item);

    /**
     * Закрытие страницы.
     */
    void back();

    /**
     * Нажатие на "ОК" диалога неверного аналога.
     */
    void analogIsInCorrectOK();

    /**
     * Сообщение о неверном аналоге.
     */
    void analogIsInCorrectError(boolean replace);

    /**
     * Переходит на страницу заказа
     */
    void goToOrder();

    /**
     * Открывает страницу б/у деталей.
     * @param oemItem деталь.
     * @param listener событие повторного запроса.
     */
    void openUsedInfoPage(OEMItem oemItem, View.OnClickListener listener);

    /**
     * Переходит на карту с указанием магазинов на ней.
     * @param stocks магазины.
     */
    void goToMap(HashSet<Warehouse> stocks);

    /**
     * Возвращает адрес склада.
     * @return адрес.
     */
    String getSettlement();

    /**
     * Возвращает список складов.
     * @return список.
     */
    ArrayList<Warehouse> getStocksList();

    /**
     * Возвращает активити.
     * @return активити.
     */
    Activity getActivity();

    /**
     * Возвращает измененную строку с подставными данными.
     * @param resId идентификатор строки.
     * @param formatArgs аргументы.
     * @return строка.
     */
    String getString(int resId, Object... formatArgs);

    /**
     * Возвращает строку по идентификатору ресурса.
     * @param resId идентификатор ресурса.
     */
    String getString(int resId);

    /**
     * Меняет состояние контроллера клавиатуры.
     * @param isOpen открыта ли клавиатура.
     */
    void onKeyboardStateChanged(int isOpen);

    /**
     * Возвращает установленную минимальную цену.
     * @return минимальная цена.
     */
    int getMinPrice();

    /**
     * Контекст для перехода.
     * @return контекст.
     */
    Context getContext();

    View getNavigationBar();

    View getBottomButtonViewHolderItemView();

    View getToEval();

    Resources getResources();

    /**
     * Counterpart of closeSheet.
     */
    void showSheet();

    boolean isAdded();

    /**
     * Where the product card was opened from. NONE is the value for no specific origin.
     */
    enum From {
        NONE, FROM_CABINET, FROM_BASKET, FROM_EVALUATION, REPLACEMENT_FROM_BASKET_EVALUATION
    }

    /**
     * Varargs, so a call may pass zero views. The views are tied to the given state.
     */
    void setViewsToHideOn(PageContentState state, View ... views);

    /**
     * Mirror of setViewsToHideOn for the same state values.
     */
    void setViewsToShowOn(PageContentState state, View ... views);

    /**
     * Companion to onKeyboardStateChanged, which takes an int rather than a boolean.
     */
    boolean isKeyboardHidden();
}
