/*
 * Lists the stories of one category handed over by intent and narrows them by title as the user
 * types. onCreate reads the category id, title, image and story list from extras. When online, it
 * shuffles the list and shows a single-column StoryAdapter over matchingStories, which
 * filterStories refills on each query change. A click on a story arrives in onStoryClick (this
 * activity implements the adapter's click listener), which may show an interstitial first.
 * openStory then records the story in the history store and starts StoryActivity with its title
 * and content.
 */
package com.app.incroyable.horror_stories.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.incroyable.horror_stories.R;
import com.app.incroyable.horror_stories.model.DramaMain;
import com.arlib.floatingsearchview.FloatingSearchView;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdCallback;
import unnamed.AdConfig;
import unnamed.AdInterstitial;
import unnamed.AdMobBanner;
import unnamed.AdRequest;
import androidx.appcompat.app.AlertDialog;
import unnamed.BannerSize;
import unnamed.BaseActivity;
import unnamed.ConnectionUtils;
import unnamed.FavoritesDatabase;
import unnamed.StoryAdapter;

public class SearchCategoryActivity extends BaseActivity implements StoryAdapter.OnStoryClickListener {
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public StoryAdapter searchAdapter;
    public AdInterstitial interstitialAd;
    public FavoritesDatabase historyStore;
    /**
     * Full list from the arrayList extra; filtering only reads it, though populateStories shuffles
     * it in place.
     */
    public ArrayList<DramaMain> allStories = new ArrayList<>();
    public LinearLayout  loadingLayout, noDataLayout;
    /**
     * Set by onStoryClick and read by openStory, which may run only after the interstitial closes.
     */
    public DramaMain selectedStory;
    public FloatingSearchView searchView;
    public String categoryId, categoryTitle;
    public TextView titleView;
    public int categoryImage;
    /**
     * Starts as a copy of the shuffled stories.
     */
    public ArrayList<DramaMain> matchingStories = new ArrayList<>();
    public AlertDialog loadingDialog;

    public LinearLayout adMobLayout;

    public FrameLayout adMobView;

    /**
     * Records the story together with its category id, image and title before leaving.
     * StoryActivity receives only the story's title and content.
     */
    public final void openStory() {
        historyStore.addToWatchIfMissing(selectedStory, categoryId, categoryImage, categoryTitle);
        Intent intent = new Intent(getApplicationContext(), StoryActivity.class);
        intent.putExtra("storyTitle", selectedStory.getStory_title());
        intent.putExtra("storyContent", selectedStory.getStory_content());
        startActivity(intent);
    }

    /**
     * Case-insensitive substring match on titles using the default locale; an empty query matches
     * every story, and "doll" would match "The Doll House". When nothing matches, the list is
     * hidden and matchingStories keeps its previous contents.
     */
    public final void filterStories(String query) {
        ArrayList<DramaMain> filteredList = new ArrayList<>();
        for (DramaMain story : allStories) {
            if (story.getStory_title().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(story);
            }
        }
        if (filteredList.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // matchingStories is the list the adapter holds. It is refilled in place and the
            // adapter is notified, rather than replaced. Offline there is no adapter to notify.
            matchingStories.clear();
            matchingStories.addAll(filteredList);
            if (searchAdapter != null) searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Screen width in dp for an adaptive banner; for example 720 px at density 2.0 gives 360 dp.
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
     * With the default divisor 4, click counts 0, 4, 8 and so on show the ad if one is loaded;
     * other counts open the story at once. The click is saved after the decision on every path.
     */
    @Override
    public void onStoryClick(DramaMain entry) {
        selectedStory = entry;
        int clickCount = AdConfig.getClickCount(getApplicationContext());
        int adDivisor = AdConfig.getInt(getApplicationContext(), "getDiv1", 4);

        // Show an interstitial on every n-th click when one is loaded
        if (clickCount % adDivisor == 0) {
            if (interstitialAd.isLoaded()) {
                showAdDialog();
                // Set right after showAdDialog starts its 2000 ms delay, so the listener exists
                // before the ad is shown.
                interstitialAd.setAdListener(new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        loadInterstitialAd();
                        openStory();
                    }
                });
            } else {
                openStory();
            }
        } else {
            openStory();
        }
        AdConfig.saveClick(getApplicationContext());
    }

    /**
     * The dialog cannot be cancelled, so the user waits the full 2000 ms before the interstitial
     * appears.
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
     * Offline, the banner area is hidden. Online, the banner joins its container only when
     * onAdLoaded fires; the container is emptied right after the request.
     */
    public final void loadAdMobBanner() {

        adMobLayout = findViewById(R.id.adMobLayout);
        adMobView = findViewById(R.id.adMobView);

        if (ConnectionUtils.isConnected(getApplicationContext())) {

            adMobLayout.setVisibility(View.VISIBLE);

            final AdMobBanner adView = new AdMobBanner(SearchCategoryActivity.this);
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

    public final void loadInterstitialAd() {

        interstitialAd = new AdInterstitial(this);
        String adId = AdConfig.getString(this, "adMobInter", getResources().getString(R.string.interstitial_id));
        interstitialAd.setAdUnitId(adId);
        AdRequest adInterRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adInterRequest);
    }

    /**
     * Runs only when online. Because allStories is shuffled in place, both the first list and
     * later filter results follow the shuffled order.
     */
    public void populateStories() {
        if (isOnline(SearchCategoryActivity.this, true)) {
            Collections.shuffle(allStories);
            matchingStories.addAll(allStories);
            searchAdapter = new StoryAdapter(SearchCategoryActivity.this, matchingStories, categoryId, categoryImage, categoryTitle);
            recyclerView.setAdapter(searchAdapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        loadAdMobBanner();
        loadInterstitialAd();
        Intent i = getIntent();
        // The starting intent must carry catId, catTitle, catImage and an ArrayList of DramaMain
        // under arrayList; the extras bundle is used without a null check.
        categoryId = i.getExtras().getString("catId");
        categoryTitle = i.getExtras().getString("catTitle");
        categoryImage = i.getExtras().getInt("catImage");
        allStories = (ArrayList<DramaMain>) i.getSerializableExtra("arrayList");
        historyStore = new FavoritesDatabase(this);
        loadingLayout = findViewById(R.id.layLoader);
        noDataLayout = findViewById(R.id.layNoData);
        titleView = findViewById(R.id.txtTitle);
        searchView = findViewById(R.id.main_search);
        recyclerView = findViewById(R.id.recyclerView);
        gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        titleView.setText(categoryTitle);
        populateStories();
        // Each change refilters from the full allStories, so deleting characters widens the
        // results again.
        searchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {
                filterStories(newQuery);
            }
        });
        findViewById(R.id.layBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.layShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp(view, SearchCategoryActivity.this);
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
        // Rebinds all rows on return from a story; skipped when no adapter was created offline.
        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }
    }
}
