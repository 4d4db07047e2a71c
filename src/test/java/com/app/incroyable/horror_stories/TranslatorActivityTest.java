/*
 * Checks that the translator screen hands the typed text to the Google Translate app as a
 * plain-text send. It also checks that the screen refuses with a toast when that app is missing or
 * the field holds only whitespace. Each test gets a newly built activity, and translate() types
 * text and presses the translate button.
 */
package com.app.incroyable.horror_stories;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.app.incroyable.horror_stories.activity.TranslatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TranslatorActivityTest {
    /**
     * JUnit makes a new instance of this class for each test method, so every test starts with a
     * freshly built activity.
     */
    final TranslatorActivity activity = Robolectric.buildActivity(TranslatorActivity.class).setup().get();

    void translate(String text) {
        activity.editText.setText(text);
        activity.findViewById(R.id.btnTranslate).performClick();
    }

    @Test
    public void typedTextGoesToTheTranslationApp() {
        // Registering the Translate package makes the app's check find it; the other tests leave
        // it absent.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.apps.translate";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);

        translate("Il y a quelqu'un derrière toi");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("com.google.android.apps.translate", sent.getPackage());
        // The text arrives unchanged, accented characters included.
        assertEquals("Il y a quelqu'un derrière toi", sent.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.layBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingTranslationAppIsNamed() {
        translate("Bonjour");
        // With the app missing, nothing is started and only the toast names it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Google Translate is not installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldAsksForText() {
        // Two spaces count as empty, so blank text is refused as well as an empty string.
        translate("  ");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Enter some text to translate.", ShadowToast.getTextOfLatestToast());
    }
}
