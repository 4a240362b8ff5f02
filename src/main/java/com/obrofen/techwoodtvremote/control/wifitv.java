package com.obrofen.techwoodtvremote.control;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * WiFi TV: shows the Wi-Fi network the phone is on, which the TV must be on too.
 */
public class wifitv extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifitv);
        TextView text = findViewById(R.id.wifi_info);
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A network id of -1 means the phone is on no Wi-Fi network.
        if (wifiInfo.getNetworkId() == -1) {
            text.setText("Your Phone is not on a WiFi network." + "\n" + "\n" + "Connect it to the same WiFi network as your TV.");
        } else {
            text.setText("Your Phone is on the WiFi network " + wifiInfo.getSSID() + "." + "\n" + "\n" + "Your TV must be on this same network.");
        }
    }
}
