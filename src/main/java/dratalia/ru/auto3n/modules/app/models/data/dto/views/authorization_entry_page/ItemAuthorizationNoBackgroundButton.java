/*
 * Holds what a text-only button row of the authorization entry list needs: an enabled flag and a
 * click listener, both changeable after construction, with a fixed row type.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page;

import android.view.View;

/**
 * Text-only button row. It starts disabled. The no-arg constructor leaves the click listener null.
 */
public class ItemAuthorizationNoBackgroundButton implements ItemAuthorization {

    private boolean isEnabled;
    private View.OnClickListener onClickListener;

    public ItemAuthorizationNoBackgroundButton() {
    }

    /**
     * The listener is stored as given, null included, and setOnClickListener can replace it later.
     */
    public ItemAuthorizationNoBackgroundButton(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ItemAuthorizationType getItemAuthorizationType() {
        // This constant type is how a list tells this row apart from other ItemAuthorization rows.
        return ItemAuthorizationType.NO_BACKGROUND_BUTTON;
    }
}
