/*
 * A holder for the free-text comment row. The watcher given at creation is attached to the edit
 * text once, in the constructor, and the class has no bind. A reused holder therefore keeps the
 * same watcher and whatever text the field already holds.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.order_confirmation;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    private CommentViewHolder(@NonNull View itemView, TextWatcher textWatcher) {
        super(itemView);

        EditText commentET = itemView.findViewById(R.id.id__view__order_confirmation_page_fragment__comment__comment_edittext);
        commentET.addTextChangedListener(textWatcher);
    }

    public static CommentViewHolder newInstance(ViewGroup parent, TextWatcher textWatcher) {
        return new CommentViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view__order_confirmation_page_fragment__comment, parent, false),
                textWatcher
        );
    }
}
