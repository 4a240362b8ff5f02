package com.obrofen.techwoodtvremote.control;

import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The remote. Each key is sent as an NEC infrared frame of the remote being tried. "No" tries the
 * next remote, "Yes" saves the current one for Saved Remote (StoreActivity).
 */
public class ActivityAyyanFragment extends AppCompatActivity implements View.OnClickListener {

    // One row a candidate remote: its NEC address, then the command of each key in KEYS order.
    static final int[][] REMOTES = {
            {0x04, 0x08, 0x02, 0x03, 0x00, 0x01, 0x09},
            {0x07, 0x02, 0x07, 0x0B, 0x12, 0x10, 0x0F},
            {0x40, 0x12, 0x1A, 0x1E, 0x1B, 0x1F, 0x10},
    };
    static final int[] KEYS = {R.id.power, R.id.volume_up, R.id.volume_down, R.id.channel_up, R.id.channel_down, R.id.mute};

    int remote;
    TextView remoteName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote);
        remoteName = findViewById(R.id.remote_name);
        // StoreActivity names the saved remote to start on.
        remote = getIntent().getIntExtra("remote", 0);
        remoteName.setText("Remote " + (remote + 1));
        for (int key : KEYS) {
            findViewById(key).setOnClickListener(this);
        }
        findViewById(R.id.yes).setOnClickListener(this);
        findViewById(R.id.no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.no) {
            remote = (remote + 1) % REMOTES.length;
            remoteName.setText("Remote " + (remote + 1));
        } else if (v.getId() == R.id.yes) {
            getSharedPreferences("Saved", MODE_PRIVATE).edit().putBoolean(String.valueOf(remote), true).apply();
            Toast.makeText(this, "Remote " + (remote + 1) + " saved", Toast.LENGTH_SHORT).show();
        } else {
            for (int i = 0; i < KEYS.length; i++) {
                if (KEYS[i] == v.getId()) {
                    sendKey(REMOTES[remote][0], REMOTES[remote][i + 1]);
                }
            }
        }
    }

    void sendKey(int address, int command) {
        if (MainActivity.VibrationChecked) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }
        // As in MainActivity.CheckAds, a phone with no IR service or no emitter sends nothing.
        ConsumerIrManager irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        if (irManager != null && irManager.hasIrEmitter()) {
            irManager.transmit(38000, necFrame(address, command));
        }
    }

    /**
     * The NEC frame in microseconds, mark first: a 9000 mark and 4500 space, then 32 bits least
     * significant first (address, inverted address, command, inverted command), each a 560 mark and
     * a 560 (0) or 1690 (1) space, then a final 560 mark.
     */
    static int[] necFrame(int address, int command) {
        int bits = address | (~address & 0xFF) << 8 | command << 16 | (~command & 0xFF) << 24;
        int[] pattern = new int[67];
        pattern[0] = 9000;
        pattern[1] = 4500;
        for (int i = 0; i < 32; i++) {
            pattern[2 + 2 * i] = 560;
            pattern[3 + 2 * i] = (bits >>> i & 1) == 1 ? 1690 : 560;
        }
        pattern[66] = 560;
        return pattern;
    }
}
