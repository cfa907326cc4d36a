/*
 * Holder for a search input row that exposes its text field through the Editable interface. Both
 * constructors find the field and an optional TextInputLayout. The builder-style methods return
 * this, so a caller can chain listener and hint setup after newInstance. Hints go to the
 * TextInputLayout when the layout has one, and to the field otherwise.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.Editable;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LTextWatcher;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.SearchItem;

public class SimpleSearchItemViewHolder extends BaseViewHolder<SearchItem> implements Editable {

    public TextInputEditText mSearch;
    public TextInputLayout mTextInputLayout;

    public SimpleSearchItemViewHolder(@NonNull View itemView) {
        super(itemView);
        initViews(itemView);
    }

    /**
     * Same as the single-argument constructor, but it registers the watcher immediately.
     */
    public SimpleSearchItemViewHolder(View view, TextWatcher textWatcher) {
        super(view);
        initViews(view);
        mSearch.addTextChangedListener(textWatcher);
    }

    public static SimpleSearchItemViewHolder newInstance(ViewGroup parent){
        View view = createItemView(R.layout.view__simple_search_item, parent);
        return new SimpleSearchItemViewHolder(view);
    }

    /**
     * A caller-supplied layout must contain the search field id; the input layout id is optional.
     */
    public static SimpleSearchItemViewHolder newInstance(ViewGroup parent, int layoutId){
        View view = createItemView(layoutId, parent);
        return new SimpleSearchItemViewHolder(view);
    }

    public SimpleSearchItemViewHolder addTextChangedListener(TextWatcher textWatcher) {
        mSearch.addTextChangedListener(textWatcher);
        return this;
    }

    /**
     * The LTextWatcher is given the field before it is registered, so it already refers to the
     * field it watches.
     */
    public SimpleSearchItemViewHolder addTextChangedListener(LTextWatcher textWatcher) {
        textWatcher.setEditText(mSearch);
        mSearch.addTextChangedListener(textWatcher);
        return this;
    }

    public SimpleSearchItemViewHolder setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        mSearch.setOnFocusChangeListener(listener);
        return this;
    }

    /**
     * Only one of the two receives the hint: the TextInputLayout when present, otherwise the field
     * itself.
     */
    public SimpleSearchItemViewHolder setHint(CharSequence text){
        if(mTextInputLayout != null){
            mTextInputLayout.setHint(text);
        } else {
            mSearch.setHint(text);
        }
        return this;
    }

    /**
     * The resource is resolved to a string for the layout's setHint, while the field accepts the
     * resource id directly.
     */
    public SimpleSearchItemViewHolder setHint(int resId){
        if(mTextInputLayout != null){
            mTextInputLayout.setHint(itemView.getContext().getString(resId));
        } else {
            mSearch.setHint(resId);
        }
        return this;
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public EditText getInputField() {
        return mSearch;
    }

    /**
     * mTextInputLayout stays null for layouts without the input layout id, and that null is what
     * both hint setters test.
     */
    private void initViews(View itemView) {
        mSearch = itemView.findViewById(R.id.id__view__simple_search_item__search_field);
        mTextInputLayout = itemView.findViewById(R.id.id__view__simple_search_item__input_layout);
    }
}
