/*
 * Turns two static tables into DramaMain lists. getAllStories makes one item per CATEGORIES row,
 * and getStories copies a category's fields into each matching STORIES row. The tables are linked
 * only by the id string in column 0, so a story whose id matches no category is never returned.
 */
package unnamed;

import com.app.incroyable.horror_stories.R;
import com.app.incroyable.horror_stories.model.DramaMain;

import java.util.ArrayList;

/** The story categories and their stories, shipped with the app. */
public final class StoryRepository {
    /** Id, title and picture of each category. */
    public static final Object[][] CATEGORIES = {
            {"1", "Haunted Houses", R.drawable.category_haunted},
            {"2", "Restless Ghosts", R.drawable.category_ghosts},
            {"3", "Urban Legends", R.drawable.category_legends},
            {"4", "Cursed Objects", R.drawable.category_cursed},
    };

    /** Category id, title and text of each story. */
    public static final String[][] STORIES = {
            {"1", "The House on Alder Lane", "Nobody had lived on Alder Lane for twenty years, yet every night at nine a light came on in the attic. We climbed the stairs on a dare. The attic was empty, the bulb long gone, and the light was still on."},
            {"1", "The Extra Room", "After we moved in, my daughter drew the house with six windows upstairs. We only have five. Last night I counted them from the garden. There were six, and someone was standing in the new one."},
            {"1", "Footsteps Upstairs", "Grandmother always said the footsteps upstairs were just the old house settling. She died in March. The footsteps stopped the same night, and started again the night after her funeral, slower, like someone using a cane."},
            {"2", "The Lady at the Bus Stop", "Every morning an old lady in a grey coat waited at my bus stop, but she never got on. One day I asked her which bus she was waiting for. She smiled and said the one that crashed in 1962."},
            {"2", "Cold Hands", "My brother and I shared a bed as children, and on winter nights he held my hand until I fell asleep. Years later I mentioned it to him. He went pale and told me he had always slept with both hands under his pillow."},
            {"2", "The Lighthouse Keeper", "The lighthouse has been automatic since 1980, yet sailors still see a man with a lantern on the gallery during storms. Last winter a fishing boat followed his light through the fog. It was the only boat that came home."},
            {"3", "The Hitchhiker", "A girl in a white dress asked me for a ride to the old chapel. She sat quietly in the back seat the whole way. When we arrived the seat was empty and wet, and it smelled like river water."},
            {"3", "Don't Answer the Knock", "In our village nobody opens the door after midnight if the knock comes three times. My cousin laughed at the rule. The next morning his door was wide open, and the snow outside showed footprints going in, none coming out."},
            {"3", "The Last Train", "The last train of the night stops at a station that closed decades ago. The doors open, no one gets on, and the carriage feels colder afterwards. The conductor tells passengers never to count the people in their carriage."},
            {"4", "The Music Box", "The music box from the flea market played a lullaby I had never heard. My mother had. She asked where I found it, because she had buried that box with her sister in 1974."},
            {"4", "Grandfather's Mirror", "Grandfather covered his mirror with a cloth every night before bed. After he died I left it uncovered. In the morning the reflection of my room showed the bed still made, and someone sitting on it."},
            {"4", "The Doll in the Window", "The porcelain doll in the antique shop window faces the street every morning. Each evening the owner turns it to face the wall. Each morning it is facing the street again, a little closer to the glass."},
    };

    /**
     * Despite its name, returns the categories: one item per CATEGORIES row, in table order, with
     * the story fields left unset.
     */
    public static ArrayList<DramaMain> getAllStories() {
        ArrayList<DramaMain> categories = new ArrayList<>();
        for (Object[] category : CATEGORIES) {
            DramaMain item = new DramaMain();
            item.setId((String) category[0]);
            item.setTitle((String) category[1]);
            // Column 2 holds an int that is autoboxed to Integer in the table, so this cast holds;
            // a value of any other type there would throw ClassCastException. The one picture
            // serves as both image and icon.
            item.setImage((Integer) category[2]);
            item.setIcon((Integer) category[2]);
            categories.add(item);
        }
        return categories;
    }

    /** The stories of one category, each carrying its category's id, title and picture. */
    public static ArrayList<DramaMain> getStories(String categoryId) {
        ArrayList<DramaMain> stories = new ArrayList<>();
        // Every category is checked against the id, so if two categories shared an id, their
        // stories would be added once per matching category.
        for (DramaMain category : getAllStories()) {
            if (!category.getId().equals(categoryId)) {
                continue;
            }
            // An index loop, because i also gives the story its number.
            for (int i = 0; i < STORIES.length; i++) {
                if (STORIES[i][0].equals(categoryId)) {
                    DramaMain story = new DramaMain();
                    // id holds the category id, so all stories of one category share it; story_id
                    // is what tells them apart.
                    story.setId(categoryId);
                    story.setTitle(category.getTitle());
                    story.setImage(category.getImage());
                    story.setIcon(category.getIcon());
                    // story_id is the 1-based row across the whole STORIES table, not within one
                    // category: "The Lady at the Bus Stop", at index 3, gets "4".
                    story.setStory_id(String.valueOf(i + 1));
                    story.setStory_title(STORIES[i][1]);
                    story.setStory_content(STORIES[i][2]);
                    stories.add(story);
                }
            }
        }
        // An unknown or null id matches no category and gives an empty list.
        return stories;
    }
}
