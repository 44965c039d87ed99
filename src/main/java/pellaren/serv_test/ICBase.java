package pellaren.serv_test;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

//Базовый класс компонентов: контекст владельца, номер и передача событий владельцу
public class ICBase {
    private Context mContext;
    private int mId;

    //Запомнить контекст; он же владелец, которому идут события
    public void setContext(Context context) {
        mContext = context;
    }

    //Выдать контекст, заданный в setContext
    public Context getContext() {
        return mContext;
    }

    //Запомнить номер компонента
    public void setId(int id) {
        mId = id;
    }

    //Подготовка после setContext и setId; наследникам здесь делать нечего
    public void init() {
    }

    //Вызвать у владельца открытый метод события с одним Memory на каждый аргумент;
    //владелец без такого метода событие не принимает
    public void callEvent(String event, Object... args) {
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, Memory.class);
        Memory[] memories = new Memory[args.length];
        for (int i = 0; i < args.length; i++) {
            memories[i] = new Memory().setValue(args[i]);
        }
        Method handler;
        try {
            handler = mContext.getClass().getMethod(event, types);
        } catch (NoSuchMethodException e) {
            return;
        }
        try {
            handler.invoke(mContext, (Object[]) memories);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
