/*
 * Robolectric tests that drive DashboardActivity and the screens it opens through real clicks,
 * launched activities and answered results. They cover the drawer rows, picking and cropping a
 * picture, the colour dialogs, saving and sharing the poster, editing the profile, adding text and
 * the policy screen. Native graphics, and a MediaStore shadow that runs the real decoder, let the
 * assertions check real pixels and sizes. Pictures pass between activities through
 * DashboardActivity's static bitmap fields, which each test clears first, and started intents are
 * taken one by one from the application's queue through nextStarted.
 */
package com.evroza.postercreatorapp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evroza.postercreatorapp.utils.Constant_store;
import com.evroza.postercreatorapp.utils.Utility;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DashboardActivityTest.RealMediaStoreImages.class)
public class DashboardActivityTest {

    /** Robolectric's own shadow answers a blank 100x100 bitmap: this one lets the platform decode the picture. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaStoreImages {

        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            // @Direct on the reflector calls the framework's own getBitmap and skips the shadow,
            // so the real picture is decoded.
            return reflector(Media.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }
    }

    /**
     * The one application that all activities of a test share; its shadow queues the activities
     * they start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetThePicture() {
        // These static fields outlive any one activity, so clearing them keeps a picture from an
        // earlier test off the dashboard.
        DashboardActivity.bitmap = null;
        DashboardActivity.editedBitmap = null;
    }

    @Test
    public void dashboardShowsTheProfileAndItsDrawerStartsEachRow() {
        // The preferences are written before launch because the dashboard reads them while it is
        // created; twitter and whatsapp stay unset.
        app.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().putString("username", "Ann Lee")
                .putString("userdesignation", "Baker").putString("useraddtional", "Open daily")
                .putString("fb", "annbakes").putString("instagram", "ann.cakes").apply();
        DashboardActivity activity = launch(null);
        assertShowsTheProfile(activity);
        // An unset shape is stored as round.
        assertEquals("0", Utility.getStringSharedPreferences(activity, Constant_store.SHAPE));
        assertEquals(View.VISIBLE, activity.imgprofile.getVisibility());

        ListView drawer = activity.lv_drawer_listview;
        // The drawer stays hidden until the home button opens it. It holds seven rows, so the six
        // menu entries sit at rows 1 to 6, after row 0.
        assertEquals(View.GONE, drawer.getVisibility());
        activity.img_homeasup.performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(7, drawer.getAdapter().getCount());
        TextView lastRow = drawer.getAdapter().getView(6, null, drawer).findViewById(R.id.title);
        assertEquals("Privacy Policy", lastRow.getText().toString());

        // Row 1 opens the profile screen and closes the drawer.
        drawer.performItemClick(null, 1, 1);
        assertEquals(ProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(View.GONE, drawer.getVisibility());
        activity.img_avatar.performClick();
        assertEquals(ProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Without checkActivities, starting a store URI succeeds in Robolectric, so the market
        // URIs are seen here rather than their web fallbacks.
        drawer.performItemClick(null, 2, 2);
        assertEquals("market://dev?id=Sample+Apps+Studio", nextStarted().getDataString());
        // Rate Us and Update App open the same store page for this package.
        for (int row : new int[] {3, 5}) {
            drawer.performItemClick(null, row, row);
            assertEquals("market://details?id=com.evroza.postercreatorapp", nextStarted().getDataString());
        }
        // Share App puts a send intent, whose text ends in the store page, inside a chooser.
        drawer.performItemClick(null, 4, 4);
        Intent chooser = nextStarted();
        assertEquals("Choose One", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.evroza.postercreatorapp"));

        activity.img_homeasup.performClick();
        // Row 0 only closes the drawer and starts nothing.
        drawer.performItemClick(null, 0, 0);
        assertEquals(View.GONE, drawer.getVisibility());
        assertNull(nextStarted());
        // Back, with the drawer closed, finishes the dashboard.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeRowsOpenTheWebPageWhenNoStoreAppAnswers() throws Exception {
        DashboardActivity activity = launch(null);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checks on, starting an activity that nothing resolves throws. Only the fake browser
        // answers http and https, so the store URIs fail and the dashboard falls back to the web
        // pages.
        shadowOf(app).checkActivities(true);
        activity.lv_drawer_listview.performItemClick(null, 2, 2);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Apps+Studio", nextStarted().getDataString());
        activity.lv_drawer_listview.performItemClick(null, 5, 5);
        assertEquals("http://play.google.com/store/apps/details?id=com.evroza.postercreatorapp", nextStarted().getDataString());
    }

    @Test
    public void aPickedPictureIsCroppedAndShownAtTheScreenWidth() throws Exception {
        DashboardActivity activity = launch(null);
        // img_add starts the gallery chooser for a result, and the wrapped intent asks for any
        // image.
        activity.img_add.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());

        assertEquals(Activity.RESULT_OK, pickAndCrop(activity, picture(Color.BLUE)));
        // Robolectric's screen is 320 px wide: 310 px, and 300 * 310 / 400 px high.
        assertEquals(310, activity.image.getLayoutParams().width);
        // 300 × 310 / 400 is 232.5, and the dashboard keeps 232.
        assertEquals(232, activity.image.getLayoutParams().height);
        // Only the view is scaled: the cropped bitmap keeps the 400 px width of the source.
        assertEquals(400, ((BitmapDrawable) activity.image.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, activity.cardview.getVisibility());
        assertEquals(View.VISIBLE, activity.img_text_add.getVisibility());
        // A second dashboard shows the card too, because the picture stays in the static bitmap.
        assertEquals(View.VISIBLE, launch(null).cardview.getVisibility());
    }

    @Test
    public void anUnreadablePictureLeavesTheDashboardAsItWas() {
        DashboardActivity activity = launch(null);
        // This file is never written, so the crop screen cannot read it.
        Uri missing = Uri.fromFile(new File(app.getCacheDir(), "missing.png"));
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, pickAndCrop(activity, missing));
        // A crop that answers OK with a file that can't be read back changes nothing either.
        shadowOf(activity).receiveResult(pick(activity, missing), Activity.RESULT_OK, new Intent().setData(missing));
        // The view, the static picture, the card and the text button all stay as they were.
        assertNull(activity.image.getDrawable());
        assertNull(DashboardActivity.bitmap);
        assertEquals(View.GONE, activity.cardview.getVisibility());
        assertEquals(View.GONE, activity.img_text_add.getVisibility());
    }

    @Test
    public void colourDialogsRecolourTheCard() {
        DashboardActivity activity = launch(null);
        Dialog background = openPicker(activity, R.id.txt_background);
        assertEquals("Select Background Color", title(background));
        List<View> swatches = swatches(background);
        // 66 swatches in rows of five make thirteen full rows and one row with a single swatch.
        assertEquals(66, swatches.size());
        assertEquals(5, ((ViewGroup) swatches.get(0).getParent()).getChildCount());
        // Tapping only selects a colour: after two taps, OK applies the second one, at index 10.
        swatches.get(3).performClick();
        swatches.get(10).performClick();
        background.findViewById(R.id.img_ok).performClick();
        assertFalse(background.isShowing());
        // The card's background is a ColorDrawable that holds the chosen colour.
        assertEquals(activity.getColor(R.color.brown_color_picker2), ((ColorDrawable) activity.rl_pro.getBackground()).getColor());

        Dialog text = openPicker(activity, R.id.txt_textcolor);
        assertEquals("Select Text Color", title(text));
        // OK with no swatch tapped keeps the text colour.
        text.findViewById(R.id.img_ok).performClick();
        assertEquals(Color.BLACK, activity.nameText.getCurrentTextColor());
        text = openPicker(activity, R.id.txt_textcolor);
        swatches = swatches(text);
        assertEquals(69, swatches.size());
        // Index 4 is white; once it is tapped, even the close button leaves the name, additional
        // and whatsapp texts white.
        swatches.get(4).performClick();
        text.findViewById(R.id.img_close).performClick();
        assertFalse(text.isShowing());
        int white = activity.getColor(R.color.white);
        assertEquals(white, activity.nameText.getCurrentTextColor());
        assertEquals(white, activity.additionalText.getCurrentTextColor());
        assertEquals(white, activity.txt_whatsapp.getCurrentTextColor());
    }

    @Test
    public void downloadAndShareSaveThePoster() throws Exception {
        DashboardActivity activity = launch(null);
        // Without a picture both buttons only warn. The 700 ms wait lets any delayed work of share
        // run before the two toasts are counted, and neither button starts an activity.
        activity.downloadButton.performClick();
        assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());
        activity.shareButton.performClick();
        idleFor(700);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(nextStarted());

        pickAndCrop(activity, picture(Color.RED));
        // Idling lets the card lay out with the picture before it is captured.
        idleFor(0);
        activity.downloadButton.performClick();
        // The colour button is hidden while the poster is captured and shown again once saving
        // ends.
        assertEquals(View.GONE, activity.img_color.getVisibility());
        idleFor(700);
        // Exactly one file is saved, in a Poster Creator folder on external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Poster Creator").listFiles();
        assertEquals(1, saved.length);
        Bitmap poster = BitmapFactory.decodeFile(saved[0].getPath());
        // The poster is the captured layout at its own size in pixels.
        assertEquals(activity.screenShotLayout.getWidth(), poster.getWidth());
        assertEquals(activity.screenShotLayout.getHeight(), poster.getHeight());
        // A point 50 px down the middle lies on the red picture; the tolerance allows for JPEG
        // loss.
        int pixel = poster.getPixel(poster.getWidth() / 2, 50);
        assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 60);
        // The notification, on channel am01, opens a view of the saved file as JPEG, and its URI
        // yields the same bytes as the file.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("am01", notification.getChannelId());
        assertEquals("Poster Creator", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent view = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("image/jpeg", view.getType());
        assertArrayEquals(Files.readAllBytes(saved[0].toPath()), app.getContentResolver().openInputStream(view.getData()).readAllBytes());
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.img_color.getVisibility());

        // Captures are named by the second.
        Thread.sleep(1000);
        // Each share saves a new capture, stores its path under the Store key and deletes the
        // capture before it.
        File first = share(activity);
        Thread.sleep(1000);
        File second = share(activity);
        assertFalse(first.exists());
        assertTrue(second.exists());
    }

    @Test
    public void profileIsSavedAndShownOnANewDashboard() throws Exception {
        // Each value sits at the same index as its field on the profile screen; the two empty ones
        // leave twitter and whatsapp hidden.
        int[] fields = {R.id.et_name, R.id.et_designation, R.id.et_additional, R.id.et_fb, R.id.et_twitter, R.id.et_instagram, R.id.et_whatsapp};
        String[] values = {"Ann Lee", "Baker", "Open daily", "annbakes", "", "ann.cakes", ""};
        launch(null).lv_drawer_listview.performItemClick(null, 1, 1);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, nextStarted()).setup().get();
        for (int i = 0; i < fields.length; i++) {
            ((EditText) profile.findViewById(fields[i])).setText(values[i]);
        }
        profile.img_photo.performClick();
        Intent chooser = shadowOf(profile).getNextStartedActivityForResult().intent;
        // Answering the recorded chooser intent returns the request code it was started with, so
        // onActivityResult accepts the green picture.
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture(Color.GREEN)));
        profile.rb_square.performClick();
        profile.btn_save.performClick();
        assertTrue(profile.isFinishing());

        Intent anew = nextStarted();
        // Save replaces the task, so the dashboard built from this intent is a new one that reads
        // the saved profile.
        assertTrue((anew.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        DashboardActivity dashboard = launch(anew);
        assertShowsTheProfile(dashboard);
        assertEquals(View.VISIBLE, dashboard.imgsqaure.getVisibility());
        assertEquals(View.GONE, dashboard.imgprofile.getVisibility());
        // The square view shows the saved photo, decoded at its 400 px width.
        assertEquals(400, ((BitmapDrawable) dashboard.imgsqaure.getDrawable()).getBitmap().getWidth());

        // A fresh profile screen reads back every saved value and the square choice.
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], ((EditText) again.findViewById(fields[i])).getText().toString());
        }
        assertTrue(again.rb_square.isChecked());
        // Switching back to round and saving shows the round photo view on the next dashboard.
        again.rb_round.performClick();
        again.btn_save.performClick();
        assertEquals(View.VISIBLE, launch(nextStarted()).imgprofile.getVisibility());
    }

    @Test
    public void addedTextIsDrawnOnThePicture() throws Exception {
        DashboardActivity activity = launch(null);
        pickAndCrop(activity, picture(Color.BLUE));
        // Kept to compare with the picture after the text is added.
        Bitmap original = DashboardActivity.bitmap;
        activity.img_text_add.performClick();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, nextStarted()).setup().get();
        // The edit screen shows the very bitmap object the dashboard holds.
        assertSame(original, ((BitmapDrawable) edit.img_edit.getDrawable()).getBitmap());
        edit.et_text.setText("SALE 50%");
        edit.btn_done.performClick();
        assertTrue(edit.isFinishing());

        // Launching the dashboard moves editedBitmap into bitmap and clears editedBitmap.
        DashboardActivity dashboard = launch(nextStarted());
        assertNull(DashboardActivity.editedBitmap);
        Bitmap edited = DashboardActivity.bitmap;
        assertSame(edited, ((BitmapDrawable) dashboard.image.getDrawable()).getBitmap());
        assertEquals(original.getHeight(), edited.getHeight());
        assertFalse(edited.sameAs(original));
        // The text is centred, so a corner pixel keeps the original blue.
        assertEquals(original.getPixel(0, 0), edited.getPixel(0, 0));
    }

    @Test
    public void privacyPolicyRowShowsThePolicy() {
        DashboardActivity activity = launch(null);
        // Row 6 is the last row, Privacy Policy.
        activity.lv_drawer_listview.performItemClick(null, 6, 6);
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, nextStarted()).setup().get();
        // The policy text comes from the layout and is checked for three phrases only.
        String text = ((TextView) policy.findViewById(R.id.txt_policy)).getText().toString();
        assertTrue(text.contains("preferences on your device"));
        assertTrue(text.contains("only when you share it"));
        assertTrue(text.contains("ads"));
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    /** Both tests that store a profile give it these texts and two of the four handles. */
    private void assertShowsTheProfile(DashboardActivity activity) {
        assertEquals("Ann Lee", activity.txt_name.getText().toString());
        assertEquals("Ann Lee", activity.nameText.getText().toString());
        assertEquals("Baker", activity.designationText.getText().toString());
        assertEquals("Open daily", activity.additionalText.getText().toString());
        assertEquals("annbakes", activity.txt_fb.getText().toString());
        assertEquals("ann.cakes", activity.txt_insta.getText().toString());
        assertEquals(View.VISIBLE, activity.ln_fb.getVisibility());
        assertEquals(View.GONE, activity.ln_twitter.getVisibility());
        assertEquals(View.GONE, activity.ln_whatsapp.getVisibility());
    }

    private DashboardActivity launch(Intent intent) {
        // setup runs create, start and resume; idling then runs the tasks they posted to the main
        // looper.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        idleFor(0);
        return activity;
    }

    private void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs every task that comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Intent nextStarted() {
        // Takes the oldest activity start not yet taken, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private Uri picture(int color) throws IOException {
        // Each call rewrites one 400 × 300 PNG in the cache in a single colour and returns its
        // file URI.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the gallery chooser with source, runs the crop screen and hands its answer back. */
    private int pickAndCrop(DashboardActivity activity, Uri source) {
        Intent crop = pick(activity, source);
        // The crop screen is built from the dashboard's intent; its result code and intent go back
        // to the dashboard as its answer.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop).setup().get());
        shadowOf(activity).receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());
        return cropper.getResultCode();
    }

    /** Answers the gallery chooser with source and gives back the crop screen's intent. */
    private Intent pick(DashboardActivity activity, Uri source) {
        // Tapping txt_pick_image starts the gallery chooser; answering it makes the dashboard
        // start the crop screen, whose intent is returned.
        activity.txt_pick_image.performClick();
        ShadowActivity dashboard = shadowOf(activity);
        dashboard.receiveResult(dashboard.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(source));
        return dashboard.getNextStartedActivityForResult().intent;
    }

    private Dialog openPicker(DashboardActivity activity, int entry) {
        // img_color opens the Select Color dialog; tapping an entry closes it and opens that
        // entry's picker, which is then the latest dialog.
        activity.img_color.performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        assertEquals("Select Color", title(choose));
        choose.findViewById(entry).performClick();
        assertFalse(choose.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private List<View> swatches(Dialog dialog) {
        ViewGroup grid = dialog.findViewById(R.id.back_color_picker_recycler_view);
        List<View> swatches = new ArrayList<>();
        // The grid's children are rows and their children are the swatches, so indices run row by
        // row: with five per row, index 10 starts the third row.
        for (int row = 0; row < grid.getChildCount(); row++) {
            ViewGroup columns = (ViewGroup) grid.getChildAt(row);
            for (int column = 0; column < columns.getChildCount(); column++) {
                swatches.add(columns.getChildAt(column));
            }
        }
        return swatches;
    }

    private File share(DashboardActivity activity) throws IOException {
        // Waiting 700 ms lets the share finish before its chooser is taken.
        activity.shareButton.performClick();
        idleFor(700);
        Intent chooser = nextStarted();
        assertEquals("Share Image", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The stored path names the file that the shared stream must match byte for byte.
        File file = new File(Utility.getStringSharedPreferences(activity, Constant_store.Store));
        assertArrayEquals(Files.readAllBytes(file.toPath()), app.getContentResolver().openInputStream(stream).readAllBytes());
        return file;
    }
}
