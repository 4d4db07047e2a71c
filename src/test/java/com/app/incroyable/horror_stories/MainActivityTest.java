/*
 * Exercises the main screen: its grid of four categories, the sliding menu's entries and the
 * storage-permission gate in front of the status screen. It also covers the interstitial shown
 * when the tap count is a multiple of four and an ad is loaded, the scroll-to-top button and the
 * offline state. The helpers start the activity and idle the main looper, pop the next started
 * intent as a class, and click then idle, because taps post work that runs only when the looper is
 * idled. Menu screens are read from the activity's queue of started intents, while the rate and
 * more links are read from the application's queue. Timed behaviour such as the drawer slide, the
 * ad wait and the button animations is moved on with idleFor rather than by waiting.
 */
package com.app.incroyable.horror_stories;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.incroyable.horror_stories.activity.FavouriteActivity;
import com.app.incroyable.horror_stories.activity.HistoryActivity;
import com.app.incroyable.horror_stories.activity.MainActivity;
import com.app.incroyable.horror_stories.activity.SettingActivity;
import com.app.incroyable.horror_stories.activity.SingleCategoryActivity;
import com.app.incroyable.horror_stories.activity.StatusActivity;
import com.app.incroyable.horror_stories.activity.TranslatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import unnamed.AdConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Setup plus idle lets the categories load and lay out before a test reads rows.
     */
    MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Pops one started intent and loads its target class for comparison. Returns null when nothing
     * was started.
     */
    Class<?> nextScreen(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : ReflectionHelpers.loadClass(getClass().getClassLoader(), intent.getComponent().getClassName());
    }

    /**
     * Idles after the tap so any work the click posted has run before the test looks.
     */
    void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The menu slides as frames are drawn. */
    void slide(MainActivity activity) {
        // Five steps of 200 ms give the drawer one second to finish opening or closing. The bitmap
        // serves only as a drawing target.
        Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            activity.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    @Test
    public void gridOfCategoriesOpensTheTappedCategory() {
        MainActivity activity = start();
        // Four categories load, and the loading layout hides once they are in.
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        RecyclerView.ViewHolder second = activity.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("Restless Ghosts", ((android.widget.TextView) second.itemView.findViewById(R.id.txtTitle)).getText().toString());

        // Tapping a category passes its id, title and drawable to the category screen under catId,
        // catTitle and catImage.
        second.itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("catId"));
        assertEquals("Restless Ghosts", intent.getStringExtra("catTitle"));
        assertEquals(R.drawable.category_ghosts, intent.getIntExtra("catImage", 0));
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        MainActivity activity = start();
        // The back layout toggles the drawer: the first tap opens it and the second closes it.
        activity.findViewById(R.id.layBack).performClick();
        slide(activity);
        assertTrue(activity.slidingMenu.isDrawerOpen(GravityCompat.START));
        activity.findViewById(R.id.layBack).performClick();
        slide(activity);
        assertFalse(activity.slidingMenu.isDrawerVisible(GravityCompat.START));

        // Each menu entry starts its screen at once, since no ad is loaded. Every tap is still
        // counted, four in all.
        click(activity, R.id.btnFavourite);
        assertEquals(FavouriteActivity.class, nextScreen(activity));
        click(activity, R.id.btnHistory);
        assertEquals(HistoryActivity.class, nextScreen(activity));
        click(activity, R.id.btnSetting);
        assertEquals(SettingActivity.class, nextScreen(activity));
        click(activity, R.id.btnTranslator);
        assertEquals(TranslatorActivity.class, nextScreen(activity));
        assertEquals(4, AdConfig.getClickCount(context));

        click(activity, R.id.btnShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the store listing link built from this package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + context.getPackageName()));

        click(activity, R.id.btnRate);
        // Rate and more are started through the application context, so they are popped from the
        // application's queue. Rate opens this package's listing, and more opens the developer
        // page named by developer_id.
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(), shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        click(activity, R.id.btnMore);
        assertEquals("https://play.google.com/store/apps/developer?id=" + context.getString(R.string.developer_id), shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void statusAsksForStoragePermissionsAndOpensOnlyWhenGranted() {
        MainActivity activity = start();
        // Without the permissions, the tap requests both storage permissions with code 10 and
        // opens nothing. Robolectric records the request as an ACTION_REQUEST_PERMISSIONS intent,
        // which is popped here.
        click(activity, R.id.btnStatus);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(nextScreen(activity));

        // Only a result for code 10 with both grants opens the status screen. Denials and a
        // different code start nothing.
        activity.onRequestPermissionsResult(10, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(nextScreen(activity));
        activity.onRequestPermissionsResult(11, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(nextScreen(activity));
        activity.onRequestPermissionsResult(10, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(StatusActivity.class, nextScreen(activity));

        // Once both permissions are granted, the tap opens the status screen directly with no
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.btnStatus);
        assertEquals(StatusActivity.class, nextScreen(activity));
    }

    @Test
    public void everyFourthTapShowsALoadedInterstitialBeforeTheScreen() {
        MainActivity activity = start();
        // The click count starts at 0, a multiple of four. So this first tap with a loaded ad
        // shows a dialog the user cannot cancel and holds the screen back.
        activity.interstitialAd.setLoaded(true);
        click(activity, R.id.btnSetting);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(nextScreen(activity));

        // After 2000 ms the dialog is gone and the settings screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(dialog.isShowing());
        assertEquals(SettingActivity.class, nextScreen(activity));

        // Count 1 is not a multiple of 4: a loaded ad is passed over.
        activity.interstitialAd.setLoaded(true);
        click(activity, R.id.btnHistory);
        assertEquals(HistoryActivity.class, nextScreen(activity));
        // The ad is still loaded because it was not shown.
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void closingTheScreenDuringTheAdWaitShowsNoAd() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.interstitialAd.setLoaded(true);
        click(activity, R.id.btnSetting);
        // Destroying the screen during the wait means that after 2000 ms no ad has been shown and
        // no screen has started.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(activity.interstitialAd.isLoaded());
        assertNull(nextScreen(activity));
    }

    @Test
    public void scrollingHidesAndShowsTheTopButtonWhichScrollsBack() {
        MainActivity activity = start();
        // The first entry in RecyclerView's private listener list is taken as the screen's own
        // listener.
        List<RecyclerView.OnScrollListener> listeners = ReflectionHelpers.getField(activity.recyclerView, "mScrollListeners");
        RecyclerView.OnScrollListener listener = listeners.get(0);

        // A negative dy (scrolling up) shows the floating button after its one-second animation,
        // and a positive dy hides it again.
        listener.onScrolled(activity.recyclerView, 0, -20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.floatingButton.getVisibility());
        listener.onScrolled(activity.recyclerView, 0, 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.floatingButton.getVisibility() != View.VISIBLE);

        listener.onScrolled(activity.recyclerView, 0, -20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The button scrolls back to the top and hides itself.
        activity.floatingButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.floatingButton.getVisibility() != View.VISIBLE);
    }

    @Test
    public void offlineLoadsNoStoriesOrBannersAndSaysSo() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen loads no stories: there is no adapter and the loading
        // layout stays up. Both ad containers are hidden and a toast reports the missing
        // connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = start();
        assertNull(activity.adapter);
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adMobLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adLayout).getVisibility());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
