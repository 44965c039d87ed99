/*
 * Dims or clears the screen through one full-screen system overlay by changing the alpha of its
 * black background. createView adds the view once, and doShowGuard or doShowBlinker then sets
 * whether the overlay takes touches or lets them pass through. The fade methods cancel every
 * pending step and start one Runnable chain on the shared Handler, while doFastDim sets a fixed
 * dark colour at once. They do nothing until a show method has created the view, and doRemove
 * detaches it.
 */
package pellaren.serv_test;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class translucent_view extends ICBase {

    /**
     * Alpha counter for each fade, put in the top colour byte; the method that starts a fade
     * resets its counter.
     */
    int iDim,iSlowDim,iTrans;

    private WindowManager wm;
    WindowManager.LayoutParams lParams;
    Context mCont;
    private View transparentView;

    // обработчик для пошаговой смены затемнения
    private final Handler mHandler = new Handler();

    private Runnable runDim = new Runnable() {
        @Override
        public void run() {
            iDim += 35;
            if (iDim <= 175) {
                // Shifting into the top byte gives black with that alpha, e.g. 175 << 24 =
                // 0xAF000000; from 0 the steps are 35, 70, 105, 140, 175, 20 ms apart, and at 210
                // the chain stops, leaving 175.
                transparentView.setBackgroundColor(iDim << 24 );
                transparentView.invalidate();
                mHandler.postDelayed(runDim, 20);
            }
        }
    };

    private Runnable runSlowDim = new Runnable() {
        @Override
        public void run() {
            iSlowDim += 10;
            // Fifteen steps of 10, 50 ms apart, ending at alpha 150; at 160 the chain ends without
            // drawing.
            if (iSlowDim <= 150) {
                transparentView.setBackgroundColor(iSlowDim << 24 );
                transparentView.invalidate();
                mHandler.postDelayed(runSlowDim, 50);
            }
        }
    };

    // плавный переход к прозрачности
    private Runnable runTrans = new Runnable() {
        @Override
        public void run() {
             iTrans -= 40;
            // From 200 this draws 160, 120, 80, 40 and finally 0, fully transparent; the next pass
            // reaches -40 and stops.
            if (iTrans >= 0) {
                transparentView.setBackgroundColor(iTrans << 24 );
                transparentView.invalidate();
                mHandler.postDelayed(runTrans, 20);
            }
        }
    };

// создаёт слой поверх экрана, если его ещё нет
    private void createView()
    {
        // Only the first call builds and attaches the view; later calls reuse it, but every call
        // clears its colour to transparent.
        if (transparentView == null) {
            mCont = getContext();
            wm = (WindowManager) mCont.getSystemService(Context.WINDOW_SERVICE);
            transparentView = new View(mCont);
            // системное окно на весь экран, прозрачный формат
            lParams = new WindowManager.LayoutParams(1024, 1024, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSPARENT);
            lParams.gravity = Gravity.CENTER | Gravity.FILL;
            // With dimAmount 0 the dim-behind flag darkens nothing; all darkening comes from the
            // view's own background.
            lParams.dimAmount = 0.0f;
            wm.addView(transparentView, lParams);
        }
        transparentView.setBackgroundColor(Color.TRANSPARENT);
    }

    public void doShowGuard()
    {

        createView();

        // слой перехватывает касания
        lParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Unlike the blinker, these flags omit NOT_FOCUSABLE and NOT_TOUCHABLE, so the overlay
        // takes touches and focus, the same as when the view was first added.
        wm.updateViewLayout(transparentView, lParams);

    }


    public void doShowBlinker()
    {

        createView();

        // касания проходят сквозь слой
        lParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        wm.updateViewLayout(transparentView, lParams);

    }


    public void doDim ()
    {
        if (transparentView!=null )
        {
            // Cancelling all three chains keeps two fades from stepping the same view at once.
            mHandler.removeCallbacks(runDim);
            mHandler.removeCallbacks(runTrans);
            mHandler.removeCallbacks(runSlowDim);
            iDim = 0;
            mHandler.postDelayed(runDim, 0);
        }
    }


    public void doTransparent()
    {
        if (transparentView!=null )
        {
            mHandler.removeCallbacks(runTrans);
            mHandler.removeCallbacks(runDim);
            mHandler.removeCallbacks(runSlowDim);
            iTrans = 200;
            mHandler.postDelayed(runTrans, 0);
        }
    }


    public void doSlowDim()
    {
        if (transparentView!=null )
        {
            mHandler.removeCallbacks(runDim);
            mHandler.removeCallbacks(runTrans);
            mHandler.removeCallbacks(runSlowDim);
            iSlowDim = 0;
            mHandler.postDelayed(runSlowDim, 0);
        }
    }

    public void doFastDim ()
    {
        if (transparentView!=null )
        {
            mHandler.removeCallbacks(runDim);
            mHandler.removeCallbacks(runTrans);
            mHandler.removeCallbacks(runSlowDim);
            // мгновенное затемнение
            transparentView.setBackgroundColor(0xDA000000 );          // DA ~ 85%
            transparentView.invalidate();
        }
    }


    public void doRemove(){
        // останавливает анимации затемнения
        if (transparentView!=null ){

            mHandler.removeCallbacks(runTrans);
            mHandler.removeCallbacks(runDim);
            mHandler.removeCallbacks(runSlowDim);

            // удаляет слой
            mCont=getContext();
            wm = (WindowManager) mCont.getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(transparentView);

            // With the reference cleared, the fade methods do nothing and the next show call adds
            // a new view.
            transparentView=null;
        }
    }
}
