/*
 * Sets a page header's title to the car info string resource and attaches the given listener to
 * its back button; the holder keeps no references after construction.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;
import android.widget.TextView;

import dratalia.ru.auto3n.R;

public class CarInfoUSearchPageHeaderViewHolder
{
    public CarInfoUSearchPageHeaderViewHolder(View page, View.OnClickListener onClickListener) {
        View mBackButton = page.findViewById(R.id.id_back_button);
        TextView mHeaderText = (TextView) page.findViewById(R.id.id_title);

        mHeaderText.setText(R.string.string__car_info_page_fragment__header_text);

        mBackButton.setOnClickListener(onClickListener);
    }
}
