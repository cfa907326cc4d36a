/*
 * Builds and shows the info list for a vehicle unit chosen by VIN or frame. setData flattens a
 * VehicleUnit into an ordered list of typed items, getItemViewType maps each item to an int,
 * onCreateViewHolder inflates one of five layouts for that int, and onBindViewHolder fills it. The
 * isVariants flag is set by a constructor or by setData from the variant count. It decides both
 * which items are built and how the header, title and attribute rows look. mContext is captured
 * when views are created and recyclerView on attach, and binding reads both later.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarInfoAttributeViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info.VFCICarAttribute;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info.VFCICarAttributeTitle;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info.VFCIDetailAttribute;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info.VFCIHeader;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info.VFCINodeInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info.VinFrameChooseInfoItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class VinFrameCarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Assigned only in onAttachedToRecyclerView. Header binding reads its width, so the adapter
     * must be attached before any header is bound.
     */
    private RecyclerView recyclerView;

    private ArrayList<VinFrameChooseInfoItem> mDataSet;
    /**
     * Taken from the parent in onCreateViewHolder and used for string lookups in onBindViewHolder.
     * RecyclerView creates a holder before it binds one, so this is set by the time binding needs
     * it.
     */
    private Context mContext;

    /**
     * True means the header sums up several variants. False means one variant is shown with its
     * detail attributes, node info and model code. It defaults to true, so a unit with no variants
     * stays in variant mode.
     */
    private boolean isVariants = true;

    /**
     * Builds the item list from the unit. A null unit leaves mDataSet null, which getItemCount
     * reports as zero items.
     */
    public VinFrameCarInfoAdapter(VehicleUnit unit) {
        setData(unit);
    }

    /**
     * Uses a prebuilt list as given and keeps the default variant mode.
     */
    public VinFrameCarInfoAdapter(ArrayList<VinFrameChooseInfoItem> dataSet) {
        mDataSet = dataSet;
    }

    /**
     * Uses a prebuilt list and lets the caller choose the display mode instead of deriving it from
     * a variant count.
     */
    public VinFrameCarInfoAdapter(ArrayList<VinFrameChooseInfoItem> dataSet, boolean isVariants) {
        mDataSet = dataSet;
        this.isVariants = isVariants;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item carries its own type. onCreateViewHolder turns this int back with byInt, so
        // toInt and byInt must stay inverse to each other.
        return mDataSet.get(position).getType().toInt();
    }

    @Override
    public int getItemCount() {
        return mDataSet != null ? mDataSet.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        mContext = parent.getContext();
        switch (VinFrameChooseInfoItem.ItemType.byInt(viewType)) {

            case HEADER:
                View headerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view__vin_frame_detail_choose_page_fragment__info_container_header, parent, false);
                return new HeaderVH(headerView);

            case DETAIL_ATTRIBUTE:
                View detailAttributeView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view__vin_frame_detail_choose_page_fragment__info_container_detail_attributes, parent, false);
                return new DetailAttributeVH(detailAttributeView);

            case NODE_INFO:
                View nodeInfoView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view__vin_frame_detail_choose_page_fragment__info_container_node_info, parent, false);
                return new NodeInfoVH(nodeInfoView);

            case CAR_ATTRIBUTE_TITLE:
                // The title card has two layouts: type 1 in variant mode and type 2 for a single
                // variant.
                View carAttributeTitleCardView = LayoutInflater.from(parent.getContext())
                        .inflate(isVariants ?
                                        R.layout.view__vin_frame_detail_choose_page_fragment__info_container_title_card_type_1 :
                                        R.layout.view__vin_frame_detail_choose_page_fragment__info_container_title_card_type_2,
                                parent, false);
                return new TitleVH(carAttributeTitleCardView);

            case CAR_ATTRIBUTE:
                View carAttributeCardView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view__vin_frame_detail_choose_page_fragment__info_container_attribute_card, parent, false);
                return new CarInfoAttributeViewHolder(carAttributeCardView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VinFrameChooseInfoItem item = mDataSet.get(position);
        switch (item.getType()) {
            case HEADER:
                HeaderVH headerVH = (HeaderVH) holder;
                VFCIHeader vfciHeader = (VFCIHeader) item;
                // In variant mode the header is the count, the word form of the count chosen by
                // changeEndOfWord, then the details label. For example, three variants give "3",
                // the word form for 3, then the label. In single mode it is the detail's name.
                String headerTitle = isVariants ?
                        vfciHeader.getVariantsCount() + " " +
                                TextUtils.changeEndOfWord(vfciHeader.getVariantsCount(), mContext.getString(R.string.string__variant)) + " " +
                                mContext.getString(R.string.string__details_scheme_page_fragment_scheme__details) :
                        vfciHeader.getDetail().getName();
                if (!isVariants) {
                    String modelCode = mContext.getString(R.string.string__details_scheme_page_fragment_scheme__model_code, vfciHeader.getDetail().getOem());
                    // When the detail has no name, the formatted model code also becomes the
                    // header title.
                    if (android.text.TextUtils.isEmpty(headerTitle)) headerTitle = modelCode;
                    headerVH.mModelCode.setText(modelCode);
                }
                // The model code line appears only in single mode, because only that branch fills
                // it.
                headerVH.mModelCode.setVisibility(isVariants ? View.GONE : View.VISIBLE);
                headerVH.mHeader.setText(headerTitle);

                // Measures the header at exactly the RecyclerView's width with no height limit, so
                // its height follows the text just set.
                headerVH.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                );

                break;
            case DETAIL_ATTRIBUTE:
                DetailAttributeVH detailAttributeVH = (DetailAttributeVH) holder;
                VehicleUnit.Attribute attribute = ((VFCIDetailAttribute) item).getAttribute();
                // A "note" attribute shows its raw value. Every other attribute is formatted from
                // its name and value by the pattern string.
                if (attribute.getKey().equals("note")) {
                    detailAttributeVH.textView.setText(attribute.getValue());
                    break;
                }
                detailAttributeVH.textView.setText(mContext.getString(R.string.string__details_scheme_page_fragment_scheme__detail_attribute_patten, attribute.getName(), attribute.getValue()));
                break;
            case NODE_INFO:
                NodeInfoVH nodeInfoVH = (NodeInfoVH) holder;
                VFCINodeInfo vfciNodeInfo = (VFCINodeInfo) item;
                // Joins all node attribute values with ";" and no trailing separator. For example,
                // values A, B and C give "A;B;C". The text is reset on each pass, so it ends as
                // the full string. A null or empty list hides the line.
                if (vfciNodeInfo.getNodeAttributes() != null && !vfciNodeInfo.getNodeAttributes().isEmpty()) {
                    nodeInfoVH.attributes.setVisibility(View.VISIBLE);
                    String attributes = "";
                    for (int i = 0; i < vfciNodeInfo.getNodeAttributes().size(); i++) {
                        attributes = attributes.concat(vfciNodeInfo.getNodeAttributes().get(i).getValue());
                        if (i < vfciNodeInfo.getNodeAttributes().size() - 1) attributes = attributes.concat(";");
                        nodeInfoVH.attributes.setText(attributes);
                    }
                } else {
                    nodeInfoVH.attributes.setVisibility(View.GONE);
                }
                nodeInfoVH.subhead.setText(vfciNodeInfo.getNodeName());
                nodeInfoVH.title.setText(mContext.getString(R.string.string__details_scheme_page_fragment_scheme_detail_info_header, vfciNodeInfo.getNodeCode()));
                break;
            case CAR_ATTRIBUTE_TITLE:
                TitleVH carAttributeHeaderVH = (TitleVH) holder;
                VFCICarAttributeTitle vfciCar = (VFCICarAttributeTitle) item;
                carAttributeHeaderVH.mBrandYear.setText(vfciCar.getTitle());
                break;
            case CAR_ATTRIBUTE:

                CarInfoAttributeViewHolder carInfoAttributeViewHolder = (CarInfoAttributeViewHolder) holder;
                VFCICarAttribute vfciCarAttribute = (VFCICarAttribute) item;

                // Uses the same static binder that other callers can use without an adapter
                // instance.
                doCarAttribute(carInfoAttributeViewHolder, vfciCarAttribute);

                // In single mode the attribute name cell gets a different background. In variant
                // mode this bind leaves the background as it is.
                if(!isVariants) {
                    carInfoAttributeViewHolder.mAttributeName.setBackgroundResource(R.color.color__background_19);
                }
                break;
        }
    }

    public static void doCarAttribute(CarInfoAttributeViewHolder carInfoAttributeViewHolder, VFCICarAttribute vfciCarAttribute) {
        Attribute attribute = vfciCarAttribute.getAttribute();

        carInfoAttributeViewHolder.mAttributeName.setText(attribute.getName());
        carInfoAttributeViewHolder.mAttributeValue.setText(attribute.getValue());
    }

    /**
     * Items are added in a fixed order: header, detail attribute rows, node info, car title,
     * VIN/frame row, then car attribute rows. Each one appears only when its data and the mode
     * allow it.
     */
    private void setData(VehicleUnit unit) {
        if (unit == null) return;
        CarsContainer carContainer = unit.getCarContainer();
        CarInfo car = null;
        // Uses the first car modification and copies the container car's brand onto it before it
        // feeds the title and VIN/frame rows. This reads getCar() whenever the modification list
        // is non-empty.
        if (carContainer != null && carContainer.getCarModifications() != null && !carContainer.getCarModifications().isEmpty()) {
            car = carContainer.getCarModifications().get(0);
            car.setCarBrand(carContainer.getCar().getCarBrand());
        }
        // The container car's attributes become the trailing rows. The value is null when there is
        // no container.
        ArrayList<Attribute> carAttributes = (carContainer != null) ? (ArrayList<Attribute>) carContainer.getCar().getAttributes() : null;
        ArrayList<VehicleUnit.VehicleDetail> variants = unit.getVariants();

        ArrayList<VehicleUnit.Attribute> nodeAttributes = unit.getAttributes();

        mDataSet = new ArrayList<>();

        ArrayList<VehicleUnit.Attribute> detailAttributes = null;
        if (variants != null && !variants.isEmpty()) {
            // Exactly one variant switches to single mode: one variant gives false, and two or
            // more give true.
            isVariants = variants.size() > 1;

            VehicleUnit.VehicleDetail detail = variants.get(0);
            if (detail != null) {
                VFCIHeader header = new VFCIHeader(variants.size(), detail.getDetail());
                mDataSet.add(header);
                detailAttributes = detail.getAttributes();
            }
        }

        // Per-detail attribute rows are added only in single mode and come from the first variant.
        if (detailAttributes != null && !isVariants) {
            for (int i = 0; i < detailAttributes.size(); i++) {
                mDataSet.add(new VFCIDetailAttribute(detailAttributes.get(i)));
            }
        }

        // Node info is added only in single mode, which needs a non-empty variant list, because
        // the default is true.
        if (!isVariants) {
            VFCINodeInfo vfciNodeInfo = new VFCINodeInfo(nodeAttributes, unit.getName(), unit.getCode());
            mDataSet.add(vfciNodeInfo);
        }

        // The title row is added only when create returns an item, for example not when no car was
        // found.
        VFCICarAttributeTitle vfciCarAttributeTitle = VFCICarAttributeTitle.create(car);

        if (vfciCarAttributeTitle != null) {
            mDataSet.add(vfciCarAttributeTitle);
        }

        if (car != null) {
            // Tries the modification's VIN frame, then the container car's, then the container's
            // own code, and the first non-null result wins. carContainer cannot be null here,
            // because car is set only when a container exists.
            VFCICarAttribute vfciCarAttribute = VFCICarAttribute.getVinFrameAttribute(car.getVinFrame());

            if (vfciCarAttribute == null)
                vfciCarAttribute = VFCICarAttribute.getVinFrameAttribute(carContainer.getCar().getVinFrame());
            if (vfciCarAttribute == null)
                vfciCarAttribute = VFCICarAttribute.getVinFrameAttribute(carContainer.getVinFrameCode());

            if (vfciCarAttribute != null) mDataSet.add(vfciCarAttribute);
        }

        // All car attribute rows go at the end, after any title and VIN/frame row.
        ArrayList<VFCICarAttribute> vfciCarAttributes = VFCICarAttribute.create(carAttributes);
        if (vfciCarAttributes != null && !vfciCarAttributes.isEmpty()) {
            mDataSet.addAll(vfciCarAttributes);
        }
    }


    // region Subclasses

    private View.OnClickListener onCloseButtonClickListener;

    /**
     * An inner class, so that its constructor can read the adapter's close listener and wire the
     * back button to it.
     */
    public class HeaderVH extends RecyclerView.ViewHolder {

        FrameLayout mHeaderRoot;
        ImageButton mBackButton;
        TextView mHeader;
        public TextView mModelCode;

        private HeaderVH(@NonNull View itemView) {
            super(itemView);

            mHeaderRoot = itemView.findViewById(R.id.id__vin_frame_detail_choose_page_fragment__header);
            mBackButton = itemView.findViewById(R.id.id__vin_frame_detail_choose_page_fragment__back_button);
            mHeader = itemView.findViewById(R.id.id__vin_frame_detail_choose_page_fragment__page_title);
            mModelCode = itemView.findViewById(R.id.id__vin_frame_detail_choose_page_fragment__page_subhead);

            mBackButton.setOnClickListener(onCloseButtonClickListener);

        }
    }

    /**
     * Holds the single text line for one detail attribute, whether it is a note or a formatted
     * name and value.
     */
    private class DetailAttributeVH extends RecyclerView.ViewHolder {


        TextView textView;

        private DetailAttributeVH(@NonNull View itemView) {
            super(itemView);

            this.textView = itemView.findViewById(R.id.view__vin_frame_detail_choose_page_fragment__info_container_detail_attributes__text);
        }
    }

    /**
     * Shows the node code in the title, the node name in the subhead and the joined attribute
     * values below them.
     */
    private class NodeInfoVH extends RecyclerView.ViewHolder {

        TextView title;
        TextView subhead;
        TextView attributes;

        private NodeInfoVH(@NonNull View itemView) {
            super(itemView);

            this.title = itemView.findViewById(R.id.id__view__vin_frame_detail_choose_page_fragment__info_container_node_info__title);
            this.subhead = itemView.findViewById(R.id.id__view__vin_frame_detail_choose_page_fragment__info_container_node_info__subhead);
            this.attributes = itemView.findViewById(R.id.id__view__vin_frame_detail_choose_page_fragment__info_container_node_info__attributes);
        }
    }

    /**
     * Public and static, so code outside the adapter can build it from an inflated title card.
     */
    public static class TitleVH extends RecyclerView.ViewHolder {

        public TextView mBrandYear;

        public TitleVH(@NonNull View itemView) {
            super(itemView);

            mBrandYear = itemView.findViewById(R.id.id__view__vin_frame_detail_choose_page_fragment__info_container_title_card__brand_year_title);
        }
    }


    // endregion
    public void clear() {
        // Replaces the list only when one exists. It does not notify the RecyclerView, so the
        // caller has to refresh the view.
        if (mDataSet != null) mDataSet = new ArrayList<>();
    }

    public void setOnCloseButtonClickListener(View.OnClickListener onCloseButtonClickListener) {
        this.onCloseButtonClickListener = onCloseButtonClickListener;
    }
}
