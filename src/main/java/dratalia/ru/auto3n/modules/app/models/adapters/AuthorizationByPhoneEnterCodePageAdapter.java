/*
 * Builds the list for a phone code-entry page from ItemAuthorization items: comment text, a "send
 * once again" button, and a six-position code input drawn as circles over an EditText.
 * getItemViewType returns the item type's int, onCreateViewHolder maps it back with byInt, and
 * unknown types get an empty simple-text holder. The code-input holder is its own TextWatcher:
 * each edit is written into the item's fact input, the six circles are animated to match its
 * length, at exactly six characters PhoneVerificationCallback.verifyPhone is called, and
 * setContinueButtonState follows every edit. Binding restores circles and text from the item with
 * the watcher detached. The context used when binding is captured in onCreateViewHolder, so
 * creation must come first.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.EmptyRecyclerViewViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.NoBackGroundButtonViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.PhoneVerificationCallback;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorization;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationComment;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationInputDrawable;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationNoBackgroundButton;

public class AuthorizationByPhoneEnterCodePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String LOG_TAG = "Authorization";
    /**
     * Held by reference, not copied; the TextWatcher writes typed input back into the items of
     * this list.
     */
    private ArrayList<ItemAuthorization> mDataset;
    /**
     * Set in onCreateViewHolder and read when binding the button, so it is null until the first
     * holder is created.
     */
    private Context context;
    /**
     * One listener for every button row; the clicked button's tag holds its item, so the listener
     * can tell rows apart.
     */
    private View.OnClickListener sendOnceAgainClickListener;
    /**
     * Installed on the code EditText of each input holder when that holder is built.
     */
    private View.OnKeyListener onOkKeyListener;
    /**
     * Receives verifyPhone, setContinueButtonState and showKeyboard from the input holder.
     */
    private PhoneVerificationCallback fragment;

    public AuthorizationByPhoneEnterCodePageAdapter(ArrayList<ItemAuthorization> myDataset,
                                           View.OnClickListener sendOnceAgainClickListener, PhoneVerificationCallback fragment, View.OnKeyListener onOkKeyListener) {
        mDataset = myDataset;
        this.sendOnceAgainClickListener = sendOnceAgainClickListener;
        this.fragment = fragment;
        this.onOkKeyListener = onOkKeyListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Overwritten on each creation with the parent's context; all holders come from the
            // same RecyclerView.
            context = parent.getContext();

        View v;
        // byInt reverses the toInt used in getItemViewType, so each view type maps back to the
        // item type it came from.
        switch (ItemAuthorization.ItemAuthorizationType.byInt(viewType)){
            case COMMENT:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.view__authorization_by_phone_enter_code_page_fragment__comment, parent, false);
                return new CommentViewHolder(v);
            case NO_BACKGROUND_BUTTON:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.view__authorization_through_cabinet_page_fragment__no_background_button, parent, false);
                return new NoBackGroundButtonViewHolder(v);
            case INPUT_DRAWABLE:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.view__password_recovery_page_fragment__code_input_shapes, parent, false);
                return new InputDrawableViewHolder(v);
            default:
                // Unknown types get a plain holder and are not bound, since onBindViewHolder has
                // no case for them.
                return EmptyRecyclerViewViewHolder.fromLayout(parent, R.layout.view__simple_text_item);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemAuthorization itemAuthorization = mDataset.get(position);

        switch (itemAuthorization.getItemAuthorizationType()){
            case COMMENT:
                // The cast relies on each item type being carried only by its matching subclass.
                ItemAuthorizationComment itemAuthorizationComment = (ItemAuthorizationComment) itemAuthorization;
                ((CommentViewHolder) holder).textView.setText(itemAuthorizationComment.getText());
                break;
            case NO_BACKGROUND_BUTTON:
                ItemAuthorizationNoBackgroundButton itemAuthorizationNoBackgroundButton = (ItemAuthorizationNoBackgroundButton) itemAuthorization;
                ((NoBackGroundButtonViewHolder)holder).button.setTag(itemAuthorizationNoBackgroundButton);
                ((NoBackGroundButtonViewHolder)holder).button.setOnClickListener(sendOnceAgainClickListener);
                ((NoBackGroundButtonViewHolder)holder).button.setText(context.getString(R.string.string__password_recovery_page_fragment__send_once_again_button));
                ((NoBackGroundButtonViewHolder)holder).button.setTextColor(context.getResources().getColor(R.color.color__text_color_9));
                break;
            case INPUT_DRAWABLE:
                ItemAuthorizationInputDrawable itemAuthorizationInputDrawable = (ItemAuthorizationInputDrawable) itemAuthorization;
                InputDrawableViewHolder viewHolder = (InputDrawableViewHolder)holder;

                // Detached before restoring text: otherwise setText would run afterTextChanged,
                // rewriting the item, animating circles, and for a stored six-character code
                // calling verifyPhone again. Removing first also keeps a rebound holder from
                // getting a second watcher when it is added back below.
                viewHolder.editText.removeTextChangedListener(viewHolder);

                // Clear state is a one-shot flag: the circles and messages are reset, then the
                // flag is dropped so a later rebind keeps the current display.
                if(itemAuthorizationInputDrawable.isClearState()) {
                    viewHolder.hideInputStates();
                    viewHolder.setAllCirclesGray();
                    itemAuthorizationInputDrawable.setClearState(false);
                } else if(itemAuthorizationInputDrawable.requireAnimation()){
                    itemAuthorizationInputDrawable.setRequireAnimation(false);
                    viewHolder.setAllCirclesFilled();
                }

                viewHolder.editText.setText(itemAuthorizationInputDrawable.getFactInput());
                // Puts the cursor at the end so the next digit appends; an empty input has no
                // position to move to.
                if(!TextUtils.isEmpty(itemAuthorizationInputDrawable.getFactInput())) {
                    viewHolder.editText.setSelection(itemAuthorizationInputDrawable.getFactInput().length());
                }
                viewHolder.editText.requestFocus();
                // Reattached only after the restore, so just user edits reach afterTextChanged.
                viewHolder.editText.addTextChangedListener(viewHolder);

                break;
        }

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position's view type is its item type's int, which onCreateViewHolder turns back
        // into a layout.
        return mDataset.get(position).getItemAuthorizationType().toInt();
    }

    private class CommentViewHolder extends RecyclerView.ViewHolder{

        TextView textView;

        CommentViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.id__authorization_by_phone_enter_code_page_fragment__comment_text);
        }
    }

    /**
     * Position N uses inputN as the filled dot and backgroundN as the circle under it. The
     * background with the orange stroke marks the next position to be typed.
     */
    public class InputDrawableViewHolder extends RecyclerView.ViewHolder implements TextWatcher, View.OnClickListener {

        ImageButton input1;
        ImageButton input2;
        ImageButton input3;
        ImageButton input4;
        ImageButton input5;
        ImageButton input6;
        ImageButton background1;
        ImageButton background2;
        ImageButton background3;
        ImageButton background4;
        ImageButton background5;
        ImageButton background6;
        LinearLayout shapeLayout;
        LinearLayout correctStateLayout;
        LinearLayout wrongStateLayout;
        public EditText editText;

        TextView errorTV;

        /**
         * Created with no looper argument, so it posts to the thread that builds the holder; it
         * runs the delayed reset.
         */
        private Handler handler = new Handler();

        InputDrawableViewHolder(View v){
            super(v);
            this.input1 = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__shape_1);
            this.input2 = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__shape_2);
            this.input3 = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__shape_3);
            this.input4 = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__shape_4);
            this.input5 = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__shape_5);
            this.input6 = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__shape_6);
            this.background1 = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_background_shapes__shape_1);
            this.background2 = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_background_shapes__shape_2);
            this.background3 = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_background_shapes__shape_3);
            this.background4 = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_background_shapes__shape_4);
            this.background5 = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_background_shapes__shape_5);
            this.background6 = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_background_shapes__shape_6);
            this.correctStateLayout = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__shape_layout_correct_state);
            this.wrongStateLayout = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__shape_layout_wrong_state);
            this.editText = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__edit_text);
            this.shapeLayout = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__shape_layout);
            this.errorTV = v.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__error_text);

            shapeLayout.setOnClickListener(this);

            editText.setOnKeyListener(onOkKeyListener);
        }

        /**
         * true shows the correct-state layout; false shows the wrong-state layout and the error
         * text, then schedules a reset of the input.
         */
        public void setInputStateVisibility(boolean isCorrect) {
            if (isCorrect) {
                correctStateLayout.setVisibility(View.VISIBLE);
                wrongStateLayout.setVisibility(View.INVISIBLE);
            } else {
                correctStateLayout.setVisibility(View.INVISIBLE);
                wrongStateLayout.setVisibility(View.VISIBLE);
                errorTV.setVisibility(View.VISIBLE);
                resetToBaseState();
            }
        }

        private void resetToBaseState() {
            // Drops any reset still pending, so repeated wrong results give one reset, 500 ms
            // after the latest.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Hiding the dots first means the watcher run that setText triggers sees them
                    // hidden and starts no hide animations.
                    setAllCirclesGray();
                    // The watcher is attached, so this runs afterTextChanged with empty text: the
                    // item's input becomes empty, and because the wrong-state layout is shown,
                    // hideInputStates hides it and the error text. The next line then shows the
                    // error text again.
                    editText.setText("");
                    errorTV.setVisibility(View.VISIBLE);
                }
            }, 500);
        }

        /**
         * All six dots are shown with plain circles except the sixth, which gets the orange ring.
         */
        void setAllCirclesFilled(){
            input1.setVisibility(View.VISIBLE);
            input2.setVisibility(View.VISIBLE);
            input3.setVisibility(View.VISIBLE);
            input4.setVisibility(View.VISIBLE);
            input5.setVisibility(View.VISIBLE);
            input6.setVisibility(View.VISIBLE);
            background1.setImageResource(R.drawable.drawable__icon__circle_gray);
            background2.setImageResource(R.drawable.drawable__icon__circle_gray);
            background3.setImageResource(R.drawable.drawable__icon__circle_gray);
            background4.setImageResource(R.drawable.drawable__icon__circle_gray);
            background5.setImageResource(R.drawable.drawable__icon__circle_gray);
            background6.setImageResource(R.drawable.drawable__icon__circle_gray_stroke_orange);
        }

        /**
         * The empty-input display: no dots, and only the first circle ringed, matching
         * afterTextChanged for length zero.
         */
        void setAllCirclesGray(){
            input1.setVisibility(View.INVISIBLE);
            input2.setVisibility(View.INVISIBLE);
            input3.setVisibility(View.INVISIBLE);
            input4.setVisibility(View.INVISIBLE);
            input5.setVisibility(View.INVISIBLE);
            input6.setVisibility(View.INVISIBLE);
            background1.setImageResource(R.drawable.drawable__icon__circle_gray_stroke_orange);
            background2.setImageResource(R.drawable.drawable__icon__circle_gray);
            background3.setImageResource(R.drawable.drawable__icon__circle_gray);
            background4.setImageResource(R.drawable.drawable__icon__circle_gray);
            background5.setImageResource(R.drawable.drawable__icon__circle_gray);
            background6.setImageResource(R.drawable.drawable__icon__circle_gray);
        }

        private void hideInputStates(){
            wrongStateLayout.setVisibility(View.INVISIBLE);
            correctStateLayout.setVisibility(View.INVISIBLE);
            errorTV.setVisibility(View.INVISIBLE);
        }

        private void startAnimationShow(final View v, final ImageView background){
            // 1.1 times the larger side reaches past the corners. For a 40 by 40 view the radius
            // is 44, while the centre-to-corner distance is about 28.3, so the reveal ends fully
            // uncovered.
            float finalRadius = Math.max(v.getWidth(), v.getHeight()) * 1.1f;
            Animator animator =
                    ViewAnimationUtils.createCircularReveal(v, v.getWidth() / 2, v.getHeight() / 2, 0f, finalRadius);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the reveal ends the circle under the dot goes plain gray, dropping the
                    // orange ring.
                    background.setImageResource(R.drawable.drawable__icon__circle_gray);
                }
            });
            animator.setDuration(300);
            // Made visible before starting so the reveal has a shown view to draw.
            v.setVisibility(View.VISIBLE);
            animator.start();
        }

        private void startAnimationHide(final View v){
            float initialRadius = Math.max(v.getWidth(), v.getHeight()) * 1.1f;
            Animator animator = ViewAnimationUtils.createCircularReveal(v, v.getWidth() / 2, v.getHeight() / 2, initialRadius, 0f);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view stays visible while shrinking, so isShown is still true until the
                    // animation ends.
                    v.setVisibility(View.INVISIBLE);
                }
            });

            animator.setDuration(300);
            // The running hide is kept in the view's tag so a later show can find and cancel it.
            v.setTag(animator);
            animator.start();
        }

        private void startVisibilityChangeAnimation(boolean visibility, View v, ImageView background){
            // Animates only on a real change. Calls for positions whose visibility is unchanged do
            // nothing, so the loop in afterTextChanged can run over all six on every edit.
            // A running hide is cancelled first, which ends it and hides the view, so the show
            // below starts.
            if(visibility && v.getTag() instanceof Animator && ((Animator) v.getTag()).isRunning()){
                ((Animator) v.getTag()).cancel();
            }
            if(!v.isShown() && visibility){
                startAnimationShow(v, background);
            } else if(v.isShown() && !visibility) {
                startAnimationHide(v);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Finds the item by the holder's current adapter position; the item there must be an
            // ItemAuthorizationInputDrawable.
            ItemAuthorizationInputDrawable model = (ItemAuthorizationInputDrawable) mDataset.get(getAdapterPosition());
            model.setFactInput(editable.toString());

            // For input "123": positions 0 to 2 have visibility true and show dots, position 3 is
            // the current position and gets the orange ring, and positions 4 and 5 stay hidden on
            // plain circles.
            for(int i=0;i<6;i++){
                boolean visibility = model.getFactInput().length() > i;
                boolean currentPos = i == model.getFactInput().length();
                animateCircleAt(i, visibility, currentPos);
            }

            // Only a length of exactly six calls verifyPhone; any other length clears result
            // states still on screen.
            if(editable.length() == 6){
               fragment.verifyPhone();
            } else if(wrongStateLayout.isShown() || errorTV.isShown() || correctStateLayout.isShown()) {
                hideInputStates();
            }

            // Called after every edit, including one that started verification.
            fragment.setContinueButtonState();
        }

        /**
         * Maps index 0 to 5 onto its dot and circle pair; any other index is ignored.
         */
        private void animateCircleAt(int i, boolean visibility, boolean currentPos){
            switch(i){
                case 0:
                    startVisibilityChangeAnimation(visibility, input1, background1);
                    // Set right away each time, so the orange ring always moves to the position
                    // equal to the input length.
                    background1.setImageResource(currentPos
                            ? R.drawable.drawable__icon__circle_gray_stroke_orange
                            : R.drawable.drawable__icon__circle_gray);
                    break;
                case 1:
                    startVisibilityChangeAnimation(visibility, input2, background2);
                    background2.setImageResource(currentPos
                            ? R.drawable.drawable__icon__circle_gray_stroke_orange
                            : R.drawable.drawable__icon__circle_gray);
                    break;

                case 2:
                    startVisibilityChangeAnimation(visibility, input3, background3);
                    background3.setImageResource(currentPos
                            ? R.drawable.drawable__icon__circle_gray_stroke_orange
                            : R.drawable.drawable__icon__circle_gray);
                    break;

                case 3:
                    startVisibilityChangeAnimation(visibility, input4, background4);
                    background4.setImageResource(currentPos
                            ? R.drawable.drawable__icon__circle_gray_stroke_orange
                            : R.drawable.drawable__icon__circle_gray);
                    break;

                case 4:
                    startVisibilityChangeAnimation(visibility, input5, background5);
                    background5.setImageResource(currentPos
                            ? R.drawable.drawable__icon__circle_gray_stroke_orange
                            : R.drawable.drawable__icon__circle_gray);
                    break;

                case 5:
                    startVisibilityChangeAnimation(visibility, input6, background6);
                    background6.setImageResource(currentPos
                            ? R.drawable.drawable__icon__circle_gray_stroke_orange
                            : R.drawable.drawable__icon__circle_gray);
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onClick(View view) {
            // Tapping the circle row focuses the EditText and asks the callback to show the
            // keyboard, since typed digits go into the EditText.
            editText.requestFocus();
            fragment.showKeyboard();
        }
    }

}
