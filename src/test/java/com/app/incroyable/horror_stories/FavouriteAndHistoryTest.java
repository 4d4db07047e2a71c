/*
 * Checks the favourites and history screens against FavoritesDatabase. Each test seeds rows for
 * category "2" straight through the database, builds the screen and idles the main looper so its
 * list is laid out, then taps rows and the delete-all layout. Opening a story from favourites
 * starts StoryActivity and records the story in history, while opening it from history leaves a
 * single history row. Delete-all goes through a confirmation dialog whose buttons the tests press,
 * and only the positive button clears the table and shows the empty state. The last test checks
 * that a loaded interstitial holds the story back until a 2000 ms wait has passed.
 */
package com.app.incroyable.horror_stories;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.incroyable.horror_stories.activity.FavouriteActivity;
import com.app.incroyable.horror_stories.activity.HistoryActivity;
import com.app.incroyable.horror_stories.activity.StoryActivity;
import com.app.incroyable.horror_stories.model.DramaMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import unnamed.FavoritesDatabase;
import unnamed.StoryRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouriteAndHistoryTest {
    final Context context = RuntimeEnvironment.getApplication();
    final FavoritesDatabase database = new FavoritesDatabase(context);
    /**
     * Two stories of category "2", fetched by separate calls. The tests compare only their titles
     * and content.
     */
    final DramaMain first = StoryRepository.getStories("2").get(0);
    final DramaMain second = StoryRepository.getStories("2").get(1);

    /**
     * Presses the given button of the newest dialog, then idles so the list refresh behind the
     * click has run before the checks.
     */
    void answerDeleteAll(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favouritesListOpensAStoryIntoHistoryAndDeletesAllOnYesOnly() {
        // Both stories are stored under category "2" with its drawable and title, as a heart tap
        // on the category screen would store them.
        database.insertFavorite(first, "2", R.drawable.category_ghosts, "Restless Ghosts");
        database.insertFavorite(second, "2", R.drawable.category_ghosts, "Restless Ghosts");
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.favouriteList.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.emptyText.getVisibility());

        // RecyclerView keeps its scroll listeners in a private field, and the first one is taken
        // as the screen's own. A dy of -20 scrolls upward, which shows the scroll-to-top button
        // once a second of animation has run.
        List<RecyclerView.OnScrollListener> listeners = ReflectionHelpers.getField(activity.favouriteList, "mScrollListeners");
        listeners.get(0).onScrolled(activity.favouriteList, 0, -20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.scrollTopButton.getVisibility());
        activity.scrollTopButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The button scrolls back and hides itself. The != VISIBLE check accepts either hidden
        // state.
        assertTrue(activity.scrollTopButton.getVisibility() != View.VISIBLE);

        // Row 1 is the second favourite inserted. Opening it starts the story with its content and
        // adds it to history.
        activity.favouriteList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryActivity.class.getName(), story.getComponent().getClassName());
        assertEquals(second.getStory_content(), story.getStringExtra("storyContent"));
        assertEquals(second.getStory_title(), database.getWatched().get(0).getStory_title());

        // Opens the delete-all confirmation, whose message is the delete_all_fav string.
        activity.deleteLayout.performClick();
        assertEquals(context.getString(R.string.delete_all_fav), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Answering no keeps both rows in the table and in the list.
        answerDeleteAll(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, database.getFavorites().size());
        assertEquals(2, activity.favouriteList.getAdapter().getItemCount());

        activity.deleteLayout.performClick();
        // Answering yes clears the table and empties the adapter. The empty text then shows and
        // the delete layout itself hides.
        answerDeleteAll(DialogInterface.BUTTON_POSITIVE);
        assertTrue(database.getFavorites().isEmpty());
        assertEquals(0, activity.favouriteList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
        assertEquals(View.GONE, activity.deleteLayout.getVisibility());
    }

    @Test
    public void noFavouritesShowsOnlyTheEmptyText() {
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        // With no favourites, the list and delete layout are hidden from the start.
        assertEquals(View.GONE, activity.favouriteList.getVisibility());
        assertEquals(View.GONE, activity.deleteLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
        activity.findViewById(R.id.layBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyOpensAStoryWithoutRecordingItAgainAndDeletesAll() {
        // Seeded as watched directly, so the history screen lists this one row.
        database.addToWatchIfMissing(first, "2", R.drawable.category_ghosts, "Restless Ghosts");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.historyList;
        assertEquals(1, list.getAdapter().getItemCount());

        // Opening from history starts the story but leaves a single history row.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(first.getStory_title(), shadowOf(activity).getNextStartedActivity().getStringExtra("storyTitle"));
        assertEquals(1, database.getWatched().size());

        // Same confirmation flow, here with the delete_all_history message.
        activity.deleteLayout.performClick();
        assertEquals(context.getString(R.string.delete_all_history), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        answerDeleteAll(DialogInterface.BUTTON_POSITIVE);
        assertTrue(database.getWatched().isEmpty());
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
    }

    @Test
    public void aLoadedInterstitialOnTheFourthTapComesBeforeTheStory() {
        database.addToWatchIfMissing(first, "2", R.drawable.category_ghosts, "Restless Ghosts");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Marks the ad loaded so the tap takes the interstitial path. On a fresh click count this
        // first tap qualifies, so nothing starts at once.
        activity.interstitialAd.setLoaded(true);
        activity.historyList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After 2000 ms of looper time the held-back start runs and the story opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(first.getStory_title(), shadowOf(activity).getNextStartedActivity().getStringExtra("storyTitle"));
    }
}
