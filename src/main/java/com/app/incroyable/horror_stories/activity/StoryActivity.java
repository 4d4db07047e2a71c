/*
 * Renders a story and reads it aloud. onCreate reads the extras and calls showStory, which wraps
 * the content in spans from the saved colour and style. It then puts the text into a DocumentView
 * laid out with the saved font, size and spacing. Only after that is the TextToSpeech engine
 * created. Its onInit sets US English and, when isAudio is saved as true, calls speakStory, the
 * same method the button uses. onDestroy stops and shuts down the engine.
 */
package com.app.incroyable.horror_stories.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.incroyable.horror_stories.R;

import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.CustomSpan;
import unnamed.DocumentView;
import unnamed.FontList;
import unnamed.SpanTextBuilder;
import unnamed.TextAlignment;

/**
 * Shows the story of the storyTitle and storyContent extras with the reader settings saved by
 * SettingActivity, drawn as its preview is, and reads it aloud with the saved speed and pitch: on
 * the button, and on opening when isAudio is on.
 */
public class StoryActivity extends BaseActivity implements TextToSpeech.OnInitListener {
    public SharedPreferences preferences;
    public TextToSpeech textToSpeech;
    public DocumentView storyView;
    public String storyContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        // These are the default shared preferences, where the reader settings are read from.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        storyContent = getIntent().getStringExtra("storyContent");
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("storyTitle"));
        showStory();
        textToSpeech = new TextToSpeech(this, this);

        findViewById(R.id.btnSpeak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakStory();
            }
        });
        findViewById(R.id.layBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /** The same defaults as SettingActivity, so an unsaved setting looks as its preview shows. */
    public final void showStory() {
        // fontType indexes FontList.fontNames, so a saved value must be a valid index into that
        // array.
        int fontType = preferences.getInt("fontType", 0);
        SpanTextBuilder text = new SpanTextBuilder();
        // All four spans cover the whole content. A relative size of 1.0 keeps the base size, and
        // the style int is a Typeface style, with the default 0 meaning normal.
        text.appendWithSpans(storyContent, false,
                new RelativeSizeSpan(1.0f),
                new StyleSpan(preferences.getInt("txtStyle", 0)),
                new ForegroundColorSpan(preferences.getInt("txtColor", getResources().getColor(R.color.colorAccent))),
                new CustomSpan());

        storyView = new DocumentView(this, 1);
        storyView.getDocumentLayoutParams().setTextColor(Color.WHITE);
        // The typeface file is loaded from the assets fonts folder by the name found at fontType.
        storyView.getDocumentLayoutParams().setTextTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + FontList.fontNames[fontType]));
        // txtSize is taken in sp and falls back to 14.
        storyView.getDocumentLayoutParams().setTextSize(TypedValue.COMPLEX_UNIT_SP, preferences.getInt("txtSize", 14));
        storyView.getDocumentLayoutParams().setTextAlignment(TextAlignment.JUSTIFIED);
        storyView.getDocumentLayoutParams().setInsetPaddingLeft(30f);
        storyView.getDocumentLayoutParams().setInsetPaddingTop(30f);
        storyView.getDocumentLayoutParams().setInsetPaddingRight(30f);
        storyView.getDocumentLayoutParams().setInsetPaddingBottom(30f);
        storyView.getDocumentLayoutParams().setTextSpacing(preferences.getFloat("txtSpacing", 14));
        storyView.setText(text);
        ((LinearLayout) findViewById(R.id.description)).addView(storyView);
    }

    /** Saved bars are tenths, as in SettingActivity; a bar at zero counts as 0.1. */
    public final void speakStory() {
        // The defaults give speed 5 → 0.5 and pitch 10 → 1.0, the engine's normal pitch.
        float speed = preferences.getInt("speed", 5) / 10f;
        float pitch = preferences.getInt("pitch", 10) / 10f;
        textToSpeech.setSpeechRate(speed == 0 ? 0.1f : speed);
        textToSpeech.setPitch(pitch == 0 ? 0.1f : pitch);
        // QUEUE_FLUSH drops any speech still queued, so another tap starts the story again from
        // its beginning.
        textToSpeech.speak(storyContent, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // The language is set before the automatic reading starts.
            textToSpeech.setLanguage(Locale.US);
            if (preferences.getBoolean("isAudio", false)) {
                speakStory();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        textToSpeech.stop();
        textToSpeech.shutdown();
    }
}
