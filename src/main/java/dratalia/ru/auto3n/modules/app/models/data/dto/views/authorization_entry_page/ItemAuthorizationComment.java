package dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page;

/**
 * Comment row: one line of explanatory text above or below the fields.
 */
public class ItemAuthorizationComment implements ItemAuthorization {

    private String text;

    public ItemAuthorizationComment(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public ItemAuthorizationType getItemAuthorizationType() {
        return ItemAuthorizationType.COMMENT;
    }
}
