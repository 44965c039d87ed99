package pellaren.serv_test;

import android.content.Intent;

//Добавление к интенту флага для запуска активити
public class intent_add1 extends ICBase {
    Intent mod_intent;
    //Добавить флаг no user action
    public  void addFlag(Memory... memories){
        mod_intent = memories[0].readObject(Intent.class);
            // Without NEW_TASK, the intent must still be started from an activity context.
            mod_intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    }
}
