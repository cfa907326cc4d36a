/*
 * Binds the car chosen for a VIN request: its preview, name and code, plus buttons for info,
 * adding to the garage, changing the modification and adding a VIN or frame. Some of these views
 * may be absent from a given layout, so listeners and tags are set only on those that are found.
 * Each button carries the bound item as tag and shares one click listener, which can tell the
 * buttons apart by view id.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.details_input.SelectedCarItem;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class VinRequestSelectedCarViewHolder extends BaseViewHolder<SelectedCarItem> {
    private static final String TAG = "VinRequestSelectedCarViewHolder";

    private ImageView imageView;
    private TextView title;
    private TextView subTitle;
    private View infoBtn;
    private View addToGarageBtn;
    /**
     * Marked nullable because the layout may not contain this view; the other optional buttons are
     * also null-checked before use.
     */
    @Nullable
    private View inGarageView;
    private View changeModificationBtn;
    @Nullable
    private View addVinFrameBtn;

    private VinRequestSelectedCarViewHolder(@NonNull View itemView, View.OnClickListener clickListener) {
        super(itemView);

        this.imageView = (ImageView) itemView.findViewById(R.id.id_preview);
        this.title = (TextView) itemView.findViewById(R.id.id_vin_request_v3_selected_car__name);
        this.subTitle = (TextView) itemView.findViewById(R.id.id_vin_request_v3_selected_car__vin_frame);
        this.infoBtn = itemView.findViewById(R.id.id_info_btn);
        this.addToGarageBtn = itemView.findViewById(R.id.id_add_to_garage_btn);
        this.inGarageView = itemView.findViewById(R.id.id_in_garage_title);
        this.changeModificationBtn = itemView.findViewById(R.id.id_change_modification_btn);
        this.addVinFrameBtn = itemView.findViewById(R.id.id_vin_request_v3_selected_car__add_vin_frame);

        // infoBtn is used without a null check, so the layout must contain it.
        infoBtn.setOnClickListener(clickListener);

        if (addToGarageBtn != null) {
            addToGarageBtn.setOnClickListener(clickListener);
        }

        if (changeModificationBtn != null) {
            changeModificationBtn.setOnClickListener(clickListener);
        }

        if (addVinFrameBtn != null) {
            addVinFrameBtn.setOnClickListener(clickListener);
        }

        UIModificationUtil.addTouchDelegate(infoBtn);
        UIModificationUtil.addTouchDelegate(addToGarageBtn);
        UIModificationUtil.addTouchDelegate(changeModificationBtn);
        UIModificationUtil.addTouchDelegate(addVinFrameBtn);
    }

    public static VinRequestSelectedCarViewHolder newInstance(ViewGroup parent, View.OnClickListener clickListener) {
        return new VinRequestSelectedCarViewHolder(
                createItemView(R.layout.view_vin_request_v3_selected_car_layout, parent), clickListener);
    }

    /**
     * Wraps a view the caller already has instead of inflating the selected-car layout.
     */
    public static VinRequestSelectedCarViewHolder newInstance2(View itemView, View.OnClickListener clickListener) {
        return new VinRequestSelectedCarViewHolder(itemView, clickListener);
    }

    @Override
    public void bind(SelectedCarItem data) {
        super.bind(data);

        Glide.with(itemView.getContext())
                .load(data.getImageUrl())
                .apply(RequestOptions.errorOf(R.drawable.d_car_small_icon))
                .into(imageView);

        title.setText(data.getName());
        // The subtitle gets the code as the item holds it; only the copy used for the garage
        // lookup below is upper-cased.
        setTextOrHide(subTitle, data.getCode());

        String frame = data.getCode();

        if (frame != null) {
            frame = frame.toUpperCase();
        }

        // Add-to-garage appears only when a code exists, the focused user has no token, and
        // neither the item's flag nor the GarageUtil lookup reports the car as in the garage. For
        // example, code "abc" with no token and both checks false shows the button, while any user
        // token hides it.
        if (frame != null && UsersManager.getInstance().getFocusedUser().getUserToken() == null) {
            showOrSetGone(addToGarageBtn, !data.isInGarage() && !GarageUtil.isInGarage(frame));
        } else {
            if (addToGarageBtn != null) addToGarageBtn.setVisibility(View.GONE);
        }

        // The in-garage label follows only the item's flag, not the GarageUtil lookup used for the
        // button above.
        showOrSetGone(inGarageView, data.isInGarage());
        showOrSetGone(changeModificationBtn, data.hasModifications());
        showOrSetGone(addVinFrameBtn, !data.hasVinFrame());

        // Tags are refreshed on every bind so that a recycled row's buttons report the current
        // item.
        infoBtn.setTag(data);

        if (addToGarageBtn != null) {
            addToGarageBtn.setTag(data);
        }

        if (changeModificationBtn != null) {
            changeModificationBtn.setTag(data);
        }

        if (addVinFrameBtn != null) {
            addVinFrameBtn.setTag(data);
        }
    }
}
