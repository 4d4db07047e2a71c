/*
 * Application subclass whose only startup work is handing itself to AppInitializer once the
 * platform's own setup has run.
 */
package com.app.incroyable.horror_stories;

import android.app.Application;

import unnamed.AppInitializer;

public class YourApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AppInitializer.init(this);

    }
}
