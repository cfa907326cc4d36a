/*
 * Fills one row of a service-office list from an ItemSOData: the office name as header, a subhead,
 * an optional price block and a selection marker, then attaches the row's click listener. The
 * constructor looks up the views once. bindWithItem sets each view's visibility in both
 * directions, so a recycled row never keeps the previous office's state. Selection depends on the
 * focused user from UsersManager: a user with a token uses the office's own flag, and one without
 * is compared against the suggested office.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.service_offices_page.ItemSOData;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;

public class ServiceOfficeViewHolder extends RecyclerView.ViewHolder {

    public TextView header;
    public TextView subhead;
    public TextView priceTV;
    public View selectedOfficeMarker;
    public ViewGroup additionalLayout;

    public ServiceOfficeViewHolder(View view) {
        super(view);
        header = view.findViewById(R.id.id__view__service_offices_page_fragment__office__address);
        subhead = view.findViewById(R.id.id__view__service_offices_page_fragment__office__working_hours);
        selectedOfficeMarker = view.findViewById(R.id.id__view__service_offices_page_fragment__office__selection_marker);
        priceTV = view.findViewById(R.id.id__view__service_offices_page_fragment__office__price);
        additionalLayout = view.findViewById(R.id.id__view__service_offices_page_fragment__office__additional_layout);
    }

    public void bindWithItem(ItemSOData itemSOData, View.OnClickListener listener) {
        ServiceOffice serviceOffice = itemSOData.getServiceOffice();
        // An item without an office returns before any view is touched, so the row keeps whatever
        // it showed before, including its old listener and tag.
        if (serviceOffice == null) {
            return;
        }
        DeliveryPointInfo deliveryPoint = serviceOffice.getDeliveryPoint();
        header.setText(serviceOffice.getName());
        // The company name takes priority over working hours. Working hours are parsed as HTML
        // markup before display.
        if (serviceOffice.getCompanyName() != null) {
            subhead.setVisibility(View.VISIBLE);
            subhead.setText(serviceOffice.getCompanyName());
        } else if(deliveryPoint != null && deliveryPoint.getWorkingHours() != null) {
            subhead.setVisibility(View.VISIBLE);
            subhead.setText(Html.fromHtml(deliveryPoint.getWorkingHours()));
        } else {
            subhead.setVisibility(View.GONE);
        }
        // A price of 0 or less hides both the price text and the whole additional layout. For
        // example, price 350 shows the formatted currency string, while price 0 collapses the
        // block.
        if (serviceOffice.getPrice() > 0) {
            priceTV.setVisibility(View.VISIBLE);
            additionalLayout.setVisibility(View.VISIBLE);
            priceTV.setText(itemView.getContext().getString(R.string.string__price_currency, serviceOffice.getPrice()));
        } else {
            priceTV.setVisibility(View.GONE);
            additionalLayout.setVisibility(View.GONE);

        }
        boolean isOfficeSelected;
        UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
        // With a token, the office's own selected flag decides. Without one, the office matches
        // only if a suggested office exists and has the same office id.
        if (focusedUser.getUserToken() != null) {
            isOfficeSelected = serviceOffice.isSelected();
        }
        else {
            isOfficeSelected = focusedUser.getSuggestedServiceOffice() != null &&
                    serviceOffice.getOfficeId() == focusedUser.getSuggestedServiceOffice().getOfficeId();
        }

        selectedOfficeMarker.setVisibility(isOfficeSelected ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(listener);
        // The office is stored as the row's tag so that the shared click listener can tell which
        // office was tapped.
        itemView.setTag(serviceOffice);
    }
}
