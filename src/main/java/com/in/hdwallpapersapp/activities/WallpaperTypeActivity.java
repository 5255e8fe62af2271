/*
 * Shows the device name and its real pixel size so the user can choose which wallpaper resolutions
 * to get. On displays narrower than 720 px it stores FIRST_TIME and RESOLUTION 0, starts
 * MainActivity and finishes; wider displays get the logo animation instead. Either way it fills
 * the resolution text, hides the choice views and posts a DispatchRunnable after 2000 ms. The
 * continue button is handed to a ClickHandler.
 */
package com.in.hdwallpapersapp.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.in.hdwallpapersapp.R;

import java.util.Objects;

import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.DispatchRunnable;
import android.preference.PreferenceManager;

public class WallpaperTypeActivity extends BaseActivity {
    public static final int DEFAULT_INDEX;
    public int screenHeight;
    public TextView deviceTextView;
    public TextView resolutionTextView;
    public Button continueButton;
    public RadioGroup radioGroup;
    public RadioButton allRadioButton;
    public LinearLayout contentLayout;
    public LinearLayout laterLayout;
    public SharedPreferences preferences;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Lets the layout extend under a translucent status bar and past the screen limits.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_wallpaper_type);
        deviceTextView = findViewById(R.id.tvDevice);
        resolutionTextView = findViewById(R.id.tvResolution);
        continueButton = findViewById(R.id.btnContinue);
        laterLayout = findViewById(R.id.text_later);
        radioGroup = findViewById(R.id.radioGroup);
        RadioButton optimizeRadioButton = findViewById(R.id.radioOptimize);
        allRadioButton = findViewById(R.id.radioAll);
        contentLayout = findViewById(R.id.linearLayout);

        String manufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        String deviceName = manufacturer + " " + deviceModel;
        deviceTextView.setText(deviceName);
        // Same preferences file that the settings screen reads RESOLUTION from.
        preferences = this.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);

        WindowManager windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        Display display = Objects.requireNonNull(windowManager).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display size, including areas taken by system bars.
        // Example: a 1080x2400 panel shows "1080x2400" and passes the 720 cutoff.
        display.getRealMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        //To skip this activity on smaller devices
        if (width < 720) {
            // RESOLUTION 0 is the value the settings screen shows as the all-resolutions choice.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("FIRST_TIME", true);
            editor.putInt("RESOLUTION", 0);
            editor.apply();
            Intent intent = new Intent(WallpaperTypeActivity.this, MainActivity.class);
            startActivity(intent);
            // finish() does not end onCreate, so the views below are still filled and the delayed
            // runnable is still posted.
            finish();
        } else {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.translate);
            myAnim.reset();
            ImageView image_view = findViewById(R.id.logo);
            image_view.startAnimation(myAnim);
        }

        screenHeight = displayMetrics.heightPixels;

        String resolution = width + "x" + screenHeight;
        resolutionTextView.setText(resolution);

        // All choice views start invisible; the runnable posted below runs 2000 ms later on this
        // thread's looper.
        contentLayout.setVisibility(View.INVISIBLE);
        laterLayout.setVisibility(View.INVISIBLE);
        radioGroup.setVisibility(View.INVISIBLE);
        continueButton.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(new DispatchRunnable(this, (byte) 28), 2000L);

        continueButton.setOnClickListener(new ClickHandler(this, (byte) 4));
    }
}
