package pellaren.serv_test;

import android.app.Activity;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

//Активити, которая включает экран поверх блокировки, снимает блокировку и закрывается через полсекунды
public class UnlockActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        Window wind = getWindow();
        // Together these flags show the window over the lock screen, turn the screen on and
        // dismiss a non-secure keyguard.
        wind.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        wind.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        wind.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        Handler uHandler = new Handler();
        // The activity closes after 500 ms, so it only wakes and unlocks and does not stay on
        // screen.
        uHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500L);
    }
}
