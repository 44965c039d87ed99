package pellaren.serv_test;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ToggleButton;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

//Меню с переключателями Wi-Fi, передачи данных и автоповорота экрана, кнопкой отправки данных в сервис
//и пунктом открытия настроек; после любого действия закрывается
public class menuactivity extends ActionBarActivity {
    public Button dataButton;
    public ToggleButton dataToggle;
    public ToggleButton wifiToggle;
    public WifiManager wifiManager;
    public DataEnDis dataEnDis;
    public scr_rot rotationHelper;
    public ToggleButton rotationToggle;
    public ScaleAnimation scaleAnim;
    public TranslateAnimation introSlideAnim;
    public TranslateAnimation wifiSlideAnim;
    public TranslateAnimation dataSlideAnim;
    public TranslateAnimation rotSlideAnim;
    public TranslateAnimation buttonSlideAnim;
    public Intent settingsIntent;
    public Memory dataMemory;
    public intent_add intentAdd;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.menuactivitylayout);
            rotationHelper = new scr_rot();
            rotationHelper.setContext(this);
            rotationHelper.setId(2208);
            // Each helper gets setContext and setId before init, in that order.
            rotationHelper.init();
            wifiToggle = (ToggleButton) findViewById(R.id.tbtn2210);
            wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            wifiToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Wi-Fi takes the toggle's new state; like every action here, the menu then
                    // closes.
                    wifiManager.setWifiEnabled(wifiToggle.isChecked());
                    finish();
                }
            });

            rotationToggle = (ToggleButton) findViewById(R.id.tbtn2217);
            rotationToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked turns auto-rotation on, unchecked turns it off.
                    if(rotationToggle.isChecked()){
                        rotationHelper.setRotation();
                    }else{
                        rotationHelper.unsetRotation();
                    }
                    finish();
                }
            });
            scaleAnim = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f, Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
            scaleAnim.setDuration(500);
            introSlideAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            introSlideAnim.setDuration(100L);
            // Each control slides in from one own width to the left over 100 ms. Start offsets
            // 200, 300, 400 and 500 ms stagger them, so the button finishes last at 600 ms.
            wifiSlideAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            wifiSlideAnim.setDuration(100L);
            wifiSlideAnim.setStartOffset(200L);
            dataSlideAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            dataSlideAnim.setDuration(100L);
            dataSlideAnim.setStartOffset(300L);
            dataToggle = (ToggleButton) findViewById(R.id.tbtn2235);
            dataEnDis = new DataEnDis();
            dataEnDis.setContext(this);
            dataEnDis.setId(2238);
            dataEnDis.init();
            dataToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle's new checked state is passed to DataEnDis as the Memory value.
                    dataEnDis.doEnabled(new Memory().setValue(dataToggle.isChecked()));
                    finish();
                }
            });
            rotSlideAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            rotSlideAnim.setDuration(100L);
            rotSlideAnim.setStartOffset(400L);
            intentAdd = new intent_add();
            intentAdd.setContext(this);
            intentAdd.setId(2249);
            intentAdd.init();
            // The action is empty; the explicit Settings class alone selects the target.
            settingsIntent = new Intent("", null, getApplicationContext(), pellaren.serv_test.Settings.class);
            buttonSlideAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            buttonSlideAnim.setDuration(100L);
            buttonSlideAnim.setStartOffset(500L);
            dataButton = (Button) findViewById(R.id.btn2252);
            dataButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Field serviceField;
                    try {
                        // Value 1 goes to onData of the object in MainService's public static
                        // field "service", found by reflection. Any failure is caught and printed,
                        // including a NullPointerException if the field is null. The menu closes
                        // either way.
                        dataMemory = new Memory();
                        dataMemory.setValue(1);
                        Class<?> c = Class.forName("pellaren.serv_test.MainService");
                        serviceField = c.getField("service");
                        Object service = serviceField.get(null);
                        Method dataMethod = service.getClass().getMethod("onData", Memory.class);
                        dataMethod.invoke(service, dataMemory);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            });
        }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu2246, menu);
        // Shown in the action bar with its text when there is room.
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu2246item0), MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
                case R.id.menu2246item0:
                    // The flags are added first because the start goes through the application
                    // context, not this activity.
                    intentAdd.addFlag(new Memory().setValue(settingsIntent));
                    getApplicationContext().startActivity(settingsIntent);
                    return true;
                default:
                return super.onOptionsItemSelected(item);
     }
    }
@Override
protected void onResume() {
    super.onResume();
    // Toggles are refreshed from the current system state on every resume, then the slide-ins
    // replay.
    wifiToggle.setChecked(wifiManager.isWifiEnabled());
    wifiToggle.startAnimation(wifiSlideAnim);
    dataToggle.setChecked(dataEnDis.Enabled(new Memory().setValue("")).readBool());
    dataToggle.startAnimation(dataSlideAnim);
    rotationToggle.setChecked(rotationHelper.isEnabled().readBool());
    rotationToggle.startAnimation(rotSlideAnim);
    dataButton.startAnimation(buttonSlideAnim);
    }
@Override
protected void onStop() {
    super.onStop();
    // Finishing on stop keeps the menu one-shot: it never stays in the back stack after it is
    // left.
    finish();
}
}
