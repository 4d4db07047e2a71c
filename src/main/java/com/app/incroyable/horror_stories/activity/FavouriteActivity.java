/*
 * Shows the user's favourite stories from FavoritesDatabase in a one-column RecyclerView, opens a
 * tapped story in StoryActivity, and lets the user wipe the whole list. onCreate sets up a banner
 * ad and starts loading an interstitial, then binds the views and calls loadStories, which fills
 * the shared stories list the adapter draws from. A tap goes through onStoryClick. It stores the
 * story in selectedStory and, on counted turns with a loaded ad, shows a short dialog and then the
 * interstitial, putting off openStory until the ad closes. updateEmptyState switches between the
 * list and the empty text whenever stories changes.
 */
package com.app.incroyable.horror_stories.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.incroyable.horror_stories.R;
import com.app.incroyable.horror_stories.model.DramaMain;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdCallback;
import unnamed.AdRequest;
import unnamed.BannerSize;
import unnamed.AdMobBanner;
import androidx.appcompat.app.AlertDialog;
import unnamed.BaseActivity;
import unnamed.EndlessRecyclerOnScrollListener;
import unnamed.FavoritesDatabase;
import unnamed.AdInterstitial;
import unnamed.ConnectionUtils;
import unnamed.StoryAdapter;

/**
 * Acts as the adapter's click listener, so StoryAdapter calls back into onStoryClick for each
 * tapped row.
 */
public class FavouriteActivity extends BaseActivity implements StoryAdapter.OnStoryClickListener {

    public RecyclerView favouriteList;
    public FavoritesDatabase favouriteStore;
    public FloatingActionButton scrollTopButton;
    public StoryAdapter adapter;
    public RelativeLayout deleteLayout;
    public TextView emptyText;
    /**
     * Set while the scroll-to-top button drives a smooth scroll, so the upward motion it causes
     * does not bring the button back; cleared once the list reaches the top.
     */
    public boolean autoScrolling = false;
    /**
     * Backing list handed to StoryAdapter; delete-all and updateEmptyState work on this same
     * instance, so it is cleared in place rather than replaced.
     */
    public ArrayList<DramaMain> stories = new ArrayList<>();
    public GridLayoutManager layoutManager;
    public LinearLayout adMobLayout;
    public AdInterstitial interstitialAd;
    /**
     * Story tapped last; kept in a field because openStory may run later, from the interstitial's
     * close callback, and reads it then.
     */
    public DramaMain selectedStory;
    public FrameLayout adMobView;
    public AlertDialog adDialog;

    /**
     * Needs selectedStory set first. Passes the story, with its id, icon and title, to the store's
     * addToWatchIfMissing before launching StoryActivity, which receives only the "storyTitle" and
     * "storyContent" extras, not the story object.
     */
    public final void openStory() {
        favouriteStore.addToWatchIfMissing(
                selectedStory,
                selectedStory.getId(),
                selectedStory.getIcon(),
                selectedStory.getTitle()
        );

        Intent startStoryActivity = new Intent(getApplicationContext(), StoryActivity.class);
        startStoryActivity.putExtra("storyTitle", selectedStory.getStory_title());
        startStoryActivity.putExtra("storyContent", selectedStory.getStory_content());
        startActivity(startStoryActivity);
    }

    /**
     * Called after stories is filled or cleared. With no stories the list, delete row and scroll
     * button are hidden and only the empty text shows; otherwise the scroll button is left alone,
     * since the scroll listener controls it.
     */
    public void updateEmptyState() {
        if (stories.size() == 0) {
            favouriteList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
            scrollTopButton.hide();
        } else {
            favouriteList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Banner width in dp is screen pixels divided by density and truncated, e.g. 1080 px at
     * density 2.75 gives 392.7, cast to 392.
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
     * Shows a non-cancelable placeholder dialog, then after 2000 ms swaps it for the interstitial;
     * onStoryClick sets the ad listener right after calling this, well before the delayed show.
     */
    public final void showAdDialog()  {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(getLayoutInflater().inflate(R.layout.dialog_ad, null));
        builder.setCancelable(false);
        adDialog = builder.create();
        adDialog.show();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                // A screen closed or rotated during the wait has lost its window.
                if (isDestroyed()) return;
                adDialog.dismiss();
                interstitialAd.show();
            }
        }, 2000);
    }

    @Override
    public void onStoryClick(DramaMain selectedStory) {
        this.selectedStory = selectedStory;


        // The count is read before saveClick at the end of this method, so the decision uses the
        // clicks saved up to the previous tap.
        int openCount = AdConfig.getClickCount(getApplicationContext());
        // The divisor comes from stored config under "getDiv1", falling back to 4; it must be
        // non-zero, as % by 0 throws ArithmeticException.
        int adDivisor = AdConfig.getInt(getApplicationContext(), "getDiv1", 4);

        // With divisor 4, counts 0, 4, 8 try an ad and counts 1, 2, 3 open straight away; an ad
        // turn with no loaded interstitial also opens directly.
        if ((openCount % adDivisor) == 0) {
            if (interstitialAd.isLoaded()) {
                showAdDialog();

                // On the ad path the story opens only from this callback, so nothing opens until
                // the user dismisses the ad, and the replacement interstitial is requested before
                // that.
                interstitialAd.setAdListener(new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        // reload fresh
                        loadInterstitialAd();

                        // open after ad close
                        openStory();
                    }
                });

            } else {
                // not loaded -> just open
                openStory();
            }

        } else {
            // not a multiple of getDiv1 -> just open
            openStory();
        }

        // Runs on every path, including the ad path where the story has not opened yet.
        AdConfig.saveClick(getApplicationContext());
    }

    /**
     * Must run after setContentView because it looks up the banner containers in the inflated
     * layout.
     */
    public final void setupBannerAd() {
        adMobLayout = findViewById(R.id.adMobLayout);
        adMobView = findViewById(R.id.adMobView);

        // When offline, the banner row is hidden and no ad request is made.
        if (ConnectionUtils.isConnected(getApplicationContext())) {
            adMobLayout.setVisibility(View.VISIBLE);

            AdMobBanner adView = new AdMobBanner(this);

            adView.setAdSize(getBannerAdSize());

            // The unit id comes from stored config key "adMobBanner", with the banner_id string
            // resource as fallback.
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
                    // The banner view is attached only once it has loaded, replacing whatever the
                    // container held.
                    adMobView.addView(adView);
                }
            };
            adView.setAdListener(bannerAdListener);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // Empties the container right after the request is sent, so nothing shows there until
            // onAdLoaded adds the banner.
            if (adMobView != null) {
                adMobView.removeAllViews();
            }
        } else {
            adMobLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a fresh AdInterstitial and replaces the field, so a listener set on the old
     * instance does not carry over. The unit id comes from "adMobInter" or the interstitial_id
     * resource.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new AdInterstitial(this);

        String currentInter = AdConfig.getString(
                this,
                "adMobInter",
                getResources().getString(R.string.interstitial_id)
        );

        interstitialAd.setAdUnitId(currentInter);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Runs once from onCreate; addAll appends, so a second call would add the favourites again. If
     * BaseActivity's isOnline check fails, no adapter is created and adapter stays null.
     */
    public void loadStories() {
        if (isOnline(this, true)) {
            stories.addAll(favouriteStore.getFavorites());
            adapter = new StoryAdapter(this, stories, "", 0, "");
            favouriteList.setAdapter(adapter);
            updateEmptyState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);

        // Ads are set up before the list views; the interstitial starts loading here so it may be
        // ready by the first tap.
        setupBannerAd();

        loadInterstitialAd();

        // The store must exist before loadStories reads from it.
        favouriteStore = new FavoritesDatabase(this);
        deleteLayout = findViewById(R.id.layDelete);
        emptyText = findViewById(R.id.noData);
        scrollTopButton = findViewById(R.id.floatingActionButton);
        scrollTopButton.hide();
        favouriteList = findViewById(R.id.recyclerView);
        // A one-span vertical grid lays rows out like a plain list.
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        favouriteList.setLayoutManager(layoutManager);

        loadStories();

        favouriteList.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Scrolling down (dy > 0) hides the button; scrolling up shows it unless the
                // motion comes from the button's own smooth scroll.
                if (dy > 0 && scrollTopButton.getVisibility() == View.VISIBLE) {
                    scrollTopButton.hide();
                } else if (dy < 0 && scrollTopButton.getVisibility() != View.VISIBLE && !autoScrolling) {
                    scrollTopButton.show();
                }
                // canScrollVertically(-1) is false only at the very top, which is where the auto
                // scroll ends.
                if (!view.canScrollVertically(-1)) {
                    autoScrolling = false;
                }
            }

            // Left empty because all favourites load at once, so there is no next page to fetch.
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
            }
        });

        // Scroll to top
        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoScrolling = true;
                favouriteList.smoothScrollToPosition(0);
                scrollTopButton.hide();
            }
        });

        // Back
        findViewById(R.id.layBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Delete all
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FavouriteActivity.this);
                builder.setMessage(getResources().getString(R.string.delete_all_fav));
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears both the in-memory list and the store, then refreshes the adapter
                        // and switches to the empty view.
                        stories.clear();
                        favouriteStore.clearFavorites();
                        adapter.notifyDataSetChanged();
                        updateEmptyState();
                    }
                });
                builder.setCancelable(true);
                builder.create().show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes rows on return to this screen; the null check covers the case where
        // loadStories skipped creating the adapter.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
