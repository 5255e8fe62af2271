/*
 * Hosts the settings screen: the activity opens a private SharedPreferences file into the static
 * preferences field, sets up the toolbar and analytics, and adds SettingsFragment into
 * R.id.container. The fragment inflates R.xml.preference_setting, installs it as the root screen
 * and stores itself on each known preference by key. It drops entries that do not apply:
 * remove-ads for pro users, and the auto-changer category when the device lacks live wallpaper
 * support. It then tints icons and recolors summaries. Clicks reach onPreferenceClick, which opens
 * the resolution, quality and rating dialogs, clears the cache, shows the storage path, or starts
 * purchase, share or mail. The resolution, quality and rating branches read the static preferences
 * field, so the activity's onCreate must have run first.
 */
package com.in.hdwallpapersapp.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.android.billingclient.api.BillingFlowParams;
import com.in.hdwallpapersapp.AppController;
import com.in.hdwallpapersapp.R;

import java.io.File;
import java.util.Locale;
import java.util.Objects;

import unnamed.AnalyticsHelper;
import androidx.appcompat.app.ActionBar;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.BillingActivity;
import unnamed.CacheUtils;
import unnamed.ContentType;
import unnamed.DialogCancelListener;
import unnamed.DismissClickListener;
import unnamed.GoogleServices;
import java.util.Collections;
import unnamed.Logger;
import unnamed.PrefHelper;
import unnamed.PreferenceClickHandler;
import androidx.preference.PreferenceFragmentCompat;
import unnamed.PreferenceTapListener;
import unnamed.Preconditions;
import android.preference.PreferenceManager;
import unnamed.QualitySaveListener;
import unnamed.RatingChangeListener;
import unnamed.RatingSubmitListener;
import unnamed.RequestCodes;
import unnamed.ResolutionSaveListener;
import androidx.fragment.app.FragmentTransaction;

public class SettingActivity extends BillingActivity {
    /**
     * Reassigned on every onCreate and read by the fragment's dialog branches; it holds the file
     * from the most recently created instance.
     */
    public static SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView and the fragment transaction so the superclass setup is in
        // place first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getWindow().setBackgroundDrawableResource(R.color.preview_background_color);
        // Uses the same PrefsName.fileName file that the summary updaters and
        // WallpaperTypeActivity open, so RESOLUTION and QUALITY are read from a single store.
        preferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Fails fast if setSupportActionBar left no action bar, instead of failing later at
        // setTitle.
        ActionBar appbar = Objects.requireNonNull(getSupportActionBar());
        appbar.setTitle("Settings");
        AnalyticsHelper.trackScreen(SettingActivity.this, ContentType.SETTINGS);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        SettingsFragment fragment = new SettingsFragment();
        // The fragment's onCreatePreferences builds the preference tree once this transaction
        // runs.
        fragmentTransaction.replace(R.id.container, fragment, null);
        fragmentTransaction.commit();
        getWindow().setStatusBarColor(getColor(R.color.preview_background_color));
        getWindow().setNavigationBarColor(getColor(R.color.background_color));
        // Back presses go to this callback; the toolbar home button below is routed through the
        // same dispatcher.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(SettingActivity.this, (byte) 8));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item is consumed here and handed to the back-press dispatcher through onBackPressed();
        // every other item falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * autoChangerPreference and autoChangerSettingPreference are kept as fields because they
     * receive their own PreferenceTapListener instead of this fragment.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat implements PreferenceClickHandler {
        public Preference autoChangerPreference;
        public Preference autoChangerSettingPreference;

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            androidx.preference.PreferenceManager preferenceManager = getPreferenceManager();
            if (preferenceManager != null) {
                Context context = requireContext();
                // The flag stays true across inflation and onAttachedToHierarchy(...); the pending editor is applied
                // once afterwards, and only then is the flag cleared.
                PreferenceScreen screen = preferenceManager.inflateFromResource(context, R.xml.preference_setting, null);

                // A null rootKey keeps the whole inflated screen as the root.
                if (rootKey != null) {
                    Preference preference = screen.findPreference(rootKey);
                    if (preference instanceof PreferenceScreen) {
                        screen = (PreferenceScreen) preference;
                    } else {
                        Logger.log("Preference object with key " + rootKey + " is not a PreferenceScreen");
                        return;
                    }
                }
                // Attach the screen as the new root and schedule binding if the fragment is already started
                androidx.preference.PreferenceManager rootManager = getPreferenceManager();
                PreferenceGroup currentRoot = rootManager.getPreferenceScreen();
                // Nothing is rebound if the screen is already the root. Otherwise the old root
                // gets onDetached(), the new one is stored and bindPending is set. If the fragment is
                // already started, one message 1 is queued, and the hasMessages check keeps
                // repeated calls to at most one pending message.
                if (screen != currentRoot) {

                    setPreferenceScreen(screen);
                }

                // A missing PREF_NOTIFICATION_STATE counts as enabled.
                final boolean notification = AppController.getPrefHelper(getActivity()).prefs.getBoolean("PREF_NOTIFICATION_STATE", true);
                // Holder is the parent from which the remove-ads entry and the auto-changer
                // category are removed; if it is absent, both stay visible.
                PreferenceGroup preferenceScreen = (PreferenceScreen) findPreference("Pref.Key.Holder");
                Preference feedbackPreference = findPreference("Pref.Key.Feedback");
                Preference recommendPreference = findPreference("Pref.Key.Recommend");
                Preference cachePreference = findPreference("Pref.Key.Cache");
                Preference removeAdsPreference = findPreference("Pref.Key.Remove_Ads");
                // The cast throws if the keyed preference exists but is not a
                // SwitchPreferenceCompat; the same holds for the AI switch below.
                final SwitchPreferenceCompat notificationPreference = (SwitchPreferenceCompat) findPreference("Pref.Key.Notification");
                Preference rateAppPreference = findPreference("Pref.Key.Rate");
                autoChangerPreference = this.findPreference("Pref.Key.AutoChanger");
                autoChangerSettingPreference = this.findPreference("Pref.Key.AutoChangerSetting");
                Preference resolutionPreference = findPreference("Pref.Key.Resolution");
                Preference qualityPreference = findPreference("Pref.Key.Quality");
                Preference aiWallpapersPreference = (SwitchPreferenceCompat) findPreference("Pref.Key.AIWallpapers");
                if (aiWallpapersPreference != null) {
                    // The AI switch gets this fragment only through setOnPreferenceChangeListener, while the notification
                    // switch gets it through both setOnPreferenceChangeListener and setOnPreferenceClickListener.
                    aiWallpapersPreference.setOnPreferenceChangeListener(this);
                }
                if (notificationPreference != null) {
                    notificationPreference.setOnPreferenceChangeListener(this);
                    notificationPreference.setOnPreferenceClickListener(this);
                    // The switch starts from the stored notification flag, passed through setChecked.
                    notificationPreference.setChecked(notification);
                }
                if (feedbackPreference != null) {
                    // The fragment is stored in mOnClickListener of each found preference; onPreferenceClick
                    // below picks the action by key. Missing keys are skipped without error.
                    feedbackPreference.setOnPreferenceClickListener(this);
                    feedbackPreference.setSummary(feedbackPreference.getContext().getString(R.string.setting_summary_feedback));
                }
                if (recommendPreference != null) {
                    recommendPreference.setOnPreferenceClickListener(this);
                    recommendPreference.setSummary(recommendPreference.getContext().getString(R.string.setting_summary_recommend));
                }
                if (cachePreference != null) {
                    cachePreference.setOnPreferenceClickListener(this);
                }
                Preference storagePreference = findPreference("Pref.Key.Storage");
                if (storagePreference != null) {
                    storagePreference.setOnPreferenceClickListener(this);
                }
                if (rateAppPreference != null) {
                    rateAppPreference.setOnPreferenceClickListener(this);
                }
                if (resolutionPreference != null) {
                    resolutionPreference.setOnPreferenceClickListener(this);
                }
                if (qualityPreference != null) {
                    qualityPreference.setOnPreferenceClickListener(this);
                }
                Preference versionPreference = findPreference("Pref.Key.Version");
                if (versionPreference != null) {
                    // The version text is this literal, not a value read from the installed
                    // package.
                    versionPreference.setSummary("12.1.0");
                }
                // Both run before tintPreferenceIcons, whose summary pass re-applies the secondary
                // color to the text they set.
                updateResolutionSummary();
                updateQualitySummary();
                // Only handled when hosted by SettingActivity: pro users lose the entry from
                // Holder, and everyone else gets the click handler and its summary.
                if (getActivity() instanceof SettingActivity && removeAdsPreference != null) {
                    if (BillingActivity.isPro) {
                        if (preferenceScreen != null) {
                            preferenceScreen.removePreference(removeAdsPreference);
                        }
                    } else {
                        removeAdsPreference.setOnPreferenceClickListener(this);
                        removeAdsPreference.setSummary(removeAdsPreference.getContext().getString(R.string.setting_summary_remove_ads));
                    }
                }
                PackageManager pm = getActivity().getPackageManager();
                // Without live wallpaper support the whole auto-changer category is removed, so
                // its two tap listeners are never attached.
                if (!pm.hasSystemFeature("android.software.live_wallpaper")) {
                    Preference autoChangerCategory = findPreference("Pref.Key.Category.AutoChanger");
                    if (preferenceScreen != null && autoChangerCategory != null) {
                        preferenceScreen.removePreference(autoChangerCategory);
                    }
                } else {
                    if (autoChangerPreference != null) {
                        autoChangerPreference.setOnPreferenceClickListener(new PreferenceTapListener(this, (byte) 0));
                    }

                    if (autoChangerSettingPreference != null) {
                        autoChangerSettingPreference.setOnPreferenceClickListener(new PreferenceTapListener(this, (byte) 1));
                    }
                }

                // Walks from the current root, which is the rootKey sub-screen when one was given.
                tintPreferenceIcons(getPreferenceScreen());
                return;
            }
            // Reached only when preferenceManager is null.
            Preconditions.fail("This should be called after super.onCreate.");
        }

        /**
         * Wraps the whole text in one span of R.color.text_secondary, applied from index 0 to its
         * length. For example, "Standard" becomes an 8-character SpannableString colored over 0 to
         * 8. Null or empty input is returned unchanged. toString() runs first, so any spans
         * already on the input are dropped.
         */
        public final CharSequence applySecondaryColor(CharSequence text) {
            if (text != null && text.length() != 0) {
                SpannableString spannableString = new SpannableString(text.toString());
                ForegroundColorSpan span = new ForegroundColorSpan(requireContext().getColor(R.color.text_secondary));
                spannableString.setSpan(span, 0, spannableString.length(), 17);
                return spannableString;
            } else {
                return text;
            }
        }

        /**
         * Recursive depth-first walk: nested groups recurse, and each leaf gets its icon tinted
         * and its summary recolored. A null group is a no-op.
         */
        public final void tintPreferenceIcons(PreferenceGroup preferenceScreen) {
            if (preferenceScreen != null) {
                int iconColor = requireContext().getColor(R.color.selected_color);

                for (int i = 0; i < preferenceScreen.getPreferenceCount(); ++i) {
                    Preference preference = preferenceScreen.getPreference(i);
                    if (preference instanceof PreferenceGroup) {
                        tintPreferenceIcons((PreferenceGroup) preference);
                    } else {
                        Drawable icon = preference.getIcon();
                        // When mIcon is null and mIconResId is nonzero, mIcon is filled once from
                        // AppCompatResources.getDrawable, so later passes reuse the stored drawable.

                        if (icon != null) {
                            // mutate() gives this drawable its own state, so setTint does not
                            // spread to other drawables loaded from the same resource.
                            Drawable tintedIcon = icon.mutate();
                            tintedIcon.setTint(iconColor);
                            // Only when mutate() returned a different object is mIcon replaced, mIconResId
                            // reset to 0 and notifyChanged() called; otherwise the tint was applied in place.
                            if (preference.getIcon() != tintedIcon) {
                                preference.setIcon(tintedIcon);
                            }
                        }

                        CharSequence summary = preference.getSummary();
                        // Only non-empty text from getSummary() is rewritten: setSummary(null) is called first, then
                        // setSummary with the recolored text.
                        if (summary != null && summary.length() > 0) {
                            preference.setSummary(null);
                            preference.setSummary(applySecondaryColor(summary));
                        }
                    }
                }
            }
        }

        /**
         * Reads QUALITY, default 1: 0 maps to the standard string, and every other value, the
         * default included, maps to high quality. Does nothing when the preference is missing or
         * the fragment has no activity.
         */
        public final void updateQualitySummary() {
            Preference qualityPreference = findPreference("Pref.Key.Quality");
            if (qualityPreference != null && getActivity() != null) {
                Context context = getActivity();
                int qualityValue = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).getInt("QUALITY", 1);
                String qualityText;
                if (qualityValue == 0) {
                    qualityText = getResources().getString(R.string.standard);
                } else {
                    qualityText = getResources().getString(R.string.high_quality);
                }

                qualityPreference.setSummary(applySecondaryColor(qualityText));
            }
        }

        /**
         * Reads RESOLUTION, default 0: 2400 maps to the qhd string, 3200 to the 4K-only string,
         * and anything else, 0 included, to the all-resolutions string.
         */
        public final void updateResolutionSummary() {
            Preference resolutionPreference = findPreference("Pref.Key.Resolution");
            if (resolutionPreference != null && getActivity() != null) {
                Context context = getActivity();
                int resolutionValue = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).getInt("RESOLUTION", 0);
                String resolutionText;
                if (resolutionValue == 2400) {
                    resolutionText = getResources().getString(R.string.qhd);
                } else if (resolutionValue == 3200) {
                    resolutionText = getResources().getString(R.string._4k_only);
                } else {
                    resolutionText = getResources().getString(R.string.all_includes_hd_qhd_4k);
                }

                CharSequence finalText = applySecondaryColor(resolutionText);
                resolutionPreference.setSummary(finalText);
            }
        }

        @Override
        public final boolean onPreferenceClick(Preference preference) {
            String key = preference.getKey();
            switch (key) {
                case "Pref.Key.Resolution":
                    if (getActivity() instanceof SettingActivity) {
                        SettingActivity settingsActivity = (SettingActivity) getActivity();
                        // Reads through the static field set in SettingActivity.onCreate. A stored
                        // value other than 0, 2400 or 3200 leaves no radio button preselected.
                        int currentResolution = SettingActivity.preferences.getInt("RESOLUTION", 0);
                        Dialog dialog = new Dialog(settingsActivity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(true);
                        dialog.setContentView(R.layout.dialog_resolution);
                        RadioButton allRadioBtn = dialog.findViewById(R.id.radioAll);
                        RadioButton qhdRadioBtn = dialog.findViewById(R.id.radioQHD);
                        RadioButton _4kRadioBtn = dialog.findViewById(R.id.radio4K);
                        TextView saveBtn = dialog.findViewById(R.id.tvSave);
                        if (currentResolution == 0) {
                            allRadioBtn.setChecked(true);
                        } else if (currentResolution == 2400) {
                            qhdRadioBtn.setChecked(true);
                        } else if (currentResolution == 3200) {
                            _4kRadioBtn.setChecked(true);
                        }
                        // The save listener receives the value the dialog opened with, all three
                        // buttons and the dialog itself.
                        saveBtn.setOnClickListener(new ResolutionSaveListener(this, currentResolution, allRadioBtn, qhdRadioBtn, _4kRadioBtn, dialog));
                        dialog.show();
                        Window window = dialog.getWindow();
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        // 24 dp is converted to pixels and subtracted from both sides (the shift
                        // doubles it). Example: density 2.75 gives 66 px, so a 1080 px screen
                        // yields a 948 px wide dialog.
                        int widthMargin = (int) (getResources().getDisplayMetrics().density * 24.0f);
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.width = getResources().getDisplayMetrics().widthPixels - (widthMargin << 1);
                        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(attributes);
                        window.setGravity(Gravity.CENTER);
                        return false;
                    }
                    break;
                case "Pref.Key.Cache": {
                    Context context = getActivity();
                    File cacheDir = context.getCacheDir();
                    File imageDir = CacheUtils.getImageDir(context);
                    long cacheSize = CacheUtils.sizeOf(cacheDir);
                    // Only clears when the cache dir and the image dir together hold more than 0
                    // bytes. Sizes are taken before deletion, so the toast reports what was
                    // removed. Children are deleted but both directories are kept, and a null
                    // listFiles result is skipped.
                    if (CacheUtils.sizeOf(imageDir) + cacheSize > 0L) {
                        Context context1 = getActivity();
                        File cacheDir1 = context1.getCacheDir();
                        File imageDir1 = CacheUtils.getImageDir(context1);
                        long totalSize = CacheUtils.sizeOf(cacheDir1);
                        long size = CacheUtils.sizeOf(imageDir1) + totalSize;
                        File[] files = cacheDir1.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                CacheUtils.deleteRecursive(file);
                            }
                        }
                        File[] imageFiles = imageDir1.listFiles();
                        if (imageFiles != null) {
                            for (File file : imageFiles) {
                                CacheUtils.deleteRecursive(file);
                            }
                        }
                        // Human-readable size with decimal (1000-based) units
                        String cacheSizeStr;
                        // Uses decimal units: exp is the floor of log base 1000 of size and picks
                        // prefix exp-1 from the unit string. Example: 2,500,000 gives about 2.13,
                        // so exp is 2 and the text is "2.5 MB". Locale.ENGLISH fixes the dot as
                        // decimal separator.
                        if (size < 1000L) {
                            cacheSizeStr = size + " B";
                        } else {
                            int exp = (int) (Math.log((double) size) / Math.log(1000.0D));
                            String pre = String.valueOf("kMGTPE".charAt(exp - 1));
                            Object[] formatArgs = new Object[]{(double) size / Math.pow(1000.0D, (double) exp), pre};
                            cacheSizeStr = String.format(Locale.ENGLISH, "%.1f %sB", formatArgs);
                        }

                        Toast.makeText(context1, context1.getString(R.string.message_cache_clear, cacheSizeStr), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // Nothing to delete, so only the not-available message is shown.
                    Toast.makeText(getActivity(), R.string.message_cache_not_available, Toast.LENGTH_SHORT).show();
                    return false;
                }
                case "Pref.Key.Storage": {
                    Context activity = getActivity();
                    String name = getResources().getString(R.string.directory_name);
                    // Only displays the Pictures/<directory_name> path; no files are touched.
                    Toast.makeText(activity, "Downloaded wallpapers are saved to ".concat(File.separator + Environment.DIRECTORY_PICTURES + File.separator + name), Toast.LENGTH_LONG).show();
                    return false;
                }
                case "Pref.Key.Quality":
                    if (getActivity() instanceof SettingActivity) {
                        SettingActivity settingsActivity = (SettingActivity) getActivity();
                        // QUALITY defaults to 1, so the high-quality button is preselected when
                        // nothing has been saved.
                        int quality = SettingActivity.preferences.getInt("QUALITY", 1);
                        Dialog dialog = new Dialog(settingsActivity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(true);
                        dialog.setContentView(R.layout.dialog_quality);
                        RadioButton highQualityRadioBtn = dialog.findViewById(R.id.radioHigh);
                        RadioButton standardQualityRadioBtn = dialog.findViewById(R.id.radioStandard);
                        TextView saveBtn = dialog.findViewById(R.id.tvSave);
                        if (quality == 0) {
                            standardQualityRadioBtn.setChecked(true);
                        } else if (quality == 1) {
                            highQualityRadioBtn.setChecked(true);
                        }
                        saveBtn.setOnClickListener(new QualitySaveListener(this, quality, standardQualityRadioBtn, highQualityRadioBtn, dialog));
                        dialog.show();
                        Window window = dialog.getWindow();
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        int widthMargin = (int) (getResources().getDisplayMetrics().density * 24.0f);
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.width = getResources().getDisplayMetrics().widthPixels - (widthMargin << 1);
                        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(attributes);
                        window.setGravity(Gravity.CENTER);
                        return false;
                    }
                    break;
                case "Pref.Key.Remove_Ads":
                    if (getActivity() instanceof SettingActivity) {
                        BillingActivity billingActivity = (SettingActivity) getActivity();
                        // Pro users get no action. A zero availability result lets the purchase
                        // proceed, and any other result shows no_play_services. A ready client
                        // with product details launches the flow, a ready client without details
                        // does nothing, and a client that is not ready gets connectBilling().
                        if (!BillingActivity.isPro) {
                            GoogleServices googleApiAvailability = GoogleServices.instance;
                            if (googleApiAvailability.isAvailable(billingActivity, RequestCodes.REQUEST_CODE) == 0) {
                                if (billingActivity.billingClient.isReady()) {
                                    if (billingActivity.productDetails != null) {
                                        try {
                                            BillingFlowParams params = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                                                            .setProductDetails(billingActivity.productDetails).build())).build();
                                            billingActivity.billingClient.launchBillingFlow(billingActivity, params);
                                        } catch (NullPointerException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                } else {
                                    billingActivity.connectBilling();
                                }
                            } else {
                                Toast.makeText(billingActivity, R.string.no_play_services, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case "Pref.Key.Recommend": {
                    Context context = getActivity();
                    String text = "Hey! Checkout this awesome wallpaper app " +
                            "https://play.google.com/store/apps/details?id" + '=' + "com.in.hdwallpapersapp";
                    String subject = getResources().getString(R.string.app_label);
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction("android.intent.action.SEND");
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra("android.intent.extra.TEXT", text);
                    sharingIntent.putExtra("android.intent.extra.TITLE", subject);
                    // The chooser lets the user pick the app that receives the plain-text share.
                    context.startActivity(Intent.createChooser(sharingIntent, "Share this app:"));
                    return false;
                }
                case "Pref.Key.Rate": {
                    SettingActivity settingsActivity = (SettingActivity) getActivity();
                    final Dialog dialog = new Dialog(settingsActivity);
                    dialog.setOnCancelListener(new DialogCancelListener());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_rating);
                    final TextView ratingTextView = dialog.findViewById(R.id.tvRating);
                    TextView laterTextView = dialog.findViewById(R.id.tvLater);
                    TextView submitTextView = dialog.findViewById(R.id.tvSubmit);
                    RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
                    // The rating text view follows the bar, "later" dismisses, and submit takes
                    // the bar's value together with the activity and dialog.
                    ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(ratingTextView, settingsActivity));
                    laterTextView.setOnClickListener(new DismissClickListener(dialog, (byte) 2));
                    submitTextView.setOnClickListener(new RatingSubmitListener(ratingBar, settingsActivity, dialog, (byte) 1));
                    // The dialog is shown only while the activity window has focus; otherwise it
                    // is built but never displayed.
                    if (settingsActivity.hasWindowFocus()) {
                        dialog.show();
                        Window window = dialog.getWindow();
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                    }
                    break;
                }
                case "Pref.Key.Feedback": {
                    Context context = getActivity();
                    boolean isPro = BillingActivity.isPro;
                    try {
                        String mailUri = "mailto:support@wallpaperapp.example?subject=Feedback";
                        // Pro users get " (PRO)" appended to the subject. If no app handles the
                        // mailto VIEW intent, a toast shows the support address instead.
                        if (isPro) {
                            mailUri = mailUri + " (PRO)";
                        }
                        Intent mailIntent = new Intent("android.intent.action.VIEW");
                        mailIntent.setData(Uri.parse(mailUri));
                        context.startActivity(mailIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "Gmail not found. You can reach our support team at support@wallpaperapp.example", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PrefHelper.getInstance(this.getApplicationContext()).setDeniedCount(0);
            return;
        }

        int deniedCount = PrefHelper.getInstance(this.getApplicationContext()).prefs.getInt("PREF_DONT_ALLOW_PERMISSION_COUNT", 0);
        PrefHelper.getInstance(this.getApplicationContext()).setDeniedCount(deniedCount + 1);
    }
}
