/*
 * Immutable row of the authorization entry list: its text is set once in the constructor, and
 * getItemAuthorizationType always reports TITLE for it.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page;

/**
 * Title row that heads a group of fields.
 */
public class ItemAuthorizationTitle implements ItemAuthorization {

    private final String text;

    public ItemAuthorizationTitle(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public ItemAuthorizationType getItemAuthorizationType() {
        return ItemAuthorizationType.TITLE;
    }
}
