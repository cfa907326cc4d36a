/*
 * Binds the registration section of a delivery point sheet: a company name, a warning text and two
 * buttons. The warning wording and the offices button both depend on how many offices the company
 * has. Both buttons get the same click listener from the item, and the offices button carries the
 * company name and local market id as view tags so that listener can read them from the clicked
 * view.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPIRegistrationItem;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class DeliveryPointInfoRegistrationVH extends RecyclerView.ViewHolder {

    private TextView companyNameTV;
    private TextView warningTV;
    private Button changeOfficeBtn;
    private Button showOfficesBtn;

    public DeliveryPointInfoRegistrationVH(View itemView) {
        super(itemView);

        companyNameTV = itemView.findViewById(R.id.id__company_name);
        warningTV = itemView.findViewById(R.id.id__map_fullscreen_page_fragment__service_office_info_bottom_sheet__registration_text_warning);
        changeOfficeBtn = itemView.findViewById(R.id.id__change_office_btn);
        showOfficesBtn = itemView.findViewById(R.id.id__show_n_offices_btn);
    }

    public void bind(MDPIRegistrationItem item){
        // Without a company name both text views are hidden and their text is left as it was.
        boolean hasCompany = item.getCompanyName() != null;
        if (hasCompany) {
            companyNameTV.setText(item.getCompanyName());
            // More than one office selects the warning that names only the company; one office or
            // fewer selects the variant that also names the office.
            warningTV.setText(item.getCompanyOfficesCount() > 1 ?
                    itemView.getContext().getString(R.string.string__map_fullscreen_page_fragment__service_office_info_bottom_sheet__registration_text_warning, item.getCompanyName()) :
                    itemView.getContext().getString(R.string.string__map_fullscreen_page_fragment__service_office_info_bottom_sheet__registration_text_warning_1, item.getCompanyName(), item.getOfficeName()));
        }
        companyNameTV.setVisibility(hasCompany ? View.VISIBLE : View.GONE);
        warningTV.setVisibility(hasCompany ? View.VISIBLE : View.GONE);

        changeOfficeBtn.setOnClickListener(item.getOnClickListener());
        changeOfficeBtn.setVisibility( item.hasChangeButton() ? View.VISIBLE : View.GONE);

        showOfficesBtn.setOnClickListener(item.getOnClickListener());
        // With a count of 3 the button shows the filter string formatted with 3, passed through
        // changeEndOfWord with that count to adjust the word ending; a count of 1 or less hides
        // the button.
        if (item.getCompanyOfficesCount() > 1) {
            showOfficesBtn.setVisibility(View.VISIBLE);
            showOfficesBtn.setText(TextUtils.changeEndOfWord(item.getCompanyOfficesCount(), itemView.getContext().getString(R.string.string__map_fullscreen_page_fragment__service_office_info_bottom_sheet__registration_button_filter, item.getCompanyOfficesCount())));
            showOfficesBtn.setTag(R.id.tag_company_name, item.getCompanyName());
            showOfficesBtn.setTag(R.id.tag_local_market_id, item.getLocalMarketId());
        } else {
            showOfficesBtn.setVisibility(View.GONE);
        }
    }
}
