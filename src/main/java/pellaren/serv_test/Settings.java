/*
 * Settings screen that stores each option of MainService as an int in the "data" SharedPreferences
 * file and starts that service after changes. onCreate binds the widgets and attaches listeners;
 * onResume then fills every widget from its stored key, writing a default first when a key is
 * missing. Most checkbox listeners write 1 or 0 under their key and call toggleService, which
 * starts MainService only while the autostart toggle is on. The fields prefKey, prefInput and
 * prefValue are shared scratch state that carry one key at a time through syncPref and savePref,
 * so each caller sets them right before the call. Seven section buttons expand or collapse option
 * groups through toggleSection, applyVisibilityMode and one stored slot per group.
 */
package pellaren.serv_test;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Nearly all state is held in public fields rather than locals, so the listeners, onResume and the
 * helper methods communicate through this object; all of them run on the main thread, one at a
 * time.
 */
public class Settings extends ActionBarActivity {

    /**
     * Set in onCreate to the activity being created and replaced by each later onCreate; instance,
     * assigned a few lines later in onCreate, refers to the same object.
     */
    public static Settings activity;

    /**
     * Names DeviceAdminLock as the admin receiver; built in onCreate and passed to
     * DevicePolicyManager to query, request or remove admin status.
     */
    public static ComponentName deviceAdminComponent;

    /**
     * Names AutoStartReceiver; the autostart toggle's listener enables or disables this component
     * through PackageManager.
     */
    public static ComponentName autostartComponent;

    /**
     * Editor on the same "data" file as sharedPrefs; every write in this class goes through it and
     * ends with commit(), which writes synchronously and returns whether the write succeeded.
     */
    public SharedPreferences.Editor sharedPrefsEditor;
    public Memory memory;
    public SharedPreferences sharedPrefs;

    /**
     * Holds the result of the last commit() made by syncPref or savePref; autostartSaved holds the
     * result of the autostart toggle's own commit.
     */
    public boolean settingSaved;
    public boolean autostartSaved;

    /**
     * prefHint and prefName are copied into the pref_hint and pref_name extras of timeSetIntent by
     * the vibration long-click handlers just before time_set is started.
     */
    public String prefHint;
    public String prefName;

    public CheckBox adminCheck;
    public CheckBox autoSpeakerCheck;
    public CheckBox brightnessAccelCheck;
    public CheckBox endCallFaceDownCheck;
    public CheckBox foregroundCheck;
    public CheckBox homeEndCallCheck;
    public CheckBox homeScreenOffCheck;
    public CheckBox inCallMaxBrightnessCheck;
    public CheckBox inCallVolumeControlCheck;
    public CheckBox menuAccelCheck;
    public CheckBox offFaceDownCheck;
    public CheckBox onMaxBrightnessCheck;
    public CheckBox ringAdjustCheck;
    public CheckBox ringIncOnMoveCheck;
    public CheckBox ringMinCheck;
    public CheckBox ringMuteCheck;
    public CheckBox screenOffAfterCallCheck;
    public CheckBox answerAccelCheck;
    public CheckBox answerProxyCheck;
    public CheckBox vibrAnswerCheck;
    public CheckBox vibrBrightnessCheck;
    public CheckBox vibrEndCheck;
    public CheckBox vibrMenuCheck;
    public CheckBox vibrMuteCheck;
    public CheckBox vibrOffCheck;
    public CheckBox vibrAltScreenRotationCheck;

    /**
     * Obtained from the platform in onCreate; it is only ever queried or changed for
     * deviceAdminComponent.
     */
    public DevicePolicyManager devicePolicyManager;

    public int autostartCompState;
    public int powerCompState;

    /**
     * Any nonzero state checks the admin box and 0 clears it. setChecked does not fire the box's
     * onClick listener, so calling this never loops back into handleAdminChange.
     */
    public void onAdminRequest(int state)
    {
        adminCheck.setChecked(state != 0);
    }

    /**
     * Maps the admin box to the platform: 0 removes the DeviceAdminLock admin, 1 asks for
     * activation unless it is already active, and other values do nothing. On the activation path
     * the box keeps the state the tap gave it.
     */
    void handleAdminChange(int state)
    {

        switch (state) {
            case 0:

                // Reached from a tap that unchecked the box, so the box and the admin status end
                // up matching.
                devicePolicyManager.removeActiveAdmin(deviceAdminComponent);

                break;
            case 1:

                // Checking first avoids opening the activation screen when the admin is already
                // active; in that case the box is simply confirmed as checked.
                if (!devicePolicyManager.isAdminActive(deviceAdminComponent)) {

                    // device admin activation is requested from a separate activity
                    Intent intent = new Intent(this.getApplicationContext(), activityforresultAdmin.class);

                    // NEW_TASK is required because the activity is started from the application
                    // context, not from this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NO_USER_ACTION stops onUserLeaveHint from firing on this screen as the admin
                    // screen comes to the front; without it onUserLeaveHint_event would call
                    // finish() and close the settings while the request is still open.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

                    this.getApplicationContext().startActivity(intent);

                }
                else
                    this.onAdminRequest(1);

                break;

        };

    }

    /**
     * One intent reused by all seven vibration long-click handlers; each handler overwrites both
     * the pref_hint and pref_name extras, so those two extras always describe the option that was
     * long-pressed last.
     */
    public Intent timeSetIntent;
    public intent_add1 intentAdd;

    /**
     * Assigned in onCreate to the same object as activity.
     */
    public static Settings instance;

    public int prefInput;
    public int prefValue;
    public String prefKey;

    /**
     * Its checked state gates toggleService in the option listeners: with it off, option changes
     * are still saved but MainService is not started.
     */
    public ToggleButton autostartToggle;

    /**
     * Called by the autostart toggle's listener. Turning autostart on (1) goes on to
     * handleAdminChange(1), which opens the admin activation screen if the admin is not active
     * yet; 0 does nothing here.
     */
    void handleAutostart(int state)
    {

        switch(state)
        {

            case 1:

                this.handleAdminChange(1);

            break;

        }

    }

    /**
     * Component state requested for AutoStartReceiver: COMPONENT_ENABLED_STATE_ENABLED when the
     * toggle is on and COMPONENT_ENABLED_STATE_DISABLED when it is off.
     */
    public int autostartReqState;

    /**
     * Names ACPowerReceiver; the powerScrOff checkbox enables or disables this component along
     * with saving its flag.
     */
    public static ComponentName powerComponent;

    public int powerReqState;

    /**
     * Loads prefKey into prefValue, seeding the default first. Callers pass 1 when the key exists
     * and 0 when it is absent. Example: on a first run "answerProxy" is absent and prefInput is 1,
     * so case 0 stores 1, commits and reads back 1; on later runs case 1 just reads the stored
     * value. Either way the result comes from sharedPrefs, so prefValue matches what the file
     * holds.
     */
    void syncPref(int state)
    {

        switch(state)
        {
            case 0:

                // Writes the caller's default; prefInput must already hold it, since this method
                // takes no value argument.
                sharedPrefsEditor.putInt(this.prefKey, this.prefInput);
                settingSaved = sharedPrefsEditor.commit();

                this.prefValue = sharedPrefs.getInt(this.prefKey, 0);

            break;
            case 1:

                this.prefValue = sharedPrefs.getInt(this.prefKey, 0);

            break;

        };

    }

    /**
     * Commits prefInput under prefKey; only state 0 writes anything. Every option listener calls
     * it with 0 right after setting both fields, because those fields are shared with syncPref and
     * with every other listener.
     */
    void savePref(int state)
    {

        switch(state)
        {
            case 0:

                sharedPrefsEditor.putInt(this.prefKey, this.prefInput);
                settingSaved = sharedPrefsEditor.commit();

            break;

        };

    }

    /**
     * Spinner positions start at 0 while the stored ringMinVol starts at 1; onResume and the item
     * listener convert between them.
     */
    public Spinner ringMinVolSpinner;

    /**
     * 1 starts MainService and 0 does nothing, so with autostart off option changes stay only in
     * the file. startService on a service that is already running just delivers another start
     * request rather than creating a second instance.
     */
    void toggleService(int state)
    {

        switch(state)
        {
            case 1:

                Intent i = new Intent(this, MainService.class);
                startService(i);

            break;
        };

    }

    /**
     * Reused by every help dialog; each long press replaces it with a newly built dialog.
     */
    public AlertDialog messageDialog;


    public void onMainServiceData(Memory memory)
    {


    }

    /**
     * The platform calls this when the user sends the activity to the background by choice, for
     * example by pressing Home.
     */
    @Override
    public void onUserLeaveHint() {

        super.onUserLeaveHint();

        this.onUserLeaveHint_event();

    }

    public void onUserLeaveHint_event()
    {
        // After finishing, the next visit builds the activity again through onCreate, so all
        // section slots return to 0 and every group starts collapsed by this class's state.
        this.finish();
    }

    public TextView ringAdjustLabel;

    /**
     * 1 shows the ring-volume label and spinner together, 0 hides both, and other values leave
     * them unchanged.
     */
    void setRingAdjustVisible(int state)
    {

        switch(state)
        {
            case 0:

                ringAdjustLabel.setVisibility(View.GONE);
                ringMinVolSpinner.setVisibility(View.GONE);

            break;
            case 1:

                ringAdjustLabel.setVisibility(View.VISIBLE);
                ringMinVolSpinner.setVisibility(View.VISIBLE);

            break;
        };

    }

    /**
     * Shown or hidden by setAltRotationRestoreVisible and updateOffRotationVisible according to
     * altScreenRotationCheck.
     */
    public CheckBox offRestoreOrientationCheck;

    /**
     * 1 shows the restore-orientation checkbox and 0 hides it; other values leave it unchanged.
     */
    void setAltRotationRestoreVisible(int state)
    {

        switch(state)
        {
            case 0:

                offRestoreOrientationCheck.setVisibility(View.GONE);

            break;
            case 1:

                offRestoreOrientationCheck.setVisibility(View.VISIBLE);

            break;
        };

    }

    /**
     * Called by applyVisibilityMode with the raw visibilityMode. 0 (group shown) makes the restore
     * checkbox follow altScreenRotationCheck, so it appears only when that option is checked; 2
     * (group hidden) hides it whatever the option says. Other values do nothing.
     */
    void updateOffRotationVisible(int state)
    {

        switch(state)
        {
            case 0:

                setAltRotationRestoreVisible(
                        (this.altScreenRotationCheck.isChecked())
                                ? 1
                                : 0
                );


                break;


            case 2:

                offRestoreOrientationCheck.setVisibility(View.GONE);

                break;

        }

    }

    /**
     * Warning dialog built by the rotation click listener when system auto-rotate is on; it
     * replaces the previous one on each such click.
     */
    public AlertDialog rotationDialog;
    public CheckBox altScreenRotationCheck;

    /**
     * Last value read from the system ACCELEROMETER_ROTATION setting, where 1 means auto-rotate is
     * on; it is read with a default of 0.
     */
    public int autoRotationState;
    public ContentResolver resolver;

    /**
     * Same pattern for the ring-volume controls: 0 shows the label and spinner only while
     * ringAdjustCheck is checked, 2 hides both. Example: expanding group 1 with the box unchecked
     * shows the five ring checkboxes but leaves the spinner hidden.
     */
    void updateRingAdjustVisible(int state)
    {

        switch(state)
        {
            case 0:

                setRingAdjustVisible(
                        (this.ringAdjustCheck.isChecked())
                                ? 1
                                : 0
                );


                break;


            case 2:

                ringAdjustLabel.setVisibility(View.GONE);
                ringMinVolSpinner.setVisibility(View.GONE);

                break;

        }

    }

    /**
     * Only 0 (shown) and 2 (hidden) are ever assigned, both in toggleSection.
     */
    public int visibilityMode;

    // visibilityMode is 0 (shown) or 2 (hidden); times 4 gives View.VISIBLE or View.GONE
    void applyVisibilityMode(int state)
    {

        // state is the group index taken from sectionIndex, 0 to 6. Each group is the set of
        // options under one section button. Index 7 matches no case.
        switch(state)
        {
            // Group 0 holds the screen-off, brightness, menu, power and rotation options.
            // updateOffRotationVisible gets the raw mode (0 or 2) rather than the multiplied
            // value, because its cases are 0 and 2.
            case 0:

                this.offFaceDownCheck.setVisibility(visibilityMode * 4);
                this.homeScreenOffCheck.setVisibility(visibilityMode * 4);
                this.brightnessAccelCheck.setVisibility(visibilityMode * 4);
                this.menuAccelCheck.setVisibility(visibilityMode * 4);
                this.powerScreenOffCheck.setVisibility(visibilityMode * 4);
                this.altScreenRotationCheck.setVisibility(visibilityMode * 4);
                updateOffRotationVisible(visibilityMode);
                this.onMaxBrightnessCheck.setVisibility(visibilityMode * 4);

            break;

            // Group 1 holds the ring options; the spinner and its label are not set directly but
            // go through updateRingAdjustVisible, so they appear only when ringAdjustCheck is
            // checked.
            case 1:

                this.inCallMaxBrightnessCheck.setVisibility(visibilityMode * 4);
                this.ringAdjustCheck.setVisibility(visibilityMode * 4);
                updateRingAdjustVisible(visibilityMode);
                this.ringIncOnMoveCheck.setVisibility(visibilityMode * 4);
                this.ringMuteCheck.setVisibility(visibilityMode * 4);
                this.ringMinCheck.setVisibility(visibilityMode * 4);

            break;

            // Group 2 holds the two answering options, by proximity and by shaking.
            case 2:

                this.answerProxyCheck.setVisibility(visibilityMode * 4);
                this.answerAccelCheck.setVisibility(visibilityMode * 4);

            break;

            // Group 3 holds the speaker and in-call volume options.
            case 3:

                this.autoSpeakerCheck.setVisibility(visibilityMode * 4);
                this.inCallVolumeControlCheck.setVisibility(visibilityMode * 4);

            break;

            // Group 4 holds the four end-of-call options.
            case 4:

                this.endCallFaceDownCheck.setVisibility(visibilityMode * 4);
                this.homeEndCallCheck.setVisibility(visibilityMode * 4);
                this.speakerOffEndCallCheck.setVisibility(visibilityMode * 4);
                this.screenOffAfterCallCheck.setVisibility(visibilityMode * 4);

            break;

            // Group 5 holds the foreground and device-admin boxes; hiding the admin box does not
            // change the admin status.
            case 5:

                this.foregroundCheck.setVisibility(visibilityMode * 4);
                this.adminCheck.setVisibility(visibilityMode * 4);

            break;

            // Group 6 hides or shows the vibration label together with its six checkboxes.
            case 6:

                this.vibrLabel.setVisibility(visibilityMode * 4);
                this.vibrAnswerCheck.setVisibility(visibilityMode * 4);
                this.vibrEndCheck.setVisibility(visibilityMode * 4);
                this.vibrOffCheck.setVisibility(visibilityMode * 4);
                this.vibrMuteCheck.setVisibility(visibilityMode * 4);
                this.vibrBrightnessCheck.setVisibility(visibilityMode * 4);
                this.vibrMenuCheck.setVisibility(visibilityMode * 4);

            break;

        };

    }

    public CheckBox powerScreenOffCheck;
    public TextView vibrLabel;
    public CheckBox speakerOffEndCallCheck;

    public float dimFactor;

    /**
     * 1 after a group was shown, 0 after it was hidden; this is what storeSectionShown saves.
     */
    public int sectionShown;

    /**
     * Index of the group whose button was tapped last, 0 to 6; applyVisibilityMode and
     * storeSectionShown both pick their group from it.
     */
    public int sectionIndex;

    public Button sectionBtn6;
    /**
     * section0Shown to section7Shown hold 0 or 1 per group, the value each group's button passes
     * to toggleSection on its next tap.
     */
    public int section6Shown;

    public int section0Shown;

    /**
     * Copies sectionShown into the slot for group state, which runs from 0 to 7. Other indexes are
     * ignored. The section button passes this slot to toggleSection on its next tap.
     */
    void storeSectionShown(int state)
    {

        switch(state)
        {
            case 0:

                this.section0Shown = this.sectionShown;

            break;

            case 1:

                this.section1Shown = this.sectionShown;

            break;

            case 2:

                this.section2Shown = this.sectionShown;

            break;

            case 3:

                this.section3Shown = this.sectionShown;

            break;

            case 4:

                this.section4Shown = this.sectionShown;

            break;

            case 5:

                this.section5Shown = this.sectionShown;

            break;

            case 6:

                this.section6Shown = this.sectionShown;

            break;

            case 7:

                this.section7Shown = this.sectionShown;

            break;

        };

    }

    public int section1Shown;
    public int section3Shown;
    public int section2Shown;
    public int section4Shown;
    public int section5Shown;
    public int section7Shown;
    public Button sectionBtn0;
    public Button sectionBtn1;
    public Button sectionBtn3;
    public Button sectionBtn2;
    public Button sectionBtn4;
    public Button sectionBtn5;

    /**
     * Toggles the option group in sectionIndex; state is that group's stored slot. 0 shows the
     * group and stores 1; 1 hides it and stores 0. All slots start at 0, so the first tap on a
     * section button shows its group and the second hides it.
     */
    void toggleSection(int state)
    {

        switch(state)
        {
            case 0:

                this.visibilityMode = 0;
                this.dimFactor = 1F;

                this.sectionShown = 1;

                // Example for group 4 on a first tap: mode 0 sets its four checkboxes to VISIBLE,
                // then section4Shown becomes 1, so the next tap passes 1 and hides them again.
                this.applyVisibilityMode(this.sectionIndex);
                this.storeSectionShown(this.sectionIndex);

            break;

            case 1:

                // GONE rather than INVISIBLE, so hidden options take no room and the options below
                // them move up.
                this.visibilityMode = 2;
                this.dimFactor = 0.7F;

                this.sectionShown = 0;

                this.applyVisibilityMode(this.sectionIndex);
                this.storeSectionShown(this.sectionIndex);

            break;

        };

    }

    public TextView headerLabel;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Runs after onCreate and on every return to the screen. Each block sets prefKey and a default
     * prefInput, calls syncPref with 1 if the key exists or 0 if not, then copies prefValue into
     * its widget. setChecked fires a box's onCheckedChanged listener when the state changes, and
     * that listener overwrites prefKey and prefInput and saves again; each block therefore sets
     * both fields afresh before its own syncPref.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //vibrAnswerTime
        prefKey = "vibrAnswer_time";
        // The seven *_time keys have no widget on this screen; onResume only makes sure each
        // exists, with defaults 50, 50, 35, 50, 25, 35 and 20 in order. The long-click handlers
        // send the same names to time_set as pref_name.
        prefInput = 50;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);



        //vibrEndTime
        prefKey = "vibrEnd_time";
        prefInput = 50;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);



        //vibrOffTime
        prefKey = "vibrOff_time";
        prefInput = 35;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);



        //vibrMuteTime
        prefKey = "vibrMute_time";
        prefInput = 50;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);



        //vibrBrightnessTime
        prefKey = "vibrBrightness_time";
        prefInput = 25;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);



        //vibrMenuTime
        prefKey = "vibrMenu_time";
        prefInput = 35;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        //vibrAltScreenRotationTime
        prefKey = "vibrAltScrRotation_time";
        prefInput = 20;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        // autostart is read with a default of 0 and is not seeded by syncPref, so a missing key
        // leaves the toggle off. If this changes the toggle's state, its listener runs: it
        // rewrites the key, sets the AutoStartReceiver component state, goes through
        // handleAutostart and starts MainService.
        autostartToggle.setChecked(sharedPrefs.getInt("autostart", 0) != 0);

        // Starts MainService on each resume while autostart is on; with it off, nothing is started
        // here.
        this.toggleService((autostartToggle.isChecked()) ? 1 : 0);


        //answerAccel
        prefKey = "answerAccel";
        // answerAccel defaults to 0, so a fresh install shows this box unchecked.
        prefInput = 0;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        // Any nonzero value counts as checked; every checkbox key is only ever written as 0 or 1.
        answerAccelCheck.setChecked(this.prefValue != 0);



        //answerProxy
        prefKey = "answerProxy";
        // answerProxy defaults to 1, unlike answerAccel just above.
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        answerProxyCheck.setChecked(this.prefValue != 0);



        //endCallFaceDown
        prefKey = "endCallFaceDown";
        // endCallFaceDown, like most of the options that follow, defaults to 1.
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        endCallFaceDownCheck.setChecked(this.prefValue != 0);



        //offFaceDown
        prefKey = "offFaceDown";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        offFaceDownCheck.setChecked(this.prefValue != 0);



        //homeEndCall
        prefKey = "homeEndCall";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        homeEndCallCheck.setChecked(this.prefValue != 0);



        //homeScreenOff
        prefKey = "homeScreenOff";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        homeScreenOffCheck.setChecked(this.prefValue != 0);



        //brightnessAccel
        prefKey = "brightnessAccel";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        brightnessAccelCheck.setChecked(this.prefValue != 0);



        //menuAccel
        prefKey = "menuAccel";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        menuAccelCheck.setChecked(this.prefValue != 0);



        //ringAdjust
        prefKey = "ringAdjast";
        // The key is spelled "ringAdjast" here and in ringAdjustCheck's listener; both must use
        // the same string or the saved value would not be found.
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        // setChecked does not run ringAdjustCheck's onClick, so this does not update the spinner
        // and label; their visibility follows the box after a tap or when group 1 is expanded.
        ringAdjustCheck.setChecked(this.prefValue != 0);



        //ringMute
        prefKey = "ringMute";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        ringMuteCheck.setChecked(this.prefValue != 0);



        //ringMin
        prefKey = "ringMin";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        ringMinCheck.setChecked(this.prefValue != 0);



        //autoSpeaker
        prefKey = "autoSpeaker";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        autoSpeakerCheck.setChecked(this.prefValue != 0);



        //screenOffAfterCall
        prefKey = "screenOffAfterCall";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        screenOffAfterCallCheck.setChecked(this.prefValue != 0);



        //inCallMaxBrightness
        prefKey = "inCallMaxBrightness";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        inCallMaxBrightnessCheck.setChecked(this.prefValue != 0);



        //speakerOffEndCall
        prefKey = "speakerOffEndCall";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        speakerOffEndCallCheck.setChecked(this.prefValue != 0);



        //powerScrOff
        prefKey = "powerScrOff";
        // powerScrOff defaults to 0. If setChecked below changes the box, its listener also sets
        // ACPowerReceiver's enabled state to match.
        prefInput = 0;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        powerScreenOffCheck.setChecked(this.prefValue != 0);



        //inCallVolumeControl
        prefKey = "inCallVolumeControl";
        // inCallVolumeControl defaults to 0.
        prefInput = 0;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        inCallVolumeControlCheck.setChecked(this.prefValue != 0);



        //vibrAnswer
        prefKey = "vibrAnswer";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        vibrAnswerCheck.setChecked(this.prefValue != 0);



        //vibrEnd
        prefKey = "vibrEnd";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        vibrEndCheck.setChecked(this.prefValue != 0);



        //vibrOff
        prefKey = "vibrOff";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        vibrOffCheck.setChecked(this.prefValue != 0);



        //vibrMute
        prefKey = "vibrMute";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        vibrMuteCheck.setChecked(this.prefValue != 0);



        //vibrBrightness
        prefKey = "vibrBrightness";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        vibrBrightnessCheck.setChecked(this.prefValue != 0);



        //vibrMenu
        prefKey = "vibrMenu";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        vibrMenuCheck.setChecked(this.prefValue != 0);



        //foreground
        prefKey = "foreground";
        // foreground defaults to 0.
        prefInput = 0;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        foregroundCheck.setChecked(this.prefValue != 0);



        //altScrRotation
        prefKey = "altScrRotation";
        prefInput = 0;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        // setChecked does not fire the rotation box's onClick, so restoring it here neither reads
        // the system rotation setting nor shows the warning dialog.
        altScreenRotationCheck.setChecked(this.prefValue != 0);


        //admin
        if(!devicePolicyManager.isAdminActive(deviceAdminComponent))
            adminCheck.setChecked(false);
        else
            adminCheck.setChecked(true);



        //vibrAltScrRotation
        prefKey = "vibrAltScrRotation";
        // The admin box just above is set from the live isAdminActive result rather than from a
        // stored key, so a change to admin status made outside this screen shows on the next
        // resume.
        prefInput = 0;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        vibrAltScreenRotationCheck.setChecked(this.prefValue != 0);



        //ringIncOnMove
        prefKey = "ringIncOnMove";
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        ringIncOnMoveCheck.setChecked(this.prefValue != 0);



        //RingMinVol
        prefKey = "ringMinVol";
        // ringMinVol holds the spinner position plus one; its default of 1 selects the first item.
        prefInput = 1;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);


        // Converts back to a zero-based position: stored 1 selects position 0 and stored 3 selects
        // position 2.
        ringMinVolSpinner.setSelection(this.prefValue - 1);



        //onMaxBr
        prefKey = "onMaxBr";
        // onMaxBr and offRestoreOrientation both default to 0.
        prefInput = 0;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        onMaxBrightnessCheck.setChecked(this.prefValue != 0);



        //offRestoreOrientation
        prefKey = "offRestoreOrientation";
        prefInput = 0;

        syncPref((sharedPrefs.contains(this.prefKey))
                ? 1
                : 0);

        offRestoreOrientationCheck.setChecked(this.prefValue != 0);

    }

    /**
     * Binds the widgets, attaches their listeners and creates the preference handles, component
     * names and system-service handles. No widget values are loaded here; onResume, which follows
     * onCreate, fills them from the stored keys.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_layout);

        activity = this;


        // Editor and reader use the same file name and mode, so values committed by the listeners
        // are what onResume reads back.
        sharedPrefsEditor = getApplicationContext().getSharedPreferences("data", android.content.Context.MODE_MULTI_PROCESS).edit();
        sharedPrefs = this.getApplicationContext().getSharedPreferences("data", android.content.Context.MODE_MULTI_PROCESS);

        // Bound early because nearly every option listener below reads its checked state.
        autostartToggle = (ToggleButton)findViewById(R.id.tbtn2258);

        autostartComponent = new ComponentName(getApplicationContext(), AutoStartReceiver.class);

        instance = this;

        adminCheck = (CheckBox)findViewById(R.id.chk2264);
        // Uses onClick rather than onCheckedChanged so only a tap reaches handleAdminChange;
        // onResume and onAdminRequest call setChecked, which does not fire onClick, so neither
        // triggers an admin request or removal.
        adminCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                handleAdminChange((adminCheck.isChecked()) ? 1 : 0);

            }
        });

        // Returning true marks the long press as handled, so the touch that ends it does not also
        // toggle the box; every help dialog below returns true for the same reason.
        adminCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The positive button's listener is empty; pressing it only closes the dialog.
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Данная опция необходима для того чтобы программа могла гасить экран. Если вы никак не можете удалить программу, снимите отметку с данной опции.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        // handleAdminChange and onResume both pass this component to DevicePolicyManager, so it is
        // created here before either can run.
        deviceAdminComponent = new ComponentName(this.getApplicationContext(), DeviceAdminLock.class);

        devicePolicyManager = (DevicePolicyManager)this.getApplicationContext().getSystemService(android.content.Context.DEVICE_POLICY_SERVICE);

        // Runs for taps and also when onResume's setChecked changes the state. It writes the flag,
        // switches the AutoStartReceiver component to match, asks for device admin on turn-on
        // through handleAutostart, then starts MainService.
        autostartToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                sharedPrefsEditor.putInt("autostart", ((isChecked) ? 1 : 0));
                autostartSaved = sharedPrefsEditor.commit();

                // Example: isChecked false gives COMPONENT_ENABLED_STATE_DISABLED, so the receiver
                // stays disabled until the toggle is turned on again.
                autostartReqState = !isChecked
                        ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_ENABLED;

                // DONT_KILL_APP keeps the app process running while the component's enabled state
                // changes.
                getApplicationContext().getPackageManager().setComponentEnabledSetting(autostartComponent, autostartReqState, PackageManager.DONT_KILL_APP);

                handleAutostart((isChecked) ? 1 : 0);

                // Unlike toggleService, this starts the service whether the toggle was turned on
                // or off.
                Intent i = new Intent(Settings.this, MainService.class);
                startService(i);


            }
        });

        answerAccelCheck = (CheckBox)findViewById(R.id.chk2271);
        answerAccelCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Для ответа на вызов сделайте 3-4 энергичных движения  вправо-влево относительно плоскости экрана.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        // Clears the shared scratch fields before any listener that uses them is attached.
        prefValue = 0;
        prefInput = 0;

        // Pattern used by the option listeners below: set prefKey, set prefInput to 1 or 0, call
        // savePref(0) to commit, then toggleService so MainService is started again when autostart
        // is on.
        answerAccelCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // The key must match the one onResume reads for this box; with a different string
                // the box would return to its default on every resume.
                prefKey = "answerAccel";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        endCallFaceDownCheck = (CheckBox)findViewById(R.id.chk2312);
        endCallFaceDownCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Для завершения разговора поверните  телефон экраном вниз.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        endCallFaceDownCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // Saved under endCallFaceDown, which onResume seeds with 1, so the box starts
                // checked on a fresh install.
                prefKey = "endCallFaceDown";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        offFaceDownCheck = (CheckBox)findViewById(R.id.chk2329);
        offFaceDownCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Экран погаснет, если повернуть телефон экраном вниз (при этом верхнюю часть телефона надо опустить чуть ниже).");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        offFaceDownCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // offFaceDown is seeded with 1 in onResume.
                prefKey = "offFaceDown";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        homeEndCallCheck = (CheckBox)findViewById(R.id.chk2346);
        homeEndCallCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Позволяет закрыть приложение-\"звонилку\", которое обычно остается на экране после завершения исходящего вызова.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        homeEndCallCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // homeEndCall is seeded with 1 in onResume.
                prefKey = "homeEndCall";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        homeScreenOffCheck = (CheckBox)findViewById(R.id.chk2361);
        homeScreenOffCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Дополнительно перед выключением экрана будет осуществлен переход на домашний экран.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        homeScreenOffCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // homeScreenOff is seeded with 1 in onResume.
                prefKey = "homeScreenOff";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        brightnessAccelCheck = (CheckBox)findViewById(R.id.chk2380);
        brightnessAccelCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Сделайте 3-4 энергичных движения вправо-влево относительно плоскости экрана. Яркость будет переключаться между минимумом и максимумом. Может не работать, если установлена какая-то программа управления яркостью или устройство само умеет автоматически регулировать яркость.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        brightnessAccelCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // brightnessAccel is seeded with 1 in onResume.
                prefKey = "brightnessAccel";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        menuAccelCheck = (CheckBox)findViewById(R.id.chk2397);
        menuAccelCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Сделайте 3-4 энергичных движения вправо-влево относитьльно плоскости экрана, закрыв при этом пальцем датчик приближения(обычно он находится справа или слева от динамика). Будет отображено меню со списком некоторых действий.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        menuAccelCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // menuAccel is seeded with 1 in onResume.
                prefKey = "menuAccel";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        // This box has three listeners: onClick updates the spinner and label visibility,
        // onLongClick shows help and onCheckedChanged saves the key.
        ringAdjustCheck = (CheckBox)findViewById(R.id.chk2414);

        ringAdjustLabel = (TextView)findViewById(R.id.tv2418);
        // The label and the spinner show the same help text, so a long press on either explains
        // the minimum ring volume.
        ringAdjustLabel.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Звонок начнет звучать с этой громкости (если в натройках телефона не задана меньшая громкость звонка).");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        ringMinVolSpinner = (Spinner)findViewById(R.id.spn2421);
        ringMinVolSpinner.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Звонок начнет звучать с этой громкости (если в натройках телефона не задана меньшая громкость звонка).");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        // Sets the title shown when the spinner opens its choices as a dialog.
        ringMinVolSpinner.setPrompt("минимальная громкость");

        // Saves a one-based value for each selection. When onResume's setSelection leads to a call
        // here, it writes back the value that was just read.
        ringMinVolSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){


            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       android.view.View v, int position, long id) {

                prefKey = "ringMinVol";
                // Example: position 0 stores 1 and position 4 stores 5; onResume subtracts 1 again
                // when restoring.
                prefInput = position + 1;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // onClick runs after the tap has already toggled the box, so isChecked holds the new state
        // here.
        ringAdjustCheck.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                setRingAdjustVisible((ringAdjustCheck.isChecked()) ? 1 : 0);

            }
        });

        ringAdjustCheck.setOnLongClickListener(new View.OnLongClickListener() {


            @Override
            public boolean onLongClick(View v) {

                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Звук звонка будет постепенно нарастать от минимума до заданного в настройках телефона уровня. Данная функция может не работать и даже вызывать конфликт если телефон умеет самостоятельно  изменять громкость во время звонка.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        ringAdjustCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // Same "ringAdjast" spelling that onResume reads.
                prefKey = "ringAdjast";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        ringMuteCheck = (CheckBox)findViewById(R.id.chk2450);
        ringMuteCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("При повороте телефона экраном вниз во время звонка будет погашен экран, а звонок переключится на беззвучный режим. По окончании звонка его режим будет восстановлен.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        ringMuteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // ringMute is seeded with 1 in onResume.
                prefKey = "ringMute";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        ringMinCheck = (CheckBox)findViewById(R.id.chk2467);
        ringMinCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Данная функция убавляет громкость звонка до минимума, когда вы берете звонящий телефон в руку. Если в начале звонка телефон лежал на столе, поверните его в положение ближе к вертикальному. Если же он был в любом другом положении, поверние его примерно экраном вверх.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        ringMinCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // ringMin is seeded with 1 in onResume.
                prefKey = "ringMin";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        autoSpeakerCheck = (CheckBox)findViewById(R.id.chk2484);
        autoSpeakerCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Во время разговора громкая связь будет автоматически включаться как только вы уберете телефон от уха и отключаться когда вы подносите телефон к уху. Данная функция будет автоматически отключаться, если к телефону подключена проводная или bluetooth гарнитура.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        autoSpeakerCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // autoSpeaker is seeded with 1 in onResume.
                prefKey = "autoSpeaker";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        screenOffAfterCallCheck = (CheckBox)findViewById(R.id.chk2501);
        screenOffAfterCallCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Экран будет выключен если произошел отбой переворотом или если в момент начала исходящего/входящего звонка экран был включен менее минуты либо был выключен. Последнее условие позволяет при использовании телефона в качестве навигатора или видеорегистратора не создавать лишниие неудобства в виде нежелательного гашения экрана по окончании разговора. Еще один нюанс: экран будет выключен с небольшой задержкой, однако не стоит опасаться случайных нажатий, так как в это время все нажатия будут заблокированы.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        screenOffAfterCallCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // screenOffAfterCall is seeded with 1 in onResume.
                prefKey = "screenOffAfterCall";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        inCallMaxBrightnessCheck = (CheckBox)findViewById(R.id.chk2518);
        inCallMaxBrightnessCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Данная функия позволит вам не беспокоится о том что при входящем звонке и ярком солнечном свете вы ничего не можете разглядеть на экране, потому что перед звонком яркость была установлена на минимум. Работает также и про исходящем звонке. По окончании звонка будет восстановлено передыдущее значение яркости.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        inCallMaxBrightnessCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // inCallMaxBrightness is seeded with 1 in onResume.
                prefKey = "inCallMaxBrightness";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        speakerOffEndCallCheck = (CheckBox)findViewById(R.id.chk2535);
        speakerOffEndCallCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Активируйте, если вы слышите громкий \"пик\" по окончании разговора и он доставляет вам неудобства.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        speakerOffEndCallCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // speakerOffEndCall is seeded with 1 in onResume.
                prefKey = "speakerOffEndCall";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        answerProxyCheck = (CheckBox)findViewById(R.id.chk2552);
        answerProxyCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Для ответа на звонок поднесите телефон к уху. Обратите внимание, для минимизации ложных срабатываний ответ возможен только после того как программа зарегистрирует некоторые манипуляции с телефоном в пространстве. Если в момент поступления звонка телефон лежал горизонтально, программа будет ждать его вхождение в зону от примерно середины между горизонтальным и вертикальным положением до полностью вертикального положения. Если же телефон был в любом другом положении, программа будет ждать его вхождения в зону от горизонталоного положения до примерно середины между горизонтальным и вертикальным положением. Второе условие - в момент подношения к уху телефон должен быть в вертикальном положении +/- примерно 45 градусов, то есть не стоит подносить его к уху в положении \"боком\". А теперь без заумностей :) Если в момент поступления звонка телефон лежал горизонтально, просто поднесите его к уху. Если же он был в любом другом положении, сначала поверните его примерно экраном вверх (как правило это происходит само собой когда вы берете телефон в руку), а затем подносите к уху. Для большей ясности когда программа засечет нужные манипуляции с телефоном в пространстве и будет готова отреагировать на подношение к уху, экран начнет моргать. Также обратите внимание на то что телефону надо около 1-2 секунды между принятием команды \"ответ\" и реальным установлением соединения. Начинайте говорить после серии вибраций, которые произведет программа (если только в настройках программы не отключена вибрация при ответе).");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        answerProxyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // answerProxy is seeded with 1 in onResume, answerAccel with 0.
                prefKey = "answerProxy";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        // sectionBtn6 gets its click listener further down, together with the other section
        // buttons.
        sectionBtn6 = (Button)findViewById(R.id.btn2567);

        // Group 6's slot and the shared toggling state start cleared, so the first tap on
        // sectionBtn6 takes the show branch.
        section6Shown = 0;
        sectionIndex = 0;
        visibilityMode = 0;
        dimFactor = 0F;
        sectionShown = 0;

        powerScreenOffCheck = (CheckBox)findViewById(R.id.chk2588);
        powerScreenOffCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Если программа в течении нескольких секунд после подключения любого источника питания обнаружит что экран включился, он будет автоматически погашен.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        // Created before powerScreenOffCheck's listener can run, because that listener passes it
        // to PackageManager.
        powerComponent = new ComponentName(this.getApplicationContext(), ACPowerReceiver.class);

        // Besides saving powerScrOff, this enables ACPowerReceiver when checked and disables it
        // when unchecked, so the stored flag and the receiver's state change together;
        // DONT_KILL_APP keeps the process alive.
        powerScreenOffCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                prefKey = "powerScrOff";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                powerReqState = !isChecked
                        ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_ENABLED;

                getApplicationContext().getPackageManager().setComponentEnabledSetting(powerComponent, powerReqState, PackageManager.DONT_KILL_APP);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);



            }
        });

        altScreenRotationCheck = (CheckBox)findViewById(R.id.chk2602);

        // Kept for reading and writing the system rotation setting in the rotation click listener
        // below.
        resolver = this.getApplicationContext().getContentResolver();

        offRestoreOrientationCheck = (CheckBox)findViewById(R.id.chk2612);
        offRestoreOrientationCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("После выключения экрана будет восстановлена ориентация 0 градусов.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        // offRestoreOrientation is seeded with 0 in onResume.
        offRestoreOrientationCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                prefKey = "offRestoreOrientation";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        // By the time this runs, the tap has toggled the box and its onCheckedChanged listener has
        // already saved altScrRotation. Turning it on while system auto-rotate is 1 asks before
        // changing the system setting; every other case only updates the restore checkbox.
        altScreenRotationCheck.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                    if(altScreenRotationCheck.isChecked()) {

                        // Default 0 treats a missing setting as auto-rotate off, so no dialog
                        // appears in that case.
                        autoRotationState = android.provider.Settings.System.getInt(
                                resolver,
                                android.provider.Settings.System.ACCELEROMETER_ROTATION,
                                0
                        );

                        // Example: system auto-rotate is 1 and the box was just checked, so the
                        // user is asked whether to turn auto-rotate off.
                        if(1 == autoRotationState) {

                            rotationDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                            rotationDialog.setMessage("В настройках вашего телефона включена функция \"автоповорот экрана\". Отключить эту функцию для возможности управления ориентацией экрана этой программой (вы сможете включить ее обратно в настройка вашего телефона)?");
                            rotationDialog.setTitle("Предупреждение");
                            rotationDialog.setCancelable(true);
                            // Cancelling the dialog unchecks the box; setChecked then fires
                            // onCheckedChanged, which stores 0 and calls toggleService.
                            rotationDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    altScreenRotationCheck.setChecked(false);
                                }

                            });

                            rotationDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Да", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Turns the platform's auto-rotate off; the box stays checked
                                    // and the restore option becomes visible.
                                    android.provider.Settings.System.putInt(
                                            resolver,
                                            android.provider.Settings.System.ACCELEROMETER_ROTATION,
                                            0
                                    );

                                    // isChecked is true on this path, so this passes 1 and shows
                                    // the restore checkbox.
                                    setAltRotationRestoreVisible((altScreenRotationCheck.isChecked()) ? 1 : 0);

                                }
                            });
                            // No leaves the system setting untouched and undoes the check, which
                            // also stores 0 through onCheckedChanged.
                            rotationDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Нет", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    altScreenRotationCheck.setChecked(false);
                                }
                            });
                            rotationDialog.show();

                        }
                        else
                            setAltRotationRestoreVisible((altScreenRotationCheck.isChecked()) ? 1 : 0);

                    }
                else {
                        // The box was just unchecked, so this passes 0 and hides the restore
                        // checkbox.
                        setAltRotationRestoreVisible((altScreenRotationCheck.isChecked()) ? 1 : 0);

                    }

            }
            });

        altScreenRotationCheck.setOnLongClickListener(new View.OnLongClickListener() {


            @Override
            public boolean onLongClick(View v) {

                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Андроид умеет автоматически поворачивать экран в зависимисти от положения устройства, однако это не всегда удобно. Данная опция поможет вам поворачивать экран только когда это вам действительно нужно. Поверните телефон в нужное положение. Затем не менее 2 раз покачайте его в сторону горизонтального положения (экраном вверх) и обратно. Когда программа поймет команду, она моргнет экраном.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        altScreenRotationCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // On a tap this runs before the onClick listener above, so the key is already
                // saved when the warning dialog appears.
                prefKey = "altScrRotation";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        onMaxBrightnessCheck = (CheckBox)findViewById(R.id.chk2638);
        onMaxBrightnessCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("После включения экрана яркость на полсекунды увеличивается до максимума. Позволит не гадать на ярком солнце включился ли экран или нет.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        onMaxBrightnessCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // Saved under onMaxBr, the short key onResume reads; its default is 0.
                prefKey = "onMaxBr";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        ringIncOnMoveCheck = (CheckBox)findViewById(R.id.chk2653);
        ringIncOnMoveCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("В условиях тряски (например, при активной ходьбе) громкость звонка будет увеличиваться каждые 1.5 секунды, пока не дойдет до максимума. Это уменьшит шанс пропустить звонок в условиях когда вы слабо чувствуете вибрацию телефона.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        ringIncOnMoveCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // ringIncOnMove is seeded with 1 in onResume.
                prefKey = "ringIncOnMove";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        inCallVolumeControlCheck = (CheckBox)findViewById(R.id.chk2668);
        inCallVolumeControlCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Во время разговора программа будет отслеживать сделанные вами изменения громкости и запоминать их раздельно в соответствии с текущим источником звука. При переключении источника звука программа будет восстанавливать сохраненную для этого источника громкость.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        inCallVolumeControlCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // inCallVolumeControl is seeded with 0 in onResume.
                prefKey = "inCallVolumeControl";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        foregroundCheck = (CheckBox)findViewById(R.id.chk2683);
        foregroundCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                messageDialog = new AlertDialog.Builder(Settings.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                messageDialog.setMessage("Отметьте, если программа время от времени полностью или частично перестает работать.");
                messageDialog.setCancelable(true);
                messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageDialog.show();
                return true;
            }

        });

        foregroundCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // foreground is seeded with 0 in onResume.
                prefKey = "foreground";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        // Hidden and shown together with the vibration checkboxes as part of group 6.
        vibrLabel = (TextView)findViewById(R.id.tv2697);

        vibrAnswerCheck = (CheckBox)findViewById(R.id.chk2698);

        // Targets the time_set activity; created once and shared by the seven vibration long-click
        // handlers, so it must exist before any of them is attached.
        timeSetIntent = new Intent("", null, this.getApplicationContext(), time_set.class);
        // Set up once with this activity and an id; each vibration long-click hands it the intent
        // wrapped in a new Memory before starting time_set.
        intentAdd = new intent_add1();

        intentAdd.setContext(this);
        intentAdd.setId(2709);
        intentAdd.init();

        // A long press on a vibration option opens time_set instead of a help dialog, passing a
        // hint text and the name of the matching *_time key seeded in onResume.
        vibrAnswerCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                prefHint = "При ответе на входящий вызов (только этой программой) будет произведена серия из коротких вибраций заданной длительности и таких же пауз.";

                timeSetIntent.putExtra("pref_hint", prefHint);

                prefName = "vibrAnswer_time";

                timeSetIntent.putExtra("pref_name", prefName);

                intentAdd.addFlag(new Memory().setValue(timeSetIntent));

                // All seven handlers use request code 2704; only the pref_name extra tells the
                // options apart.
                startActivityForResult(timeSetIntent, 2704);

                return true;
            }

        });

        vibrAnswerCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // vibrAnswer is seeded with 1 in onResume.
                prefKey = "vibrAnswer";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        vibrEndCheck = (CheckBox)findViewById(R.id.chk2729);
        vibrEndCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                prefHint = "Телефон коротко провибрирует при завершении вызова. Не важно, завершится ли вызов с помощью этой программы или любым другим способом. Если вызов был завершен переворотом, то произойдет серия из 2 вибраций, в остальных случаях - 1 вибрация.";

                timeSetIntent.putExtra("pref_hint", prefHint);

                // vibrEnd_time matches the key onResume seeds with 50.
                prefName = "vibrEnd_time";

                timeSetIntent.putExtra("pref_name", prefName);

                intentAdd.addFlag(new Memory().setValue(timeSetIntent));

                startActivityForResult(timeSetIntent, 2704);

                return true;
            }

        });

        vibrEndCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // vibrEnd is seeded with 1 in onResume.
                prefKey = "vibrEnd";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        vibrOffCheck = (CheckBox)findViewById(R.id.chk2744);
        vibrOffCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                prefHint = "При выключении экрана поворотом экраном вниз будет произведена короткая вибрация.";

                timeSetIntent.putExtra("pref_hint", prefHint);

                // vibrOff_time matches the key onResume seeds with 35.
                prefName = "vibrOff_time";

                timeSetIntent.putExtra("pref_name", prefName);

                intentAdd.addFlag(new Memory().setValue(timeSetIntent));

                startActivityForResult(timeSetIntent, 2704);

                return true;
            }

        });

        vibrOffCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                prefKey = "vibrOff";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        vibrMuteCheck = (CheckBox)findViewById(R.id.chk2759);
        vibrMuteCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                prefHint = "Короткая вибрация подтвердит беззвучный режим переворотом во время звонка.";

                timeSetIntent.putExtra("pref_hint", prefHint);

                // vibrMute_time matches the key onResume seeds with 50.
                prefName = "vibrMute_time";

                timeSetIntent.putExtra("pref_name", prefName);

                intentAdd.addFlag(new Memory().setValue(timeSetIntent));

                startActivityForResult(timeSetIntent, 2704);

                return true;
            }

        });

        vibrMuteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                prefKey = "vibrMute";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        vibrBrightnessCheck = (CheckBox)findViewById(R.id.chk2774);
        vibrBrightnessCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                prefHint = "Короткая вибрация подтвердит изменение яркости встряской.";

                timeSetIntent.putExtra("pref_hint", prefHint);

                // vibrBrightness_time matches the key onResume seeds with 25.
                prefName = "vibrBrightness_time";

                timeSetIntent.putExtra("pref_name", prefName);

                intentAdd.addFlag(new Memory().setValue(timeSetIntent));

                startActivityForResult(timeSetIntent, 2704);

                return true;
            }

        });

        vibrBrightnessCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                prefKey = "vibrBrightness";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        vibrMenuCheck = (CheckBox)findViewById(R.id.chk2789);
        vibrMenuCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                prefHint = "Короткая вибрация подтвердит вызов меню встряской.";

                timeSetIntent.putExtra("pref_hint", prefHint);

                // vibrMenu_time matches the key onResume seeds with 35.
                prefName = "vibrMenu_time";

                timeSetIntent.putExtra("pref_name", prefName);

                intentAdd.addFlag(new Memory().setValue(timeSetIntent));

                startActivityForResult(timeSetIntent, 2704);

                return true;
            }

        });

        vibrMenuCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                prefKey = "vibrMenu";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

        // Slots start at 0, so the first tap on each section button takes the show branch of
        // toggleSection.
        section0Shown = 0;
        section1Shown = 0;
        section3Shown = 0;
        section2Shown = 0;
        section4Shown = 0;
        section5Shown = 0;
        section7Shown = 0;

        // Group 6 holds the vibration options, so this button expands and collapses them.
        sectionBtn6.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // sectionIndex must be set before toggleSection, which reads it to pick both the group
            // and the slot.
            sectionIndex = 6;
            toggleSection(section6Shown);

        }
        });

        sectionBtn0 = (Button)findViewById(R.id.btn2871);
        // Group 0 button. Example: a first tap passes section0Shown 0, shows the screen-off group
        // and stores 1; the second tap passes 1 and hides it.
        sectionBtn0.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            sectionIndex = 0;
            toggleSection(section0Shown);

        }
        });

        sectionBtn1 = (Button)findViewById(R.id.btn2872);
        // Group 1 button; expanding it shows the ring-volume spinner only when ringAdjustCheck is
        // checked.
        sectionBtn1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            sectionIndex = 1;
            toggleSection(section1Shown);

        }
        });

        sectionBtn3 = (Button)findViewById(R.id.btn2873);
        // sectionBtn3 is bound before sectionBtn2, but each listener sets its own index, so
        // binding order does not change which group a button toggles.
        sectionBtn3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            sectionIndex = 3;
            toggleSection(section3Shown);

        }
        });

        sectionBtn2 = (Button)findViewById(R.id.btn2874);
        sectionBtn2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            sectionIndex = 2;
            toggleSection(section2Shown);

        }
        });

        sectionBtn4 = (Button)findViewById(R.id.btn2875);
        sectionBtn4.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            sectionIndex = 4;
            toggleSection(section4Shown);

        }
        });

        sectionBtn5 = (Button)findViewById(R.id.btn2876);
        sectionBtn5.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            sectionIndex = 5;
            toggleSection(section5Shown);

        }
        });

        headerLabel = (TextView)findViewById(R.id.tv3014);

        // Its long press opens time_set for vibrAltScrRotation_time, seeded with 20, and its
        // checked state is saved under vibrAltScrRotation, seeded with 0.
        vibrAltScreenRotationCheck = (CheckBox)findViewById(R.id.chk3082);
        vibrAltScreenRotationCheck.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                prefHint = "Короткая вибрация подтвердит поворот экрана (только этой программой).";

                timeSetIntent.putExtra("pref_hint", prefHint);

                prefName = "vibrAltScrRotation_time";

                timeSetIntent.putExtra("pref_name", prefName);

                intentAdd.addFlag(new Memory().setValue(timeSetIntent));

                startActivityForResult(timeSetIntent, 2704);

                return true;
            }

        });

        vibrAltScreenRotationCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // Saved under vibrAltScrRotation; the matching time key is
                // vibrAltScrRotation_time.
                prefKey = "vibrAltScrRotation";
                prefInput = (isChecked) ? 1 : 0;
                savePref(0);

                toggleService((autostartToggle.isChecked()) ? 1 : 0);

            }
        });

    }


}
