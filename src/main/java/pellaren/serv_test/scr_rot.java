package pellaren.serv_test;

import android.content.ContentResolver;
import android.content.Context;

    //Чтение и переключение автоповорота экрана
public class scr_rot extends ICBase {
    Context mCont;
    private ContentResolver cResolver;
    public Memory curRot = new Memory();
    //Узнаём, включён ли автоповорот экрана
    public Memory isEnabled(){
        mCont = getContext();
        cResolver = mCont.getContentResolver();
        // A missing setting reads as 0. The same curRot object is returned each time, so the next
        // call overwrites it.
        curRot.setValue(android.provider.Settings.System.getInt(cResolver, android.provider.Settings.System.ACCELEROMETER_ROTATION, 0));
        return curRot;
    }
    //Включаем автоповорот экрана
    public void setRotation() {
        mCont = getContext();
        cResolver = mCont.getContentResolver();
        // Writing Settings.System needs the WRITE_SETTINGS permission.
        android.provider.Settings.System.putInt(cResolver, android.provider.Settings.System.ACCELEROMETER_ROTATION, 1);
    }

    //Выключаем автоповорот экрана
    public void unsetRotation() {
        mCont = getContext();
        cResolver = mCont.getContentResolver();
        android.provider.Settings.System.putInt(cResolver, android.provider.Settings.System.ACCELEROMETER_ROTATION, 0);
    }
}
