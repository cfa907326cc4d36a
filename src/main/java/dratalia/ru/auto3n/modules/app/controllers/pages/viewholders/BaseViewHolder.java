/*
 * Generic RecyclerView holder base that subclasses bind to a typed item, plus helpers that inflate
 * a row and toggle child views. Subclasses override bind and get the inflate and visibility
 * helpers.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class BaseViewHolder<I extends BaseViewHolderItem> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Empty here; marked CallSuper so overrides must call it, as EmptyRecyclerViewViewHolder.bind
     * does.
     */
    @CallSuper
    public void bind(I item) {

    }

    /**
     * Passes attachToRoot false so the RecyclerView, not the inflater, adds the row, while the
     * parent still supplies its layout params.
     */
    protected static View createItemView(@LayoutRes int layoutRes, @NonNull ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    /**
     * When the app's TextUtils.isEmpty reports the text empty, the view is collapsed with GONE so
     * it takes no space; otherwise it is shown and filled.
     */
    protected void setTextOrHide(TextView textView, String text) {

        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }

    }

    /**
     * Null views are ignored; GONE frees the space, unlike showOrHide, which uses INVISIBLE and
     * keeps it.
     */
    protected void showOrSetGone(@Nullable View view, boolean show) {

        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }

    protected void showOrHide(@Nullable View view, boolean show) {

        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }

    }

}
