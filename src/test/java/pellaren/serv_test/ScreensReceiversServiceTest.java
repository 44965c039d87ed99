package pellaren.serv_test;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensReceiversServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return app.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
    }

    private void enable(Class<?> receiver) {
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, receiver),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    private Intent broadcast(String action) {
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void adminScreenAsksForDeviceAdminAndHandsTheResultToSettings() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        activityforresultAdmin screen = Robolectric.buildActivity(activityforresultAdmin.class).setup().get();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        assertEquals(new ComponentName(app, DeviceAdminLock.class), ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertEquals("Необходимо для возможности выключения экрана.", ask.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION));
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(settings.adminCheck.isChecked());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unlockScreenShowsOverTheLockScreenAndClosesAfterHalfASecond() {
        UnlockActivity unlock = Robolectric.buildActivity(UnlockActivity.class).setup().get();
        int flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        assertEquals(flags, unlock.getWindow().getAttributes().flags & flags);
        assertFalse(unlock.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void bootStartsTheServiceWithActionStart() {
        enable(AutoStartReceiver.class);
        Intent start = broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertEquals("start", start.getAction());
        assertEquals(MainService.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void powerConnectedStartsTheServiceOnlyWithAutostart() {
        enable(ACPowerReceiver.class);
        assertNull(broadcast(Intent.ACTION_POWER_CONNECTED));
        assertFalse(prefs().contains("ACPowerTime"));

        prefs().edit().putInt("autostart", 1).commit();
        long before = System.currentTimeMillis();
        Intent start = broadcast(Intent.ACTION_POWER_CONNECTED);
        assertEquals("start", start.getAction());
        assertEquals(MainService.class.getName(), start.getComponent().getClassName());
        assertTrue(prefs().getLong("ACPowerTime", 0) >= before);
    }

    @Test
    public void serviceFollowsTheForegroundOption() {
        prefs().edit().putInt("foreground", 1).commit();
        ServiceController<MainService> controller = Robolectric.buildService(MainService.class, new Intent("start"));
        MainService service = controller.create().startCommand(0, 1).get();
        assertSame(service, MainService.service);
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("service", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("service started", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());

        prefs().edit().putInt("foreground", 0).commit();
        controller.startCommand(0, 2);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(0, shadowOf(nm).size());
    }
}
