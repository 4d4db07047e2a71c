/*
 * Hosts two status tabs and the helpers they call for storage, copying, sharing and the ad-gated
 * preview. onCreate starts loading an interstitial and builds a pager of two fragments linked to
 * the tab strip. A preview request goes through showAdAndOpenPreview, which either opens
 * ImagePreviewActivity at once or first shows the ad. After the ad closes, the next interstitial
 * is loaded. The interstitialAd field is replaced on each reload and is read by the delayed show.
 */
package com.app.incroyable.horror_stories.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.incroyable.horror_stories.R;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.AdCallback;
import unnamed.AdConfig;
import unnamed.AdInterstitial;
import unnamed.AdRequest;
import unnamed.BaseActivity;
import unnamed.StatusFragment;
import unnamed.VideoStatusFragment;

/** The saved statuses in two tabs: images (StatusFragment) and videos (VideoStatusFragment). */
public class StatusActivity extends BaseActivity {
    public AdInterstitial interstitialAd;
    public AlertDialog loadingDialog;

    /**
     * True only for the MEDIA_MOUNTED state, so storage that is mounted read-only also returns
     * false.
     */
    public static boolean isExternalStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Copies folder + name to destFolder + name and tells whether it succeeded; a failure leaves
     * what was copied so far.
     */
    public static boolean copyFile(String folder, String name, String destFolder) {
        // Paths are joined by plain concatenation, so folder and destFolder must end with a
        // separator, e.g. "/a/" + "x.jpg". Try-with-resources closes both streams on success and
        // on failure.
        try (InputStream in = new FileInputStream(folder + name); OutputStream out = new FileOutputStream(destFolder + name)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file, and only the bytes actually read are written, so the
            // last short chunk is not padded.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** A content URI for a file on external storage, which the app it is sent to can read. */
    public static Uri getShareUri(Context context, String path) {
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared for the app; a path outside that provider's roots makes getUriForFile throw
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        loadInterstitialAd();

        ViewPager viewPager = findViewById(R.id.viewPager);
        // With this behaviour only the visible tab's fragment is resumed; the other is held at
        // STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // getCount is 2, so position is 0 for images or 1 for videos.
                return position == 0 ? new StatusFragment() : new VideoStatusFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Images" : "Videos";
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);

        findViewById(R.id.layBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public final void loadInterstitialAd() {
        interstitialAd = new AdInterstitial(this);
        // The unit id stored under adMobInter wins; the string resource is used only when nothing
        // is stored.
        interstitialAd.setAdUnitId(AdConfig.getString(this, "adMobInter", getResources().getString(R.string.interstitial_id)));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The same click-count rule as the other screens: on every getDiv1-th tap a loaded interstitial
     * shows first, after the 2000 ms dialog, and the preview opens when it closes.
     */
    public void showAdAndOpenPreview(final String path) {
        int clickCount = AdConfig.getClickCount(getApplicationContext());
        // getDiv1 is a divisor, so a stored value must be non-zero.
        int adDivisor = AdConfig.getInt(getApplicationContext(), "getDiv1", 4);
        // With the default divisor 4, counts 0, 4, 8… show the ad when it is loaded; an unloaded
        // ad falls through to the plain preview.
        if (clickCount % adDivisor == 0 && interstitialAd.isLoaded()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(getLayoutInflater().inflate(R.layout.dialog_ad, null));
            builder.setCancelable(false);
            loadingDialog = builder.create();
            loadingDialog.show();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // A screen closed or rotated during the wait has lost its window.
                    if (isDestroyed()) return;
                    loadingDialog.dismiss();
                    interstitialAd.show();
                }
            }, 2000);
            // The listener is set right after the delayed show is posted, so it is in place well
            // before the ad can appear and close.
            interstitialAd.setAdListener(new AdCallback() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The next interstitial is loaded before the preview opens, so a later
                    // qualifying tap has an ad ready.
                    loadInterstitialAd();
                    openPreview(path);
                }
            });
        } else {
            openPreview(path);
        }
        // The count is raised on both branches and after the check, so the first tap, at count 0,
        // is the one that can show an ad.
        AdConfig.saveClick(getApplicationContext());
    }

    public final void openPreview(String path) {
        Intent intent = new Intent(getApplicationContext(), ImagePreviewActivity.class);
        intent.putExtra("imgPath", path);
        startActivity(intent);
    }
}
