/*
 * Generic RecyclerView adapter base over a list of BaseViewHolderItem: binding hands each item to
 * the holder's bind method, and the view type comes from the item's getItemType. Subclasses fill
 * items, and a null list counts as empty.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;

public abstract class BaseAdapter <T extends BaseViewHolder> extends RecyclerView.Adapter<T>  {

    protected ArrayList<BaseViewHolderItem> items;

    @Override
    public void onBindViewHolder(@NonNull T holder,  int position) {
        BaseViewHolderItem item = items.get(position);
        holder.bind(item);
    }

    //May be override for overriding ViewType
    @Override
    public int getItemViewType(int position) {
        return (items.get(position).getItemType());
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }


    public void update(BaseViewHolderItem item) {
        // Finds the item with List.indexOf, which compares by equals; an item not in the list, or
        // a null list, sends no notification.
        int index = indexOf(item);
        if (index != -1)
            notifyItemChanged(index);
    }

    public int indexOf(BaseViewHolderItem item) {
        if (items != null)
            return items.indexOf(item);
        else return (-1);
    }

    public ArrayList<BaseViewHolderItem> getDataSet() {
        return items;
    }
}
