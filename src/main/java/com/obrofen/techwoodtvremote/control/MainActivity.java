/*
 * Builds the app's home screen: a toolbar with a navigation drawer, a large banner ad, a grid of
 * four destinations, and share, info and email buttons. On creation it first runs CheckAds, which
 * looks for an infrared emitter and stores the result and an ad mode in shared preferences.
 * AdsIntersitial then reads that mode back into adNumber and prepares the matching Monitize
 * helper. Grid taps branch on adNumber: they either hand the target activity class to an ad call
 * or start the activity directly. The drawer's vibration switch writes the static VibrationChecked
 * flag, which is shown again on every onCreate.
 */
package com.obrofen.techwoodtvremote.control;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

/**
 * Registered as the NavigationView's item listener in onCreate, so onNavigationItemSelected
 * handles drawer menu taps.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Grid entries filled in onCreate; the position of a tapped cell indexes this list to get the
     * activity class to open.
     */
    ArrayList<AyyanDType> listItem = new ArrayList<>();
    /**
     * Starts false and is set true on the first grid tap; the value is passed to each Monitize
     * show call.
     */
    Boolean checkError = false;
    static Boolean ClickAdFAN = false;
    static Boolean ClickAdAMOB = false;
    int restoredMode;
    SharedPreferences prefs1;
    /**
     * Holds the "IrC" preference as read after CheckAds has run; CheckAds itself uses a local of
     * the same name, not this field.
     */
    Boolean haveIR;

    DrawerLayout drawerLayout;
    private AdView adView;
    Switch switcher;
    /**
     * Static, so the value survives activity recreation for the life of the process and starts as
     * true in a new process.
     */
    static Boolean VibrationChecked = true; //Global variable.
    /**
     * Ad mode copied from restoredMode by AdsIntersitial. In the grid listener, 1 goes to
     * showGoogleAdMob, 2 and 4 to FbAdpopupShow, and 3 to a plain startActivity.
     */
    int adNumber;

    private Context mcontext;
    ConsumerIrManager mIrManager;
    ActionBarDrawerToggle toogle;
    Toolbar toolbar;
    NavigationView navigationView;
    /**
     * Created by AdsIntersitial only for modes 1, 2 and 4, and otherwise left null; the grid
     * listener calls it only in those modes.
     */
    Monitize mAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_main);

        //ToolBar
        toolbar = findViewById(R.id.toolbar);
        // The same toolbar is passed to the drawer toggle below, which draws its indicator on it.
        setSupportActionBar(toolbar);

        //NavigationDrawer
        navigationView = findViewById(R.id.navi_view);
        navigationView.setNavigationItemSelectedListener(this);

        drawerLayout = findViewById(R.id.getView);
        // The two string resources are the accessibility descriptions for opening and closing the
        // drawer.
        toogle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.Open, R.string.Close);
        drawerLayout.addDrawerListener(toogle);
        toogle.setDrawerIndicatorEnabled(true);
        // Brings the indicator in line with the drawer's current open or closed state.
        toogle.syncState();

        //Facebook
        mcontext = this;
        // Facebook banner of the 250 dp rectangle size; the placement id comes from a string
        // resource.
        adView = new AdView(this, mcontext.getString(R.string.facebook_Large_banner_id), AdSize.RECTANGLE_HEIGHT_250);
        // The container view in activity_main must be a LinearLayout, or this line throws.
        LinearLayout adContainer = findViewById(R.id.LargeFBBanner);
        adContainer.addView(adView);
        // Loading runs in the background; the banner is released in onDestroy.
        adView.loadAd();

        //Switch
        MenuItem menuItem = navigationView.getMenu().findItem(R.id.switch_vibration);
        // The switch is the action view attached to the switch_vibration menu item, so it is
        // looked up inside that view and not in the activity layout.
        View actionLayout = MenuItemCompat.getActionView(menuItem);
        switcher = actionLayout.findViewById(R.id.drawer_switch);
        // The switch shows VibrationChecked on every onCreate. setChecked does not fire the
        // OnClickListener below, so VibrationChecked is not touched here.
        switcher.setChecked(VibrationChecked); //Default will be True.

        // Only a direct tap on the switch lands here; a tap on the rest of the menu row goes
        // through onNavigationItemSelected, which toggles the switch itself.
        switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The else-if condition is always true when reached, so this acts as a plain
                // if/else that copies isChecked into the static flag.
                if (switcher.isChecked()) {
                    VibrationChecked = true;
                } else if (!switcher.isChecked()) {
                    VibrationChecked = false;
                }
            }
        });

        // Any exception from CheckAds is caught and stored as "no IR emitter"; the stored mode is
        // left as it was, possibly 0.
        try {
            CheckAds();
        } catch (Exception e) {
            SharedPreferences sharedPreferences = getSharedPreferences("IrC", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putBoolean("nmmber", false);
            myEdit.apply();
        }
        SharedPreferences sharedpreferences = getSharedPreferences("IrC", Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once even though the disk write happens
        // later, so this read already sees what CheckAds or the catch block just stored.
        haveIR = sharedpreferences.getBoolean("nmmber", false);

        SharedPreferences prefs = getSharedPreferences("Monitize", MODE_PRIVATE);
        // Net effect: restoredMode ends up as the stored mode, or 0 when none is stored. The
        // second read returns the same stored value, because the default only applies when the key
        // is absent.
        restoredMode = prefs.getInt("nmmber", 0);
        if (restoredMode != 0) {
            restoredMode = prefs.getInt("nmmber", 1);
        }

        // Must run after CheckAds, because it reads the mode CheckAds may have just written. For
        // example, a first launch on a phone with an emitter stores 1, and AdsIntersitial then
        // calls createAdmobInterstitionalAds.
        AdsIntersitial();
        // Order matters: each entry's grid position is its index in listItem, which the click
        // listener uses to pick the class.
        listItem.add(new AyyanDType("Techwood TV Remote", R.drawable.ic_tv_black_24dp, ActivityAyyanFragment.class));
        listItem.add(new AyyanDType("WiFi TV", R.drawable.ic_wifi_black_24dp, wifitv.class));
        listItem.add(new AyyanDType("Privacy Policy", R.drawable.plus_sign, Privacy_Policy.class));
        listItem.add(new AyyanDType("Saved Remote", R.drawable.ic_star_black_24dp, StoreActivity.class));

        // grade is the per-cell layout handed to the adapter.
        CustomDAdapter customDAdapter = new CustomDAdapter(MainActivity.this, listItem,
                R.layout.grade);
        GridView gridView = findViewById(R.id.gridview);
        gridView.setAdapter(customDAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Set before the switch so the ad helpers receive true on every tap.
                checkError = true;
                Class<?> cls = listItem.get(position).getClassName();
                // For example, with adNumber 2, tapping "WiFi TV" (position 1) calls FbAdpopupShow
                // with wifitv.class. A value outside 1 to 4, such as 0 when no mode is stored,
                // matches no case, so the tap does nothing.
                switch (adNumber) {
                    case 1:
                        mAds.showGoogleAdMob(cls, checkError);
                        break;
                    case 2:
                        mAds.FbAdpopupShow(cls, checkError);
                        break;
                    case 3:
                        // Mode 3 is the one path that opens the screen without mAds, which
                        // AdsIntersitial never creates for this mode.
                        Intent intent = new Intent(MainActivity.this, cls);
                        startActivity(intent);
                        break;
                    case 4:
                        mAds.FbAdpopupShow(cls, checkError);
                        break;
                }
            }
        });

        //Share
        View view = findViewById(R.id.share);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the store URL resource as plain text through the system chooser, so the
                // user picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = getString(R.string.play_store_url);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Remote Control");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        //info
        TextView info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built in code, not from a layout; the drawer's info item builds
                // the same help dialog.
                Dialog settingsDialog = new Dialog(MainActivity.this);
                LinearLayout ll = new LinearLayout(MainActivity.this);
                ll.setOrientation(LinearLayout.VERTICAL);

                TextView text = new TextView(MainActivity.this);
                text.setText("Procedure:" + "\n" + "\n" + "\n" + "Point Phone at Device." + "\n" + "\n" +
                        "Press Power button or any Button and wait for Device to Respond." + " " + "\n" + "\n" +
                        "If your Device Responds by “Remote”, Select “Yes and enjoy." + "\n" + "\n" +
                        "If your Device Does not Responds by “Remote”, Select “no” and Try next Remote." + "\n" + "\n" +
                        "Keep Trying Until Device Responds." + "\n" + "\n" + "For WiFi TV, your Phone must be one the same network as your TV" + "\n" + "\n" + "Contact Us.");
                // setPadding takes raw pixels, so the visible margin changes with screen density.
                text.setPadding(114, 114, 114, 114);
                ll.addView(text);
                settingsDialog.setContentView(ll);
                settingsDialog.show();
            }
        });

        //Email
        view = findViewById(R.id.email);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create an email intent
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@mail.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Support for Remote");
                intent.putExtra(Intent.EXTRA_TEXT, "");

                // Check if the activity can handle the intent
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent, "Send email..."));
                } else {
                    // Handle the case where no activity can handle the email intent
                    Toast.makeText(MainActivity.this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Detects an IR emitter and sets the initial ad mode. While the "IrC" flag is false, it stores
     * whether ConsumerIrManager reports an emitter. If no mode is stored yet, it writes 1 for an
     * emitter and 2 otherwise. Once the flag is true, it writes nothing on later launches, and it
     * never replaces a non-zero mode.
     */
    public void CheckAds() {
        SharedPreferences sharedpreferences = getSharedPreferences("IrC", Context.MODE_PRIVATE);
        Boolean haveIR = sharedpreferences.getBoolean("nmmber", false);
        prefs1 = getSharedPreferences("Monitize", MODE_PRIVATE);
        int restoredMode = prefs1.getInt("nmmber", 0);
        // getSystemService can return null when the service is unavailable; the branch below
        // treats that like a device without an emitter.
        mIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        // A device without an emitter keeps the flag false, so this check runs again on each
        // launch; it rewrites false and leaves an existing mode alone.
        if (!haveIR) {

            if (mIrManager != null) {
                if (mIrManager.hasIrEmitter()) {
                    SharedPreferences sharedPreferences = getSharedPreferences("IrC", Context.MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = sharedPreferences.edit();
                    myEdit.putBoolean("nmmber", true);
                    myEdit.apply();

                    // Only fills an empty mode; for example, a stored 4 stays 4 even when an
                    // emitter is found.
                    if (restoredMode == 0) {
                        SharedPreferences sharedPreferences1 = getSharedPreferences("Monitize", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit1 = sharedPreferences1.edit();
                        myEdit1.putInt("nmmber", 1);
                        myEdit1.apply();
                    }
                } else {
                    SharedPreferences sharedPreferences = getSharedPreferences("IrC", Context.MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = sharedPreferences.edit();
                    myEdit.putBoolean("nmmber", false);
                    myEdit.apply();

                    if (restoredMode == 0) {
                        SharedPreferences sharedPreferences2 = getSharedPreferences("Monitize", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit2 = sharedPreferences2.edit();
                        myEdit2.putInt("nmmber", 2);
                        myEdit2.apply();
                    }
                }

            } else {
                // Same result as a device that reports no emitter: the flag is set false, and mode
                // 2 is written if no mode was stored.
                SharedPreferences sharedPreferences = getSharedPreferences("IrC", Context.MODE_PRIVATE);
                SharedPreferences.Editor myEdit = sharedPreferences.edit();
                myEdit.putBoolean("nmmber", false);
                myEdit.apply();

                if (restoredMode == 0) {
                    SharedPreferences sharedPreferences2 = getSharedPreferences("Monitize", Context.MODE_PRIVATE);
                    SharedPreferences.Editor myEdit2 = sharedPreferences2.edit();
                    myEdit2.putInt("nmmber", 2);
                    myEdit2.apply();
                }
            }
        }
    }

    /**
     * Reloads the mode into both restoredMode and adNumber, then creates the Monitize helper and
     * prepares the ad that grid taps will show. Modes 0 and 3 create nothing.
     */
    public void AdsIntersitial() {
        SharedPreferences prefs = getSharedPreferences("Monitize", MODE_PRIVATE);
        restoredMode = prefs.getInt("nmmber", 0);
        // The second read cannot change the value: the key exists whenever the first read returned
        // non-zero, so the default 1 is never used.
        if (restoredMode != 0) {
            restoredMode = prefs.getInt("nmmber", 1);
        }
        adNumber = restoredMode;
        switch (adNumber) {
            case 1:
                mAds = new Monitize(MainActivity.this);
                // The ad is prepared here, ahead of any grid tap that shows it.
                mAds.createAdmobInterstitionalAds();
                break;
            case 2:
                mAds = new Monitize(MainActivity.this);
                mAds.FbAdpopupCreate();
                break;
            case 4:
                mAds = new Monitize(MainActivity.this);
                mAds.FbAdpopupCreate();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            // Releases the banner's resources before the activity is torn down; the null check
            // covers a banner that was never created.
            adView.destroy();
        }
        super.onDestroy();
    }

    //Navigation View.
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each id is tested with its own if, not else-if; the ids are distinct, so at most one
        // branch runs per tap.
        if (item.getItemId() == R.id.save) {
            Intent intent = new Intent(MainActivity.this, StoreActivity.class);
            startActivity(intent);
            Toast.makeText(MainActivity.this, "Your Remotes", Toast.LENGTH_SHORT).show();
        }
        if (item.getItemId() == R.id.info) {
            final Dialog settingsDialog = new Dialog(MainActivity.this);
            LinearLayout ll = new LinearLayout(MainActivity.this);
            ll.setOrientation(LinearLayout.VERTICAL);

            TextView text = new TextView(MainActivity.this);
            text.setText("Procedure:" + "\n" + "\n" + "\n" + "Point Phone at Device." + "\n" + "\n" +
                    "Press Power button or any Button and wait for Device to Respond." + " " + "\n" + "\n" +
                    "If your Device Responds by “Remote”, Select “Yes and enjoy." + "\n" + "\n" +
                    "If your Device Does not Responds by “Remote”, Select “no” and Try next Remote." + "\n" + "\n" +
                    "Keep Trying Until Device Responds." + "\n" + "\n" + "For WiFi TV, your Phone must be one the same network as your TV." + "\n" + "\n" + "Contact Us.");
            text.setPadding(114, 114, 114, 114);
            ll.addView(text);
            settingsDialog.setContentView(ll);
            settingsDialog.show();
        }

        if (item.getItemId() == R.id.switch_vibration) {
            // Flips the switch, then copies the new state into VibrationChecked here, because
            // setChecked does not fire the switch's OnClickListener.
            switcher.setChecked(!switcher.isChecked());
            if (switcher.isChecked()) {
                VibrationChecked = true;
            } else if (!switcher.isChecked()) {
                VibrationChecked = false;
            }
        }

        if (item.getItemId() == R.id.privacypolicy) {
            // The privacy text is long, so, unlike the info dialog, its layout is wrapped in a
            // ScrollView before it becomes the dialog content.
            Dialog settingsDialog = new Dialog(MainActivity.this);
            LinearLayout ll = new LinearLayout(MainActivity.this);
            ll.setOrientation(LinearLayout.VERTICAL);

            TextView text = new TextView(MainActivity.this);
            text.setText("Privacy Policy" + "\n" + "\n" + "\n" + "At NORVEX one of our main priorities is the privacy of our visitors. " +
                    "This Privacy Policy document contains types of information that is collected and recorded " +
                    "by Lean Remote and how we use it." + "\n" + "\n" + "If you have additional questions or require more " +
                    "information about our Privacy Policy, do not hesitate to contact us." + "\n" + "\n" + "Log Files" + "\n" +
                    "\n" + "NORVEX follows a standard procedure of using log files. These files log visitors when they visit websites. " +
                    "All hosting companies do this and a part of hosting services' analytics. The information collected by log files " +
                    "include internet protocol (IP) addresses, browser type, Internet Service Provider (ISP), date and time stamp, " +
                    "referring/exit pages, and possibly the number of clicks. These are not linked to any information that is personally " +
                    "identifiable. The purpose of the information is for analyzing trends, administering the site, tracking users' movement " +
                    "on the website, and gathering demographic information." + "\n" + "\n" + "Cookies and Web Beacons" + "\n" + "\n" + "Like any other website, NORVEX uses 'cookies'. These cookies are used to store information " +
                    "including visitors' preferences, and the pages on the website that the visitor accessed or visited. The information is used to " +
                    "optimize the users' experience by customizing our web page content based on visitors' browser type and/or other information." +
                    "\n" + "\n" + "Google DoubleClick DART Cookie" + "\n" + "\n" + "Google is one of a third-party vendor on our site. It also uses " +
                    "cookies, known as DART cookies, to serve ads to our site visitors based upon their visit to www.website.com and other sites " +
                    "on the internet. However, visitors may choose to decline the use of DART cookies by visiting the Google ad and content network Privacy " +
                    "Policy at the following URL – https://policies.google.com/technologies/ads" + "\n" + "\n" + "Our Advertising Partners" + "\n" + "\n" +
                    "Some of advertisers on our site may use cookies and web beacons. Our advertising partners are listed below. Each of our advertising partners " +
                    "has their own Privacy Policy for their policies on user data. For easier access, we hyperlinked to their Privacy Policies below." + "\n" + "\n" +
                    "Google" + "\n" + "\n" + "https://policies.google.com/technologies/ads" + "\n" + "\n" + "Privacy Policies" + "\n" + "\n" + "You may consult " +
                    "this list to find the Privacy Policy for each of the advertising partners of NORVEX. Our Privacy Policy was created with the help of the " +
                    "Privacy Policy Generator and the Privacy Policy Generator Online." + "\n" + "\n" + "Third-party ad servers or ad networks uses technologies" +
                    " like cookies, JavaScript, or Web Beacons that are used in their respective advertisements and links that appear on NORVEX, which are sent " +
                    "directly to users' browser. They automatically receive your IP address when this occurs. These technologies are used to measure the effectiveness of their " +
                    "advertising campaigns and/or to personalize the advertising content that you see on websites that you visit." + "\n" + "\n" + "Note that NORVEX has no access" +
                    " to or control over these cookies that are used by third-party advertisers." + "\n" + "\n" + "Third Party Privacy Policies" + "\n" + "\n" + "NORVEX Privacy" +
                    " Policy does not apply to other advertisers or websites. Thus, we are advising you to consult the respective Privacy Policies of these third-party ad servers " +
                    "for more detailed information. It may include their practices and instructions about how to opt-out of certain options. You may find a complete list of these " +
                    "Privacy Policies and their links here: Privacy Policy Links." + "\n" + "\n" + "You can choose to disable cookies through your individual browser options. To know " +
                    "more detailed information about cookie management with specific web browsers, it can be found at the browsers' respective websites. What Are Cookies?" + "\n" +
                    "\n" + "Children's Information" + "\n" + "\n" + "Another part of our priority is adding protection for children while using the internet. " +
                    "We encourage parents and guardians to observe, participate in, and/or monitor and guide their online activity." + "\n" + "\n" + "NORVEX does not knowingly" +
                    " collect any Personal Identifiable Information from children under the age of 13. If you think that your child provided this kind of information on our " +
                    "website, we strongly encourage you to contact us immediately and we will do our best efforts to promptly remove such information from our records." + "\n" + "\n" +
                    "Online Privacy Policy Only" + "\n" + "\n" + "This Privacy Policy applies only to our online activities and is valid for visitors to our website with regards to the " +
                    "information that they shared and/or collect in NORVEX. This policy is not applicable to any information collected offline or via channels other than this website." + "\n" +
                    "\n" + "Consent" + "\n" + "\n" + "By using our website, you hereby consent to our Privacy Policy and agree to its Terms and Conditions. " +
                    "Device Responds." + "\n" + "\n" + "Contact Us.");
            text.setPadding(114, 114, 114, 114);
            ll.addView(text);
            // A ScrollView takes one direct child, so the single LinearLayout holding the text
            // goes inside it.
            ScrollView scroll = new ScrollView(MainActivity.this);
            scroll.addView(ll);
            settingsDialog.setContentView(scroll);
            settingsDialog.show();
        }
        if (item.getItemId() == R.id.share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareBody = getString(R.string.play_store_url);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Remote Control");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
        if (item.getItemId() == R.id.email) {
            // Create an email intent
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "support@mail.example", null));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Support for Remote");
            intent.putExtra(Intent.EXTRA_TEXT, "");

            // Check if the activity can handle the intent
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(intent, "Send email..."));
            } else {
                // Handle the case where no activity can handle the email intent
                Toast.makeText(MainActivity.this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
            }
        }
        // Every branch reaches this point, so the drawer closes after any item; returning true
        // shows the item as selected.
        DrawerLayout drawer = findViewById(R.id.getView);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity, so Back leaves the app instead of returning to an earlier screen.
        finishAffinity();
        // The default back handling then runs on an activity that is already finishing.
        super.onBackPressed();
    }
}
