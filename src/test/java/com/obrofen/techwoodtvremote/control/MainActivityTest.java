/*
 * Robolectric tests of the home screen, MainActivity: its tiles, its choice of ad mode, the drawer
 * items, the info, share and email buttons, the vibration switch, and back and destroy. FakeIr
 * registers itself as the phone's consumer IR binder service, so a test sets whether an emitter
 * exists and reads back the last frame sent. The static helpers here are reused by ScreensTest.
 * Preference files are read straight from the application. The static vibration flag is restored
 * after each test, because it outlives the activity.
 */
package com.obrofen.techwoodtvremote.control;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.IConsumerIrService;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The phone's IR service: whether it has an emitter, and the last frame it was given. */
    static class FakeIr extends IConsumerIrService.Stub {
        /**
         * hasIrEmitter reads this on each call, so a test can flip it between launches without
         * registering again.
         */
        boolean emitter;
        int frequency;
        int[] pattern;

        FakeIr(boolean emitter) {
            this.emitter = emitter;
            // Building a FakeIr registers it behind CONSUMER_IR_SERVICE and marks the service
            // available, which overrides an earlier setServiceAvailability(false).
            ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, this);
            ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, true);
        }

        @Override
        public boolean hasIrEmitter() {
            return emitter;
        }

        @Override
        public void transmit(String packageName, int frequency, int[] pattern) {
            // Each transmit overwrites both fields, so only the latest frame is kept. The package
            // name is ignored.
            this.frequency = frequency;
            this.pattern = pattern;
        }

        @Override
        public int[] getCarrierFrequencies() {
            return new int[0];
        }
    }

    @After
    public void resetVibration() {
        // VibrationChecked is static on MainActivity. A test that turns it off would otherwise
        // leave it off for whichever tests run later.
        MainActivity.VibrationChecked = true;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static int mode() {
        // Returns the stored ad mode, or 0 when none has been written. After a launch the tests
        // below expect 1 or 2.
        return prefs("Monitize").getInt("nmmber", 0);
    }

    static MainActivity start() {
        // setupActivity runs create through resume, so everything MainActivity does at launch has
        // already happened when this returns.
        return Robolectric.setupActivity(MainActivity.class);
    }

    static Intent nextStarted(Activity activity) {
        // Each call takes the next recorded start off the queue. Two calls therefore read two
        // starts in order, and a call returns null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a tile of the home screen and starts the screen it opens, as the app does. */
    static <T extends Activity> ActivityController<T> openTile(MainActivity main, int position, Class<T> screen) {
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, position, position);
        // The grid tap only records an intent. Building the screen from that intent gives it the
        // same extras the app sent.
        return Robolectric.buildActivity(screen, nextStarted(main)).setup();
    }

    static void selectDrawerItem(MainActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.navi_view)).getMenu().performIdentifierAction(id, 0);
    }

    static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View view = dialog.findViewById(android.R.id.content);
        // Follows the first child of each group down from the dialog's content until it reaches a
        // TextView. This finds the message even when it sits inside a ScrollView.
        while (!(view instanceof TextView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return ((TextView) view).getText().toString();
    }

    @Test
    public void homeScreenShowsToolbarBannerAndFourTiles() {
        MainActivity activity = start();
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.toolbar.getNavigationIcon());
        // The banner container's first child must be the Audience Network AdView that the launch
        // added.
        assertTrue(((LinearLayout) activity.findViewById(R.id.LargeFBBanner)).getChildAt(0) instanceof AdView);

        GridView grid = activity.findViewById(R.id.gridview);
        String[] names = {"Techwood TV Remote", "WiFi TV", "Privacy Policy", "Saved Remote"};
        int[] icons = {R.drawable.ic_tv_black_24dp, R.drawable.ic_wifi_black_24dp, R.drawable.plus_sign, R.drawable.ic_star_black_24dp};
        assertEquals(4, grid.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) cell.findViewById(R.id.name)).getText().toString());
            // getCreatedFromResId ties the drawable to its resource id, so a tile with the right
            // name but the wrong icon fails.
            assertEquals(icons[i], shadowOf(((ImageView) cell.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void adModeFollowsTheIrEmitterOnFirstLaunchAndStays() {
        // No IR service at all: Audience Network.
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        start();
        // Each launch that follows a cleared Monitize file picks the mode afresh: 1 with an
        // emitter, and 2 with no emitter or no IR service at all.
        assertEquals(2, mode());

        prefs("Monitize").edit().clear().commit();
        FakeIr ir = new FakeIr(true);
        start();
        assertEquals(1, mode());

        prefs("Monitize").edit().clear().commit();
        // IrC is cleared too, so this launch again has neither stored value, as on a first launch.
        prefs("IrC").edit().clear().commit();
        ir.emitter = false;
        start();
        assertEquals(2, mode());

        // An emitter found on a later launch is kept, but the stored mode stays.
        ir.emitter = true;
        start();
        assertTrue(prefs("IrC").getBoolean("nmmber", false));
        assertEquals(2, mode());
    }

    @Test
    public void tileTapOpensItsScreenInEveryAdMode() {
        Class<?>[] screens = {ActivityAyyanFragment.class, wifitv.class, Privacy_Policy.class, StoreActivity.class};
        for (int mode = 1; mode <= 4; mode++) {
            prefs("Monitize").edit().putInt("nmmber", mode).commit();
            MainActivity activity = start();
            GridView grid = activity.findViewById(R.id.gridview);
            // Each mode is paired with a different tile, at position mode - 1. Mode 1 taps the
            // remote tile and mode 4 taps Saved Remote, so all four tiles and all four modes are
            // each run once.
            int position = mode - 1;
            // The first tap shows the loaded ad; the second finds none loaded and opens at once.
            for (int tap = 0; tap < 2; tap++) {
                grid.performItemClick(null, position, position);
                // Whether or not an ad was shown, each tap must start the tile's screen.
                // nextStarted takes one start per tap.
                assertEquals(screens[position].getName(), nextStarted(activity).getComponent().getClassName());
            }
        }
    }

    @Test
    public void infoAndPrivacyPolicyShowTheirDialogs() {
        MainActivity activity = start();
        activity.findViewById(R.id.info).performClick();
        assertTrue(latestDialogText().startsWith("Procedure:"));
        // Without the reset, the button's dialog, which is still showing, would pass the next
        // check even if the drawer item showed nothing.
        ShadowDialog.reset();
        selectDrawerItem(activity, R.id.info);
        assertTrue(latestDialogText().startsWith("Procedure:"));
        selectDrawerItem(activity, R.id.privacypolicy);
        assertTrue(latestDialogText().startsWith("Privacy Policy"));
        // The long policy scrolls.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ScrollView);
    }

    @Test
    public void shareSendsTheStoreUrlThroughTheChooser() {
        MainActivity activity = start();
        activity.findViewById(R.id.share).performClick();
        selectDrawerItem(activity, R.id.share);
        // The button and the drawer item each start one chooser, and the loop reads them back in
        // that order.
        for (int i = 0; i < 2; i++) {
            Intent chooser = nextStarted(activity);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // The chooser carries the real share intent as EXTRA_INTENT, and that intent's text
            // must be the play_store_url string.
            assertEquals(activity.getString(R.string.play_store_url), share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void emailOpensTheMailChooserAndSaysWhenNoMailAppTakesIt() {
        MainActivity activity = start();
        activity.findViewById(R.id.email).performClick();
        // No activity resolves the mail intent yet, so nothing is started and the toast is shown
        // instead.
        assertNull(nextStarted(activity));
        assertEquals("You do not have any Email Configured", ShadowToast.getTextOfLatestToast());

        // With a mail app, the drawer item opens the chooser once.
        ShadowToast.reset();
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null));
        // Registers an activity for a mailto SENDTO intent so that the package manager resolves
        // it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mail, ShadowResolveInfo.newResolveInfo("Mail", "mail.app", "mail.app.Compose"));
        selectDrawerItem(activity, R.id.email);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(activity).getAction());
        // The second null proves that exactly one chooser was started.
        assertNull(nextStarted(activity));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void savedRemoteItemOpensStoreActivityAndClosesTheDrawer() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.getView);
        // Opened without animation, so the drawer is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        selectDrawerItem(activity, R.id.save);
        assertEquals(StoreActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("Your Remotes", ShadowToast.getTextOfLatestToast());
        // Closing animates. The loop advances the main looper in 20 ms steps and drives the
        // drawer's scroller until the drawer reports closed, for at most 100 steps, or two
        // seconds.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void vibrationSwitchAndItsDrawerRowTurnVibrationOffAndOn() {
        MainActivity activity = start();
        // Each click on the switch flips the static flag. Each drawer-row selection flips both the
        // flag and the switch's checked state, as the checks after it show.
        activity.switcher.performClick();
        assertFalse(MainActivity.VibrationChecked);
        activity.switcher.performClick();
        assertTrue(MainActivity.VibrationChecked);
        selectDrawerItem(activity, R.id.switch_vibration);
        assertFalse(activity.switcher.isChecked());
        assertFalse(MainActivity.VibrationChecked);
        selectDrawerItem(activity, R.id.switch_vibration);
        assertTrue(MainActivity.VibrationChecked);
    }

    @Test
    public void backLeavesTheAppAndDestroyReleasesTheBanner() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        LinearLayout banner = controller.get().findViewById(R.id.LargeFBBanner);
        // Back on the home screen finishes the activity.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        // Destroying the activity must take the banner off the screen. AdView.destroy() removes
        // the view from its parent, which leaves the container with no children.
        assertEquals(0, banner.getChildCount());
    }
}
