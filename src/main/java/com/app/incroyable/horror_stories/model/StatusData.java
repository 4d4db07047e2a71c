package com.app.incroyable.horror_stories.model;

/** A status file found on the device: its name and its full path. */
public class StatusData {
    public String name;
    public String path;

    public StatusData(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
