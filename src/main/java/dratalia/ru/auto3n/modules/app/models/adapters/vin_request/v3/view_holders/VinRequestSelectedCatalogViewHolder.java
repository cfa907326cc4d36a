/*
 * Binds one car in a single-choice list of catalog matches, with a radio button marking the chosen
 * row. Selection lives outside the holder: the Callback stores the selected adapter position, and
 * each bind checks the radio only if its own position equals that value. Tapping the row checks
 * the radio, and any change triggers a full list refresh so the previously selected row is
 * cleared.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.SelectedByVinFrameCarItem;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class VinRequestSelectedCatalogViewHolder extends BaseViewHolder<SelectedByVinFrameCarItem> {
    private ImageView imageView;
    private TextView title;
    private TextView subTitle;
    private RadioButton checkBtn;
    private View changeModificationBtn;
    private final Callback callback;

    private VinRequestSelectedCatalogViewHolder(@NonNull View view, View.OnClickListener changeModificationButtonCallback,
            Callback callback) {
        super(view);

        imageView = view.findViewById(R.id.id_preview);
        title = view.findViewById(R.id.id_vin_request_v3_selected_car__name);
        subTitle = view.findViewById(R.id.id_vin_request_v3_selected_car__vin_frame);
        checkBtn = view.findViewById(R.id.id_check_mark);
        changeModificationBtn = view.findViewById(R.id.id_change_modification_btn);

        this.callback = callback;

        changeModificationBtn.setOnClickListener(changeModificationButtonCallback);
        // A tap anywhere on the row checks the radio, which fires onCheckChange only if the radio
        // was unchecked.
        view.setOnClickListener(v -> checkBtn.setChecked(true));

        UIModificationUtil.addTouchDelegate(checkBtn);
        UIModificationUtil.addTouchDelegate(changeModificationBtn);
    }

    public static VinRequestSelectedCatalogViewHolder newInstance(ViewGroup parent, View.OnClickListener clickListener,
            Callback callback) {
        return new VinRequestSelectedCatalogViewHolder(
                createItemView(R.layout.view_vin_request_v3_selected_catalog, parent), clickListener, callback);
    }

    /**
     * When checked, records this row's position, then in either case asks for a full rebind so
     * every radio is reset from the stored position. For example, selecting row 3 while row 1 was
     * chosen stores 3, and the rebind unchecks row 1.
     */
    private void onCheckChange(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            callback.setSelectedPosition(getAdapterPosition());
        }

        callback.notifyDataSetChanged();
    }

    @Override
    public void bind(SelectedByVinFrameCarItem data) {
        super.bind(data);

        Glide.with(itemView.getContext())
                .load(data.getImageUrl())
                .apply(RequestOptions.errorOf(R.drawable.d_car_small_icon))
                .into(imageView);

        title.setText(data.getName());

        subTitle.setText(data.getCode());
        showOrSetGone(changeModificationBtn, data.hasModifications());

        // Detach the listener so restoring the checked state does not trigger a selection change
        checkBtn.setOnCheckedChangeListener(null);
        checkBtn.setChecked(callback.getSelectedPosition() == getAdapterPosition());
        checkBtn.setOnCheckedChangeListener(this::onCheckChange);

        // The change-modification button carries the car, not the whole item, for its click
        // listener.
        changeModificationBtn.setTag(data.getCar());
    }

    /**
     * Holds the single selected position shared by all rows and can refresh the whole list.
     */
    public interface Callback {
        void setSelectedPosition(int position);

        void notifyDataSetChanged();

        int getSelectedPosition();
    }
}
