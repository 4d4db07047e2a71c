/*
 * Drives the settings screen under Robolectric and checks three things. Each control writes its
 * preference as soon as it is used and redraws the preview, and a second activity built afterwards
 * shows those saved values. The voice test button depends on how text-to-speech start-up ends.
 * Every test builds the screen with start(), which also drains the main looper, and moves sliders
 * with release(), which ends a drag the way a finger would. All tests use the app's default
 * preferences, which Robolectric gives each test fresh, so values written in one test are not seen
 * by another.
 */
package com.app.incroyable.horror_stories;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.app.incroyable.horror_stories.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same default preferences the activity writes to; the tests read them to see what each
     * control stored.
     */
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    /**
     * setup() takes the activity through create, start, resume and visible. Idling the main looper
     * then runs any work posted during start-up, so fields and the preview are settled before a
     * test reads them.
     */
    SettingActivity start() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * setProgress on its own never ends a drag, so the listener's onStopTrackingTouch is called by
     * hand, as when a finger lifts off the bar. This throws a NullPointerException if the activity
     * set no listener.
     */
    void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void everySettingIsSavedAtOnceRedrawsThePreviewAndIsShownOnReopening() {
        SettingActivity activity = start();
        // With empty preferences the preview starts with this title and the first font label.
        assertEquals("Terrifying Ghost Stories You Shouldn\u2019t Read Alone", activity.animatedTextView.getText().toString());
        assertEquals("Font Style 1", activity.typefaceText.getText().toString());

        // Picking the second style stores 1 under txtStyle and unchecks the first radio. It also
        // makes the preview a Spanned whose first StyleSpan is bold; the cast and the [0] index
        // both fail if no span was set.
        activity.secondStyleRadio.performClick();
        assertEquals(1, preferences.getInt("txtStyle", 0));
        assertFalse(activity.firstStyleRadio.isChecked());
        Spanned preview = (Spanned) activity.animatedTextView.getText();
        assertEquals(Typeface.BOLD, preview.getSpans(0, preview.length(), StyleSpan.class)[0].getStyle());

        // Progress 6 is expected to be stored as 18 under txtSize and drawn at 18 sp, which is 18
        // times scaledDensity in pixels. This fixes how slider steps map to sizes.
        release(activity.sizeSlider, 6);
        assertEquals(18, preferences.getInt("txtSize", 0));
        assertEquals(18 * context.getResources().getDisplayMetrics().scaledDensity, activity.animatedTextView.getTextSize(), 0.01);
        // Spacing is stored as a float equal to the progress, so 9 becomes 9.0; speed and pitch
        // keep their progress as ints.
        release(activity.spaceSlider, 9);
        assertEquals(9f, preferences.getFloat("txtSpacing", 0), 0);
        release(activity.speedSlider, 12);
        release(activity.pitchSlider, 3);
        assertEquals(12, preferences.getInt("speed", 0));
        assertEquals(3, preferences.getInt("pitch", 0));
        // The listener is called directly with position 40 and red, skipping touch handling. Both
        // the colour and the position are saved, and the position is what the reopened slider
        // selects.
        activity.colorSlider.listener.onColorChanged(40, Color.RED);
        assertEquals(Color.RED, preferences.getInt("txtColor", 0));
        assertEquals(40, preferences.getInt("txtPos", 0));
        // The switch starts off with no saved value, so one click turns isAudio true.
        activity.qualitySwitch.performClick();
        assertTrue(preferences.getBoolean("isAudio", false));

        activity.findViewById(R.id.layFont).performClick();
        // ShadowDialog returns the most recently shown dialog, here the one the font row opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView fonts = dialog.findViewById(R.id.recyclerViewFont);
        // Idling lets the shown dialog lay out its list, so that getChildAt below finds rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, fonts.getAdapter().getCount());
        // The row for the saved fontType, 0 at this point, is checked on opening.
        assertTrue(((RadioButton) fonts.getChildAt(0)).isChecked());
        RadioButton second = (RadioButton) fonts.getChildAt(1);
        assertEquals("Font Style 2", second.getText().toString());
        // A single tap saves index 1, updates the label and closes the dialog, with no confirm
        // button.
        second.performClick();
        assertEquals(1, preferences.getInt("fontType", 0));
        assertEquals("Font Style 2", activity.typefaceText.getText().toString());
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.layFont).performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the second dialog closes it and leaves fontType at 1.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertEquals(1, preferences.getInt("fontType", 0));

        // A fresh activity reads the same preferences, so each control must show what was saved
        // above. The colour slider's selection of 40 comes from txtPos.
        SettingActivity reopened = start();
        assertEquals("Font Style 2", reopened.typefaceText.getText().toString());
        assertTrue(reopened.secondStyleRadio.isChecked());
        assertEquals(6, reopened.sizeSlider.getProgress());
        assertEquals(9, reopened.spaceSlider.getProgress());
        assertEquals(12, reopened.speedSlider.getProgress());
        assertEquals(40, reopened.colorSlider.selection);
        assertTrue(reopened.qualitySwitch.isChecked());
    }

    @Test
    public void testVoiceIsEnabledOnlyWhenTheVoiceIsReadyWithUsEnglish() {
        SettingActivity activity = start();
        assertFalse(activity.testVoiceButton.isEnabled());
        // The shadow hands back the listener the activity gave TextToSpeech, so start-up outcomes
        // can be fed in by hand.
        TextToSpeech.OnInitListener init = shadowOf(activity.textToSpeech).getOnInitListener();

        // An error status only toasts. Each idle lets whatever onInit posted run before the toast
        // is read.
        init.onInit(TextToSpeech.ERROR);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TTS failed", ShadowToast.getTextOfLatestToast());
        // Success alone is not enough: until US English is reported available, the language is
        // reported unsupported and the button stays off.
        init.onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Language not supported", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.testVoiceButton.isEnabled());

        // Registering Locale.US makes the shadow engine report it available, so the next success
        // enables the button.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        init.onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.testVoiceButton.isEnabled());
    }

    @Test
    public void anEmptyFieldIsSpokenAsTheAppNameAndZeroSpeedIsRaised() {
        // commit() writes synchronously before the activity is built, so it starts from speed and
        // pitch 0.
        preferences.edit().putInt("speed", 0).putInt("pitch", 0).commit();
        SettingActivity activity = start();
        activity.editText.setText("");
        // An empty field is filled with the app name, which is then spoken.
        activity.testVoiceButton.performClick();
        String name = context.getString(R.string.app_name);
        assertEquals(name, activity.editText.getText().toString());
        assertEquals(name, shadowOf(activity.textToSpeech).getLastSpokenText());
        // TextToSpeech keeps its last rate and pitch in this private bundle as hundredths, so 10
        // means 0.1. A stored 0 is therefore not passed through as a zero rate.
        Bundle voice = ReflectionHelpers.getField(activity.textToSpeech, "mParams");
        assertEquals(10, voice.getInt("rate"));
        assertEquals(10, voice.getInt("pitch"));

        // Non-empty text is spoken exactly as typed.
        activity.editText.setText("Boo");
        activity.testVoiceButton.performClick();
        assertEquals("Boo", shadowOf(activity.textToSpeech).getLastSpokenText());
    }
}
