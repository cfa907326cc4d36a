package dratalia.ru.auto3n.modules.app.models.data.dto.views.service_offices_page;

/**
 * Subhead row of the service offices list, showing fixed text.
 */
public class ItemSOSubhead implements ItemServiceOffice {

    private final String text;

    public ItemSOSubhead(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public ItemType getType() {
        return ItemType.SUBHEAD;
    }
}
