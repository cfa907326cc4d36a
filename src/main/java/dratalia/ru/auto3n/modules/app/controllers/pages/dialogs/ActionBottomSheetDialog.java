/*
 * Presents a list of actions as rows in a bottom sheet and reports the tapped action to a
 * callback. The constructor inflates the layout and gives the vertical list a layout manager.
 * Callers chain setType, setActionCallback and then setActions. The adapter gets this dialog as
 * its click listener, so each row tap comes back to onClick.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.dialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ActionCallback;
import dratalia.ru.auto3n.modules.app.enums.Action;
import dratalia.ru.auto3n.modules.app.models.adapters.ActionAdapter;

public class ActionBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {

    public enum Type {
        ICON_AND_TEXT,
        FEEDBACK
    }

    private Type type;
    private RecyclerView recyclerView;

    private ActionCallback actionCallback;

    public ActionBottomSheetDialog(@NonNull Context context) {
        super(context, R.style.ActionDialog);

        type = Type.ICON_AND_TEXT;

        View v = View.inflate(context, R.layout.dialog__action_dialog, null);

        recyclerView = v.findViewById(R.id.id__recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        setContentView(v);

    }

    /**
     * Set this before setActions: the adapter copies the type when it is built, so changing it
     * afterwards has no effect on the rows already shown.
     */
    public ActionBottomSheetDialog setType(Type type) {
        this.type = type;
        return this;
    }

    public ActionBottomSheetDialog setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
        return this;
    }

    /**
     * Builds a new adapter on each call, which replaces the previous list rather than appending to
     * it.
     */
    public ActionBottomSheetDialog setActions(Action[] actions) {
        ActionAdapter adapter = new ActionAdapter(actions, this, type);
        recyclerView.setAdapter(adapter);
        return this;
    }

    /**
     * Only views whose tag is an Action are handled. With no callback set, a tap is ignored and
     * the dialog stays open; with one, the callback runs before dismiss().
     */
    @Override
    public void onClick(View v) {

        Object tag = v.getTag();
        if (tag instanceof Action) {
            if (actionCallback != null) {
                actionCallback.onActionSelected((Action) tag);
                dismiss();
            }
        }

    }
}
