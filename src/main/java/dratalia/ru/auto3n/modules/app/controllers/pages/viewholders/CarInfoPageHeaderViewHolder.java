/*
 * Configures a header bar once at creation. It sets the title from a string resource, hides the
 * right-hand button and routes both buttons' clicks to one listener, which has to tell the two
 * buttons apart itself.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import dratalia.ru.auto3n.R;

public class CarInfoPageHeaderViewHolder {
    public CarInfoPageHeaderViewHolder(View rootView, View.OnClickListener onClickListener) {
        ImageButton mBackButton = (ImageButton) rootView.findViewById(R.id.id__header_with_right_button__back_button);
        ImageButton mFavouriteButton = (ImageButton) rootView.findViewById(R.id.id__header_with_right_button__right_button);
        TextView mHeaderText = (TextView) rootView.findViewById(R.id.id__header_with_right_button__text);

        mHeaderText.setText(rootView.getContext().getString(R.string.string__car_info_page_fragment__header_text));

        // The right button is hidden but still gets the listener, so showing it later needs no
        // extra wiring.
        mFavouriteButton.setVisibility(View.GONE);

        mFavouriteButton.setOnClickListener(onClickListener);
        mBackButton.setOnClickListener(onClickListener);

    }
}
