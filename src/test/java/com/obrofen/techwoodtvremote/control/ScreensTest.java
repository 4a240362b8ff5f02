/*
 * Opens each tile's screen as the app does, by tapping the home grid and building the screen from
 * the intent that was started. The tests then check the remote screen's IR frames, its vibration,
 * cycling through remotes and saving, the Saved Remote list, the Wi-Fi text and the privacy
 * policy. They reuse MainActivityTest's static helpers and FakeIr, and restore the static
 * vibration flag after each test.
 */
package com.obrofen.techwoodtvremote.control;

import static android.os.Looper.getMainLooper;
import static com.obrofen.techwoodtvremote.control.MainActivityTest.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The four screens that the home screen's tiles open, each opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void resetVibration() {
        MainActivity.VibrationChecked = true;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void keyPressTransmitsTheRemotesNecFrameAt38kHz() {
        // Registering the fake before the key press gives sendKey an emitter to transmit to.
        FakeIr ir = new FakeIr(true);
        ActivityAyyanFragment remote = openTile(start(), 0, ActivityAyyanFragment.class).get();
        assertEquals("Remote 1", text(remote, R.id.remote_name));
        remote.findViewById(R.id.power).performClick();
        assertEquals(38000, ir.frequency);
        // The frame has 67 entries: the header mark and space, a mark and a space for each of the
        // 32 bits, and the final mark, that is 2 + 64 + 1.
        assertEquals(67, ir.pattern.length);
        assertEquals(9000, ir.pattern[0]);
        assertEquals(4500, ir.pattern[1]);
        assertEquals(560, ir.pattern[66]);
        // Remote 1's power key: address 0x04, ~0x04, command 0x08, ~0x08, each least significant bit first.
        String bits = "00100000" + "11011111" + "00010000" + "11101111";
        for (int i = 0; i < 32; i++) {
            assertEquals(560, ir.pattern[2 + 2 * i]);
            // Each odd entry after the header is a space: 1690 µs for a 1 bit and 560 µs for a 0
            // bit. The first byte, 00100000, is 0x04 read from bit 0 upward.
            assertEquals(bits.charAt(i) == '1' ? 1690 : 560, ir.pattern[3 + 2 * i]);
        }
    }

    @Test
    public void keyPressVibratesOnlyWhileTheDrawerSwitchIsOnAndNeedsNoIrService() {
        // With no IR service the press must still vibrate without failing, because sendKey skips
        // transmitting when the manager is null or has no emitter.
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        MainActivity main = start();
        ActivityAyyanFragment remote = openTile(main, 0, ActivityAyyanFragment.class).get();
        Vibrator vibrator = (Vibrator) remote.getSystemService(Context.VIBRATOR_SERVICE);
        remote.findViewById(R.id.mute).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        // Idling for a second lets the 50 ms vibration end, so the next check sees only the second
        // press.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Switching off on the home screen clears the static flag that sendKey reads, so the
        // remote screen stops vibrating.
        main.switcher.performClick();
        remote.findViewById(R.id.mute).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void noTriesTheNextRemoteAndWraps() {
        FakeIr ir = new FakeIr(true);
        ActivityAyyanFragment remote = openTile(start(), 0, ActivityAyyanFragment.class).get();
        View no = remote.findViewById(R.id.no);
        no.performClick();
        assertEquals("Remote 2", text(remote, R.id.remote_name));
        remote.findViewById(R.id.volume_up).performClick();
        int[] second = ActivityAyyanFragment.REMOTES[1];
        // Volume up is column 2 of Remote 2's row, after the address in column 0, and the frame
        // sent must equal necFrame built from those two values.
        assertArrayEquals(ActivityAyyanFragment.necFrame(second[0], second[2]), ir.pattern);
        no.performClick();
        // These two presses go from remote 2 to 3, then wrap from 3 back to 1 through the modulo
        // over the three rows.
        no.performClick();
        assertEquals("Remote 1", text(remote, R.id.remote_name));
    }

    @Test
    public void savedRemoteListsWhatYesSavedAndOpensTheRemoteOnIt() {
        MainActivity main = start();
        ActivityController<StoreActivity> store = openTile(main, 3, StoreActivity.class);
        ListView list = store.get().findViewById(R.id.list);
        // Preferences start empty in each test, so the list has no rows and shows its empty view.
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, store.get().findViewById(R.id.empty).getVisibility());

        ActivityAyyanFragment remote = openTile(main, 0, ActivityAyyanFragment.class).get();
        remote.findViewById(R.id.no).performClick();
        remote.findViewById(R.id.yes).performClick();
        assertEquals("Remote 2 saved", ShadowToast.getTextOfLatestToast());

        // The list is rebuilt only in onResume, so the store must pause and resume before the new
        // save shows.
        store.pause().resume();
        assertEquals(1, list.getCount());
        assertEquals("Remote 2", list.getItemAtPosition(0));
        // Row 0 holds remote index 1, so its "remote" extra opens the remote screen on Remote 2.
        list.performItemClick(null, 0, 0);
        ActivityAyyanFragment opened = Robolectric.buildActivity(ActivityAyyanFragment.class,
                nextStarted(store.get())).setup().get();
        assertEquals("Remote 2", text(opened, R.id.remote_name));
    }

    @Test
    public void wifiTvNamesThePhonesNetworkOrSaysThereIsNone() {
        wifitv screen = openTile(start(), 1, wifitv.class).get();
        // The default connection info reports no network, so the screen takes the "not on a
        // network" branch.
        assertTrue(text(screen, R.id.wifi_info).startsWith("Your Phone is not on a WiFi network."));

        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(new WifiInfo.Builder()
                .setSsid("Living Room".getBytes(StandardCharsets.UTF_8)).setNetworkId(3).build());
        // The screen reads Wi-Fi only in onCreate, so a fresh screen is opened after the change.
        screen = openTile(start(), 1, wifitv.class).get();
        assertTrue(text(screen, R.id.wifi_info).contains("Living Room"));
    }

    @Test
    public void privacyPolicyShowsTheDrawersPolicyText() {
        MainActivity main = start();
        // The drawer's dialog is shown first, so that latestDialogText can read the same policy
        // text to compare with the screen's.
        selectDrawerItem(main, R.id.privacypolicy);
        Privacy_Policy screen = openTile(main, 2, Privacy_Policy.class).get();
        assertEquals(latestDialogText(), text(screen, R.id.policy));
    }
}
