/*
 * Builds and runs the sound settings screen. onCreateView inflates the layout, checks that each
 * required view exists, and keeps ten of them in an EventBuilder held in binding. onViewCreated
 * loads the stored preferences into those views and then attaches the listeners. Each onStart
 * launches a coroutine that runs VolumePollingLoop against the system volume seekbar. onStop and
 * onDestroy cancel that job, and onDestroy also releases mediaPlayer. updateIcon picks the speaker
 * icon from the mean of the stored app volume and the system volume percent, and binding must be
 * non-null whenever it runs.
 */
package giulio.di.maria.elralio.ui.fragments;

import giulio.di.maria.elralio.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import effects.ClickEffect;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import logging.Logger;

import adapters.CheckedChangeAdapter;

import app.ui2.ScreenAwareFragment;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.binding.EventBuilder;

import app.elralio.tasks.SoundSwitchListener;
import app.elralio.tasks.SoundSettingsClickListener;
import app.elralio.tasks.SwitchToggleClickHandler;
import app.elralio.tasks.SoundSeekBarListener;
import app.elralio.tasks.VolumePollingLoop;
import app.elralio.tasks.SystemVolumeSeekListener;

import app.timer.util.ColumnNames;

import androidx.viewbinding.ViewBindings;
import kotlin.ResultKt;
import kotlin.Result;


import settings.AppPreferences;
import settings.Settings;



import app.media.AudioPlayer;
import app.media.AppContext;

import kotlin.Unit;

public final class SoundPreferencesFragment extends ScreenAwareFragment {
    /**
     * Set only when onCreateView finds every view, and cleared in onDestroyView, so code that
     * reads it calls checkNotNull and throws outside the view's lifetime. Its field names do not
     * match what onCreateView stores in them: progressBar holds the app volume seekbar,
     * actionButton the system volume seekbar, ratingBar the volume icon, buttonTwo the seconds
     * text and buttonOne the almost-over switch.
     */
    public EventBuilder binding;
    /**
     * Whatever player is stored here is stopped, reset and released by onDestroy, which then sets
     * this field back to null.
     */
    public MediaPlayer mediaPlayer;
    /** Set while playTestSound retries, so a failing retry does not retry again. */
    private boolean retryingTestSound;
    /**
     * Holds the job from the latest startVolumeSync call. Each onStart overwrites it, and both
     * onStop and onDestroy cancel it.
     */
    public Job volumeJob;
    /**
     * Starts as the stored app volume when the fragment is built. onSoundToggled overwrites it
     * only with nonzero values, so it keeps the last audible level. For example, a stored 40
     * followed by a mute to 0 leaves it at 40.
     */
    public int appVolume = AppPreferences.getAppVolume();
    public Toast toast;

    /**
     * When playSound is true, a sound is played on the lifecycle scope before the icon is refreshed.
     */
    public final void onSoundToggled(boolean playSound) {
        if (playSound) {
            AudioPlayer.play(LifecycleOwnerKt.getLifecycleScope(this), R.raw.check_p2);
        }
        // A stored volume of zero is skipped here so that muting does not erase the level to
        // restore later.
        if (AppPreferences.getAppVolume() != 0) {
            appVolume = AppPreferences.getAppVolume();
        }
        updateIcon();
    }

    /**
     * Does nothing when AudioPlayer reports no volume percent (null), so the old icon stays.
     * Otherwise it picks one of three drawables from both volumes.
     */
    public final void updateIcon() {
        Number currentVolumePercent = AudioPlayer.currentVolumePercent();
        if (currentVolumePercent != null) {
            int systemVolume = currentVolumePercent.intValue();
            int icon = R.drawable.ic_prefs_volume_off;
            // If either volume is zero, the off icon is kept without averaging.
            if (AppPreferences.getAppVolume() != 0 && systemVolume != 0) {
                Logger.debug("System Volume " + systemVolume + " - App Volume " + AppPreferences.getAppVolume(), this);
                // This is integer division, so the mean rounds down. App 100 with system 41 gives
                // 141 / 2 = 70, and app 100 with system 42 gives 71.
                int volume = (AppPreferences.getAppVolume() + systemVolume) / 2;
                if (volume != 0) {
                    // A mean from 1 to 70 shows the down icon and 71 or more shows the up icon.
                    // Tracing the examples above, 70 gives down and 71 gives up.
                    icon = 1 <= volume && volume < 71 ? R.drawable.ic_prefs_volume_down : R.drawable.ic_prefs_volume_up;
                }
            }
            EventBuilder eventBuilder = binding;
            // Throws if the view was already destroyed, because binding is null then.
            Intrinsics.checkNotNull(eventBuilder);
            ((AppCompatImageButton) eventBuilder.ratingBar).setImageResource(icon);
        }
    }

    /**
     * Creates a player for the almost_over sound at the stored app volume and starts it if
     * creation succeeds. It returns that player, or the player from one retry, or null. The
     * returned player is not stored in the mediaPlayer field, so the caller owns it.
     */
    public final MediaPlayer playTestSound() {
        MediaPlayer mediaPlayer = null;
        Object result;
        try {
            // MediaPlayer.create returns null instead of throwing when the resource cannot be
            // prepared. That case sets result to null, not a failure, so there is no retry and the
            // method returns null.
            mediaPlayer = MediaPlayer.create(AppContext.getBaseApplication(), R.raw.almost_over);
            // The int volume is cast to float before dividing, so a stored 75 becomes a gain of
            // 0.75 rather than the 0 that integer division would give. The range 0 to 100 maps to
            // 0.0 to 1.0.
            float gain = (float) AppPreferences.getAppVolume() / 100;
            Logger.debug("preferencesAppVolume: " + AppPreferences.getAppVolume(), this);
            Logger.debug("Media player config with app volume " + gain, this);
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(gain, gain);
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
        } catch (Throwable e) {
            // Wrapping the throwable as a Kotlin Result failure lets the single check below handle
            // every exception from creating or configuring the player.
            result = ResultKt.createFailure(e);
        }
        // When creating or configuring the player throws, the method calls itself again, within a one-call
        // retry limit, and the failure's own player is not started.
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Logger.warning(this, "Media player error: " + error, null, 14);
            // The failed player is released; the retry's player, if any, is the one returned.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Try to set up the player again after a failure
            if (!retryingTestSound) {
                // The flag is set around the nested call, so a failure inside it skips this branch
                // and the recursion stops after one level. It is cleared afterwards so that a
                // later, separate call can retry once again.
                retryingTestSound = true;
                mediaPlayer = playTestSound();
                retryingTestSound = false;
            }
        }
        // On the failure path this start is skipped. A successful retry has already started its
        // own player inside the nested call, so that player is not started twice.
        if (!(result instanceof Result.Failure)) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
        // Returns the started player, the retry's player, or null when creation failed both times
        // or returned null.
        return mediaPlayer;
    }

    /**
     * Launches the sync on the fragment's lifecycle scope using the IO dispatcher.
     * VolumePollingLoop is given the fragment, the seekbar and two shared references: an object
     * holding the starting system volume percent, which may be null, and an int starting at 4.
     */
    public final void startVolumeSync(AppCompatSeekBar seekBar) {
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        objectRef.element = AudioPlayer.currentVolumePercent();
        Ref.IntRef intRef = new Ref.IntRef();
        intRef.element = 4;
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The job is kept so that onStop and onDestroy can cancel it. lifecycleScope also cancels
        // it when the lifecycle is destroyed.
        volumeJob = BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new VolumePollingLoop().invoke(scope, objectRef, intRef, this, seekBar, continuation));
    }

    /**
     * Looks up the views one at a time. Before each lookup, missingId is set to the ID about to be
     * checked, so when a lookup returns null the exception names the first missing view. Several
     * views are only checked for presence and are not kept.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_preferences_sound, container, false);
        int missingId = R.id.prefs_sound_app_volume_section;
        if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_app_volume_section)) != null) {
            missingId = R.id.prefs_sound_app_volume_label;
            if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_app_volume_label)) != null) {
                missingId = R.id.prefs_sound_app_volume_seekbar;
                AppCompatSeekBar appVolumeSeekbar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_app_volume_seekbar);
                if (appVolumeSeekbar != null) {
                    missingId = R.id.prefs_sound_error_row;
                    ConstraintLayout errorRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_error_row);
                    if (errorRow != null) {
                        missingId = R.id.prefs_sound_error_switch;
                        SwitchMaterial errorSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_error_switch);
                        if (errorSwitch != null) {
                            missingId = R.id.prefs_sound_error_label;
                            if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_error_label)) != null) {
                                missingId = R.id.prefs_guideline_1;
                                if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.prefs_guideline_1)) != null) {
                                    missingId = R.id.prefs_guideline_2;
                                    if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.prefs_guideline_2)) != null) {
                                        missingId = R.id.prefs_guideline_3;
                                        if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.prefs_guideline_3)) != null) {
                                            missingId = R.id.prefs_guideline_4;
                                            if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.prefs_guideline_4)) != null) {
                                                missingId = R.id.prefs_scroll_view;
                                                if (((NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.prefs_scroll_view)) != null) {
                                                    missingId = R.id.prefs_sound_same_row;
                                                    ConstraintLayout sameSoundRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_same_row);
                                                    if (sameSoundRow != null) {
                                                        missingId = R.id.prefs_sound_same_switch;
                                                        SwitchMaterial sameSoundSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_same_switch);
                                                        if (sameSoundSwitch != null) {
                                                            missingId = R.id.prefs_sound_same_label;
                                                            if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_same_label)) != null) {
                                                                missingId = R.id.prefs_sound_system_volume_section;
                                                                ConstraintLayout systemVolumeSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_system_volume_section);
                                                                if (systemVolumeSection != null) {
                                                                    missingId = R.id.prefs_sound_system_volume_label;
                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_system_volume_label)) != null) {
                                                                        missingId = R.id.prefs_sound_system_volume_seekbar;
                                                                        AppCompatSeekBar systemVolumeSeekbar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_system_volume_seekbar);
                                                                        if (systemVolumeSeekbar != null) {
                                                                            missingId = R.id.prefs_sound_seconds_label;
                                                                            if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_seconds_label)) != null) {
                                                                                missingId = R.id.prefs_sound_almost_over_label;
                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_almost_over_label)) != null) {
                                                                                    missingId = R.id.prefs_sound_almost_over_row;
                                                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_almost_over_row)) != null) {
                                                                                        missingId = R.id.prefs_sound_seconds_guideline;
                                                                                        if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_seconds_guideline)) != null) {
                                                                                            missingId = R.id.prefs_sound_seconds_value;
                                                                                            AppCompatTextView secondsValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_seconds_value);
                                                                                            if (secondsValue != null) {
                                                                                                missingId = R.id.prefs_sound_almost_over_switch;
                                                                                                SwitchMaterial almostOverSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_almost_over_switch);
                                                                                                if (almostOverSwitch != null) {
                                                                                                    missingId = R.id.prefs_sound_seconds_row;
                                                                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_seconds_row)) != null) {
                                                                                                        // The cast assumes the layout's root element is a
                                                                                                        // ConstraintLayout and throws ClassCastException if
                                                                                                        // it is not.
                                                                                                        ConstraintLayout root = (ConstraintLayout) rootView;
                                                                                                        // The icon is checked last, after the seconds row.
                                                                                                        // If it is missing, missingId is set to its ID just
                                                                                                        // before falling through to the throw.
                                                                                                        AppCompatImageButton volumeIcon = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.prefs_sound_volume_icon);
                                                                                                        if (volumeIcon != null) {
                                                                                                            // Only views that other methods read are stored. The
                                                                                                            // labels, guidelines and scroll view are not kept.
                                                                                                            EventBuilder eventBuilder = new EventBuilder();
                                                                                                            eventBuilder.progressBar = appVolumeSeekbar;
                                                                                                            eventBuilder.rootLayout = errorRow;
                                                                                                            eventBuilder.metadata = errorSwitch;
                                                                                                            eventBuilder.firstStepLayout = sameSoundRow;
                                                                                                            eventBuilder.layoutThree = sameSoundSwitch;
                                                                                                            eventBuilder.containerLayout = systemVolumeSection;
                                                                                                            eventBuilder.actionButton = systemVolumeSeekbar;
                                                                                                            eventBuilder.buttonTwo = secondsValue;
                                                                                                            eventBuilder.buttonOne = almostOverSwitch;
                                                                                                            eventBuilder.ratingBar = volumeIcon;
                                                                                                            // binding is assigned only once every lookup has
                                                                                                            // succeeded, so it never holds a partly filled
                                                                                                            // EventBuilder.
                                                                                                            binding = eventBuilder;
                                                                                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                            return root;
                                                                                                        }
                                                                                                        missingId = R.id.prefs_sound_volume_icon;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName gives the full package:type/name
        // form of the ID named in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Cancels the volume job, then tears the stored player down in the order stop, reset, release.
     * Each step reads the field afresh and skips a null player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Job job = volumeJob;
        if (job != null) {
            job.cancel(null);
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.reset();
        }
        MediaPlayer mediaPlayer3 = this.mediaPlayer;
        if (mediaPlayer3 != null) {
            mediaPlayer3.release();
        }
        // Clearing the field means later code finds null instead of a released player.
        this.mediaPlayer = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references, because the fragment can outlive its view. Any later
        // updateIcon or onStart call before the next onCreateView fails at checkNotNull.
        binding = null;
    }

    /**
     * Restarts the volume sync on every start, paired with the cancel in onStop. It also sets a
     * new SoundSeekBarListener with argument 0 on the app volume seekbar, the same kind of
     * listener onViewCreated attaches.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EventBuilder eventBuilder = binding;
        Intrinsics.checkNotNull(eventBuilder);
        // actionButton holds the system volume seekbar that onCreateView stored.
        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) eventBuilder.actionButton;
        Intrinsics.checkNotNullExpressionValue(appCompatSeekBar, "preferencesSystemVolumeSeekbar");
        startVolumeSync(appCompatSeekBar);
        EventBuilder eventBuilder2 = binding;
        Intrinsics.checkNotNull(eventBuilder2);
        ((AppCompatSeekBar) eventBuilder2.progressBar).setOnSeekBarChangeListener(new SoundSeekBarListener(this, 0));
    }

    /**
     * Cancels the volume sync that onStart launched, so a later start runs it alone.
     */
    @Override
    public final void onStop() {
        super.onStop();
        // Cancelling a job that has already finished or been cancelled has no effect, so the
        // repeat cancel in onDestroy does no harm.
        Job job = volumeJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    /**
     * Runs after onCreateView, so binding is set. All stored values are loaded into the views
     * before any listener is attached, which means the setProgress and setChecked calls below do
     * not trigger the new listeners.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        EventBuilder eventBuilder = binding;
        Intrinsics.checkNotNull(eventBuilder);
        int volume = AppPreferences.getAppVolume();
        AppCompatSeekBar appVolumeSeekbar = (AppCompatSeekBar) eventBuilder.progressBar;
        // The seekbar shows the stored app volume directly as its progress.
        appVolumeSeekbar.setProgress(volume);
        SharedPreferences sharedPreferences = Settings.sharedPreferences;
        // The defaults apply when a key has never been written: same sound false, error sound
        // true, almost-over sound false.
        boolean sameSoundForBoth = sharedPreferences.getBoolean("SAME_SOUND_BOTH_PLAYERS", false);
        SwitchMaterial sameSoundSwitch = (SwitchMaterial) eventBuilder.layoutThree;
        sameSoundSwitch.setChecked(sameSoundForBoth);
        boolean errorSound = sharedPreferences.getBoolean("ERROR_SOUND", true);
        SwitchMaterial errorSwitch = (SwitchMaterial) eventBuilder.metadata;
        errorSwitch.setChecked(errorSound);
        boolean almostOverSound = sharedPreferences.getBoolean("SOUND_ALMOST_OVER", false);
        SwitchMaterial almostOverSwitch = (SwitchMaterial) eventBuilder.buttonOne;
        almostOverSwitch.setChecked(almostOverSound);
        ((AppCompatTextView) eventBuilder.buttonTwo).setText(String.valueOf(sharedPreferences.getInt("SOUND_ALMOST_OVER_SECONDS", Integer.parseInt(AppContext.getString(R.string.sound_almost_over_seconds_default)))));
        // Draws the icon from the stored volumes before any listener can change them.
        updateIcon();
        // The two switches share one listener class and are told apart by the second argument, 0
        // for same sound and 1 for error sound.
        sameSoundSwitch.setOnCheckedChangeListener(new CheckedChangeAdapter(1, new SoundSwitchListener(this, 0)));
        errorSwitch.setOnCheckedChangeListener(new CheckedChangeAdapter(1, new SoundSwitchListener(this, 1)));
        appVolumeSeekbar.setOnSeekBarChangeListener(new SoundSeekBarListener(this, 0));
        ((AppCompatSeekBar) eventBuilder.actionButton).setOnSeekBarChangeListener(new SystemVolumeSeekListener(this, eventBuilder));
        // SoundSettingsClickListener is built in two forms. Here it takes the fragment first, and
        // for the volume icon below it takes the binding first.
        almostOverSwitch.setOnCheckedChangeListener(new CheckedChangeAdapter(1, new SoundSettingsClickListener(this, eventBuilder)));
        AppCompatTextView secondsValue = (AppCompatTextView) eventBuilder.buttonTwo;
        ColumnNames.setOnClick(secondsValue, new ClickEffect(4));
        AppCompatImageButton volumeIcon = (AppCompatImageButton) eventBuilder.ratingBar;
        ColumnNames.setOnClick(volumeIcon, new SoundSettingsClickListener(eventBuilder, this));
        ConstraintLayout sameSoundRow = (ConstraintLayout) eventBuilder.firstStepLayout;
        // Clicks on the same-sound row and the error row go to SwitchToggleClickHandler with the
        // binding and index 0 or 1, matching the indices used for their switches above.
        ColumnNames.setOnClick(sameSoundRow, new SwitchToggleClickHandler(eventBuilder, 0));
        ConstraintLayout errorRow = (ConstraintLayout) eventBuilder.rootLayout;
        ColumnNames.setOnClick(errorRow, new SwitchToggleClickHandler(eventBuilder, 1));
        AudioManager audioManager = AudioPlayer.audioManager;
        Boolean loggedFixed = null;
        // If AudioPlayer has no AudioManager, the result is null and the system volume section is
        // left as the layout defined it.
        Boolean isVolumeFixed = audioManager != null ? Boolean.valueOf(audioManager.isVolumeFixed()) : null;
        if (isVolumeFixed != null) {
            boolean volumeFixed = isVolumeFixed.booleanValue();
            AudioManager audioManager2 = AudioPlayer.audioManager;
            if (audioManager2 != null) {
                // isVolumeFixed is queried a second time only to build the log line. The enabled
                // state below uses the first result.
                loggedFixed = Boolean.valueOf(audioManager2.isVolumeFixed());
            }
            Logger.debug("Is volume fixed? : " + loggedFixed, eventBuilder);
            // The system volume controls are disabled when the device volume is fixed
            ColumnNames.setEnabledState((ConstraintLayout) eventBuilder.containerLayout, !volumeFixed);
        }
    }
}
