/*
 * Lists the possible values of one attribute as checkbox rows. The constructor wraps each value of
 * parentAttribute in an ItemPLFAttributeValue and pre-checks those already among the attribute's
 * chosen values. Every checkbox change goes to the caller's OnCheckedChangeListener, and the
 * checkbox tag carries the row's item so that listener can find it.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters.ItemPLFOther;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters_attribute_value.ItemPLFAttributeValue;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Category;

public class ProductListFiltersAttributeChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private ItemPLFOther parentAttribute;
    private List<Category.Attribute> attributes;
    private List<ItemPLFAttributeValue> items;
    private boolean hasDigits = false;

    public ProductListFiltersAttributeChoiceAdapter(ItemPLFOther parentAttribute, CompoundButton.OnCheckedChangeListener onCheckedChangeListener){
        super();
        this.onCheckedChangeListener = onCheckedChangeListener;
        attributes = parentAttribute.getValues();
        this.parentAttribute = parentAttribute;
        items = new ArrayList<>();
        for(Category.Attribute attribute : attributes){
            items.add(new ItemPLFAttributeValue(attribute));
        }
        // contains compares with equals, so a value is pre-checked only if the chosen list holds
        // an equal Category.Attribute.
        if(!parentAttribute.getChosenValues().isEmpty()){
            for (ItemPLFAttributeValue value : items){
                if(parentAttribute.getChosenValues().contains(value.getAttributeValue()))
                    value.setChecked(true);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__product_list_page_fragment__filters__checkbox_attribute, parent, false);
        return new ProductListFiltersAttributeChoiceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int positionFinal) {
        ProductListFiltersAttributeChoiceViewHolder choiceViewHolder = (ProductListFiltersAttributeChoiceViewHolder) holder;
        ItemPLFAttributeValue item = items.get(positionFinal);
        choiceViewHolder.title.setText(item.getStringValue());
        // The checkbox tag gives the shared listener the item behind the box; the row tag gives
        // onClick the box itself.
        choiceViewHolder.checkBox.setTag(item);
        // The listener is attached in the holder constructor, so this call reaches it whenever the
        // restored state differs from the box's current state.
        choiceViewHolder.checkBox.setChecked(item.isChecked());
        choiceViewHolder.itemView.setTag(choiceViewHolder.checkBox);

    }

    @Override
    public int getItemCount() {
        // attributes and items have the same length, one item per value.
        return attributes.size();
    }

    private class ProductListFiltersAttributeChoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        CheckBox checkBox;

        ProductListFiltersAttributeChoiceViewHolder(View v){
            super(v);
            checkBox = v.findViewById(R.id.id__view__product_list_page_fragment__filters__checkbox_attribute__checkbox);
            title = v.findViewById(R.id.id__view__product_list_page_fragment__filters__checkbox_attribute__title);
            checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) { // a click anywhere on the row toggles its checkbox
            // The new state is the opposite of the item's stored flag, not of the box's current
            // state; the box is reached through the row tag set in onBindViewHolder.
            ItemPLFAttributeValue item = items.get(getAdapterPosition());
            CheckBox checkBox = (CheckBox) v.getTag();
            checkBox.setChecked(!item.isChecked());
        }
    }
}
