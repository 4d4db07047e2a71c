/*
 * A plain data holder with one public field and one getter/setter pair per value. A single class
 * serves both categories and stories, so any one object fills only the group of fields that its
 * role uses. It is Serializable so that lists of it can travel as Intent extras, as
 * SingleCategoryActivity does.
 */
package com.app.incroyable.horror_stories.model;

import java.io.Serializable;

/**
 * A category of the main grid (id, title, image, icon) or one of its stories (story_id,
 * story_title, story_content), and the rows stored as favourites and history.
 */
public class DramaMain implements Serializable {
    /**
     * The category group: id, title and subtitle, plus the image and icon ints.
     */
    public String id;
    public String title;
    public String subtitle;
    public int image;
    public int icon;
    /**
     * The story group: an id, a title and the full text that is shown and spoken.
     */
    public String story_id;
    public String story_title;
    public String story_content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getStory_id() {
        return story_id;
    }

    public void setStory_id(String story_id) {
        this.story_id = story_id;
    }

    public String getStory_title() {
        return story_title;
    }

    public void setStory_title(String story_title) {
        this.story_title = story_title;
    }

    public String getStory_content() {
        return story_content;
    }

    public void setStory_content(String story_content) {
        this.story_content = story_content;
    }
}
