package pellaren.serv_test;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

//Эмуляция кнопки гарнитуры, а также её подключения и отключения
public class end_call extends ICBase {
    //Отправка намерения отпускания кнопки гарнитуры
    public void answer(){
        // Only a key-up event is sent. Receivers must hold CALL_PRIVILEGED to get this broadcast.
        mCont = getContext();
        Intent buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
        buttonUp.putExtra(Intent.EXTRA_KEY_EVENT,new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
        mCont.sendOrderedBroadcast(buttonUp, "android.permission.CALL_PRIVILEGED");
    }

        //Генерация событий вставки гарнитуры
    public void simulHSplug()
    {
        mCont = getContext();
        Intent headSetPluggedintent = new Intent(Intent.ACTION_HEADSET_PLUG);
        // Only receivers registered at runtime get this intent, not ones declared in the manifest.
        headSetPluggedintent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
        // "state" is 1 for plugged in here and 0 for unplugged in simulHSunplug.
        headSetPluggedintent.putExtra("state", 1);
        headSetPluggedintent.putExtra("name", "Headset");
        try
        {
            // Any exception from sending is ignored, so the caller gets no sign of failure.
            mCont.sendOrderedBroadcast(headSetPluggedintent, null);
        } catch (Exception e)
        {
        }
    }

        //Генерация событий выдёргивания гарнитуры
    public void simulHSunplug()
    {
        mCont = getContext();
        Intent headSetUnPluggedintent = new Intent(Intent.ACTION_HEADSET_PLUG);
        headSetUnPluggedintent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
        headSetUnPluggedintent.putExtra("state", 0);
        headSetUnPluggedintent.putExtra("name", "Headset");
        try
        {
            mCont.sendOrderedBroadcast(headSetUnPluggedintent, null);
        } catch (Exception e)
        {
        }
    }
    Context mCont;
}
