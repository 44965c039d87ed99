package pellaren.serv_test;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static <T extends ICBase> T component(T component, Context owner) {
        component.setContext(owner);
        component.setId(1);
        component.init();
        return component;
    }

    private List<Intent> receive(String action) {
        final List<Intent> received = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void headsetKeyUpGoesOnlyToReceiversHoldingCallPrivileged() {
        List<Intent> received = receive(Intent.ACTION_MEDIA_BUTTON);
        end_call endCall = component(new end_call(), app);
        endCall.answer();
        idle();
        assertTrue(received.isEmpty());

        shadowOf(app).grantPermissions("android.permission.CALL_PRIVILEGED");
        endCall.answer();
        idle();
        KeyEvent key = received.get(0).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        assertEquals(KeyEvent.ACTION_UP, key.getAction());
        assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, key.getKeyCode());
    }

    @Test
    public void headsetPlugAndUnplugAreBroadcast() {
        List<Intent> received = receive(Intent.ACTION_HEADSET_PLUG);
        end_call endCall = component(new end_call(), app);
        endCall.simulHSplug();
        idle();
        endCall.simulHSunplug();
        idle();
        assertEquals(1, received.get(0).getIntExtra("state", -1));
        assertEquals(0, received.get(1).getIntExtra("state", -1));
        assertEquals("Headset", received.get(1).getStringExtra("name"));
    }

    /** An owner that takes the onKeyGuard event. */
    public static class KeyGuardOwner extends ContextWrapper {
        public Memory state;

        public KeyGuardOwner(Context base) {
            super(base);
        }

        public void onKeyGuard(Memory memory) {
            state = memory;
        }
    }

    @Test
    public void keyguardStateReachesTheOwnersEventAndAnOwnerWithoutItIsLeftAlone() {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setinRestrictedInputMode(true);
        KeyGuardOwner owner = new KeyGuardOwner(app);
        component(new keyguard_check(), owner).isKeyGuard();
        assertTrue(owner.state.readBool());

        shadowOf(keyguard).setinRestrictedInputMode(false);
        component(new keyguard_check(), owner).isKeyGuard();
        assertFalse(owner.state.readBool());

        component(new keyguard_check(), new ContextWrapper(app)).isKeyGuard();
    }

    private View overlay() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = wm.getViews();
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    private int alpha(View view) {
        return ((ColorDrawable) view.getBackground()).getColor() >>> 24;
    }

    @Test
    public void guardHoldsTouchesAndBlinkerPassesThem() {
        translucent_view translucent = component(new translucent_view(), app);
        translucent.doShowGuard();
        View view = overlay();
        int flags = ((WindowManager.LayoutParams) view.getLayoutParams()).flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        translucent.doShowBlinker();
        assertEquals(view, overlay());
        flags = ((WindowManager.LayoutParams) view.getLayoutParams()).flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
        translucent.doRemove();
        assertNull(overlay());
    }

    @Test
    public void dimsFadeAndRemoveTheOverlay() {
        translucent_view translucent = component(new translucent_view(), app);
        translucent.doDim();
        translucent.doShowGuard();
        View view = overlay();
        translucent.doDim();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(175, alpha(view));
        translucent.doTransparent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, alpha(view));
        translucent.doSlowDim();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(alpha(view) < 150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(150, alpha(view));
        translucent.doFastDim();
        assertEquals(0xDA, alpha(view));
        translucent.doRemove();
        assertNull(overlay());
    }

    @Test
    public void soundLevelListensToTheMicrophoneAndReadsZeroWhenStopped() {
        soundLevel level = component(new soundLevel(), app);
        assertEquals(Integer.valueOf(0), level.getMaxAmp().readObject(Integer.class));
        level.startRecord();
        ShadowMediaRecorder recorder = Shadow.extract(level.a_rec);
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals("/dev/null", recorder.getOutputPath());
        assertEquals(Integer.valueOf(0), level.getMaxAmp().readObject(Integer.class));
        level.stopRecord();
        assertNull(level.a_rec);
        assertEquals(Integer.valueOf(0), level.getMaxAmp().readObject(Integer.class));
    }

    @Test
    public void intentAddersAddTheirFlags() {
        Intent intent = new Intent();
        component(new intent_add1(), app).addFlag(new Memory().setValue(intent));
        assertEquals(Intent.FLAG_ACTIVITY_NO_USER_ACTION, intent.getFlags());
        component(new intent_add(), app).addFlag(new Memory().setValue(intent));
        assertEquals(Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }
}
