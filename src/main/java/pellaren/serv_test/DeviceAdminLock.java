package pellaren.serv_test;

import android.app.admin.DeviceAdminReceiver;

//Приёмник администратора устройства, нужный для возможности выключения экрана
public class DeviceAdminLock extends DeviceAdminReceiver {
}
