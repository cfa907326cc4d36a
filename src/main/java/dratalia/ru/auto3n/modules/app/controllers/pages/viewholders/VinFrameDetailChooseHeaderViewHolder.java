/*
 * Sets up the anchored header card of the detail-choose screen from a vehicle unit, showing either
 * a count of variants or the single variant's name. The constructor finds the views, keeps the
 * context for string resources, and fills the header at once. createViewHolder then reports
 * whether the layout had a back button; setOnBackButtonClickListener needs that button, so call it
 * only after the check succeeds.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

class VinFrameDetailChooseHeaderViewHolder {

    private CardView anchorHeaderRoot;
    private ImageButton anchorHeaderBackButton;
    private LinearLayout anchorHeaderVariantsLayout;
    private TextView anchorHeaderVariantsText;
    private TextView anchorHeaderSingleVariantText;
    private Context mContext;

    VinFrameDetailChooseHeaderViewHolder(View mainView, VehicleUnit vehicleUnit, View anchorHeaderView) {
        anchorHeaderRoot = (CardView) anchorHeaderView;
        anchorHeaderVariantsLayout = anchorHeaderView.findViewById(R.id.id__details_scheme_page_fragment__header__detail_info_multiple_variants_layout);
        anchorHeaderVariantsText = anchorHeaderView.findViewById(R.id.id__details_scheme_page_fragment__header__detail_info_multiple_variants_text);
        anchorHeaderSingleVariantText = anchorHeaderView.findViewById(R.id.id__details_scheme_page_fragment__header__detail_info_single_variant_text);
        anchorHeaderBackButton = anchorHeaderView.findViewById(R.id.id__details_scheme_page_fragment__header__back_button__detail_info);
        mContext = mainView.getContext();
        setHeaderState(vehicleUnit);
    }

    private void setHeaderState(VehicleUnit vehicleUnit) {
        ArrayList<VehicleUnit.VehicleDetail> variants = vehicleUnit.getVariants();
        // Null or empty variants leave the header as it was inflated.
        if (variants == null || variants.isEmpty()) {
            return;
        }
        int variantsSize = variants.size();

        // With several variants, 3 for example gives "3", a space, the variant word returned by
        // TextUtils.changeEndOfWord for 3, a space, and the details string. The single-variant
        // text becomes INVISIBLE, so it keeps its space.
        if (variantsSize > 1) {
            anchorHeaderVariantsLayout.setVisibility(View.VISIBLE);
            anchorHeaderSingleVariantText.setVisibility(View.INVISIBLE);
            String headerText = variantsSize +
                    " " +
                    TextUtils.changeEndOfWord(variantsSize, mContext.getString(R.string.string__variant)) +
                    " " +
                    mContext.getString(R.string.string__details_scheme_page_fragment_scheme__details);
            anchorHeaderVariantsText.setText(headerText);
        } else {
            // One variant shows its name, or shows the model-code string formatted with the OEM
            // number when the name is empty. The subtitle is built even when the name is used.
            anchorHeaderVariantsLayout.setVisibility(View.GONE);
            anchorHeaderSingleVariantText.setVisibility(View.VISIBLE);
            String name = variants.get(0).getDetail().getName();
            String subName = mContext.getString(
                    R.string.string__details_scheme_page_fragment_scheme__model_code,
                    variants.get(0).getDetail().getOem());
            anchorHeaderSingleVariantText.setText(android.text.TextUtils.isEmpty(name) ? subName : name);
        }
    }

    /**
     * Only reports whether the header layout contained a back button; nothing is created here.
     */
    public boolean createViewHolder() {
        return anchorHeaderBackButton != null;
    }

    public void setOnBackButtonClickListener(View.OnClickListener clickListener) {
        anchorHeaderBackButton.setOnClickListener(clickListener);
    }

    public CardView getAnchorHeader() {
        return anchorHeaderRoot;
    }
}
