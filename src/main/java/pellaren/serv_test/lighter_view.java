package pellaren.serv_test;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

//Класс, показывающий белое view поверх всех окон; по кнопке "назад" убирает его и вызывает событие onExit
public class lighter_view  extends ICBase {
    Context mCont;

    private WindowManager wm;
    private View whiteView;
    WindowManager.LayoutParams lParams;
    private int oldBrightness;
    private ContentResolver cResolver;

    private void createView(){
        // The view is built and added once; doShow while shown adds no second window.
        if (whiteView == null) {
        wm = (WindowManager) mCont.getSystemService(Context.WINDOW_SERVICE);
        whiteView = new View(mCont);
        // TYPE_SYSTEM_ALERT draws over other apps. No FLAG_NOT_FOCUSABLE is set, so the view can
        // take key focus and see BACK.
        lParams = new WindowManager.LayoutParams(1024, 1024, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSPARENT);
        lParams.gravity = Gravity.TOP | Gravity.LEFT | Gravity.RIGHT | Gravity.BOTTOM;
        // FLAG_DIM_BEHIND with dimAmount 0 leaves windows behind undimmed.
        lParams.dimAmount = 0;
        whiteView.setBackgroundColor(Color.WHITE);
        wm.addView(whiteView, lParams);
        }
    }

    //Показывает белое view
    public void doShow(){
        // mCont must be set before createView, which uses it.
        mCont = getContext();
        createView();
        cResolver = mCont.getApplicationContext().getContentResolver();
        whiteView.setOnKeyListener(keyListener);
    }

    //Убирает view, если оно показано
    public void doRemove(){
        if(whiteView != null){
            mCont = getContext();
            wm = (WindowManager) mCont.getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(whiteView);
            // Cleared so the next doShow creates and adds a fresh view.
            whiteView = null;
        }
    }

    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if (keyCode==KeyEvent.KEYCODE_BACK){
               doRemove();
                callEvent("onExit");
            }
            // Every key is consumed while the view has focus, not only BACK.
            return true;
        }
    };
}
