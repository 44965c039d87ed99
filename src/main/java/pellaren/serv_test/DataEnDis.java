package pellaren.serv_test;

import android.content.Context;
import android.telephony.TelephonyManager;

//Чтение и переключение мобильной передачи данных
public class DataEnDis extends ICBase {
    Context mCont;
    private TelephonyManager telManager;
    //Узнаём, включена ли передача данных
    public Memory Enabled(Memory memory) {
        mCont = getContext();
        telManager = (TelephonyManager) mCont.getSystemService(Context.TELEPHONY_SERVICE);
        return new Memory().setValue(telManager.isDataEnabled());
    }
    //Включаем или выключаем передачу данных по значению memory
    public void doEnabled(Memory memory) {
        mCont = getContext();
        telManager = (TelephonyManager) mCont.getSystemService(Context.TELEPHONY_SERVICE);
        telManager.setDataEnabled(memory.readBool());
    }
}
