/*
 * Binds a list row made of a plain button between a top and a bottom spacer view, all looked up by
 * id in the row's layout. The three views are public fields for whatever code fills the row.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class NoBackGroundButtonViewHolder extends RecyclerView.ViewHolder {
    public View topMargin;
    public View bottomMargin;
    public Button button;

    /**
     * If the inflated layout lacks one of these ids, findViewById returns null and that field
     * stays null.
     */
    public NoBackGroundButtonViewHolder(@NonNull View itemView) {
        super(itemView);
        this.topMargin = itemView.
        findViewById(R.id.id__view__authorization_through_cabinet_page_fragment__no_background_button__top_margin_view_32dp);
        this.bottomMargin = itemView.
                findViewById(R.id.id__view__authorization_through_cabinet_page_fragment__no_background_button__bottom_margin_view_24dp);
        this.button = itemView.
                findViewById(R.id.id__view__authorization_through_cabinet_page_fragment__no_background_button_button);
    }
}
