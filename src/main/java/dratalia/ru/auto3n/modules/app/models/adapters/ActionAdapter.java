/*
 * Shows a fixed array of Action values as list rows, each with an icon and a title chosen per
 * action, for a bottom-sheet action dialog. The dialog Type given at construction picks the row
 * layout for every row. Both supported types use the same holder, so both layouts must hold the
 * same icon and title view ids. Each row view carries its current Action as its tag and shares one
 * click listener, so the listener tells which action was tapped by reading the tag of the clicked
 * view.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.dialogs.ActionBottomSheetDialog;
import dratalia.ru.auto3n.modules.app.enums.Action;

public class ActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked for a
     * position.
     */
    private Action[] actions;
    private View.OnClickListener onClickListener;
    /**
     * Fixed for the adapter's life, so onCreateViewHolder ignores viewType and inflates the same
     * layout for every row.
     */
    private final ActionBottomSheetDialog.Type type;

    public ActionAdapter(Action[] actions, View.OnClickListener onCLickListener, ActionBottomSheetDialog.Type type) {
        this.actions = actions;
        this.onClickListener = onCLickListener;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // ICON_AND_TEXT and FEEDBACK build the same holder class and differ only in the inflated
        // layout.
        switch (type) {
            case ICON_AND_TEXT:
                viewHolder = new ActionViewHolderTextIcon(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__action_dialog__item_icon_and_text, parent, false));
                break;
            case FEEDBACK:
                viewHolder = new ActionViewHolderTextIcon(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__action_dialog__item_feedback, parent, false));
                break;
        }
        // The listener is attached once per created holder, not on each bind. The row's identity
        // reaches it only through the tag set in onBindViewHolder, so a recycled row reports the
        // action it currently shows.
        viewHolder.itemView.setOnClickListener(onClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Set on every bind, before the views are filled, so the tag always matches the action
        // drawn in the row.
        holder.itemView.setTag(actions[position]);
        switch (type) {
            case ICON_AND_TEXT:
            case FEEDBACK:
                ActionViewHolderTextIcon viewHolder = (ActionViewHolderTextIcon) holder;
                // Maps each Action to one icon and one title; EDIT and RENAME share the edit icon.
                switch (actions[position]) {
                    case CALL:
                        viewHolder.icon.setImageResource(R.drawable.drawable__icon__call_no_bg);
                        viewHolder.title.setText(R.string.string__shop_page_fragment__content_container__call_card__call_type_list__call);
                        break;
                    case WRITE_LETTER:
                        viewHolder.icon.setImageResource(R.drawable.drawable__icon__write_letter_no_bg);
                        viewHolder.title.setText(R.string.string__view__product_card_fragment__callback_menu__write_message);
                        break;
                    case REQUEST_CALL:
                        viewHolder.icon.setImageResource(R.drawable.drawable__icon__request_call_no_bg);
                        viewHolder.title.setText(R.string.string__view__product_card_fragment__callback_menu__request_call);
                        break;
                    case EDIT:
                        viewHolder.icon.setImageResource(R.drawable.drawable__icon__action_edit);
                        viewHolder.title.setText(context.getString(R.string.string__dialog__action_dialog__edit));
                        break;
                    case CHOOSE_PHOTO:
                        viewHolder.icon.setImageResource(R.drawable.d_photo_icon_dark);
                        // Photo actions hide the icon and show the title alone, although a
                        // drawable is still set on it.
                        viewHolder.icon.setVisibility(View.GONE);
                        viewHolder.title.setText(context.getString(R.string.string__dialog__action_dialog__choose_photo));
                        break;
                    case CAPTURE_PHOTO:
                        viewHolder.icon.setImageResource(R.drawable.d_photo_icon_dark);
                        viewHolder.icon.setVisibility(View.GONE);
                        viewHolder.title.setText(context.getString(R.string.string__dialog__action_dialog__capture_photo));
                        break;
                    case DELETE:
                        viewHolder.icon.setImageResource(R.drawable.drawable__icon__action_delete);
                        viewHolder.title.setText(context.getString(R.string.string__dialog__action_dialog__delete));
                        break;
                    case RENAME:
                        viewHolder.icon.setImageResource(R.drawable.drawable__icon__action_edit);
                        viewHolder.title.setText(context.getString(R.string.string__dialog__action_dialog__rename));
                        break;
                    default:
                        // Any other action only logs; the row keeps whatever icon and title the
                        // holder showed before.
                        Log.e(getClass().getSimpleName(), "onBindViewHolder: unsupported action: " + actions[position]);
                        break;
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return actions != null ? actions.length : 0;
    }

    /**
     * Both inflated layouts must define id__icon and id_title, or these fields stay null and
     * binding fails.
     */
    class ActionViewHolderTextIcon extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;

        ActionViewHolderTextIcon(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.id__icon);
            title = itemView.findViewById(R.id.id_title);
        }
    }
}
