package pellaren.serv_test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

//Ресивер подключения питания: если включён автозапуск, запоминает время подключения
//и запускает главный сервис (MainService)
public class ACPowerReceiver extends BroadcastReceiver {
    public Intent startIntent;
    public SharedPreferences prefs;
    private Context mContext;
    public SimpleDateFormat dateFormat;
    public SharedPreferences.Editor prefsEditor;
    public boolean committed;
    public Context getApplicationContext() {
        return this.mContext;
    }

    public Calendar calendar;

    @Override
    public void onReceive(Context context, Intent intent) {
        // This must be assigned first: getApplicationContext() here returns this field, not the
        // platform's application context, and is null until now.
        mContext = context;
        dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        prefsEditor = getApplicationContext().getSharedPreferences("data", Context.MODE_MULTI_PROCESS).edit();
        startIntent = new Intent("start", null, getApplicationContext(), MainService.class);
        prefs = getApplicationContext().getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
            // Only the exact value 1 enables autostart; a missing key reads as 0, so nothing is
            // stored or started.
            if (1==prefs.getInt("autostart",0)){
                prefsEditor.putLong("ACPowerTime", System.currentTimeMillis());
                // commit() writes synchronously, so ACPowerTime is saved before MainService is
                // started.
                committed = prefsEditor.commit();
                getApplicationContext().startService(startIntent);
            }
    }
}
