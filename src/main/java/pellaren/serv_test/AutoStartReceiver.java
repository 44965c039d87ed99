package pellaren.serv_test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//Ресивер автозапуска: при получении интента запускает главный сервис (MainService)
public class AutoStartReceiver extends BroadcastReceiver {
    private Context mContext;
    public Context getApplicationContext() {return this.mContext;};
    public Intent startIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Assigned first because getApplicationContext() returns this field, which is null before
        // onReceive.
        mContext = context;
        // MainService is started with action "start" for any received intent; the intent is not
        // inspected.
        startIntent = new Intent("start", null, getApplicationContext(), MainService.class);
        getApplicationContext().startService(startIntent);
    }
}
