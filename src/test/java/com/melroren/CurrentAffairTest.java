/*
 * End-to-end Robolectric tests of the current affairs section against a local HTTP backend built
 * by Screens.backend. setUp signs in and dismisses the dialog that opens on the home screen.
 * section opens a drawer entry and waits for list rows. row scrolls a position into view before
 * reading its holder. bookmark taps a row's bookmark control and compares the toast produced by
 * the server's answer. setUp starts a new server for each test and tearDown stops it.
 */
package com.melroren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CurrentAffairTest {
    HttpServer server;
    Activity nav;

    @Before
    public void setUp() throws Exception {
        server = Screens.backend();
        nav = Screens.signIn("9000000001", "secret1");
        // The dialog is dismissed only once its list view exists, so the dismissal does not race
        // the dialog's own setup.
        Screens.waitFor(() -> Screens.dialog() != null && Screens.dialog().findViewById(R.id.List) != null);
        Screens.dialog().dismiss();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for exchanges still open.
        server.stop(0);
    }

    @Test
    public void listShowsSeededItemsAndRowOpensDetail() throws Exception {
        RecyclerView list = section(R.id.nav_current_affair);
        // Three items are listed; the title at position 2 identifies the third.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Satellite launched for weather forecasting", title(list, 2));
        // On the plain list the bookmark label offers adding, not deleting.
        assertEquals("Bookmark", ((TextView) row(list, 0).findViewById(R.id.txtBookmark)).getText().toString());

        row(list, 1).performClick();
        Dialog detail = Screens.dialog();
        assertEquals("New national sports awards announced", ((TextView) detail.findViewById(R.id.txttitle)).getText().toString());
        assertEquals("The government announced the names of this year's national sports award winners.",
                ((TextView) detail.findViewById(R.id.txtcontent)).getText().toString());
        // Closing the detail must leave no dialog showing.
        detail.findViewById(R.id.bt_close).performClick();
        assertNull(Screens.dialog());
    }

    @Test
    public void pdfGoesToViewerAppOrSaysNoneIsThere() throws Exception {
        RecyclerView list = section(R.id.nav_current_affair);
        Application app = RuntimeEnvironment.getApplication();

        // With no app registered for PDFs, the tap starts Activitypdftest, which finishes itself,
        // toasts that no viewer exists and starts nothing further.
        row(list, 0).findViewById(R.id.llpdf).performClick();
        Activity pdf = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(pdf instanceof Activitypdftest && pdf.isFinishing());
        assertEquals("No PDF viewer app found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Registers a viewer that accepts VIEW for http data of type application/pdf, so the next
        // PDF tap resolves to it.
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.PdfActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataType("application/pdf");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);

        row(list, 2).findViewById(R.id.llpdf).performClick();
        Screens.start(shadowOf(app).getNextStartedActivity());
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The VIEW intent's data is the backend's address on the port the server bound, followed
        // by /files/ca3.pdf.
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/files/ca3.pdf", view.getDataString());
    }

    @Test
    public void bookmarkIsSavedOnceThenRefused() throws Exception {
        RecyclerView list = section(R.id.nav_current_affair);
        bookmark(list, 0, "Bookmark saved successfully");
        // A second tap on the same row is refused by the server instead of adding a duplicate.
        bookmark(list, 0, "Already bookmarked");
    }

    @Test
    public void bookmarksPageListsTheUsersBookmarksAndDeletesOne() throws Exception {
        RecyclerView list = section(R.id.nav_current_affair);
        bookmark(list, 0, "Bookmark saved successfully");
        bookmark(list, 2, "Bookmark saved successfully");

        // The bookmark page lists items 0 and 2 in that order, so its first row is item 0's title.
        RecyclerView marks = section(R.id.nav_current_affair_bookmark);
        assertEquals(2, marks.getAdapter().getItemCount());
        assertEquals("RBI keeps the repo rate unchanged", title(marks, 0));
        assertEquals("Delete", ((TextView) row(marks, 0).findViewById(R.id.txtBookmark)).getText().toString());
        bookmark(marks, 0, "Bookmark deleted successfully");
        // Deleting removes the row from the adapter at once, without reopening the page.
        assertEquals(1, marks.getAdapter().getItemCount());

        // Reopening reloads from the server; only the third item remains, so the deletion was
        // stored there.
        marks = section(R.id.nav_current_affair_bookmark);
        assertEquals(1, marks.getAdapter().getItemCount());
        assertEquals("Satellite launched for weather forecasting", title(marks, 0));
    }

    /** Opens a drawer section and waits for its list's rows. */
    private RecyclerView section(int id) throws Exception {
        ((NavigationView) nav.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        Screens.idle();
        // Searching under R.id.container limits the lookup to the section's fragment view.
        RecyclerView list = nav.findViewById(R.id.container).findViewById(R.id.recyclerview);
        Screens.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private View row(RecyclerView list, int position) {
        // Scrolling and idling first ensures the holder is laid out;
        // findViewHolderForAdapterPosition gives null for positions that are not.
        list.scrollToPosition(position);
        Screens.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.txttitle)).getText().toString();
    }

    /** Taps a row's bookmark control and waits for the server's answer in a toast. */
    private void bookmark(RecyclerView list, int position, String message) throws Exception {
        // Clearing earlier toasts lets the wait below see only the toast from this tap.
        ShadowToast.reset();
        row(list, position).findViewById(R.id.llbookmark).performClick();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
