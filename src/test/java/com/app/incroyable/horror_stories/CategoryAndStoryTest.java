/*
 * Drives the category, search and story screens under Robolectric and checks them against the
 * three stories StoryRepository holds for category "1" and against the rows they write to
 * FavoritesDatabase. Each test builds its screen from an Intent carrying the extras a category tap
 * sends. It then taps views and reads back started intents, view state and database rows. The
 * story tests write the default shared preferences before the screen is built, because the screen
 * reads its reader settings while it starts. Text to speech is driven by calling the shadow's
 * stored init listener by hand.
 */
package com.app.incroyable.horror_stories;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.incroyable.horror_stories.activity.SearchCategoryActivity;
import com.app.incroyable.horror_stories.activity.SingleCategoryActivity;
import com.app.incroyable.horror_stories.activity.StoryActivity;
import com.app.incroyable.horror_stories.model.DramaMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import unnamed.FavoritesDatabase;
import unnamed.StoryRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryAndStoryTest {
    /**
     * Robolectric gives each test a fresh application, so the database and preferences start empty
     * in every test.
     */
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Opened on the same context as the screens, so rows the screens write can be read back here.
     */
    final FavoritesDatabase database = new FavoritesDatabase(context);

    /**
     * Launch intent for a category screen with category "1", its title and its drawable. These are
     * the keys the main grid sends on a tap, so both the category and the search screen start as
     * if reached from the app.
     */
    Intent category(Class<?> screen) {
        return new Intent(context, screen).putExtra("catId", "1").putExtra("catTitle", "Haunted Houses").putExtra("catImage", R.drawable.category_haunted);
    }

    /**
     * Runs pending main-looper work first so the RecyclerView has laid out its rows.
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and reading
     * itemView would then throw.
     */
    View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void categoryListsItsStoriesTogglesFavouritesAndOpensAStoryOnce() {
        SingleCategoryActivity activity = Robolectric.buildActivity(SingleCategoryActivity.class, category(SingleCategoryActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("Haunted Houses", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());

        // The first row's heart starts off. A tap stores the story with the id, title and icon
        // from the intent extras, and a second tap removes it again.
        ImageView mark = row(list, 0).findViewById(R.id.imgFavourite);
        assertEquals(R.drawable.favourite_off, shadowOf(mark.getDrawable()).getCreatedFromResId());
        mark.performClick();
        assertEquals(R.drawable.favourite_on, shadowOf(mark.getDrawable()).getCreatedFromResId());
        // The table was empty before the tap, so the new favourite is at index 0.
        DramaMain favourite = database.getFavorites().get(0);
        assertEquals("The House on Alder Lane", favourite.getStory_title());
        assertEquals("1", favourite.getId());
        assertEquals("Haunted Houses", favourite.getTitle());
        assertEquals(R.drawable.category_haunted, favourite.getIcon());
        mark.performClick();
        assertEquals(R.drawable.favourite_off, shadowOf(mark.getDrawable()).getCreatedFromResId());
        assertTrue(database.getFavorites().isEmpty());

        // Tapping the same row twice leaves one history entry. The first started intent carries
        // row 1's title and content.
        row(list, 1).performClick();
        row(list, 1).performClick();
        assertEquals(1, database.getWatched().size());
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("The Extra Room", story.getStringExtra("storyTitle"));
        assertTrue(story.getStringExtra("storyContent").startsWith("After we moved in"));

        // Drops intents still queued from the row taps, so the next read returns the search
        // screen's intent.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.laySearch).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchCategoryActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("1", search.getStringExtra("catId"));
        // The search screen receives all three stories of this category as a serializable extra
        // named arrayList.
        assertEquals(3, ((ArrayList<?>) search.getSerializableExtra("arrayList")).size());
    }

    @Test
    public void storyShowsWithTheSavedReaderSettingsAndIsReadAloud() {
        // Committed before the screen is built, since it reads these values while starting: style
        // 1 (Typeface.BOLD), size 20, green text, spacing 5, speed 0, pitch 15 and audio on.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("txtStyle", 1).putInt("fontType", 1).putInt("txtSize", 20).putInt("txtColor", Color.GREEN)
                .putFloat("txtSpacing", 5).putInt("speed", 0).putInt("pitch", 15).putBoolean("isAudio", true).commit();
        Intent intent = new Intent(context, StoryActivity.class).putExtra("storyTitle", "A Title").putExtra("storyContent", "A dark night.");
        StoryActivity activity = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();

        assertEquals("A Title", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        Spanned text = (Spanned) activity.storyView.getText();
        assertEquals("A dark night.", text.toString());
        // Style and colour are applied as spans over the whole text, so the first span of each
        // kind carries the setting.
        assertEquals(Typeface.BOLD, text.getSpans(0, text.length(), StyleSpan.class)[0].getStyle());
        assertEquals(Color.GREEN, text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        // Size 20 is taken as sp, so the view's size in pixels is 20 times scaledDensity, for
        // example 40 at a scaledDensity of 2.
        assertEquals(20 * context.getResources().getDisplayMetrics().scaledDensity, activity.storyView.getTextSize(), 0.01);
        assertEquals(5f, activity.storyView.getLineSpacingExtra(), 0.01);

        // With audio on, a successful init reads the whole story aloud.
        ShadowTextToSpeech speech = shadowOf(activity.textToSpeech);
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("A dark night.", speech.getLastSpokenText());
        // TextToSpeech keeps rate and pitch as hundredths in its private parameter Bundle. So 10
        // and 150 mean a rate of 0.1 and a pitch of 1.5 for the saved speed 0 and pitch 15.
        Bundle voice = ReflectionHelpers.getField(activity.textToSpeech, "mParams");
        assertEquals(10, voice.getInt("rate"));
        assertEquals(150, voice.getInt("pitch"));

        // Cleared so the next check proves that the speak button itself spoke the story again.
        speech.clearLastSpokenText();
        activity.findViewById(R.id.btnSpeak).performClick();
        assertEquals("A dark night.", speech.getLastSpokenText());
        activity.findViewById(R.id.layBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storyIsNotReadOnOpeningWhenAudioIsOff() {
        // No preferences are written here, so audio keeps its default and a successful init speaks
        // nothing.
        Intent intent = new Intent(context, StoryActivity.class).putExtra("storyTitle", "A Title").putExtra("storyContent", "A dark night.");
        StoryActivity activity = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
        shadowOf(activity.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertNull(shadowOf(activity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void searchFiltersByTitleIgnoringCaseAndOpensAStory() {
        // Starts the search screen with category "1" stories, as the category screen's search tap
        // does.
        Intent intent = category(SearchCategoryActivity.class).putExtra("arrayList", StoryRepository.getStories("1"));
        SearchCategoryActivity activity = Robolectric.buildActivity(SearchCategoryActivity.class, intent).setup().get();
        assertEquals(3, activity.matchingStories.size());

        // Focusing and idling opens the search bar's text field. Each setText then filters at
        // once, with no idle needed.
        activity.searchView.setSearchFocused(true);
        shadowOf(Looper.getMainLooper()).idle();
        TextView field = activity.searchView.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text);
        // Matching ignores case, so "HOUSE ON" leaves one title, and the list replaces the no-data
        // layout.
        field.setText("HOUSE ON");
        assertEquals(1, activity.matchingStories.size());
        assertEquals(View.GONE, activity.noDataLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());

        // With no title matching, the no-data layout replaces the list.
        field.setText("vampire");
        assertEquals(View.VISIBLE, activity.noDataLayout.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());

        // "room" puts The Extra Room at position 0. Tapping it records the story in history and
        // opens it.
        field.setText("room");
        row(activity.recyclerView, 0).performClick();
        assertEquals("The Extra Room", database.getWatched().get(0).getStory_title());
        assertEquals("The Extra Room", shadowOf(activity).getNextStartedActivity().getStringExtra("storyTitle"));

        activity.findViewById(R.id.layShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void offlineSearchListsNothingAndStillFilters() {
        // A null active network makes the screen count as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = category(SearchCategoryActivity.class).putExtra("arrayList", StoryRepository.getStories("1"));
        SearchCategoryActivity activity = Robolectric.buildActivity(SearchCategoryActivity.class, intent).setup().get();
        // Offline the list gets no adapter, yet filterStories still fills matchingStories.
        assertNull(activity.recyclerView.getAdapter());
        activity.filterStories("room");
        assertEquals("The Extra Room", activity.matchingStories.get(0).getStory_title());
    }
}
