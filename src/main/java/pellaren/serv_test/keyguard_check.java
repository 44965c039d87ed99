package pellaren.serv_test;

import android.app.KeyguardManager;
import android.content.Context;

//Проверка, показан ли экран блокировки
public class keyguard_check extends ICBase {
    Context mCont;
    //Проверить экран блокировки и передать результат в событие onKeyGuard
    public void isKeyGuard(){
        mCont = getContext();
        KeyguardManager kgMgr = (KeyguardManager) mCont.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard is shown; the result is the onKeyGuard event argument.
        boolean showing = kgMgr.inKeyguardRestrictedInputMode();
        callEvent("onKeyGuard",showing);
    }
}
