/*
 * Settings screen that reads reading and voice preferences from the default SharedPreferences,
 * shows them on radio buttons, sliders, a switch and a color slider, and commits each change back
 * as soon as it is made. Every change to style, size, spacing, color or font calls showTitle,
 * which rebuilds a sample title as a new DocumentView inside the description layout, so the
 * preview always matches the stored values. A TextToSpeech engine is created in onCreate, and
 * onInit enables the test-voice button once US English can be used. speakText then reads the edit
 * text aloud at the stored speed and pitch. A banner ad is requested when ConnectionUtils reports
 * a connection, and the font dialog lists the font assets through FontAdapter.
 */
package com.app.incroyable.horror_stories.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.app.incroyable.horror_stories.R;
import com.github.naz013.colorslider.ColorSlider;

import java.util.Locale;

import unnamed.AdConfig;
import unnamed.ConnectionUtils;
import androidx.appcompat.app.AlertDialog;
import unnamed.AdCallback;
import unnamed.AdRequest;
import unnamed.BannerSize;
import unnamed.AdMobBanner;
import unnamed.BaseActivity;
import unnamed.CustomSpan;
import unnamed.DocumentView;
import unnamed.FontList;
import unnamed.SpanTextBuilder;
import unnamed.TextAlignment;

public class SettingActivity extends BaseActivity implements TextToSpeech.OnInitListener {

    public TextToSpeech textToSpeech;
    /**
     * Color chosen on the color slider, stored under "txtColor" and applied to the preview through
     * a ForegroundColorSpan.
     */
    public int textColor;
    public int textSize;
    /**
     * Slider position of the chosen color, stored separately under "txtPos" so that onCreate can
     * restore the slider by position rather than by color.
     */
    public int textPosition;
    /**
     * Spacing taken straight from the spacing slider's progress and stored as a float under
     * "txtSpacing".
     */
    public float textSpacing;
    public DocumentView animatedTextView;
    public LinearLayout textContainer;
    public LinearLayout descriptionLayout;
    /**
     * Passed to StyleSpan as a Typeface style constant: 0 is NORMAL (first radio) and 1 is BOLD
     * (second radio).
     */
    public int textStyle;
    /**
     * Index into FontList.fontNames, stored under "fontType". It must stay within that array's
     * bounds, or building the typeface path throws.
     */
    public int fontType = 0;
    /**
     * Kept as a field so that a FontAdapter row can dismiss the dialog once a font is picked.
     */
    public AlertDialog fontDialog;
    public SharedPreferences preferences;
    public boolean audioEnabled;
    public EditText editText;
    public LinearLayout testVoiceButton;

    public SeekBar sizeSlider;
    public SeekBar spaceSlider;
    public SeekBar speedSlider;
    public SeekBar pitchSlider;
    public ColorSlider colorSlider;

    public SwitchCompat qualitySwitch;
    public RadioButton firstStyleRadio;
    public RadioButton secondStyleRadio;
    public TextView typefaceText;

    public LinearLayout adMobLayout;
    public FrameLayout adMobContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // The banner is set up before preferences are read. It depends only on the layout and the
        // connection state.
        setupAdBanner();

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        textStyle = preferences.getInt("txtStyle", 0);
        fontType = preferences.getInt("fontType", 0);
        // The default size is 14 sp. The size slider stores its progress offset by 12, so this
        // default maps to progress 2.
        textSize = preferences.getInt("txtSize", 14);
        textColor = preferences.getInt("txtColor", getResources().getColor(R.color.colorAccent));
        textPosition = preferences.getInt("txtPos", 200);
        textSpacing = preferences.getFloat("txtSpacing", 14);
        audioEnabled = preferences.getBoolean("isAudio", false);

        editText = findViewById(R.id.editTxt);

        testVoiceButton = findViewById(R.id.btnTestVoice);
        // Off until onInit finds the voice ready; a layout cannot disable a LinearLayout.
        testVoiceButton.setEnabled(false);
        descriptionLayout = findViewById(R.id.description);

        sizeSlider = findViewById(R.id.seekbarSize);
        spaceSlider = findViewById(R.id.seekbarSpace);
        colorSlider = findViewById(R.id.colorSlider);

        qualitySwitch = findViewById(R.id.switchQuality);
        firstStyleRadio = findViewById(R.id.radioButton0);
        secondStyleRadio = findViewById(R.id.radioButton1);
        typefaceText = findViewById(R.id.txtTypeface);

        speedSlider = findViewById(R.id.speed_slider);
        pitchSlider = findViewById(R.id.pitch_slider);

        // Font files are loaded from the "fonts/" asset folder by name. The label shows the index
        // counted from one, so index 0 reads "Font Style 1".
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + FontList.fontNames[fontType]);
        typefaceText.setText("Font Style " + (fontType + 1));
        typefaceText.setTypeface(tf);

        // The controls use the app font named in a string resource, which is separate from the
        // story font used in the preview.
        Typeface typeface = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_name));
        firstStyleRadio.setTypeface(typeface, Typeface.BOLD);
        secondStyleRadio.setTypeface(typeface, Typeface.BOLD);
        editText.setTypeface(typeface, Typeface.BOLD);

        findViewById(R.id.layShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp(view, SettingActivity.this);
            }
        });

        findViewById(R.id.layBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.layFont).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_font, null);

                float logicalDensity = getResources().getDisplayMetrics().density;

                // Dialog padding is given in dp and converted to pixels. At density 2.0 this gives
                // 10 px top and bottom, 38 px left and 28 px right.
                int padding = (int) (5 * logicalDensity);
                int paddingLeft = (int) (19 * logicalDensity);
                int paddingRight = (int) (14 * logicalDensity);
                builder.setView(dialogView, paddingLeft, padding, paddingRight, padding);
                // The dialog cannot be cancelled, so it closes only through Cancel or by choosing
                // a font row.
                builder.setCancelable(false);
                final ListView fontView = dialogView.findViewById(R.id.recyclerViewFont);
                fontView.setAdapter(new FontAdapter(SettingActivity.this, FontList.fontNames));
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                fontDialog = builder.create();
                fontDialog.show();
            }
        });

        testVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakText();
            }
        });

        // onCreate already runs on the UI thread, so this runnable runs at once. The first preview
        // is therefore drawn from the stored values before any slider is touched. The null check
        // stops a second engine from being created.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showTitle();

                if (textToSpeech == null) {
                    textToSpeech = new TextToSpeech(SettingActivity.this, SettingActivity.this);
                }
            }
        });

        // Puts the cursor at the end of any preset text.
        editText.setSelection(editText.getText().toString().length());

        // Stored progress is divided by 10 in speakText, so the defaults 5 and 10 give a rate of
        // 0.5 and a pitch of 1.0.
        speedSlider.setProgress(preferences.getInt("speed", 5));
        pitchSlider.setProgress(preferences.getInt("pitch", 10));

        // The radios are set from the stored style before their listeners are attached, so this
        // first setChecked writes nothing.
        if (textStyle == 0) {
            firstStyleRadio.setChecked(true);
            secondStyleRadio.setChecked(false);
        } else {
            firstStyleRadio.setChecked(false);
            secondStyleRadio.setChecked(true);
        }

        // The two listeners keep the pair exclusive. Checking this button unchecks the other one,
        // whose listener also stores style 0 and redraws, while its call to re-check this button
        // changes nothing because it is already checked.
        firstStyleRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    textStyle = 0;
                    secondStyleRadio.setChecked(false);
                } else {
                    textStyle = 1;
                    secondStyleRadio.setChecked(true);
                }
                preferences.edit().putInt("txtStyle", textStyle).commit();
                showTitle();
            }
        });

        // Mirrors the first listener: checking this button selects bold (1) and clears the first
        // radio.
        secondStyleRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    textStyle = 1;
                    firstStyleRadio.setChecked(false);
                } else {
                    textStyle = 0;
                    firstStyleRadio.setChecked(true);
                }
                preferences.edit().putInt("txtStyle", textStyle).commit();
                showTitle();
            }
        });

        // The switch is set from the stored "isAudio" before its listener is attached, so this
        // restore writes nothing.
        if (audioEnabled) {
            qualitySwitch.setChecked(true);
        } else {
            qualitySwitch.setChecked(false);
        }

        qualitySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                preferences.edit().putBoolean("isAudio", checked).commit();
            }
        });

        speedSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Speed is saved only when the finger lifts, not on each step of the drag.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int speedValue = speedSlider.getProgress();
                preferences.edit().putInt("speed", speedValue).commit();
            }
        });

        pitchSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Pitch is saved on release, like speed, and read back in speakText.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int pitchValue = pitchSlider.getProgress();
                preferences.edit().putInt("pitch", pitchValue).commit();
            }
        });
        // Eight-stop gradient from black through the primaries to white. The color the user
        // chooses arrives through the listener set below.
        colorSlider.setGradient(new int[]{
                        Color.BLACK,
                        Color.BLUE,
                        Color.CYAN,
                        Color.GREEN,
                        Color.MAGENTA,
                        Color.RED,
                        Color.YELLOW,
                        Color.WHITE
                },
                200);
        colorSlider.setSelection(textPosition);
        // The stored size is shifted down by 12 to get slider progress, so a size of 14 restores
        // progress 2.
        sizeSlider.setProgress(textSize - 12);
        // The cast truncates the stored float spacing, for example 14.0 becomes progress 14.
        spaceSlider.setProgress((int) textSpacing);
        sizeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reverses the offset: progress 6 on release gives a 12 + 6 = 18 sp preview, which
                // is stored and drawn.
                textSize = seekBar.getProgress() + 12;
                preferences.edit().putInt("txtSize", textSize).commit();
                showTitle();
            }
        });
        spaceSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                textSpacing = seekBar.getProgress();
                preferences.edit().putFloat("txtSpacing", textSpacing).commit();
                showTitle();
            }
        });
        // Both the color and its slider position are committed on each change, then the preview is
        // redrawn in the new color.
        colorSlider.setListener(new ColorSlider.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int pos, int color) {
                textColor = color;
                textPosition = pos;
                preferences.edit().putInt("txtColor", textColor).commit();
                preferences.edit().putInt("txtPos", textPosition).commit();
                showTitle();
            }
        });
    }

    /**
     * Builds the fixed sample title with spans for the current style and color, then hands it to
     * addText to replace the preview. Any exception is printed and the old preview stays in place.
     */
    public final void showTitle() {
        try {
            SpanTextBuilder spannableBuilder = new SpanTextBuilder();

            spannableBuilder.appendWithSpans("Terrifying Ghost Stories You Shouldn\u2019t Read Alone", false,
                    new RelativeSizeSpan(1.0f),
                    new StyleSpan(textStyle),
                    new ForegroundColorSpan(textColor),
                    new CustomSpan());
            // The preview always uses page number 1.
            addText(spannableBuilder, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the current textSize and textSpacing fields and makes the text non-clickable.
     */
    public DocumentView addText(CharSequence text, int pageNumber) {
        return addAnimatedText(text, pageNumber, false, textSize, textSpacing);
    }

    /**
     * Builds a new DocumentView on every call. The base text is white, the typeface comes from
     * fontType, the text is justified with 30-unit insets on all sides, and it fades in over 200
     * with a 20 step delay. The view is then placed in a fresh container inside descriptionLayout.
     */
    public DocumentView addAnimatedText(CharSequence text, int pageNumber, boolean clickable, int textSize, float textSpacing) {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + FontList.fontNames[fontType]);
        animatedTextView = new DocumentView(SettingActivity.this, pageNumber);
        animatedTextView.getDocumentLayoutParams().setTextColor(Color.WHITE);
        animatedTextView.getDocumentLayoutParams().setTextTypeface(tf);
        animatedTextView.getDocumentLayoutParams().setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        animatedTextView.getDocumentLayoutParams().setTextAlignment(TextAlignment.JUSTIFIED);
        animatedTextView.getDocumentLayoutParams().setInsetPaddingLeft(30f);
        animatedTextView.getDocumentLayoutParams().setInsetPaddingTop(30f);
        animatedTextView.getDocumentLayoutParams().setInsetPaddingRight(30f);
        animatedTextView.getDocumentLayoutParams().setInsetPaddingBottom(30f);
        animatedTextView.getDocumentLayoutParams().setTextSpacing(textSpacing);
        animatedTextView.getDocumentLayoutParams().setTextClickable(clickable);
        animatedTextView.getDocumentLayoutParams().setDebugging(false);
        animatedTextView.setText(text);
        animatedTextView.setFadeInDuration(200);
        animatedTextView.setFadeInAnimationStepDelay(20);
        // Cubic ease-in: t/d is the fraction of the duration that has passed, and the result is b
        // + c*(t/d)^3. Halfway through it returns b + c/8.
        animatedTextView.setFadeInTween(new DocumentView.FadeInTween() {
            // cubic ease-in
            @Override
            public float ease(float t, float b, float c, float d) {
                return c * (t /= d) * t * t + b;
            }
        });

        textContainer = new LinearLayout(this);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        textContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        textContainer.removeAllViews();
        // Clearing descriptionLayout drops the previous preview, so each call leaves exactly one
        // DocumentView on screen.
        descriptionLayout.removeAllViews();

        textContainer.addView(animatedTextView);
        descriptionLayout.addView(textContainer);

        textContainer.invalidate();
        descriptionLayout.invalidate();

        return animatedTextView;
    }

    /**
     * Converts the screen width from pixels to dp for an adaptive banner size. For example, 1080
     * px at density 3.0 gives 360.
     */
    public final BannerSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return BannerSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * When connected, the banner area is shown and a banner is built with the adaptive size. The
     * ad unit id comes from AdConfig, falling back to R.string.banner_id. On load, the container
     * is cleared and the banner is added. Without a connection, the whole area is set to GONE.
     */
    public final void setupAdBanner() {
        adMobLayout = findViewById(R.id.adMobLayout);
        adMobContainer = findViewById(R.id.adMobView);

        if (ConnectionUtils.isConnected(getApplicationContext())) {
            adMobLayout.setVisibility(View.VISIBLE);
            final AdMobBanner adView = new AdMobBanner(this);
            BannerSize adSize = getAdSize();
            adView.setAdSize(adSize);
            final String adUnitId = AdConfig.getString(getApplicationContext(), "adMobBanner", getResources().getString(R.string.banner_id));
            adView.setAdUnitId(adUnitId);
            adView.setAdListener(new AdCallback() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (adMobContainer != null) {
                        adMobContainer.removeAllViews();
                    }
                    adMobContainer.addView(adView);
                }
            });
            adView.loadAd(
                    new AdRequest.Builder()
                            .build());
            // The container is emptied right after the request, so nothing stale shows before
            // onAdLoaded adds the banner.
            if (adMobContainer != null) {
                adMobContainer.removeAllViews();
            }
        } else {
            adMobLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns stored progress into engine values by dividing by 10: speed progress 5 becomes rate
     * 0.5, and pitch 10 becomes 1.0. A progress of 0 would give a zero value, so it is raised to
     * 0.1. If the text box is empty, the app name is put in and spoken instead. QUEUE_FLUSH drops
     * any speech still playing.
     */
    public final void speakText() {
        try {
            float speed = preferences.getInt("speed", 5) / 10f;
            float pitch = preferences.getInt("pitch", 10) / 10f;

            if (speed == 0) {
                speed = 0.1f;
            }
            if (pitch == 0) {
                pitch = 0.1f;
            }
            textToSpeech.setSpeechRate(speed);
            textToSpeech.setPitch(pitch);

            if (editText.getText().toString().equals("")) {
                editText.setText(getResources().getString(R.string.app_name));
                editText.setSelection(editText.getText().toString().length());
            }
            textToSpeech.speak(editText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
        } catch (Exception e) {
            // On any exception the button is enabled and the stack trace is printed.
            testVoiceButton.setEnabled(true);
            e.printStackTrace();
        }
    }


    /**
     * Stops any speech and shuts the engine down, releasing it along with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public void onInit(int status) {
        // Runs on the UI thread: it shows toasts and enables the button.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On SUCCESS the engine is set to US English. If the language data is missing or
                // unsupported, a toast appears and the test button stays disabled. Any other
                // status shows "TTS failed".
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(Locale.US);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Toast.makeText(getApplicationContext(), "Language not supported", Toast.LENGTH_SHORT).show();
                    } else {
                        testVoiceButton.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "TTS failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Adapter for the font dialog, with one radio row per font name. Items and ids are just row
     * positions.
     */
    public class FontAdapter extends BaseAdapter {

        public Activity activity;
        public String[] fonts;

        public FontAdapter(Activity activity, String[] fonts) {
            this.activity = activity;
            this.fonts = fonts;
        }

        @Override
        public int getCount() {
            return fonts.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A new row is inflated for every position, and the recycled view is not reused. The row's
         * radio is checked only when its position equals the current fontType.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View row;
            final ViewHolder holder;

            row = LayoutInflater.from(activity).inflate(R.layout.adapter_font, viewGroup, false);
            holder = new ViewHolder();
            holder.radioButton = row.findViewById(R.id.radioButton);

            if (fontType == position) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }

            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + fonts[position]);
            holder.radioButton.setText("Font Style " + (position + 1));
            holder.radioButton.setTypeface(tf);

            // The listener is attached after the initial setChecked, so drawing a row writes
            // nothing. Choosing a row stores its index, redraws the preview, updates the settings
            // label with the new font and closes the dialog.
            holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    fontType = position;
                    preferences.edit().putInt("fontType", fontType).commit();
                    showTitle();

                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + fonts[position]);
                    typefaceText.setText("Font Style " + (position + 1));
                    typefaceText.setTypeface(tf);

                    fontDialog.dismiss();
                }
            });
            return row;
        }

        /**
         * Holds the row's radio button. It is created fresh for each row.
         */
        public class ViewHolder {
            public RadioButton radioButton;
        }

    }

}
