/*
 * Runs the home screen: a two-column grid of story categories from StoryRepository, a sliding
 * drawer of buttons, an AdMob banner, a Facebook banner and an interstitial ad. The Favourite,
 * History, Settings and Translator buttons call navigateTo directly. The Status button reaches
 * navigateTo only after the storage-permission check. navigateTo stores the wanted screen in
 * targetScreen, may show the interstitial behind a short loading dialog, and then calls
 * openTargetScreen to start the matching activity. The interstitial must already exist when
 * navigateTo runs: onCreate loads it, and a fresh one is loaded after each close.
 */
package com.app.incroyable.horror_stories.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.incroyable.horror_stories.R;
import com.app.incroyable.horror_stories.model.DramaMain;
import com.app.incroyable.horror_stories.slidingmenu.SlidingMenu;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;
import unnamed.AdCallback;
import unnamed.AdConfig;
import unnamed.AdInterstitial;
import unnamed.AdMobBanner;
import unnamed.AdRequest;
import androidx.appcompat.app.AlertDialog;
import unnamed.BannerSize;
import unnamed.BaseActivity;
import unnamed.ConnectionUtils;
import androidx.core.content.ContextCompat;
import unnamed.FavoritesDatabase;
import unnamed.EndlessRecyclerOnScrollListener;
import unnamed.StoryRepository;

public class MainActivity extends BaseActivity {

    public SlidingMenu slidingMenu;
    public LinearLayout  loadingLayout, noDataLayout;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public FloatingActionButton floatingButton;
    public CategoryAdapter adapter;
    public AdInterstitial interstitialAd;
    public AlertDialog loadingDialog;
    /**
     * Storage permissions checked before the Status screen opens; request code 10 in
     * requestMissingPermissions ties the system's answer back to onRequestPermissionsResult.
     */
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Read by proceedAfterPermissions: 1 leads to navigateTo(5), 2 to navigateTo(3), any other
     * value only toggles the drawer. The Status button sets it to 1.
     */
    public int pendingAction = 0;
    /**
     * Chosen by navigateTo and read later by openTargetScreen, possibly only after the
     * interstitial closes; 4, 5, 6, 7 and 9 each start an activity, other values start nothing.
     */
    public int targetScreen = 0;
    /**
     * True from a floating-button tap until the list reaches its top; while set, scrolling up does
     * not bring the button back.
     */
    public boolean scrollToTopPending = false;
    public AdView facebookAdView;
    public AdMobBanner adMobBanner;
    public ArrayList<DramaMain> stories = new ArrayList<DramaMain>();

    public LinearLayout facebookAdLayout;

    public LinearLayout adMobLayout;

    public FrameLayout adMobView;

    public final void openTargetScreen() {
        switch (targetScreen) {
            case 4:
                startActivity(new Intent(getApplicationContext(), FavouriteActivity.class)
                );
                break;
            case 5:
                startActivity(new Intent(getApplicationContext(), StatusActivity.class
                ));
                break;
            case 6:
                startActivity(new Intent(getApplicationContext(), SettingActivity.class
                ));
                break;
            case 7:
                startActivity(new Intent(getApplicationContext(), TranslatorActivity.class
                ));
                break;
            case 9:
                startActivity(new Intent(getApplicationContext(), HistoryActivity.class
                ));
                break;
        }
    }

    /**
     * Runtime permission requests exist only from Android 6.0 (API 23); below that the flow goes
     * straight on to proceedAfterPermissions.
     */
    public final void checkAndRequestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestMissingPermissions();
        } else {
            proceedAfterPermissions();
        }
    }

    /**
     * Collects only the permissions not yet granted. When none are missing it proceeds at once;
     * otherwise the answer arrives later in onRequestPermissionsResult.
     */
    public final void requestMissingPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        if (!missingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 10);
        } else {
            proceedAfterPermissions();
        }
    }

    public final void proceedAfterPermissions() {
        // The Status button does not toggle the drawer itself, so the toggle happens here once
        // permissions are settled, on both the immediate and the delayed path.
        slidingMenu.toggle(true);
        switch (pendingAction) {
            case 1:
                navigateTo(5);
                break;
            case 2:
                navigateTo(3);
                break;
        }
    }


    /**
     * Converts the screen width from pixels to density-independent pixels for an adaptive banner;
     * for example 1080 px at density 2.625 is 411.4, truncated to 411 dp.
     */
    public final BannerSize getAdMobAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return BannerSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * Shows a non-cancelable loading dialog, then after 2000 ms dismisses it and shows the
     * interstitial; the caller attaches the ad's close listener during that wait.
     */
    public final void showAdDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_ad, null);

        builder.setView(view);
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
    }


    /**
     * Offline, the banner area is hidden and no ad is requested. Online, the container is emptied
     * right after the request, and the banner view is added only in onAdLoaded, so the area stays
     * empty until an ad arrives.
     */
    public final void loadAdMobBanner() {
        adMobLayout = findViewById(R.id.adMobLayout);
        adMobView = findViewById(R.id.adMobView);

        if (ConnectionUtils.isConnected(getApplicationContext())) {
            adMobLayout.setVisibility(View.VISIBLE);

            final AdMobBanner adView = new AdMobBanner(MainActivity.this);
            // Kept so onDestroy can release it.
            adMobBanner = adView;
            adView.setAdSize(getAdMobAdSize());
            adView.setAdUnitId(AdConfig.getString(getApplicationContext(), "adMobBanner", getResources().getString(R.string.banner_id)));
            AdCallback adListener = new AdCallback() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (adMobView != null) {
                        adMobView.removeAllViews();
                    }
                    adMobView.addView(adView);
                }
            };
            adView.setAdListener(adListener);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            if (adMobView != null) adMobView.removeAllViews();

        } else {
            adMobLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the AdMob banner, the Facebook view is placed in its container before loading. It is
     * kept in facebookAdView so onDestroy can destroy it.
     */
    public final void loadFacebookBanner() {
        facebookAdLayout = findViewById(R.id.adLayout);

        if (ConnectionUtils.isConnected(getApplicationContext())) {
            facebookAdLayout.setVisibility(View.VISIBLE);

            facebookAdView = new AdView(this, getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(facebookAdView);
            facebookAdView.loadAd();

        } else {
            facebookAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new interstitial on each call; the unit id is read from AdConfig under adMobInter,
     * falling back to the interstitial_id string resource.
     */
    public final void loadInterstitialAd() {

        interstitialAd = new AdInterstitial(this);
        String adId = AdConfig.getString(this, "adMobInter", getResources().getString(R.string.interstitial_id));
        interstitialAd.setAdUnitId(adId);
        AdRequest adInterRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adInterRequest);
    }

    /**
     * The click count from AdConfig decides whether an ad comes first. With the default divisor 4,
     * a count of 8 gives 8 % 4 == 0 and shows the ad if one is loaded, while 9 gives 1 and opens
     * the screen at once. saveClick runs after the check on every path. A stored divisor of 0
     * would throw ArithmeticException.
     */
    public void navigateTo(int id) {
        targetScreen = id;
        int clickCount = AdConfig.getClickCount(getApplicationContext());
        int adDivisor = AdConfig.getInt(getApplicationContext(), "getDiv1", 4);


        // Show an interstitial on every n-th click when one is loaded
        if (clickCount % adDivisor == 0) {
            if (interstitialAd.isLoaded()) {
                showAdDialog();
                // Attached after showAdDialog returns but before its delayed show runs. On close,
                // a new interstitial is loaded first, and only then is the chosen screen opened.
                interstitialAd.setAdListener(new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        loadInterstitialAd();
                        openTargetScreen();
                    }
                });
            } else {
                openTargetScreen();
            }
        } else {
            openTargetScreen();
        }
        AdConfig.saveClick(getApplicationContext());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadAdMobBanner();
        loadFacebookBanner();
        loadInterstitialAd();
        slidingMenu = sliding();
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadowleft);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setTouchModeAbove(1);
        setBehindContentView(R.layout.layout_drawer);
        sliding().setMode(0);
        loadingLayout = findViewById(R.id.layLoader);
        noDataLayout = findViewById(R.id.layNoData);
        floatingButton = findViewById(R.id.floatingActionButton);
        floatingButton.hide();
        recyclerView = findViewById(R.id.recyclerView);
        gridLayoutManager = new GridLayoutManager(MainActivity.this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive dy means the list moves toward later items. Scrolling down hides the
                // button. Scrolling up shows it, unless a tap-triggered return to the top is still
                // running.
                if (dy > 0 && floatingButton.getVisibility() == View.VISIBLE) {
                    floatingButton.hide();
                } else if (dy < 0 && floatingButton.getVisibility() != View.VISIBLE && !scrollToTopPending) {
                    floatingButton.show();
                }
                // canScrollVertically(-1) is false only at the very top, which ends the pending
                // scroll-to-top so the button can reappear on the next upward scroll.
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollToTopPending = false;
                }
            }
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
            }
        });

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the smooth scroll starts, so the upward scroll events it produces do
                // not show the button again.
                scrollToTopPending = true;
                recyclerView.smoothScrollToPosition(0);
                floatingButton.hide();
            }
        });
        // Offline, no adapter is created: the grid stays empty and adapter stays null, which
        // onResume checks.
        if (isOnline(MainActivity.this, true)) {
            stories.clear();
            stories = StoryRepository.getAllStories();
            adapter = new CategoryAdapter(MainActivity.this, stories);
            recyclerView.setAdapter(adapter);
            showContent(MainActivity.this);
        }
        findViewById(R.id.layBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingMenu.toggle(true);
            }
        });
        findViewById(R.id.btnFavourite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingMenu.toggle(true);
                navigateTo(4);
            }
        });
        findViewById(R.id.btnHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingMenu.toggle(true);
                navigateTo(9);
            }
        });
        // Unlike the other drawer buttons, this one goes through the permission check.
        // pendingAction 1 makes proceedAfterPermissions call navigateTo(5), which opens
        // StatusActivity.
        findViewById(R.id.btnStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAction = 1;
                checkAndRequestPermissions();
            }
        });

        findViewById(R.id.btnSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingMenu.toggle(true);
                navigateTo(6);

            }
        });
        findViewById(R.id.btnTranslator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingMenu.toggle(true);
                navigateTo(7);
            }
        });

        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingMenu.toggle(true);
                // The share text carries the app name and a Play Store link built from this
                // package name; the chooser lets the user pick the receiving app.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out " + getResources().getString(R.string.app_name) + " app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share App"));
            }
        });

        findViewById(R.id.btnRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingMenu.toggle(true);
                rateApp(getApplicationContext());
            }
        });
        findViewById(R.id.btnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingMenu.toggle(true);
                openMoreApps();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each banner is released only if it was created; both stay null when their load method
        // ran offline.
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Continues only for request code 10 with the first result granted. A denial, or an empty
        // result from a cancelled request, does nothing further.
        if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            proceedAfterPermissions();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all tiles on return to this screen; skipped while no adapter exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each DramaMain to a tile with its title and image. The list is held by reference, so
     * the tiles show whatever the passed list holds.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        public Activity activity;
        public ArrayList<DramaMain> categories;

        public CategoryAdapter(Activity activity, ArrayList<DramaMain> categories) {
            this.activity = activity;
            this.categories = categories;
            new FavoritesDatabase(this.activity);
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_category, viewGroup, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder viewHolder, final int position) {
            // setSelected(true) on the title puts the TextView in its selected state, which
            // marquee ellipsizing needs before it scrolls.
            viewHolder.titleView.setText(categories.get(position).getTitle());
            viewHolder.titleView.setSelected(true);
            viewHolder.thumbnail.setImageResource(categories.get(position).getImage());

            // A new listener replaces the old one on each bind; the position captured here picks
            // the entry the click opens.
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCategory();
                }

                // Sends the category's id, title and icon resource as the extras catId, catTitle
                // and catImage.
                public final void openCategory() {
                    Intent intent = new Intent(activity, SingleCategoryActivity.class);
                    intent.putExtra("catId", categories.get(position).getId());
                    intent.putExtra("catTitle", categories.get(position).getTitle());
                    intent.putExtra("catImage", categories.get(position).getIcon());
                    activity.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public FrameLayout container;
            public TextView titleView;
            public ImageView thumbnail;

            /**
             * Child views are looked up once per holder, so binding does not search the layout
             * again.
             */
            public CategoryViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.imageView);
                titleView = view.findViewById(R.id.txtTitle);
                container = view.findViewById(R.id.mainLayout);
            }
        }
    }
}
