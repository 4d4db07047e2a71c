/*
 * Binds each DramaMain to a row showing its title and a favourite image chosen by
 * FavoritesDatabase. The adapter keeps the list it is given without copying it. The category id,
 * image and title given to the constructor are passed along with every favourite toggle, whatever
 * story is tapped.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.incroyable.horror_stories.R;
import com.app.incroyable.horror_stories.model.DramaMain;

import java.util.ArrayList;

/**
 * A row per story with its title and a favourite mark. The activity must implement
 * OnStoryClickListener: a tap on the row goes to it, a tap on the mark adds the story to the
 * favourites or takes it out.
 */
public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.StoryViewHolder> {

    public interface OnStoryClickListener {
        void onStoryClick(DramaMain story);
    }

    public Activity activity;
    public ArrayList<DramaMain> stories;
    public String categoryId;
    public int categoryImage;
    public String categoryTitle;
    /**
     * One database helper per adapter, made from the activity in the constructor.
     */
    public FavoritesDatabase favorites;

    public StoryAdapter(Activity activity, ArrayList<DramaMain> stories, String categoryId, int categoryImage, String categoryTitle) {
        this.activity = activity;
        this.stories = stories;
        this.categoryId = categoryId;
        this.categoryImage = categoryImage;
        this.categoryTitle = categoryTitle;
        favorites = new FavoritesDatabase(activity);
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        return new StoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_story, parent, false));
    }

    @Override
    public void onBindViewHolder(final StoryViewHolder holder, int position) {
        final DramaMain story = stories.get(position);
        holder.titleView.setText(story.getStory_title());
        // Image and listeners are reset on every bind, because a recycled row would otherwise keep
        // the previous story's icon and handlers.
        holder.favouriteView.setImageResource(favorites.isInFavorites(story) ? R.drawable.favourite_on : R.drawable.favourite_off);
        // Casting activity throws ClassCastException on a tap if the activity does not implement
        // OnStoryClickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OnStoryClickListener) activity).onStoryClick(story);
            }
        });
        holder.favouriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon follows the flag returned by toggleFavorite rather than flipping the
                // current image, so it matches what the database reports.
                boolean added = favorites.toggleFavorite(story, categoryId, categoryImage, categoryTitle);
                holder.favouriteView.setImageResource(added ? R.drawable.favourite_on : R.drawable.favourite_off);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView favouriteView;

        public StoryViewHolder(View view) {
            super(view);
            // Looked up once for each holder and reused on every later bind.
            titleView = view.findViewById(R.id.txtTitle);
            favouriteView = view.findViewById(R.id.imgFavourite);
        }
    }
}
