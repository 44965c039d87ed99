package pellaren.serv_test;

import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return app.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
    }

    private Settings open() {
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    private String nextStartedActivity() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private String nextStartedService() {
        return shadowOf(app).getNextStartedService().getComponent().getClassName();
    }

    private int enabledState(Class<?> receiver) {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, receiver));
    }

    @Test
    public void opensFillingEveryWidgetAndSeedsOnlyMissingKeys() {
        prefs().edit().putInt("answerProxy", 0).putInt("foreground", 1).putInt("ringMinVol", 3)
                .putInt("vibrOff_time", 99).putInt("autostart", 1).commit();
        Settings s = open();
        assertFalse(s.answerProxyCheck.isChecked());
        assertTrue(s.foregroundCheck.isChecked());
        assertEquals(2, s.ringMinVolSpinner.getSelectedItemPosition());
        assertTrue(s.autostartToggle.isChecked());
        assertTrue(s.endCallFaceDownCheck.isChecked());
        assertFalse(s.powerScreenOffCheck.isChecked());
        assertEquals(1, prefs().getInt("endCallFaceDown", -1));
        assertEquals(0, prefs().getInt("powerScrOff", -1));
        assertEquals(99, prefs().getInt("vibrOff_time", -1));
        String[] timeKeys = {"vibrAnswer_time", "vibrEnd_time", "vibrMute_time", "vibrBrightness_time",
                "vibrMenu_time", "vibrAltScrRotation_time"};
        int[] defaults = {50, 50, 50, 25, 35, 20};
        for (int i = 0; i < timeKeys.length; i++) {
            assertEquals(timeKeys[i], defaults[i], prefs().getInt(timeKeys[i], -1));
        }
    }

    @Test
    public void tickingStoresTheOptionAndStartsTheServiceOnlyWhileAutostartIsOn() {
        Settings s = open();
        shadowOf(app).clearStartedServices();
        s.sectionBtn0.performClick();
        s.offFaceDownCheck.performClick();
        assertEquals(0, prefs().getInt("offFaceDown", -1));
        assertNull(shadowOf(app).getNextStartedService());

        s.autostartToggle.performClick();
        shadowOf(app).clearStartedServices();
        s.offFaceDownCheck.performClick();
        assertEquals(1, prefs().getInt("offFaceDown", -1));
        assertEquals(MainService.class.getName(), nextStartedService());
    }

    @Test
    public void longPressShowsTheOptionsHelp() {
        Settings s = open();
        s.sectionBtn2.performClick();
        s.answerAccelCheck.performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Для ответа на вызов сделайте 3-4"));
    }

    @Test
    public void sectionButtonsShowThenHideTheirGroups() {
        Settings s = open();
        Button[] buttons = {s.sectionBtn0, s.sectionBtn1, s.sectionBtn2, s.sectionBtn3, s.sectionBtn4, s.sectionBtn5, s.sectionBtn6};
        View[] members = {s.onMaxBrightnessCheck, s.ringMinCheck, s.answerAccelCheck, s.inCallVolumeControlCheck,
                s.screenOffAfterCallCheck, s.adminCheck, s.vibrMenuCheck};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(View.GONE, members[i].getVisibility());
            buttons[i].performClick();
            assertEquals(View.VISIBLE, members[i].getVisibility());
            buttons[i].performClick();
            assertEquals(View.GONE, members[i].getVisibility());
        }
    }

    @Test
    public void subRowsFollowTheirParentBox() {
        Settings s = open();
        s.sectionBtn1.performClick();
        assertEquals(View.VISIBLE, s.ringMinVolSpinner.getVisibility());
        s.ringAdjustCheck.performClick();
        assertEquals(View.GONE, s.ringAdjustLabel.getVisibility());
        assertEquals(View.GONE, s.ringMinVolSpinner.getVisibility());
        s.sectionBtn1.performClick();
        s.sectionBtn1.performClick();
        assertEquals(View.GONE, s.ringMinVolSpinner.getVisibility());
        s.ringAdjustCheck.performClick();
        assertEquals(View.VISIBLE, s.ringAdjustLabel.getVisibility());
        assertEquals(View.VISIBLE, s.ringMinVolSpinner.getVisibility());

        s.sectionBtn0.performClick();
        assertEquals(View.GONE, s.offRestoreOrientationCheck.getVisibility());
        s.altScreenRotationCheck.performClick();
        assertEquals(View.VISIBLE, s.offRestoreOrientationCheck.getVisibility());
        s.sectionBtn0.performClick();
        assertEquals(View.GONE, s.offRestoreOrientationCheck.getVisibility());
        s.sectionBtn0.performClick();
        assertEquals(View.VISIBLE, s.offRestoreOrientationCheck.getVisibility());
    }

    @Test
    public void ringVolumeSpinnerStoresPositionPlusOne() {
        Settings s = open();
        s.sectionBtn1.performClick();
        s.ringMinVolSpinner.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, prefs().getInt("ringMinVol", -1));
    }

    @Test
    public void autostartToggleStoresEnablesReceiverAsksForAdminAndStartsService() {
        Settings s = open();
        shadowOf(app).clearStartedServices();
        s.autostartToggle.performClick();
        assertEquals(1, prefs().getInt("autostart", -1));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, enabledState(AutoStartReceiver.class));
        assertEquals(activityforresultAdmin.class.getName(), nextStartedActivity());
        assertEquals(MainService.class.getName(), nextStartedService());

        s.autostartToggle.performClick();
        assertEquals(0, prefs().getInt("autostart", -1));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabledState(AutoStartReceiver.class));
        assertEquals(MainService.class.getName(), nextStartedService());
    }

    @Test
    public void adminBoxRequestsTheGrantTakesACancelAndDropsTheGrant() {
        Settings s = open();
        s.sectionBtn5.performClick();
        s.adminCheck.performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(activityforresultAdmin.class.getName(), request.getComponent().getClassName());
        activityforresultAdmin screen = Robolectric.buildActivity(activityforresultAdmin.class, request).setup().get();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(ask, android.app.Activity.RESULT_CANCELED, null);
        assertFalse(s.adminCheck.isChecked());
        assertTrue(screen.isFinishing());

        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, DeviceAdminLock.class);
        shadowOf(dpm).setActiveAdmin(admin);
        s = open();
        assertTrue(s.adminCheck.isChecked());
        s.sectionBtn5.performClick();
        s.adminCheck.performClick();
        assertFalse(dpm.isAdminActive(admin));
    }

    @Test
    public void powerOptionEnablesAndDisablesTheReceiver() {
        Settings s = open();
        s.sectionBtn0.performClick();
        s.powerScreenOffCheck.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, enabledState(ACPowerReceiver.class));
        s.powerScreenOffCheck.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabledState(ACPowerReceiver.class));
    }

    private AlertDialog tickRotationWithAutoRotateOn(Settings s) {
        android.provider.Settings.System.putInt(app.getContentResolver(),
                android.provider.Settings.System.ACCELEROMETER_ROTATION, 1);
        s.altScreenRotationCheck.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Предупреждение", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void rotationOptionAsksWhileAutoRotateIsOn() {
        Settings s = open();
        s.sectionBtn0.performClick();
        tickRotationWithAutoRotateOn(s).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, android.provider.Settings.System.getInt(app.getContentResolver(),
                android.provider.Settings.System.ACCELEROMETER_ROTATION, -1));
        assertTrue(s.altScreenRotationCheck.isChecked());
        assertEquals(1, prefs().getInt("altScrRotation", -1));
        assertEquals(View.VISIBLE, s.offRestoreOrientationCheck.getVisibility());

        s.altScreenRotationCheck.performClick();
        assertEquals(View.GONE, s.offRestoreOrientationCheck.getVisibility());
        tickRotationWithAutoRotateOn(s).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(s.altScreenRotationCheck.isChecked());
        assertEquals(0, prefs().getInt("altScrRotation", -1));

        tickRotationWithAutoRotateOn(s).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(s.altScreenRotationCheck.isChecked());
        assertEquals(0, prefs().getInt("altScrRotation", -1));
        assertEquals(1, android.provider.Settings.System.getInt(app.getContentResolver(),
                android.provider.Settings.System.ACCELEROMETER_ROTATION, -1));
    }

    @Test
    public void longPressOnVibrationOptionOpensTheDurationEditor() {
        Settings s = open();
        s.sectionBtn6.performClick();
        s.vibrMenuCheck.performLongClick();
        Intent editor = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(time_set.class.getName(), editor.getComponent().getClassName());
        assertEquals("vibrMenu_time", editor.getStringExtra("pref_name"));
        assertEquals("Короткая вибрация подтвердит вызов меню встряской.", editor.getStringExtra("pref_hint"));
        assertTrue((editor.getFlags() & Intent.FLAG_ACTIVITY_NO_USER_ACTION) != 0);
    }
}
