/*
 * Lists the stories that FavoritesDatabase.getWatched returns, in a one-column RecyclerView, opens
 * a tapped one in StoryActivity and can clear the whole history. onCreate prepares the banner and
 * an interstitial before building the list, so loadStories can fill the stories list that the
 * adapter and updateEmptyState share. Taps arrive in onStoryClick. It keeps the story in
 * selectedStory and, on counted turns with a loaded ad, shows a dialog, then the interstitial,
 * opening the story only once the ad closes. Opening a story here does not write to the store, and
 * the list is read only once, in onCreate.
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
 * Registered as the adapter's click listener, so each tapped row ends up in onStoryClick.
 */
public class HistoryActivity extends BaseActivity implements StoryAdapter.OnStoryClickListener {

    public RecyclerView historyList;
    public FavoritesDatabase historyStore;
    public FloatingActionButton scrollTopButton;
    public StoryAdapter adapter;
    public RelativeLayout deleteLayout;
    public TextView emptyText;

    /**
     * True during a scroll started by the scroll-to-top button, which keeps that upward scroll
     * from showing the button again; reset when the top is reached.
     */
    public boolean autoScrolling = false;
    /**
     * The adapter's backing list; delete-all clears this same object so the adapter sees the
     * change.
     */
    public ArrayList<DramaMain> stories = new ArrayList<>();
    public GridLayoutManager layoutManager;

    public LinearLayout adMobLayout;
    public AdInterstitial interstitialAd;

    /**
     * Holds the tapped story so openStory can still read it when it runs later from the ad's close
     * callback.
     */
    public DramaMain selectedStory;
    public FrameLayout adMobView;
    public AlertDialog adDialog;

    /**
     * Depends on selectedStory being set. Unlike the favourites screen, it records nothing and
     * just passes the title and content as extras to StoryActivity.
     */
    public final void openStory() {
        Intent startStoryActivity = new Intent(getApplicationContext(), StoryActivity.class);
        startStoryActivity.putExtra("storyTitle", selectedStory.getStory_title());
        startStoryActivity.putExtra("storyContent", selectedStory.getStory_content());
        startActivity(startStoryActivity);
    }

    /**
     * With an empty list only the empty text remains visible and the scroll button is hidden; a
     * non-empty list leaves the button to the scroll listener.
     */
    public void updateEmptyState() {
        if (stories.size() == 0) {
            historyList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
            scrollTopButton.hide();
        } else {
            historyList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ad width in dp: pixels over density, truncated, so 720 px at density 2.0 gives 360.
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
     * Blocks the screen with a non-cancelable dialog for 2000 ms, then shows the interstitial. The
     * caller attaches its close listener right after this returns.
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

        // Read before saveClick runs at the end, so this tap is judged on the count saved before
        // it.
        int openCount = AdConfig.getClickCount(getApplicationContext());
        // Stored "getDiv1" value, default 4; a zero here would make the % below throw
        // ArithmeticException.
        int adDivisor = AdConfig.getInt(getApplicationContext(), "getDiv1", 4);

        // With divisor 3, counts 0, 3, 6 take the ad path and the others open at once.
        if ((openCount % adDivisor) == 0) {
            if (interstitialAd.isLoaded()) {
                showAdDialog();

                // The story waits for this callback, and a new interstitial is requested before it
                // opens.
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
            // not a multiple of getDiv1 -> open directly
            openStory();
        }

        // Counted whether or not an ad was shown.
        AdConfig.saveClick(getApplicationContext());
    }

    /**
     * Looks up the banner containers, so it needs the layout already set.
     */
    public final void setupBannerAd() {
        adMobLayout = findViewById(R.id.adMobLayout);
        adMobView = findViewById(R.id.adMobView);

        // Without a connection the banner area is hidden and no request is sent.
        if (ConnectionUtils.isConnected(getApplicationContext())) {
            adMobLayout.setVisibility(View.VISIBLE);

            AdMobBanner adView = new AdMobBanner(this);
            adView.setAdSize(getBannerAdSize());

            // Stored "adMobBanner" id, or the banner_id resource when none is stored.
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
                    // The loaded banner replaces the container's contents.
                    adMobView.addView(adView);
                }
            };
            adView.setAdListener(bannerAdListener);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // Clears the container once the request is out; it stays empty until the banner loads.
            if (adMobView != null) {
                adMobView.removeAllViews();
            }
        } else {
            adMobLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces interstitialAd with a new, separately loading instance, so any listener on the
     * previous one is left behind with it.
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
     * Called only from onCreate; addAll appends, so calling it again would duplicate rows. When
     * isOnline fails, the adapter is never created.
     */
    public void loadStories() {
        if (isOnline(this, true)) {
            stories.addAll(historyStore.getWatched());
            adapter = new StoryAdapter(this, stories, "", 0, "");
            historyList.setAdapter(adapter);
            updateEmptyState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // Ads first, so the interstitial has the most time to load before a tap.
        setupBannerAd();

        loadInterstitialAd();

        // Created before loadStories, which reads the watched list from it.
        historyStore = new FavoritesDatabase(this);
        deleteLayout = findViewById(R.id.layDelete);
        emptyText = findViewById(R.id.noData);
        scrollTopButton = findViewById(R.id.floatingActionButton);
        scrollTopButton.hide();
        historyList = findViewById(R.id.recyclerView);
        // Single span, so rows stack like a list.
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        historyList.setLayoutManager(layoutManager);

        loadStories();

        historyList.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // A downward scroll hides the button and an upward one shows it, except during the
                // button's own auto scroll.
                if (dy > 0 && scrollTopButton.getVisibility() == View.VISIBLE) {
                    scrollTopButton.hide();
                } else if (dy < 0 && scrollTopButton.getVisibility() != View.VISIBLE && !autoScrolling) {
                    scrollTopButton.show();
                }
                // Reaching the top ends the auto scroll and lets upward scrolls show the button
                // again.
                if (!view.canScrollVertically(-1)) {
                    autoScrolling = false;
                }
            }

            // No paging: the whole history is loaded in loadStories.
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
            }
        });

        // Scroll to top
        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoScrolling = true;
                historyList.smoothScrollToPosition(0);
                scrollTopButton.hide();
            }
        });

        // Back button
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
                AlertDialog.Builder builder = new AlertDialog.Builder(HistoryActivity.this);
                builder.setMessage(getResources().getString(R.string.delete_all_history));
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empties the list and the store's watched entries together, then redraws
                        // and shows the empty state.
                        stories.clear();
                        historyStore.clearWatched();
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
}
