package pellaren.serv_test;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

    private menuactivity open() {
        return Robolectric.buildActivity(menuactivity.class).setup().get();
    }

    private void setAutoRotate(int value) {
        android.provider.Settings.System.putInt(app.getContentResolver(),
                android.provider.Settings.System.ACCELEROMETER_ROTATION, value);
    }

    private int autoRotate() {
        return android.provider.Settings.System.getInt(app.getContentResolver(),
                android.provider.Settings.System.ACCELEROMETER_ROTATION, -1);
    }

    @Test
    public void togglesShowTheCurrentStatesOnResume() {
        wifi.setWifiEnabled(true);
        phone.setDataEnabled(false);
        setAutoRotate(1);
        menuactivity menu = open();
        assertTrue(((ToggleButton) menu.findViewById(R.id.tbtn2210)).isChecked());
        assertFalse(((ToggleButton) menu.findViewById(R.id.tbtn2235)).isChecked());
        assertTrue(((ToggleButton) menu.findViewById(R.id.tbtn2217)).isChecked());

        wifi.setWifiEnabled(false);
        phone.setDataEnabled(true);
        setAutoRotate(0);
        menu = open();
        assertFalse(((ToggleButton) menu.findViewById(R.id.tbtn2210)).isChecked());
        assertTrue(((ToggleButton) menu.findViewById(R.id.tbtn2235)).isChecked());
        assertFalse(((ToggleButton) menu.findViewById(R.id.tbtn2217)).isChecked());
    }

    @Test
    public void eachToggleSwitchesItsStateAndClosesTheMenu() {
        wifi.setWifiEnabled(false);
        phone.setDataEnabled(false);
        setAutoRotate(0);
        int[] toggles = {R.id.tbtn2210, R.id.tbtn2235, R.id.tbtn2217};
        for (int id : toggles) {
            menuactivity menu = open();
            menu.findViewById(id).performClick();
            assertTrue(menu.isFinishing());
        }
        assertTrue(wifi.isWifiEnabled());
        assertTrue(phone.isDataEnabled());
        assertEquals(1, autoRotate());

        for (int id : toggles) {
            open().findViewById(id).performClick();
        }
        assertFalse(wifi.isWifiEnabled());
        assertFalse(phone.isDataEnabled());
        assertEquals(0, autoRotate());
    }

    private View whiteLight(Context context) {
        ShadowWindowManagerImpl wm = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        for (View view : wm.getViews()) {
            if (view.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) view.getBackground()).getColor() == 0xFFFFFFFF) return view;
        }
        return null;
    }

    @Test
    public void lightButtonShowsTheServicesWhiteLightAndBackRemovesIt() {
        MainService service = Robolectric.buildService(MainService.class, new Intent("start")).create().startCommand(0, 1).get();
        menuactivity menu = open();
        assertNull(whiteLight(service));
        menu.findViewById(R.id.btn2252).performClick();
        assertTrue(menu.isFinishing());
        View light = whiteLight(service);
        assertNotNull(light);

        light.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(whiteLight(service));
    }

    @Test
    public void actionBarItemOpensSettingsFromTheApplicationContext() {
        menuactivity menu = open();
        assertTrue(shadowOf(menu).clickMenuItem(R.id.menu2246item0));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.class.getName(), started.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION;
        assertEquals(flags, started.getFlags() & flags);
    }
}
