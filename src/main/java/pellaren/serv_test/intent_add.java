package pellaren.serv_test;

import android.content.Intent;

//Добавление к интенту флагов для запуска активити не из активити
public class intent_add extends ICBase {
    Intent mod_intent;
    //Добавить флаги new task и no user action
    public  void addFlag(Memory... memories){
        // memories[0] must hold an Intent; the flags are added to that object.
        mod_intent = memories[0].readObject(Intent.class);
            // NEW_TASK lets the intent be started from a non-activity context, as menuactivity
            // does with the application context.
            mod_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mod_intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    }
}
