/*
 * Runs the app's screens under Robolectric and checks what each action starts, loads or shows. The
 * launcher test lets the splash screen start MainActivity, and every test builds a MainActivity.
 * The helpers work the drawer, the toolbar menu and the quit fragment through the real views, then
 * idle the main looper so that posted work and fragment transactions finish before the asserts.
 */
package com.valnotra.egyptiangasservices;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static MainActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume. start(null) gives it no
        // launch extras.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void idle() {
        // Runs every main-looper task due within one second of the fake clock, including delayed
        // ones that a plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as a frame would. */
    private static boolean drawerOpen(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        idle();
        // Idling before this runs any posted open or close request, and idling after it runs what
        // the settle step posts.
        drawer.computeScroll();
        idle();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    private static void select(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private static void option(MainActivity activity, int item) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** The quit dialog that Alert shows, or null. */
    private static AlertDialog quitDialog(MainActivity activity) {
        Alert alert = (Alert) activity.getFragmentManager().findFragmentByTag("Quit");
        // This gives null both when no "Quit" fragment has been added and when its dialog has been
        // dismissed.
        return alert == null || !alert.getDialog().isShowing() ? null : (AlertDialog) alert.getDialog();
    }

    @Test
    public void launcherHandsOnToMainActivity() throws InterruptedException {
        // The "other" extra is a control value. The assert below expects only "update" and "data"
        // to be passed on to MainActivity.
        Intent launch = new Intent().putExtra("update", "2").putExtra("data", "news").putExtra("other", "x");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Polls with real sleeps, up to 100 tries of 100 ms (about 10 s), before requiring the
        // splash screen to have finished.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) Thread.sleep(100);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Set.of("update", "data"), next.getExtras().keySet());
        assertFalse(start(next).isFinishing());
    }

    @Test
    public void mainScreenSetsUpAndOpensTheDrawerByItself() {
        MainActivity activity = start(null);
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.webView1.getSettings().getJavaScriptEnabled());
        assertTrue(drawerOpen(activity));
    }

    @Test
    public void instructionsShowOnTheFirstStartOnly() {
        // The second start in the same test expects no dialog. So the first showing must leave
        // state that persists across activity instances.
        assertTrue(start(null).dialog.isShowing());
        assertFalse(start(null).dialog.isShowing());
    }

    @Test
    public void instructionsDialogClosesAndMailsTheDeveloper() {
        MainActivity activity = start(null);
        // The mail button must start a chooser that wraps an ACTION_SENDTO mailto intent.
        activity.dialog.findViewById(R.id.gamilButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:developer@mail.example", mail.getDataString());
        activity.dialog.findViewById(R.id.dialogButton).performClick();
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void drawerItemsLoadPagesShowInstructionsAndAskToQuit() {
        MainActivity activity = start(null);
        // Dismissing first means the isShowing check further down proves that the drawer item
        // reopened the instructions.
        activity.dialog.dismiss();
        assertTrue(drawerOpen(activity));
        select(activity, R.id.Comp1Query2);
        assertEquals("https://www.petrotrade.com.eg/web/bill.html", shadowOf(activity.webView1).getLastLoadedUrl());
        // Choosing a page in the drawer must also close the drawer.
        assertFalse(drawerOpen(activity));
        select(activity, R.id.action_instructions_tab);
        assertTrue(activity.dialog.isShowing());
        select(activity, R.id.action_quit_tab);
        assertNotNull(quitDialog(activity));
    }

    @Test
    public void optionsMenuShowsInstructionsAndAsksToQuit() {
        MainActivity activity = start(null);
        activity.dialog.dismiss();
        // The instructions dialog is dismissed above, so showing again here must come from the
        // menu item.
        option(activity, R.id.action_instructions);
        assertTrue(activity.dialog.isShowing());
        option(activity, R.id.action_quit);
        assertNotNull(quitDialog(activity));
    }

    @Test
    public void quitFinishesOnYesAndStaysOnNo() {
        MainActivity activity = start(null);
        option(activity, R.id.action_quit);
        quitDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal and fragment removal finish, so quitDialog then finds nothing.
        idle();
        assertNull(quitDialog(activity));
        assertFalse(activity.isFinishing());
        // The quit dialog is reopened on the same activity so that the positive button is tested
        // after "no" left it running.
        option(activity, R.id.action_quit);
        quitDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenGoesBackThenAsksToQuit() {
        MainActivity activity = start(null);
        assertTrue(drawerOpen(activity));
        // Two history entries leave the web view able to go back once. The back steps then run in
        // order: close the drawer, go back, then ask to quit.
        shadowOf(activity.webView1).pushEntryToHistory("https://a.test/");
        shadowOf(activity.webView1).pushEntryToHistory("https://b.test/");
        activity.onBackPressed();
        assertFalse(drawerOpen(activity));
        assertEquals(0, shadowOf(activity.webView1).getGoBackInvocations());
        activity.onBackPressed();
        idle();
        assertEquals(1, shadowOf(activity.webView1).getGoBackInvocations());
        assertNull(quitDialog(activity));
        activity.onBackPressed();
        idle();
        assertNotNull(quitDialog(activity));
    }

    @Test
    public void linksOpenInTheSameWebView() {
        WebView webView = start(null).webView1;
        // The client must claim the link by returning true and load it in this same view.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://a.test/"));
        assertEquals("https://a.test/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void updateExtraOpensTheStorePage() {
        // An "update" extra at launch must start an ACTION_VIEW intent for the app's Play Store
        // page.
        MainActivity activity = start(new Intent().putExtra("update", "2"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void dataExtraShowsTheDevelopersNotice() {
        Dialog notice = start(new Intent().putExtra("data", "news")).dialogfirebase;
        assertTrue(notice.isShowing());
        assertEquals("news", ((TextView) notice.findViewById(R.id.firebase_data)).getText().toString());
        // Without a "data" extra the notice dialog is never created, so the field stays null.
        assertNull(start(null).dialogfirebase);
    }
}
