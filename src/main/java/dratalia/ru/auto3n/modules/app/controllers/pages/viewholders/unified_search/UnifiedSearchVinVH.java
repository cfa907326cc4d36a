/*
 * Binds a VIN search-result row: the upper-cased VIN, the car's full name when a cars container
 * exists, an info button, a details link, an add-to-garage button and a cancel button. Every
 * clickable view gets the same listener and the item as its tag. Details and add-to-garage also
 * carry the item's cars container under tag_catalog. The garage button's state depends on the
 * focused user's token, the item's garage flag and GarageUtil lookups.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchVinItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;

public class UnifiedSearchVinVH
        extends RecyclerView.ViewHolder {

    private TextView mVin;
    private TextView mName;
    private ImageButton mInfoBtn;
    private Button mAddToGarageBtn;
    private TextView mDetails;
    private Button mCancelBtn;

    public UnifiedSearchVinVH(View itemView) {
        super(itemView);

        mVin = itemView.findViewById(R.id.id_view_unified_search_vin_item_block_vin);
        mName = itemView.findViewById(R.id.id_view_unified_search_vin_item_block_name);
        mInfoBtn = itemView.findViewById(R.id.id_view_unified_search_vin_item_block_info_btn);
        mAddToGarageBtn = itemView.findViewById(R.id.id_view_unified_search_vin_item_block_add_to_garage);
        mDetails = itemView.findViewById(R.id.id_view_unified_search_vin_item_block_details);
        mCancelBtn = itemView.findViewById(R.id.id_view_unified_search_vin_item_block_cancel_button);
    }

    public void doVinItem(UnifiedSearchVinItem vinItem,
                          View.OnClickListener onClickListener,
                          CarsContainer carsContainer) {

        mDetails.setOnClickListener(onClickListener);
        mDetails.setTag(vinItem);
        mDetails.setTag(R.id.tag_catalog, vinItem.getCarsContainer());

        mInfoBtn.setOnClickListener(onClickListener);
        mInfoBtn.setTag(vinItem);
        // The info button checks the separate carsContainer argument, not the item's own
        // container. INVISIBLE keeps its space so the row does not shift.
        if (carsContainer == null || carsContainer.getCar() == null) {
            mInfoBtn.setVisibility(View.INVISIBLE);
        } else {
            mInfoBtn.setVisibility(View.VISIBLE);
        }

        // GarageUtil is consulted only when the focused user has no token or the item is already
        // marked as in the garage. A user with a token and an item not in the garage gets the
        // button set to GONE.
        if (UsersManager.getInstance().getFocusedUser().getUserToken() == null
                || vinItem.isInGarage()) {
            // The VIN is looked up under both VIN and FRAME. A hit in either disables the button
            // through setGarageButtonEnable; otherwise setGarageButtonHide is applied.
            if (GarageUtil.isInGarage("VIN", vinItem.getVin())
                    || GarageUtil.isInGarage("FRAME", vinItem.getVin())){
                GarageUtil.setGarageButtonEnable(false, mAddToGarageBtn, false);

            } else {
                GarageUtil.setGarageButtonHide(mAddToGarageBtn);
            }
        } else {
            mAddToGarageBtn.setVisibility(View.GONE);
        }
        mAddToGarageBtn.setOnClickListener(onClickListener);
        mAddToGarageBtn.setTag(vinItem);
        mAddToGarageBtn.setTag(R.id.tag_catalog, vinItem.getCarsContainer());

        mCancelBtn.setOnClickListener(onClickListener);
        mCancelBtn.setTag(vinItem);

        // The name row is hidden only when the item has no container; a container whose full name
        // is null still shows the row.
        if (vinItem.getCarsContainer() != null) {
            mName.setText(vinItem.getCarsContainer().getFullName());
            mName.setVisibility(View.VISIBLE);
        } else {
            mName.setVisibility(View.GONE);
        }

        // getVin() must be non-null here, and toUpperCase() with no argument uses the default
        // locale.
        mVin.setText(vinItem.getVin().toUpperCase());
    }
}
