/*
 * Binds a garage vehicle to a selectable list row with a preview image, an HTML title and
 * subtitle, and a check mark for the selected state. The header and subhead text depend on the
 * adapter type passed at creation, which stays fixed for the holder's life. The row carries the
 * bound item as tag, so the one shared click listener can find which vehicle was tapped.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.models.adapters.GarageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_page.GarageItemBlock;

public class VinRequestGarageVehicleViewHolder extends BaseViewHolder<GarageItemBlock> {
    private static final String TAG = "VinRequestGarageVehicleViewHolder";

    private ImageView imageView;
    private TextView title;
    private TextView subTitle;
    private View checkMark;
    /**
     * Passed to getHeader and getSubhead on every bind to choose which text the item supplies.
     */
    private final GarageAdapter.Type type;

    private VinRequestGarageVehicleViewHolder(@NonNull View itemView, View.OnClickListener clickListener, GarageAdapter.Type type) {
        super(itemView);

        this.type = type;
        itemView.setOnClickListener(clickListener);

        this.imageView = (ImageView) itemView.findViewById(R.id.id_preview);
        this.title = (TextView) itemView.findViewById(R.id.id_vin_request_v3_garage_vehicle__name);
        this.subTitle = (TextView) itemView.findViewById(R.id.id_vin_request_v3_garage_vehicle__vin_frame);
        this.checkMark = itemView.findViewById(R.id.id_check_mark);
    }

    public static VinRequestGarageVehicleViewHolder newInstance(ViewGroup parent, View.OnClickListener clickListener,
                                                                GarageAdapter.Type type) {
        return new VinRequestGarageVehicleViewHolder(
                createItemView(R.layout.view_vin_request_v3_garage_vehicle, parent), clickListener, type);
    }

    @Override
    public void bind(GarageItemBlock data) {
        super.bind(data);

        Log.i(TAG, "bind: " + data.getHeader(type) + " is selected? " + data.isSelected());
        itemView.setTag(data);

        // Glide loads the preview into the image view and shows the small car icon if loading
        // fails; a new load into the same view replaces the request left from a recycled row.
        Glide.with(itemView.getContext())
                .load(data.getVehicleProfile().getPreview())
                .apply(RequestOptions.errorOf(R.drawable.d_car_small_icon))
                .into(imageView);

        if (data.getHeader(type) != null) {
            title.setText(Html.fromHtml(data.getHeader(type)));
        } else {
            // The title is cleared rather than left alone so a recycled row does not keep the
            // previous vehicle's name.
            title.setText(null);
        }

        String subhead = data.getSubhead(type, itemView.getContext());

        if (subhead != null) {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(Html.fromHtml(subhead));
        } else {
            // A null subhead removes the subtitle from the layout; any non-null value, even an
            // empty one, keeps it visible.
            subTitle.setVisibility(View.GONE);
        }

        showOrHide(checkMark, data.isSelected());
    }
}
