package pellaren.serv_test;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;

//Активити, запрашивающая права администратора устройства и передающая результат в Settings
public class activityforresultAdmin extends Activity {
    public ComponentName device_admin_component;
    @Override
    protected void onResume() {
        // The admin request is sent on every resume, not only on creation.
        super.onResume();
        device_admin_component = new ComponentName(this, pellaren.serv_test.DeviceAdminLock.class);
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        // Вот этот компонент и нужно активировать
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                device_admin_component);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                "Необходимо для возможности выключения экрана.");
        intent.putExtra("force-locked", 3);
        startActivityForResult(intent, 1);
    }
    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        // RESULT_OK maps to 1; any other result, including cancel, maps to 0.
        int result = res == Activity.RESULT_OK ? 1 : 0;
        // Settings.instance must be set when the result arrives, or this throws
        // NullPointerException.
        Settings.instance.onAdminRequest(result);
        finish();
    }
}
