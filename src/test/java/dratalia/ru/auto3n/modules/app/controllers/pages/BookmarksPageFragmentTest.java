package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;

/** J17: a signed-in person opens the bookmarks from the cabinet and sees them under the car. */
@RunWith(AppProcessRunner.class)
public class BookmarksPageFragmentTest {

    @Test
    public void theBookmarksPageListsTheCarsBookmarks() {
        RootActivity root = GaragePageFragmentTest.start();
        View screen = GaragePageFragmentTest.openCabinet(root);

        AppStart.tap(screen.findViewById(R.id.toBookmarks));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Фильтр масляный") != null, "the bookmarks");
        assertNotNull(AppStart.findText(screen, "Колодки передние"));
    }
}
