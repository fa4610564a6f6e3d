/*
 * Robolectric tests of the main slide-menu activity: the page and list it shows when started from
 * the launcher, resuming a pending download at launch, launch extras, the home and back keys, and
 * which page each slide-menu row opens. launch builds the activity through visible and keeps the
 * fragment tagged menu. page drains the looper and returns the fragment in the main fragment's tab
 * content. row and tap turn menu rows into comma-joined strings that whole-menu assertions compare
 * at once.
 */
package com.fenvazo.android.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvazo.android.R;
import com.fenvazo.android.TestSupport;
import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.model.SpecialSubjectItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import storeserver.StoreServer;
import z.hol.model.SimpleFile;
import z.hol.net.download.file.FileDownloadManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainSlideActivityTest extends TestSupport {
    private MainSlideActivity activity;
    private SlideMenuFragment menu;

    private void launch(Intent intent) {
        activity = Robolectric.buildActivity(MainSlideActivity.class, intent).setup().visible().get();
        menu = (SlideMenuFragment) activity.getSupportFragmentManager().findFragmentByTag("menu");
    }

    private Object page() {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentByTag("main").getChildFragmentManager()
                .findFragmentById(android.R.id.tabcontent);
    }

    /**
     * Renders one row through the adapter: a TextView gives its label plus a comma, and any other
     * view gives a fixed placeholder, so 14 rows join into one string.
     */
    private String row(int position) {
        View view = menu.menuAdapter.getView(position, null, null);
        return view instanceof TextView ? ((TextView) view).getText() + "," : "----,";
    }

    /** The page a tap opens. */
    private String tap(int position) {
        // Idles a second before each tap, then reduces class name plus fragment extra to one
        // simple name. For CommonActivity with fragment ...SettingFragment, the greedy match up to
        // the last dot leaves SettingFragment; for FeedbackActivity with no extra, the text
        // ...FeedbackActivitynull loses its prefix and the literal null. A tap that starts nothing
        // gives a bare comma.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        menu.listView.performItemClick(null, position, position);
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? "," : (started.getComponent().getClassName() + started.getStringExtra("fragment"))
                .replaceAll(".*\\.|null", "") + ",";
    }

    private void waitForText(int id, String text) throws Exception {
        waitFor(() -> text.equals(((TextView) activity.findViewById(id)).getText().toString()));
    }

    /** The start command. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void startsFromLauncher() throws Exception {
        // Started from the launcher intent, the default tab page is AppMainFragment.
        launch(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
        assertTrue(page() instanceof AppMainFragment);
        // The menu rows and home list are only printed; the asserts are the page type and a list
        // with more than its headers and footers.
        for (int i = 0; i < 14; i++) {
            System.out.println("menu: " + row(i).replace(",", ""));
        }
        ListView home = activity.findViewById(R.id.app_list);
        waitFor(() -> home.getCount() > home.getHeaderViewsCount() + home.getFooterViewsCount());
        for (int i = 0; i < home.getCount(); i++) {
            Object item = home.getItemAtPosition(i);
            if (item != null) {
                System.out.println("home: " + (item instanceof AppInfo ? ((AppInfo) item).getName() : ((SpecialSubjectItem) item).getTitle()));
            }
        }
        waitFor(() -> ((AppMainFragment) page()).gallery.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        View screen = activity.getWindow().getDecorView();
        // Native graphics mode with the fixed w360dp-h640dp-xhdpi qualifiers gives the decor view
        // real pixels to draw into the bitmap saved as target/screen.png.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }

    @Test
    public void pendingDownloadRestartsOnWifi() throws Exception {
        // The server is stopped before the task is added so the download cannot finish and waits
        // in state 2.
        String url = server.url();
        server.stop();
        SimpleFile file = new SimpleFile();
        file.setUrl(url + "/files/app.apk");
        FileDownloadManager manager = FileDownloadManager.getInstance(context());
        long id = manager.addTask(file);
        waitFor(() -> manager.getTaskState(id) == 2);
        // The new server reuses the old port, taken from the text after the url's last colon, so a
        // url ending :8080 gives 8080 and the stored task url still resolves.
        server = StoreServer.start(Integer.parseInt(url.replaceAll(".*:", "")));
        // Launching with the network that the base class enables shows the resume toast, and the
        // task then reaches state 3.
        launch(null);
        assertEquals("wifi已连接，继续未完成的下载任务", ShadowToast.getTextOfLatestToast());
        waitFor(() -> manager.getTaskState(id) == 3);
    }

    @Test
    public void launchIntentsKeysAndFirstRun() throws Exception {
        // A signed-in user and one installed package are set up before launch; the coins text and
        // row 6 are then read once the server has answered.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.weather";
        app.versionCode = 4;
        shadowOf(context().getPackageManager()).installPackage(app);
        login();
        launch(new Intent().putExtra("indexTab", 4));
        assertTrue(page() instanceof DownloadMangerFragment);
        activity.onNewIntent(new Intent().putExtra("indexTab", 128));
        assertEquals("AppUpgradeFragment,", tap(0));
        waitForText(R.id.coins, "130金币");
        waitFor(() -> "应用升级  1,".equals(row(6)));
        // Home opens the slide-menu panel; key code 4 raises a dialog whose positive button
        // finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mgy_slide_menu_panel).getVisibility());
        activity.onKeyDown(4, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuItemsOpenTheirPages() throws Exception {
        // The shortcut extra selects GameOnlineAppFragment as the first page.
        launch(new Intent().putExtra("shortcut_action", "shortcut_action_game"));
        assertTrue(page() instanceof GameOnlineAppFragment);
        // Taps all 14 rows while signed out: rows 1, 2 and 8 open LoginAllFragment, and rows 0, 4,
        // 9 and 11 start nothing.
        String pages = "";
        for (int i = 0; i < 14; i++) {
            pages += tap(i);
        }
        assertEquals(",LoginAllFragment,LoginAllFragment,GameRadarScanFragment,,AppUninstallFragment,"
                + "AppUpgradeFragment,DownloadMangerFragment,LoginAllFragment,,DaemonFragment,,SettingFragment,"
                + "FeedbackActivity,", pages);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        login();
        // After signing in, a result with request code 21 and RESULT_OK makes the menu reload its
        // header with the nickname; rows 8 and 2 then open their signed-in pages.
        menu.onActivityResult(21, -1, null);
        waitForText(R.id.nickname, "Alice");
        assertEquals("PersonalMyFavouritFragment,WebActivity,", tap(8) + tap(2));
        activity.findViewById(R.id.btn_logout).performClick();
        waitForText(R.id.nickname, "");
        // With the menu detached, no receiver remains for the header-change local broadcast, so
        // sendBroadcast returns false.
        activity.getSupportFragmentManager().beginTransaction().detach(menu).commitNow();
        assertFalse(LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.fenvazo.android.ui.changeheader")));
    }
}
