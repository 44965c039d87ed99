package pellaren.serv_test;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

//Перевод MainService на передний план с постоянным уведомлением и обратно
public class Foreground extends ICBase {
    NotificationCompat.Builder mBilder;
    MainService service;
    Context mCont;

    //Переключить в форграунд
    public void startFrgnd() {
        mCont = getContext();
        // getContext() must be the MainService instance; any other context fails this cast with
        // ClassCastException.
        service = (MainService) mCont;
        // The builder is made once and reused, so repeated calls post the same notification again.
        if (mBilder == null) {
            Intent emptyIntent = new Intent();

            PendingIntent pi = PendingIntent.getActivity(service, 0, emptyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBilder = new NotificationCompat.Builder(mCont);
            mBilder.setContentTitle("service");
            mBilder.setContentText("service started");
            mBilder.setSmallIcon(R.drawable.icon0);
            mBilder.setAutoCancel(false);
            mBilder.setOngoing(true);
            mBilder.setContentIntent(pi);
        }
        Notification notif = mBilder.getNotification();
        // Notification id 1; stopFrgnd's stopForeground(true) also removes this notification.
        service.startForeground(1, notif);
    }

    //Убрать из форграунда
    public void stopFrgnd() {
        mCont = getContext();
        service = (MainService) mCont;
        service.stopForeground(true);
    }
}
