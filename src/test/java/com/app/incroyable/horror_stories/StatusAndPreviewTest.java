/*
 * Checks the status browser and the image preview under Robolectric. Each test writes small files
 * into the WhatsApp status folder on the emulated external storage, builds the activities and
 * clicks row and button views. StatusActivity shows two tabs whose fragments list images and
 * videos. Each row saves a copy under the app's download folder, shares through a FileProvider
 * content URI or starts a target app, and tapping an image row opens ImagePreviewActivity with the
 * file path. Before each test the storage is marked mounted and the FileProvider cache is emptied;
 * helpers then make files, install packages, find fragments and build the expected content URIs.
 */
package com.app.incroyable.horror_stories;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.app.incroyable.horror_stories.activity.ImagePreviewActivity;
import com.app.incroyable.horror_stories.activity.StatusActivity;
import com.app.incroyable.horror_stories.model.StatusData;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.StatusFragment;
import unnamed.VideoStatusFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatusAndPreviewTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * The folder the status tabs read. It is created only when image() writes into it, so a test
     * that writes nothing leaves it missing.
     */
    final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");

    @Before
    public void mountStorage() {
        // Marks the emulated external storage mounted before any activity is built in the test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the storage root it first saw, and each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * Writes a 4 by 4 PNG under whatever name is given, so c.mp4 and notes.txt hold the same PNG
     * bytes as a.jpg. Which tab a file lands in can therefore only follow from its name. Missing
     * folders are made first.
     */
    File image(File folder, String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Registers a package with the shadow package manager so the app's check for that package
     * finds it. Until then, the same button shows a not-installed toast.
     */
    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    <T extends Fragment> T fragment(StatusActivity activity, Class<T> type) {
        // Returns the first attached fragment of the given class. The AssertionError makes a tab
        // that never created its fragment fail with the class named.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** The content URI that another app is given to read a status file. */
    String shared(String name) {
        // The authority, the root name external and the path below external storage together give,
        // for a.jpg, .../external/WhatsApp/Media/.Statuses/a.jpg. This matches only if
        // FileProvider maps against this test's storage root, hence the cache clearing before each
        // test.
        return "content://com.app.incroyable.horror_stories.fileprovider/external/WhatsApp/Media/.Statuses/" + name;
    }

    /**
     * Returns the file names of the listed items, sorted, because the tests do not fix the order
     * in which the fragments list files.
     */
    List<String> names(List<StatusData> items) {
        List<String> names = new ArrayList<>();
        for (StatusData item : items) {
            names.add(new File(item.getPath()).getName());
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void imageTabListsImagesWhoseActionsShareSaveAndPreview() throws Exception {
        // Four files are written, but only a.jpg and b.png are expected in the Images tab; c.mp4
        // belongs to Videos and notes.txt to neither.
        File photo = image(statuses, "a.jpg");
        image(statuses, "b.png");
        image(statuses, "c.mp4");
        image(statuses, "notes.txt");
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        // Idling after setup lets the fragments load and the RecyclerView lay out rows before they
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("Images", tabs.getTabAt(0).getText().toString());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());

        StatusFragment images = fragment(activity, StatusFragment.class);
        assertEquals(Arrays.asList("a.jpg", "b.png"), names(images.statuses));
        // With items present, the empty view is gone.
        assertEquals(View.GONE, images.emptyLayout.getVisibility());
        // The row for a.jpg is found by path because listing order is not fixed: position 0 if it
        // came first, otherwise 1.
        int position = images.statuses.get(0).getPath().equals(photo.getAbsolutePath()) ? 0 : 1;
        View row = images.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        // Image rows hide the play icon.
        assertEquals(View.GONE, row.findViewById(R.id.iStatus_ivPlay).getVisibility());

        // Saving copies the file into the Images folder under the download_path string. The byte
        // comparison shows an exact copy, and the media scanner is told of that one path and no
        // other.
        row.findViewById(R.id.iStatus_ivSave).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.download_path) + "/Images/a.jpg");
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singleton(saved.getPath()), ShadowMediaScannerConnection.getSavedPaths());

        // Without the com.whatsapp package a toast is shown. After the install, the same click
        // starts an intent aimed at that package.
        row.findViewById(R.id.iStatus_ivWhatsapp).performClick();
        assertEquals("WhatsApp is not installed.", ShadowToast.getTextOfLatestToast());
        install("com.whatsapp");
        row.findViewById(R.id.iStatus_ivWhatsapp).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only what
        // the next click started.
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());

        // Sharing goes through a chooser whose wrapped intent carries the file as a content URI,
        // not a file path.
        row.findViewById(R.id.iStatus_ivShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(shared("a.jpg"), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Tapping the row itself opens the preview with the absolute path in the imgPath extra.
        row.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), preview.getStringExtra("imgPath"));
    }

    @Test
    public void videoTabListsVideosWhoseActionsPlayAndSave() throws Exception {
        // c.mp4 and d.mkv go to the Videos tab while a.jpg does not, even though all three hold
        // PNG bytes.
        File video = image(statuses, "c.mp4");
        image(statuses, "d.mkv");
        image(statuses, "a.jpg");
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VideoStatusFragment videos = fragment(activity, VideoStatusFragment.class);
        assertEquals(Arrays.asList("c.mp4", "d.mkv"), names(videos.statusList));

        int position = videos.statusList.get(0).getPath().equals(video.getAbsolutePath()) ? 0 : 1;
        View row = videos.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(R.id.iStatus_ivPlay).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(shared("c.mp4"), play.getDataString());
        assertEquals("video/*", play.getType());

        // Videos are copied into a Videos folder beside Images, and again only the copied path is
        // scanned.
        row.findViewById(R.id.iStatus_ivSave).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.download_path) + "/Videos/c.mp4");
        assertTrue(saved.isFile());
        assertEquals(Collections.singleton(saved.getPath()), ShadowMediaScannerConnection.getSavedPaths());

        // A status that is gone by the time it is saved is not reported saved.
        video.delete();
        // The row still points at the deleted c.mp4, so the copy fails and Save failed is toasted.
        row.findViewById(R.id.iStatus_ivSave).performClick();
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());

        // A view made again for the same fragment lists each file once.
        activity.getSupportFragmentManager().beginTransaction().detach(videos).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(videos).commitNow();
        // Only d.mkv remains. The deleted c.mp4 is dropped, and d.mkv is not added a second time
        // to the list the fragment already held.
        assertEquals(Arrays.asList("d.mkv"), names(videos.statusList));
    }

    @Test
    public void noStatusesShowTheEmptyViews() {
        // No file is written, so the status folder does not exist, yet both tabs still build and
        // show their empty views.
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment(activity, StatusFragment.class).emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment(activity, VideoStatusFragment.class).noDataView.getVisibility());
    }

    @Test
    public void previewShowsTheImageAndSendsIt() throws Exception {
        File photo = image(statuses, "a.jpg");
        // The preview takes the image path from the imgPath extra, the same extra an image row
        // sends.
        Intent intent = new Intent(context, ImagePreviewActivity.class).putExtra("imgPath", photo.getAbsolutePath());
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        // A drawable on the image view shows the file was decoded and set.
        assertNotNull(activity.imageView.getDrawable());

        // The share row uses the same chooser and content URI as a row's share icon.
        activity.findViewById(R.id.layShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(shared("a.jpg"), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Neither app is installed here: the Instagram button and btnMore, whose toast names
        // Snapchat, each only toast.
        activity.findViewById(R.id.btnInstagram).performClick();
        assertEquals("Instagram is not installed.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btnMore).performClick();
        assertEquals("Snapchat is not installed.", ShadowToast.getTextOfLatestToast());
        // Once com.twitter.android is installed, its button sends the stream URI straight to that
        // package.
        install("com.twitter.android");
        activity.findViewById(R.id.btnTwitter).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.twitter.android", sent.getPackage());
        assertEquals(shared("a.jpg"), sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // The back row finishes the activity.
        activity.findViewById(R.id.layBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
