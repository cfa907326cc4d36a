package dratalia.ru.auto3n.modules.app.models.data.pojo;

/**
 * Item on the "Other" page.
 */
public class OtherPageItem {
    private int iconID;
    private String title;
    /**
     * Stays false when the three-argument constructor is used.
     */
    private boolean hasComment = false;
    /**
     * Fixed at construction; handlers dispatch on this value.
     */
    private final ClickEvents clickEvent;
    /**
     * The only state that can change after construction; starts false until setLoading is called.
     */
    private boolean isLoading;

    /**
     * Элемент страницы "Другое"
     *
     * @param iconID - идентификатор растра иконки
     * @param title - заголовок элемента
     * @param clickEvent - событие нажатия
     */
    public OtherPageItem(int iconID, String title, ClickEvents clickEvent) {
        this.iconID = iconID;
        this.title = title;
        this.clickEvent = clickEvent;
    }

    /**
     * Элемент страницы "Другое"
     *
     * @param hasComment - признак наличия информационного значка нового сообщения
     * @param iconID - идентификатор растра иконки
     * @param title - заголовок элемента
     * @param clickEvent - событие нажатия
     */
    public OtherPageItem(int iconID, String title, boolean hasComment, ClickEvents clickEvent) {
        this.iconID = iconID;
        this.title = title;
        this.hasComment = hasComment;
        this.clickEvent = clickEvent;
    }

    public int getIconID() {
        return iconID;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasComment() {
        return hasComment;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public ClickEvents getClickEvent() {
        return clickEvent;
    }

    /**
     * Типы события нажатия на элемент "Другое"
     */
    public enum ClickEvents {
        LOCALITY, DOWNLOAD_PHOTO, NOTIFICATIONS, CONNECT_TO_SHOP, ABOUT_SHOP, DOCUMENTS, DELIVERY,
        PAYMENT, WARRANTIES_AND_REFUNDS, ABOUT_APP, SEND_RESPONSE
    }
}
