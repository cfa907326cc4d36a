/*
 * Data-free row model marking the user agreement block on the authorization page.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page;

public class ItemAuthorizationUserAgreement implements ItemAuthorization {
    @Override
    public ItemAuthorizationType getItemAuthorizationType() {
        return ItemAuthorizationType.USER_AGREEMENT;
    }
}
