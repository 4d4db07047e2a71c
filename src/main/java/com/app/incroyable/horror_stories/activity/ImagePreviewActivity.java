/*
 * Displays an image whose path arrives in the "imgPath" extra, in a TouchView under a banner ad,
 * and shares it. Sharing goes either to a chooser through shareImage or to one named app through
 * shareToPackage. Both routes build an ACTION_SEND intent with a URI from
 * StatusActivity.getShareUri, a read grant and a store-link text built from this app's package
 * name. shareToPackage first checks that the target package is installed and shows a Toast instead
 * when it is not.
 */
package com.app.incroyable.horror_stories.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.app.incroyable.horror_stories.R;
import com.app.incroyable.horror_stories.util.TouchView;

import unnamed.AdConfig;
import unnamed.AdCallback;
import unnamed.AdRequest;
import unnamed.BannerSize;
import unnamed.AdMobBanner;
import unnamed.BaseActivity;
import unnamed.ConnectionUtils;

public class ImagePreviewActivity extends BaseActivity {

    public LinearLayout adMobLayout;
    public FrameLayout adMobView;

    /**
     * Shows the image; TouchView is this app's own view class.
     */
    public TouchView imageView;
    /**
     * Path from the launching intent; read by both share routes and the image view.
     */
    public String imagePath;

    public final void shareImage() {
        Uri uri = StatusActivity.getShareUri(this, imagePath);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Checkout this application using below link\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent or not visible to
     * this app, which is read as not installed.
     */
    public final boolean isPackageInstalled(String packageName) {
        try {
            getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Wires each button to a fixed package and display name; btnMore targets the Snapchat package.
     */
    public final void setupShareButtons() {
        findViewById(R.id.btnInstagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPackage("com.instagram.android", "Instagram");
            }
        });

        findViewById(R.id.btnFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPackage("com.facebook.katana", "Facebook");
            }
        });

        findViewById(R.id.btnWhatsApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPackage("com.whatsapp", "WhatsApp");
            }
        });

        findViewById(R.id.btnTwitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPackage("com.twitter.android", "Twitter");
            }
        });

        findViewById(R.id.btnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPackage("com.snapchat.android", "Snapchat");
            }
        });
    }

    /**
     * The width passed on is in dp, e.g. 1440 px at density 3.5 gives 411.4, truncated to 411.
     */
    public final BannerSize getBannerAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return BannerSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * Needs the layout already set. When offline the banner row is hidden; otherwise the unit id
     * comes from "adMobBanner" or banner_id.
     */
    public final void setupBannerAd() {
        adMobLayout = findViewById(R.id.adMobLayout);
        adMobView = findViewById(R.id.adMobView);

        if (ConnectionUtils.isConnected(getApplicationContext())) {
            adMobLayout.setVisibility(View.VISIBLE);

            AdMobBanner adView = new AdMobBanner(this);
            adView.setAdSize(getBannerAdSize());

            String currentId = AdConfig.getString(
                    getApplicationContext(),
                    "adMobBanner",
                    getResources().getString(R.string.banner_id)
            );
            adView.setAdUnitId(currentId);

            AdCallback bannerAdListener = new AdCallback() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (adMobView != null) {
                        adMobView.removeAllViews();
                    }
                    // The banner appears only after it loads, replacing the container's contents.
                    adMobView.addView(adView);
                }
            };
            adView.setAdListener(bannerAdListener);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // Leaves the container empty until onAdLoaded fills it.
            if (adMobView != null) {
                adMobView.removeAllViews();
            }
        } else {
            adMobLayout.setVisibility(View.GONE);
        }
    }

    /**
     * setPackage limits the intent to that one app. When the package check fails, the user sees a
     * long Toast naming appName and nothing is sent.
     */
    public final void shareToPackage(String packageName, String appName) {
        if (isPackageInstalled(packageName)) {
            Uri uri = StatusActivity.getShareUri(this, imagePath);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setPackage(packageName);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Checkout this application using below link\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(shareIntent);
        } else {
            Toast.makeText(getApplicationContext(), appName + " is not installed.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        setupBannerAd();
        // The intent must carry extras with "imgPath"; getExtras() returns null when the intent
        // has no extras at all.
        imagePath = getIntent().getExtras().getString("imgPath");

        // Buttons are wired before the image loads; their handlers read imagePath only when
        // clicked.
        setupShareButtons();

        imageView = findViewById(R.id.imageView);
        // A plain path parsed as a URI is read as a file path here; the share methods send a
        // content URI instead.
        imageView.setImageURI(Uri.parse(imagePath));

        findViewById(R.id.layBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.layShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
