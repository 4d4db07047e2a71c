/*
 * Lists one category's stories and routes taps on them. onCreate reads the category extras, loads
 * the stories from StoryRepository and hands them to a StoryAdapter, which calls back onStoryClick
 * for a tapped row. A tap writes the story to the history database and then opens StoryActivity
 * with the story's title and content. The search button passes the same category extras and the
 * loaded list to SearchCategoryActivity. The list and adapter are built in onCreate, which runs
 * before onResume refreshes the adapter.
 */
package com.app.incroyable.horror_stories.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.incroyable.horror_stories.R;
import com.app.incroyable.horror_stories.model.DramaMain;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.FavoritesDatabase;
import unnamed.StoryAdapter;
import unnamed.StoryRepository;

/**
 * The stories of the category given by the catId, catTitle and catImage extras. A tap records the
 * story in history and opens it; the search button searches this category.
 */
public class SingleCategoryActivity extends BaseActivity implements StoryAdapter.OnStoryClickListener {
    public String categoryId, categoryTitle;
    public int categoryImage;
    public ArrayList<DramaMain> stories;
    public StoryAdapter adapter;
    public FavoritesDatabase history;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_category);
        categoryId = getIntent().getStringExtra("catId");
        categoryTitle = getIntent().getStringExtra("catTitle");
        // Without the extra the image is 0, and that 0 is passed on to the adapter, to history and
        // to search.
        categoryImage = getIntent().getIntExtra("catImage", 0);
        history = new FavoritesDatabase(this);
        ((TextView) findViewById(R.id.txtTitle)).setText(categoryTitle);

        stories = StoryRepository.getStories(categoryId);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // A span count of 1 lays the grid out as one vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        adapter = new StoryAdapter(this, stories, categoryId, categoryImage, categoryTitle);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.laySearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SearchCategoryActivity.class);
                intent.putExtra("catId", categoryId);
                intent.putExtra("catTitle", categoryTitle);
                intent.putExtra("catImage", categoryImage);
                // The list goes as a Serializable extra, which works because ArrayList and
                // DramaMain are both Serializable.
                intent.putExtra("arrayList", stories);
                startActivity(intent);
            }
        });
        findViewById(R.id.layBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onStoryClick(DramaMain story) {
        // The history row is written before StoryActivity starts, so it is already stored when the
        // story screen opens.
        history.addToWatchIfMissing(story, categoryId, categoryImage, categoryTitle);
        Intent intent = new Intent(getApplicationContext(), StoryActivity.class);
        intent.putExtra("storyTitle", story.getStory_title());
        intent.putExtra("storyContent", story.getStory_content());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A mark changed on the search screen shows here on return.
        adapter.notifyDataSetChanged();
    }
}
