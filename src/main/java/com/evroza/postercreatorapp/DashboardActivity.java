/*
 * Runs the main poster screen: the user picks an image, crops it, sees it scaled to the screen
 * width with a card filled from saved profile fields, recolors text and background, and then saves
 * or shares a capture of the poster layout. onCreate wires views, preferences, color lists, the
 * drawer and click handlers, and the crop result arrives in onActivityResult, which puts the
 * picture in the static bitmap that the download and share handlers check before capturing. A
 * capture briefly shows the logo and name rows, waits 700 ms, draws screenShotLayout with
 * loadBitmapFromView, and passes the result to saveBitmap or saveBitmapForShare, each writing a
 * timestamped JPEG under an external-storage folder. Shared state includes the static bitmap, the
 * static shareFilePath, and preference keys for the avatar shape, the selected-post flag and the
 * last shared file. Ads, crash reporting, analytics and a messaging topic are set up at start.
 */
package com.evroza.postercreatorapp;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evroza.postercreatorapp.Adapter.ColorPickerAdapter;
import com.evroza.postercreatorapp.Adapter.NavDrawerListAdapter;
import com.evroza.postercreatorapp.utils.Constant_store;
import com.evroza.postercreatorapp.utils.Utility;
import com.theartofdev.edmodo.cropper.CropImage;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Views are package-private fields filled in onCreate, and handlers and helper methods read them
 * directly, so any method that touches a view must run after onCreate has looked it up.
 */
public class DashboardActivity extends AppCompatActivity {


    Toolbar toolbar_upcoming_matches;
    /**
     * nameTV is shown only around a capture and hidden again in onResume, while txt_name belongs
     * to the drawer header view inflated in onCreate, not to the activity layout.
     */
    TextView toolbar_title,nameTV,nameText,designationText,additionalText,txt_twitter,txt_fb,txt_insta,txt_whatsapp,txt_name,txt_pick_image;
    /**
     * img_avatar is looked up in the drawer header; imgsqaure and imgprofile are two alternative
     * avatar views, and onCreate shows exactly one of them according to the SHAPE preference.
     */
    ImageView img_homeasup,img_add,img_color,img_text_add,imgsqaure,img_avatar,imgprofile;
    ListView lv_drawer_listview;
    CardView cardview,cardview1,cardview_text;
    DrawerLayout drawer;
    RelativeLayout screenShotLayout,rl_pro;
    NavDrawerListAdapter navAdapter;
    Button downloadButton,shareButton;
    /**
     * Text color choices, 69 entries, in the order the picker grid shows them.
     */
    private ArrayList<Integer> colorPickerColors;
    /**
     * Background color choices, 66 entries: the text list without its three white entries.
     */
    private ArrayList<Integer> colorPickerColor;
    /**
     * Last color tapped in the background picker; that dialog's OK button paints rl_pro with it
     * again. Starts as white.
     */
    int backgroundcolor = Color.WHITE;
    /**
     * Last color tapped in the text picker; a tap applies it to seven text views, while OK
     * re-applies it to the three main ones only.
     */
    int textcolor = Color.BLACK;
    /**
     * Request code for the gallery chooser; onActivityResult tells the gallery result apart from
     * the crop result by this value.
     */
    Integer SELECT_FILE=0;
    ImageView image;
    /**
     * JPEG bytes at quality 100 of the image most recently decoded, written both by prepareForm
     * for the profile photo and by the crop result, so whichever runs later wins.
     */
    byte [] selectmedia;
    /**
     * Labels and icons for NavDrawerListAdapter; the drawer click handler chooses actions by row
     * position, so reordering these arrays changes which label sits on which action.
     */
    String[] drawer_menu= Constant_store.drawer_menu;
    int[] drawer_menu_icon= Constant_store.drawer_menu_icon;
    RelativeLayout rl_main;
    /**
     * Public and static so another class can set it before this activity is created; onCreate
     * takes it once.
     */
    public static Bitmap editedBitmap;
    /**
     * The current poster picture, kept across activity instances; download and share refuse to
     * capture while it is null, and each successful crop replaces it.
     */
    public static Bitmap bitmap;
    /**
     * Social handle rows are hidden by prepareForm when their saved value is empty; logoLL is
     * shown only around a capture.
     */
    LinearLayout ln_fb,ln_insta,ln_twitter,logoLL,ln_whatsapp;
    /**
     * Static, so it survives activity recreation; it is written only by saveBitmapForShare.
     */
    private static String shareFilePath;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Loaded in setupAd and shown at most once, forty seconds later, and only if loading has
     * finished by then.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call below, since every lookup searches this layout.
        setContentView(R.layout.activity_dashboard);
        Fabric.with(this, new Crashlytics());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // setupAd finds the banner with findViewById, which works only because setContentView has
        // already run.
        setupAd();

        // Subscribes to a messaging topic named by the same string resource that names the
        // notification channel below.
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.default_notification_channel_id));
        // Notification channels exist only from Android O; older versions skip this block and post
        // notifications without one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId  = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_id);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Channel id and visible name are the same string; low importance means notifications
            // on this channel make no sound.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }
        toolbar_upcoming_matches = findViewById(R.id.toolbar_upcoming_matches);
        // The title, drawer button and add buttons are searched inside the toolbar view rather
        // than the whole layout.
        toolbar_title=toolbar_upcoming_matches.findViewById(R.id.toolbar_title);
        img_homeasup=toolbar_upcoming_matches.findViewById(R.id.img_homeasup);
        img_add=toolbar_upcoming_matches.findViewById(R.id.img_add);
        img_text_add=toolbar_upcoming_matches.findViewById(R.id.img_text_add);
        // The edit button starts hidden; both the stored-picture path below and the crop result
        // make it visible once a picture exists.
        img_text_add.setVisibility(View.GONE);
        screenShotLayout=findViewById(R.id.screenShotLayout);
        rl_pro=findViewById(R.id.rl_pro);
        downloadButton=findViewById(R.id.downloadButton);
        shareButton=findViewById(R.id.shareButton);
        img_color=findViewById(R.id.img_color);
        image=findViewById(R.id.image);
        imgsqaure=findViewById(R.id.imgsqaure);
        imgprofile=findViewById(R.id.imgprofile);
        txt_pick_image=findViewById(R.id.txt_pick_image);
        nameText=findViewById(R.id.nameText);
        designationText=findViewById(R.id.designationText);
        additionalText=findViewById(R.id.additionalText);
        cardview=findViewById(R.id.cardview);
        cardview1=findViewById(R.id.cardview1);
        cardview_text=findViewById(R.id.cardview_text);
        txt_fb=findViewById(R.id.txt_fb);
        nameTV=findViewById(R.id.nameTV);
        txt_twitter=findViewById(R.id.txt_twitter);
        txt_insta=findViewById(R.id.txt_insta);
        txt_whatsapp=findViewById(R.id.txt_whatsapp);
        ln_fb=findViewById(R.id.ln_fb);
        ln_twitter=findViewById(R.id.ln_twitter);
        ln_insta=findViewById(R.id.ln_insta);
        logoLL=findViewById(R.id.logoLL);
        ln_whatsapp=findViewById(R.id.ln_whatsapp);
        rl_main=findViewById(R.id.rl_main);

        img_homeasup.setImageResource(R.drawable.ic_drawer);
        img_homeasup.setVisibility(View.VISIBLE);

        lv_drawer_listview=findViewById(R.id.lv_drawer_listview);
        // Removes the divider lines between drawer rows.
        lv_drawer_listview.setDivider(null);
        drawer=findViewById(R.id.drawer);

        img_homeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer panel that holds the menu list.
                drawer.openDrawer(lv_drawer_listview);
            }
        });

        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent, so the header is not attached to anything until addHeaderView
        // runs further down.
        View listHeader = inflater.inflate(R.layout.drawer_header, null);
        txt_name=listHeader.findViewById(R.id.txt_name);
        img_avatar=listHeader.findViewById(R.id.img_profile);
        // prepareForm writes into txt_name and img_avatar, so it must come after they are found in
        // the header just above; called earlier it would hit null fields.
        prepareForm();

        // Each entry is a resolved color int; the adapter receives the list as is, so this order
        // is the grid order. With 5 columns, 69 entries fill 13 full rows and a last row of 4.
        colorPickerColors = new ArrayList<>();
        colorPickerColors.add(getResources().getColor(R.color.black1));
        colorPickerColors.add(getResources().getColor(R.color.black));
        colorPickerColors.add(getResources().getColor(R.color.white1));
        colorPickerColors.add(getResources().getColor(R.color.white2));
        colorPickerColors.add(getResources().getColor(R.color.white));
        colorPickerColors.add(getResources().getColor(R.color.blue_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.blue_color_picker1));
        colorPickerColors.add(getResources().getColor(R.color.blue_color_picker2));
        colorPickerColors.add(getResources().getColor(R.color.blue_color_picker3));
        colorPickerColors.add(getResources().getColor(R.color.blue_color_picker4));
        colorPickerColors.add(getResources().getColor(R.color.blue_color_picker5));
        colorPickerColors.add(getResources().getColor(R.color.brown_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.brown_color_picker1));
        colorPickerColors.add(getResources().getColor(R.color.brown_color_picker2));
        colorPickerColors.add(getResources().getColor(R.color.brown_color_picker3));
        colorPickerColors.add(getResources().getColor(R.color.brown_color_picker4));
        colorPickerColors.add(getResources().getColor(R.color.brown_color_picker5));
        colorPickerColors.add(getResources().getColor(R.color.green_color_picker5));
        colorPickerColors.add(getResources().getColor(R.color.green_color_picker4));
        colorPickerColors.add(getResources().getColor(R.color.green_color_picker1));
        colorPickerColors.add(getResources().getColor(R.color.green_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.green_color_picker2));
        colorPickerColors.add(getResources().getColor(R.color.green_color_picker3));
        colorPickerColors.add(getResources().getColor(R.color.orange_color_picker5));
        colorPickerColors.add(getResources().getColor(R.color.orange_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.orange_color_picker1));
        colorPickerColors.add(getResources().getColor(R.color.orange_color_picker2));
        colorPickerColors.add(getResources().getColor(R.color.orange_color_picker3));
        colorPickerColors.add(getResources().getColor(R.color.orange_color_picker4));
        colorPickerColors.add(getResources().getColor(R.color.red_color_picker4));
        colorPickerColors.add(getResources().getColor(R.color.red_color_picker3));
        colorPickerColors.add(getResources().getColor(R.color.red_color_picker2));
        colorPickerColors.add(getResources().getColor(R.color.red_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.red_color_picker1));
        colorPickerColors.add(getResources().getColor(R.color.red_color_picker6));
        colorPickerColors.add(getResources().getColor(R.color.red_color_picker5));
        colorPickerColors.add(getResources().getColor(R.color.red_orange_color_picker3));
        colorPickerColors.add(getResources().getColor(R.color.red_orange_color_picker2));
        colorPickerColors.add(getResources().getColor(R.color.red_orange_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.red_orange_color_picker1));
        colorPickerColors.add(getResources().getColor(R.color.red_orange_color_picker5));
        colorPickerColors.add(getResources().getColor(R.color.red_orange_color_picker4));
        colorPickerColors.add(getResources().getColor(R.color.sky_blue_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.sky_blue_color_picker1));
        colorPickerColors.add(getResources().getColor(R.color.sky_blue_color_picker2));
        colorPickerColors.add(getResources().getColor(R.color.sky_blue_color_picker3));
        colorPickerColors.add(getResources().getColor(R.color.sky_blue_color_picker4));
        colorPickerColors.add(getResources().getColor(R.color.sky_blue_color_picker5));
        colorPickerColors.add(getResources().getColor(R.color.violet_color_picker1));
        colorPickerColors.add(getResources().getColor(R.color.violet_color_picker2));
        colorPickerColors.add(getResources().getColor(R.color.violet_color_picker3));
        colorPickerColors.add(getResources().getColor(R.color.violet_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.violet_color_picker4));
        colorPickerColors.add(getResources().getColor(R.color.violet_color_picker5));
        colorPickerColors.add(getResources().getColor(R.color.violet_color_picker6));
        colorPickerColors.add(getResources().getColor(R.color.yellow_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.yellow_color_picker1));
        colorPickerColors.add(getResources().getColor(R.color.yellow_color_picker2));
        colorPickerColors.add(getResources().getColor(R.color.yellow_color_picker3));
        colorPickerColors.add(getResources().getColor(R.color.yellow_color_picker4));
        colorPickerColors.add(getResources().getColor(R.color.yellow_color_picker5));
        colorPickerColors.add(getResources().getColor(R.color.yellow_color_picker6));
        colorPickerColors.add(getResources().getColor(R.color.yellow_green_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.yellow_green_color_picker1));
        colorPickerColors.add(getResources().getColor(R.color.yellow_green_color_picker2));
        colorPickerColors.add(getResources().getColor(R.color.yellow_green_color_picker3));
        colorPickerColors.add(getResources().getColor(R.color.yellow_green_color_picker4));
        colorPickerColors.add(getResources().getColor(R.color.yellow_green_color_picker5));
        colorPickerColors.add(getResources().getColor(R.color.yellow_green_color_picker6));

        // Same order as the text list minus the white entries, so the background grid holds 66
        // swatches: 13 full rows of 5 and one swatch on the last row.
        colorPickerColor = new ArrayList<>();
        colorPickerColor.add(getResources().getColor(R.color.black1));
        colorPickerColor.add(getResources().getColor(R.color.black));
        colorPickerColor.add(getResources().getColor(R.color.blue_color_picker));
        colorPickerColor.add(getResources().getColor(R.color.blue_color_picker1));
        colorPickerColor.add(getResources().getColor(R.color.blue_color_picker2));
        colorPickerColor.add(getResources().getColor(R.color.blue_color_picker3));
        colorPickerColor.add(getResources().getColor(R.color.blue_color_picker4));
        colorPickerColor.add(getResources().getColor(R.color.blue_color_picker5));
        colorPickerColor.add(getResources().getColor(R.color.brown_color_picker));
        colorPickerColor.add(getResources().getColor(R.color.brown_color_picker1));
        colorPickerColor.add(getResources().getColor(R.color.brown_color_picker2));
        colorPickerColor.add(getResources().getColor(R.color.brown_color_picker3));
        colorPickerColor.add(getResources().getColor(R.color.brown_color_picker4));
        colorPickerColor.add(getResources().getColor(R.color.brown_color_picker5));
        colorPickerColor.add(getResources().getColor(R.color.green_color_picker5));
        colorPickerColor.add(getResources().getColor(R.color.green_color_picker4));
        colorPickerColor.add(getResources().getColor(R.color.green_color_picker1));
        colorPickerColor.add(getResources().getColor(R.color.green_color_picker));
        colorPickerColor.add(getResources().getColor(R.color.green_color_picker2));
        colorPickerColor.add(getResources().getColor(R.color.green_color_picker3));
        colorPickerColor.add(getResources().getColor(R.color.orange_color_picker5));
        colorPickerColor.add(getResources().getColor(R.color.orange_color_picker));
        colorPickerColor.add(getResources().getColor(R.color.orange_color_picker1));
        colorPickerColor.add(getResources().getColor(R.color.orange_color_picker2));
        colorPickerColor.add(getResources().getColor(R.color.orange_color_picker3));
        colorPickerColor.add(getResources().getColor(R.color.orange_color_picker4));
        colorPickerColor.add(getResources().getColor(R.color.red_color_picker4));
        colorPickerColor.add(getResources().getColor(R.color.red_color_picker3));
        colorPickerColor.add(getResources().getColor(R.color.red_color_picker2));
        colorPickerColor.add(getResources().getColor(R.color.red_color_picker));
        colorPickerColor.add(getResources().getColor(R.color.red_color_picker1));
        colorPickerColor.add(getResources().getColor(R.color.red_color_picker6));
        colorPickerColor.add(getResources().getColor(R.color.red_color_picker5));
        colorPickerColor.add(getResources().getColor(R.color.red_orange_color_picker3));
        colorPickerColor.add(getResources().getColor(R.color.red_orange_color_picker2));
        colorPickerColor.add(getResources().getColor(R.color.red_orange_color_picker));
        colorPickerColor.add(getResources().getColor(R.color.red_orange_color_picker1));
        colorPickerColor.add(getResources().getColor(R.color.red_orange_color_picker5));
        colorPickerColor.add(getResources().getColor(R.color.red_orange_color_picker4));
        colorPickerColor.add(getResources().getColor(R.color.sky_blue_color_picker));
        colorPickerColor.add(getResources().getColor(R.color.sky_blue_color_picker1));
        colorPickerColor.add(getResources().getColor(R.color.sky_blue_color_picker2));
        colorPickerColor.add(getResources().getColor(R.color.sky_blue_color_picker3));
        colorPickerColor.add(getResources().getColor(R.color.sky_blue_color_picker4));
        colorPickerColor.add(getResources().getColor(R.color.sky_blue_color_picker5));
        colorPickerColor.add(getResources().getColor(R.color.violet_color_picker1));
        colorPickerColor.add(getResources().getColor(R.color.violet_color_picker2));
        colorPickerColor.add(getResources().getColor(R.color.violet_color_picker3));
        colorPickerColor.add(getResources().getColor(R.color.violet_color_picker));
        colorPickerColor.add(getResources().getColor(R.color.violet_color_picker4));
        colorPickerColor.add(getResources().getColor(R.color.violet_color_picker5));
        colorPickerColor.add(getResources().getColor(R.color.violet_color_picker6));
        colorPickerColor.add(getResources().getColor(R.color.yellow_color_picker));
        colorPickerColor.add(getResources().getColor(R.color.yellow_color_picker1));
        colorPickerColor.add(getResources().getColor(R.color.yellow_color_picker2));
        colorPickerColor.add(getResources().getColor(R.color.yellow_color_picker3));
        colorPickerColor.add(getResources().getColor(R.color.yellow_color_picker4));
        colorPickerColor.add(getResources().getColor(R.color.yellow_color_picker5));
        colorPickerColor.add(getResources().getColor(R.color.yellow_color_picker6));
        colorPickerColor.add(getResources().getColor(R.color.yellow_green_color_picker));
        colorPickerColor.add(getResources().getColor(R.color.yellow_green_color_picker1));
        colorPickerColor.add(getResources().getColor(R.color.yellow_green_color_picker2));
        colorPickerColor.add(getResources().getColor(R.color.yellow_green_color_picker3));
        colorPickerColor.add(getResources().getColor(R.color.yellow_green_color_picker4));
        colorPickerColor.add(getResources().getColor(R.color.yellow_green_color_picker5));
        colorPickerColor.add(getResources().getColor(R.color.yellow_green_color_picker6));


        // The static editedBitmap acts as a one-time handoff. It is copied into the static bitmap
        // and then cleared, so a later onCreate does not take it again. The static bitmap itself
        // outlives this activity instance, so a recreated dashboard shows the last picture again.
        if (editedBitmap != null) {
            bitmap = editedBitmap;
            editedBitmap = null;
        }
        // Scales the picture to the screen width minus 10 pixels and keeps its aspect ratio with
        // integer math. Example: 1080 by 1920 on a 720-pixel-wide screen gives width 710 and
        // height 1920*710/1080 = 1262 after truncation. The same params object sizes both rl_main
        // and image.
        if (bitmap != null) {
            int width=bitmap.getWidth();
            int height=bitmap.getHeight();
            int widthIs=getScreenWidth();
            widthIs=widthIs-10;
            int newheight=(height*widthIs)/width;
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(widthIs, newheight);
            rl_main.setLayoutParams(params);
            rl_main.invalidate();
            image.setLayoutParams(params);
            image.invalidate();
            image.setImageBitmap(bitmap);
            img_text_add.setVisibility(View.VISIBLE);
        }

        // The constant-first equals tolerates a missing value; the flag is written as "1" after a
        // successful crop, so the card appears again on later launches.
        if ("1".equals(Utility.getStringSharedPreferences(DashboardActivity.this, Constant_store.Select_post))) {
            cardview.setVisibility(View.VISIBLE);
        }

        // The header takes list position 0, which moves every menu entry to position 1 and up in
        // the click handler. It is added before the adapter is attached further down.
        lv_drawer_listview.addHeaderView(listHeader);
        // Value "1" selects the square avatar view; any other value, a first run included, falls
        // through to imgprofile.
        if (Utility.getStringSharedPreferences(DashboardActivity.this, Constant_store.SHAPE).equals("1")) {
            imgprofile.setVisibility(View.GONE);
            imgsqaure.setVisibility(View.VISIBLE);
        }
        else
        {
            // Writes "0" so the preference holds an explicit value after this branch.
            Utility.setStringSharedPreference(DashboardActivity.this, Constant_store.SHAPE, "0");
            imgprofile.setVisibility(View.VISIBLE);
            imgsqaure.setVisibility(View.GONE);
        }

        img_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the profile screen, then closes the drawer so it is shut when the user
                // comes back.
                startActivity(new Intent(DashboardActivity.this, ProfileActivity.class));
                drawer.closeDrawer(lv_drawer_listview);
            }
        });

        img_text_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts EditActivity without extras; this button is visible only once a picture
                // exists.
                startActivity(new Intent(DashboardActivity.this, EditActivity.class));
            }
        });

        img_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the chooser dialog that leads to either the background or the text color
                // picker.
                Select_getcolor();
            }
        });

        txt_pick_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This label and the toolbar add button below launch the same gallery chooser with
                // SELECT_FILE; the result goes through onActivityResult and then the crop screen.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_FILE);
            }
        });
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_FILE);

            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A capture needs a picture; without one the user only sees a toast.
                if (bitmap != null) {
                    // Shows the logo and name rows and hides the color button, so the capture
                    // includes the first two and leaves the button out.
                    logoLL.setVisibility(View.VISIBLE);
                    nameTV.setVisibility(View.VISIBLE);
                    img_color.setVisibility(View.GONE);

                    // Give the layout time to show the logo and name before capturing it
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Drawn at the layout's current size; if the layout had width or
                            // height 0, createBitmap would throw.
                            Bitmap bitmap = loadBitmapFromView(screenShotLayout, screenShotLayout.getWidth(), screenShotLayout.getHeight());
                            // saveBitmap writes the file; the rows are hidden again right after,
                            // but img_color is restored inside saveBitmap only when the write
                            // succeeds.
                            saveBitmap(bitmap);
                            logoLL.setVisibility(View.GONE);
                            nameTV.setVisibility(View.GONE);
                        }
                    }, 700);
                } else
                {
                    Toast.makeText(DashboardActivity.this,"Please Select Image",Toast.LENGTH_SHORT).show();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmap != null) {
                    // Same preparation as download, followed by the same 700 ms wait before
                    // drawing.
                    logoLL.setVisibility(View.VISIBLE);
                    nameTV.setVisibility(View.VISIBLE);
                    img_color.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // saveBitmapForShare sets shareFilePath to the new file path. The
                            // FileProvider lookup below depends on this call running first.
                            Bitmap bitmap = loadBitmapFromView(screenShotLayout, screenShotLayout.getWidth(), screenShotLayout.getHeight());
                            saveBitmapForShare(bitmap);
                            // Deletes the file of the previous share, whose path was saved under
                            // the Store key after that share; the new file has its own timestamped
                            // path, so it is not the one removed.
                            if (Utility.getStringSharedPreferences(getApplicationContext(), Constant_store.Store) != null) {
                                new File(Utility.getStringSharedPreferences(getApplicationContext(), Constant_store.Store)).delete();
                            }
                            Intent share = new Intent(Intent.ACTION_SEND);
                            // Hands the file to other apps through the app's FileProvider
                            // authority; getUriForFile throws if the authority or the folder does
                            // not match the configured provider.
                            Uri imageUri = FileProvider.getUriForFile(DashboardActivity.this, "com.evroza.postercreatorapp.provider", new File(shareFilePath));
                            share.putExtra(Intent.EXTRA_STREAM, imageUri);
                            share.setType("image/*");
                            // The shared text carries a store link built from the running package
                            // name.
                            share.putExtra(Intent.EXTRA_TEXT, "Create Your Own Poster Easily from Latest Best App “Poster Creator” Download Now\uD83D\uDE07.\n" +"https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                            startActivity(Intent.createChooser(share, "Share Image"));
                            // Saved after the chooser starts, so the next share deletes this file.
                            Utility.setStringSharedPreference(DashboardActivity.this.getApplicationContext(),Constant_store.Store, shareFilePath);
                            // Only img_color is restored here; the logo and name rows stay visible
                            // until onResume hides them on return.
                            img_color.setVisibility(View.VISIBLE);
                        }
                    }, 700);
                } else {
                    Toast.makeText(DashboardActivity.this,"Please Select Image",Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Icons and labels are passed as parallel arrays, so their lengths and order must agree.
        navAdapter = new NavDrawerListAdapter(this, drawer_menu_icon, drawer_menu);
        lv_drawer_listview.setAdapter(navAdapter);

        lv_drawer_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view added above; tapping it only closes the drawer.
                if (position == 0) {
                    drawer.closeDrawer(lv_drawer_listview);
                } else if (position == 1) {
                    // Position 1 opens the profile screen, the same target as tapping the avatar.
                    startActivity(new Intent(DashboardActivity.this.getApplicationContext(), ProfileActivity.class));
                    drawer.closeDrawer(lv_drawer_listview);
                } else if (position == 2) {
                    try {
                        // Tries the store app's market scheme for the developer page; when no app
                        // handles it, ActivityNotFoundException leads to the web page instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=Sample+Apps+Studio")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps+Studio")));
                    }
                    drawer.closeDrawer(lv_drawer_listview);
                } else if (position == 3) {
                    // Opens this app's own store page. The flags start it as a separate document
                    // task that is not kept in history, so leaving it brings the user back here.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    drawer.closeDrawer(lv_drawer_listview);
                } else if (position == 4) {
                    try {
                        // Shares a plain-text invitation; here the package id is written out in
                        // full rather than read from getPackageName as in the share button.
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Create Your Own Poster Easily from Latest Best App “Poster Creator” Download Now\uD83D\uDE07.\n" + "https://play.google.com/store/apps/details?id=" + "com.evroza.postercreatorapp");
                        startActivity(Intent.createChooser(sendIntent, "Choose One"));
                    } catch (Exception e) {
                    }
                    // Any exception while building or starting the chooser is swallowed above, and
                    // the drawer closes either way.
                    drawer.closeDrawer(lv_drawer_listview);

                } else if (position == 5) {
                    // Position 5 repeats the store-page logic of position 3.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    drawer.closeDrawer(lv_drawer_listview);
                } else if (position == 6) {

                    // Position 6 opens the policy screen; any other position only closes the
                    // drawer.
                    startActivity(new Intent(DashboardActivity.this.getApplicationContext(), PolicyActivity.class));
                    drawer.closeDrawer(lv_drawer_listview);
                }else {
                    drawer.closeDrawer(lv_drawer_listview);
                }
            }
        });

    }

    /**
     * Loads the banner from the layout, then an interstitial. A single delayed check 1000*40 =
     * 40,000 ms later shows the interstitial only if it has loaded by then; there is no retry, so
     * a slower load means it is not shown by this call.
     */
    public void setupAd()
    {
        AdView adView= findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());


        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }

            }
        },1000*40);

    }

    /**
     * Renders v into a new ARGB_8888 bitmap by calling draw on a Canvas backed by it. At four
     * bytes per pixel, 710 by 1262 takes 3,584,080 bytes. The view is drawn as it is at call time,
     * including rows just made visible, and anything beyond width or height is clipped.
     */
    private Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);

        return b;
    }

    /**
     * Shows a non-cancelable grid dialog of text colors. Each tap recolors seven text views and
     * records the color in textcolor; OK re-applies it to three of them and closes, while close
     * only dismisses and leaves the last tapped color in place.
     */
    private void Text_Color_Picker() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.color_picker);
        // Back presses and outside taps do not close the dialog; only the two image buttons do.
        dialog.setCancelable(false);
        // A transparent window background lets only the layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(R.color.tranparent_color);
        ImageView img_close = dialog.findViewById(R.id.img_close);
        ImageView img_ok = dialog.findViewById(R.id.img_ok);
        TextView toolbar_title_2 = dialog.findViewById(R.id.toolbar_title);
        RecyclerView back_color_picker_recycler_view = dialog.findViewById(R.id.back_color_picker_recycler_view);

        toolbar_title_2.setText("Select Text Color");
        // Five columns, scrolling vertically.
        back_color_picker_recycler_view.setLayoutManager(new GridLayoutManager(DashboardActivity.this, 5, RecyclerView.VERTICAL, false));
        // Tells the list that its size does not depend on the adapter's content, so item changes
        // need no full relayout.
        back_color_picker_recycler_view.setHasFixedSize(true);
        ColorPickerAdapter colorAdapter = new ColorPickerAdapter(DashboardActivity.this, colorPickerColors);
        colorAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                textcolor = colorCode;
                nameText.setTextColor(colorCode);
                designationText.setTextColor(colorCode);
                additionalText.setTextColor(colorCode);
                txt_fb.setTextColor(colorCode);
                txt_twitter.setTextColor(colorCode);
                txt_insta.setTextColor(colorCode);
                txt_whatsapp.setTextColor(colorCode);
            }
        });
        back_color_picker_recycler_view.setAdapter(colorAdapter);

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                nameText.setTextColor(textcolor);
                designationText.setTextColor(textcolor);
                additionalText.setTextColor(textcolor);
                dialog.dismiss();

            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        // The window spans the screen width, wraps its content height and is centred before the
        // dialog is shown.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.show();
    }

    /**
     * Same dialog layout as the text picker but fed the background list; a tap sets
     * backgroundcolor and paints rl_pro at once, and OK paints it again and closes.
     */
    private void Background_Color_Picker() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.color_picker);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.tranparent_color);
        ImageView img_close = dialog.findViewById(R.id.img_close);
        ImageView img_ok = dialog.findViewById(R.id.img_ok);
        TextView toolbar_title_2 = dialog.findViewById(R.id.toolbar_title);
        RecyclerView back_color_picker_recycler_view = dialog.findViewById(R.id.back_color_picker_recycler_view);

        toolbar_title_2.setText("Select Background Color");
        back_color_picker_recycler_view.setLayoutManager(new GridLayoutManager(DashboardActivity.this, 5, RecyclerView.VERTICAL, false));
        back_color_picker_recycler_view.setHasFixedSize(true);
        ColorPickerAdapter colorAdapter = new ColorPickerAdapter(DashboardActivity.this, colorPickerColor);
        colorAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                backgroundcolor = colorCode;
                rl_pro.setBackgroundColor(colorCode);
            }
        });
        back_color_picker_recycler_view.setAdapter(colorAdapter);

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rl_pro.setBackgroundColor(backgroundcolor);
                dialog.dismiss();

            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.show();

    }

    /**
     * Shows a small chooser dialog whose two options each open their own color picker and then
     * dismiss this chooser, so the user does not return to it after picking.
     */
    private void Select_getcolor() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.color_popup);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.tranparent_color);
        ImageView img_close = dialog.findViewById(R.id.img_close);
        ImageView img_ok = dialog.findViewById(R.id.img_ok);
        TextView toolbar_title_2 = dialog.findViewById(R.id.toolbar_title);

        TextView txt_background = dialog.findViewById(R.id.txt_background);
        TextView txt_textcolor = dialog.findViewById(R.id.txt_textcolor);

        toolbar_title_2.setText("Select Color");

        txt_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is shown before this dialog is dismissed; they are separate Dialog
                // instances, so the dismissal does not close the new one.
                Background_Color_Picker();
                dialog.dismiss();
            }
        });

        txt_textcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Text_Color_Picker();
                dialog.dismiss();
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.show();

    }
    /**
     * Fills the drawer header and poster card from the private myprefs preferences. Name,
     * designation and extra text are set even when empty, and each social row is hidden when its
     * value is empty, e.g. a saved twitter value of "" hides ln_twitter. Nothing in this class
     * shows a hidden row again, so a handle saved later appears only after the activity is
     * recreated.
     */
    private void prepareForm()
    {

        SharedPreferences sharedPreferences=getSharedPreferences("myprefs",MODE_PRIVATE);
        txt_name.setText(sharedPreferences.getString("username",""));
        nameText.setText(sharedPreferences.getString("username",""));
        designationText.setText(sharedPreferences.getString("userdesignation",""));
        additionalText.setText(sharedPreferences.getString("useraddtional",""));

        String fb=sharedPreferences.getString("fb","");
        if(!fb.equals(""))
        {
            txt_fb.setText(fb);
        }
        else
        {
            ln_fb.setVisibility(View.GONE);
        }

        String twitter=sharedPreferences.getString("twitter","");

        if(!twitter.equals(""))
        {
            txt_twitter.setText(twitter);
        }
        else
        {
            ln_twitter.setVisibility(View.GONE);
        }

        String instagram=sharedPreferences.getString("instagram","");
        if(!instagram.equals(""))
        {
            txt_insta.setText(instagram);
        }
        else
        {
            ln_insta.setVisibility(View.GONE);
        }

        String whatsapp=sharedPreferences.getString("whatsapp","");
        if(!whatsapp.equals(""))
        {
            txt_whatsapp.setText(whatsapp);
        }
        else
        {
            ln_whatsapp.setVisibility(View.GONE);
        }
        // userphoto holds a URI string, which is decoded through the content resolver.
        String profile=sharedPreferences.getString("userphoto","");
        if(!profile.equals(""))
        {
            Uri imageUri=Uri.parse(profile);
            Bitmap bitmap = null;

            try {
                // Reads the full image; on IOException bitmap stays null and the three avatar
                // views below are cleared instead of filled.
                bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), imageUri);
                ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] byteArray=byteArrayOutputStream.toByteArray();
                // Copies the JPEG bytes into selectmedia through getBytes.
                selectmedia=getBytes(new ByteArrayInputStream(byteArray));
                Log.e("Gallery","In");
            }catch (IOException e)
            {
                e.printStackTrace();
            }
            img_avatar.setImageBitmap(bitmap);
            imgsqaure.setImageBitmap(bitmap);
            imgprofile.setImageBitmap(bitmap);
        }
    }

    /**
     * Writes the capture as a quality-100 JPEG into the Poster Creator folder at the external
     * storage root, with no media scan or notification. The pattern ddMMyyyyhhmmss gives 14 digits
     * with a 12-hour hour, so two captures in the same second, or at the same clock time twelve
     * hours apart on one day, share a name, and the later write replaces the file.
     */
    private void saveBitmapForShare(Bitmap screenshotBmp) {

        String timeStamp = new SimpleDateFormat("ddMMyyyyhhmmss").format(new Date());
        File dir = new File(Environment.getExternalStorageDirectory()+"/"+"Poster Creator");
        if (!dir.exists()) {
            // The mkdirs result is not checked; if the folder is missing, opening the stream
            // throws and the catch below logs it.
            dir.mkdirs();
        }
        // shareFilePath is static and holds the last path written by this method. The share flow
        // reads it right after the call.
        File filePath=new File(Environment.getExternalStorageDirectory()+"/"+"Poster Creator"+"/"+timeStamp +".jpg");
        // Set before the write, so it holds the new path even when the write fails.
        shareFilePath = String.valueOf(filePath);
        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            screenshotBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    /**
     * This writes the capture as a JPEG into the same folder as saveBitmapForShare, asks the media
     * scanner to index it, and posts a "downloaded" notification that opens it.
     */
    private void saveBitmap(Bitmap screenshotBmp) {

        String timeStamp = new SimpleDateFormat("ddMMyyyyhhmmss").format(new Date());

        File dir = new File(Environment.getExternalStorageDirectory() + "/" + "Poster Creator");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Uses the same name pattern as saveBitmapForShare, so a download and a share in the same
        // second target the same file.
        File filePath=new File(Environment.getExternalStorageDirectory()+"/"+"Poster Creator"+"/"+timeStamp +".jpg");

        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            screenshotBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // scanPhoto asks the media scanner to index this exact file; the scanFile call and the
            // broadcasts below also name the storage root and the Pictures folder.
            scanPhoto(filePath);

            // Passes the external storage root as the path with MIME type image/jpg; the callback
            // only logs the path and URI reported.
            MediaScannerConnection.scanFile(DashboardActivity.this, new String[]{
                            Environment.getExternalStorageDirectory().toString()}, new String[]{"image/jpg"},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            // KitKat and later get a scan broadcast for the public Pictures folder; older versions
            // get a media-mounted broadcast for the whole external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                Uri contentUri = Uri.fromFile(f);
                intent.setData(contentUri);
                DashboardActivity.this.sendBroadcast(intent);
            } else {
                DashboardActivity.this.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                        + Environment.getExternalStorageDirectory())));
            }

            // The launcher icon becomes the large notification icon; the cast requires that mipmap
            // to resolve to a BitmapDrawable.
            Bitmap icon = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
            Intent viewIntent = new Intent();
            viewIntent.setAction(android.content.Intent.ACTION_VIEW);
            // The notification's view intent points at the file just written, through the app's
            // FileProvider so that the viewer may read it.
            viewIntent.setDataAndType(FileProvider.getUriForFile(DashboardActivity.this, "com.evroza.postercreatorapp.provider", filePath), "image/jpeg");
            // Grants the viewer read access to the content URI when the notification is tapped.
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FLAG_ONE_SHOT lets this pending intent be sent only once, so the notification opens
            // the image at most once.
            PendingIntent pIntent = PendingIntent.getActivity(this, 100, viewIntent,
                    PendingIntent.FLAG_ONE_SHOT);

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder;
            // On O and later the channel am01 is created before each notification; creating a
            // channel whose id already exists makes no second channel.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel("am01", "Poster Creator", importance);
                mChannel.setDescription("for push notification purpose");
                mNotificationManager.createNotificationChannel(mChannel);
                notificationBuilder = new NotificationCompat.Builder(this, "am01");
            } else {
                notificationBuilder = new NotificationCompat.Builder(this);
            }
            notificationBuilder.setContentTitle("Poster Creator");
            notificationBuilder.setContentText("Downloded Successfully !");
            // Vibration pattern: wait 500 ms, then vibrate for 1000 ms.
            notificationBuilder.setVibrate(new long[]{500, 1000});
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setLargeIcon(icon);
            notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pIntent);
            // Id 0 makes each download notification replace the previous one rather than stack.
            mNotificationManager.notify(0, notificationBuilder.build());
            // Restores the color button hidden before capture; reached only after a successful
            // write, since an IOException jumps to the catch.
            img_color.setVisibility(View.VISIBLE);
            Toast.makeText(DashboardActivity.this, "Download Successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    /**
     * Asks the media scanner, by broadcast, to index one file given as a file URI.
     */
    private void scanPhoto(File imageFileName) {

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(imageFileName);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);

    }

    /**
     * Handles two results in turn: the gallery pick, which only starts the crop screen with the
     * chosen URI, and the crop, which decodes the cropped image and makes it the poster picture.
     * The gallery branch needs RESULT_OK and non-null data, so a cancelled pick does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == SELECT_FILE) {

                if (data != null) {
                    CropImage.activity(data.getData())
                            .start(this);
                }
            }
        }
        // Tested for every result code; a cancelled crop matches neither branch below and changes
        // nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                Uri resultUri = result.getUri();
                try {
                    // Decodes the cropped file; on IOException the method returns before the
                    // static picture or any view changes.
                    bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), resultUri);
                    ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

                    byte[] byteArray=byteArrayOutputStream.toByteArray();
                    selectmedia=getBytes(new ByteArrayInputStream(byteArray));
                    Log.e("Gallery","In");
                } catch (IOException e)
                {
                    e.printStackTrace();
                    return;
                }
                // Written to the static field, so download, share and later onCreate calls all see
                // the new picture.
                DashboardActivity.bitmap=bitmap;


                // Same scaling as in onCreate; e.g. a square 800 by 800 crop on a 720-pixel screen
                // becomes 710 by 710.
                int width=bitmap.getWidth();
                int height=bitmap.getHeight();
                int widthIs=getScreenWidth();
                widthIs=widthIs-10;
                int newheight=(height*widthIs)/width;
                RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(widthIs,newheight);
                rl_main.setLayoutParams(params);
                rl_main.invalidate();
                image.setLayoutParams(params);
                image.invalidate();
                image.setImageBitmap(bitmap);
                img_text_add.setVisibility(View.VISIBLE);
                cardview.setVisibility(View.VISIBLE);
                // Persists the flag that makes onCreate show cardview on later launches.
                Utility.setStringSharedPreference(DashboardActivity.this, Constant_store.Select_post,"1");
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    @Override
    protected void onResume() {
        // Hides the logo and name rows on every resume, including the return from the share
        // chooser, whose handler leaves them shown.
        super.onResume();
        logoLL.setVisibility(View.GONE);
        nameTV.setVisibility(View.GONE);

    }
    /**
     * Drains the stream in 1024-byte reads into a growing buffer until read returns -1, then
     * returns the collected bytes. A 2500-byte input takes reads of 1024, 1024 and 452. The stream
     * is not closed here.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    @Override
    public void onBackPressed() {
        // super handles the back press, and finish is then called on this activity as well.
        super.onBackPressed();
        finish();
    }

    /**
     * Reads the system resources, so the value is the full display width in pixels rather than
     * this window's; onCreate and the crop result subtract 10 from it.
     */
    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Display height in pixels from the same system metrics.
     */
    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }


}
