package pellaren.serv_test;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

//Главный фоновый сервис: держит себя на переднем плане по опции "foreground"
//и по данным из меню показывает белый экран
public class MainService extends Service {
    //Работающий сервис; меню находит его здесь через рефлексию
    public static MainService service;
    public Foreground foreground;
    public lighter_view lighter;
    public SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        service = this;
        foreground = new Foreground();
        foreground.setContext(this);
        foreground.setId(1);
        foreground.init();
        lighter = new lighter_view();
        lighter.setContext(this);
        lighter.setId(2);
        lighter.init();
    }

    //Каждый запуск (Settings перезапускает сервис после любого изменения) применяет опцию "foreground"
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        prefs = getApplicationContext().getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        if (1 == prefs.getInt("foreground", 0)) {
            foreground.startFrgnd();
        } else {
            foreground.stopFrgnd();
        }
        return START_STICKY;
    }

    //Данные из меню: 1 показывает белый экран
    public void onData(Memory memory) {
        if (memory.readBool()) {
            lighter.doShow();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
