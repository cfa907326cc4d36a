/*
 * Shows one vehicle bookmark, decoded from a JSON fragment argument, and lets the user edit its
 * note and send the change through an HTTP provider. The fragment subscribes to BookmarksUtil for
 * its whole lifetime and gets task results through update, which dispatches on the task type to
 * the update or delete handler. A successful delete that arrives while another branch is current,
 * or while the fragment is detached, only sets a flag, which onRefresh acts on later. setLoading
 * ties the button state to the provider's lifetime, because turning loading off stops and drops
 * any running provider.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.net.HttpURLConnection;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerNBStateManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ButtonWithProgressViewHolder;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmark;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarkDelete;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarkUpdate;
import dratalia.ru.auto3n.modules.app.utils.BookmarksUtil;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LNestedScrollViewNBHidden;

public class BookmarkEditingPageFragment extends RootFragment implements Observer {
    /**
     * Set only when a delete succeeds while this page cannot show it, and read by onRefresh.
     */
    private boolean isDeleted;

    /**
     * Stays null when there are no arguments; saveBookmark needs it to be set.
     */
    private VehicleBookmark bookmark;

    private ButtonWithProgressViewHolder editButton;
    private LNestedScrollViewNBHidden mContainer;
    private EditText commentET;

    /**
     * Non-null only from saveBookmark until the next setLoading(false).
     */
    private HttpUserProvider provider;

    private OnKeyboardStateChangedListenerNBStateManager onKeyboardStateChangedListener;

    public BookmarkEditingPageFragment() {
        setHasWorkaround(true);
        // Resize mode shrinks the window above the soft keyboard instead of panning it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
        // Subscribing here and unsubscribing in onDestroy keeps results arriving while the page is
        // paused or another branch is shown, which the deferred-delete path depends on.
        BookmarksUtil.subscribe(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bookmark_editing_page_fragment, container, false);
        initViews(view, container);
        // Must follow initViews, since it reads mContainer and editButton, which are assigned
        // there.
        initKeyboardHelper();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground stops and releases any running provider and re-enables the
        // button.
        setLoading(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BookmarksUtil.unsubscribe(this);
    }

    /////////////////
    // Overridden
    /////////////////
    @Override
    public void onRefresh() {
        super.onRefresh();
        if (isDeleted) {
            // Handles a delete that succeeded while the page was not shown: it shows the deletion
            // message and pops this page.
            doTaskBookmarkDelete_200();
        }
    }

    /////////////////
    // Workaround
    /////////////////
    @Override
    protected void addWorkaround() throws NullPointerException {
        super.addWorkaround();
        // Hands on the listener built in initKeyboardHelper, so keyboard state changes reach the
        // scroll view.
        workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
    }

    /////////////////
    // InitViews
    /////////////////
    private void initKeyboardHelper() {
        mContainer.setBottomBar(mNavigationBar);
        mContainer.setUpperBottomBar(editButton.getItemView());
        // The listener drives mContainer, which now knows both the navigation bar and the button
        // above it.
        onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerNBStateManager(mContainer);
    }

    private void initViews(View view, ViewGroup parent) {
        initNavigationBar(parent);
        initHeader(view, R.string.string__bookmarks_page_fragment__title, v -> getOnePageBack());
        TextView name = view.findViewById(R.id.id__bookmark_name);
        TextView date = view.findViewById(R.id.id__bookmark_date);
        commentET = view.findViewById(R.id.id__bookmark_editing_page_fragment__comment_edittext);
        mContainer = view.findViewById(R.id.id__bookmark_editing_page_fragment__scroll_view);
        editButton = ButtonWithProgressViewHolder.fromPage(view)
                .setText(R.string.string__ok_button)
                .setOnClickListener(this::saveBookmark);
        Bundle args = getArguments();
        if (args != null) {
            // Gson returns null for a null string, so a missing key leaves bookmark null and the
            // fields below unfilled.
            String json = args.getString("VEHICLE_BOOKMARK");
            Gson gson = new Gson();
            bookmark = gson.fromJson(json, VehicleBookmark.class);
        }
        if (bookmark != null) {
            // The id becomes the transition name, for example id 42 gives "42".
            name.setTransitionName(String.valueOf(bookmark.getId()));
            name.setText(bookmark.getName());
            date.setText(ParserUtil.format(6, bookmark.getCreatedAt()));
            commentET.setText(bookmark.getNote());
        }
    }

    /////////////////
    // Methods
    /////////////////
    public void getOnePageBack() {
        Message message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        mRootHandler.sendMessage(message);
    }

    /**
     * Enables or disables the button and toggles its progress state together.
     */
    private void setLoading(boolean isLoading) {
        if (editButton != null) {
            editButton
                    .setEnabled(!isLoading)
                    .setLoading(isLoading);
        }
        // Turning loading off also stops and drops the provider, so a finished or abandoned
        // request is not kept.
        if (!isLoading) {
            if (provider != null) {
                provider.stop();
            }
            provider = null;
        }
    }

    /////////////////
    // Http
    /////////////////
    private void saveBookmark(View view) {
        // Loading is set before the new provider is created, so the old provider is not the one
        // cleared.
        setLoading(true);
        provider = new HttpUserProvider();
        // The note is trimmed before sending, so "  ok " is saved as "ok".
        bookmark.setNote(commentET.getText().toString().trim());
        // The task receives every subscribed observer, so this page and any others learn the
        // result through update.
        HttpTaskUserVehicleBookmarkUpdate task = new HttpTaskUserVehicleBookmarkUpdate(bookmark, BookmarksUtil.getObservers());
        provider.start(task);
    }

    @Override
    public void update(Object observable, Object data) {
        // Other observables and other task types are ignored.
        if (observable instanceof HttpTaskUserVehicleBookmark) {
            HttpTaskUserVehicleBookmark task = (HttpTaskUserVehicleBookmark) observable;
            switch (task.getType()) {
                case BOOKMARK_UPDATE:
                    doTaskBookmarkUpdate((HttpTaskUserVehicleBookmarkUpdate) task);
                    break;
                case BOOKMARK_DELETE:
                    doTaskBookmarkDelete((HttpTaskUserVehicleBookmarkDelete) task);
                    break;
                default:
                    break;
            }
        }
    }

    private void doTaskBookmarkUpdate(HttpTaskUserVehicleBookmarkUpdate task) {
        // getString and the views need an attached fragment, so a detached page skips the result.
        if (isAdded()) {
            UIModificationUtil.hideKeyboard(commentET);
            setLoading(false);
            switch (task.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:
                    // Only a 200 leaves the page; a 404 or any other code keeps it open so the
                    // user can try again.
                    makeRootSnackbar(getString(R.string.string__toasts__bookmark_update_success), -1, true);
                    getOnePageBack();
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    makeRootSnackbar(getString(R.string.string__toasts__bookmark_404), -1, true);
                    break;
                default:
                    makeRootSnackbar(getString(R.string.string__toasts__bookmark_update_failed), -1, true);
                    break;
            }
        }
    }

    private void doTaskBookmarkDelete(HttpTaskUserVehicleBookmarkDelete task) {
        // The result is shown at once only while the cabinet branch is current and the fragment is
        // attached.
        if (PagesRootLayer.getCurrentBranch() == Branch.CABINET && isAdded()) {
            setLoading(false);
            if (task.getResponseCode() == HttpURLConnection.HTTP_OK) {
                doTaskBookmarkDelete_200();
            }
        } else {
            // Otherwise a successful deletion is remembered, and the next onRefresh shows the deletion
            // message and leaves the page.
            if (task.getResponseCode() == HttpURLConnection.HTTP_OK) {
                isDeleted = true;
            }
        }
    }

    private void doTaskBookmarkDelete_200() {
        UIModificationUtil.hideKeyboard(commentET);
        makeRootSnackbar(getString(R.string.string__toasts__bookmark_deletion_success), -1, true);
        getOnePageBack();
    }
}
