/*
 * Row model with no data that marks a divider on the authorization page.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page;

public class ItemAuthorizationDividerField implements ItemAuthorization {
    @Override
    public ItemAuthorizationType getItemAuthorizationType() {
        return ItemAuthorizationType.DIVIDER;
    }
}
