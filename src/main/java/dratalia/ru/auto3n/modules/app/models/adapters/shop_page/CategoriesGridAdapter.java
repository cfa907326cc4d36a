/*
 * Fills a grid of category cards from a list of Category objects, one card per item, showing the
 * category's name, an icon and the category's own click listener. The list is held as given, not
 * copied, so getItemCount reads its current size.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.shop_page;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Category;
import dratalia.ru.auto3n.modules.app.utils.ImageUtils;

public class CategoriesGridAdapter extends RecyclerView.Adapter<CategoriesGridAdapter.CategoriesViewHolder> {

    private List<Category> categories;

    public CategoriesGridAdapter(List<Category> categories) {
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public CategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__shop_page_fragment__content_container__categories_grid__category_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoriesViewHolder holder, int position) {
        Category c = categories.get(position);
        holder.categoryName.setText(c.name);

        // A null image, or one exact image URL, falls back to the bundled icon resource. Any other
        // value is logged at info level, parsed as a URI and loaded as an SVG through ImageUtils.
        if ((c.getImage() == null) || (c.getImage().equals("https://store.example/templates/armtek/images/menu/145_new.svg")) ) {
            holder.categoryIcon.setImageResource(c.iconId);
        } else {
            Log.i(getClass().getSimpleName(), "Image: " + c.getImage());
            ImageUtils.loadSVG(Uri.parse(c.getImage()), holder.categoryIcon);
        }
        // Each category carries its own listener, so different cards can react differently to a
        // tap.
        holder.itemView.setOnClickListener(c.onClickListener);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public static class CategoriesViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryName;
        public ImageView categoryIcon;

        /**
         * Looks up the name and icon views once per card, so binding reuses them.
         */
        public CategoriesViewHolder(View view) {
            super(view);
            categoryName = view.findViewById(R.id.id__view__shop_page_fragment__content_container__categories_grid__category_card__name);
            categoryIcon = view.findViewById(R.id.id__view__shop_page_fragment__content_container__categories_grid__category_card__icon);
        }
    }
}
