package pellaren.serv_test;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

//Перевод MainService на передний план с постоянным уведомлением и обратно
public class Foreground extends ICBase {
    NotificationCompat.Builder mBuilder;
    MainService service;
    Context mCont;

    //Переключить в форграунд
    public void startFrgnd() {
        mCont = getContext();
        // getContext() must be the MainService instance; any other context fails this cast with
        // ClassCastException.
        service = (MainService) mCont;
        // The builder is made once and reused, so repeated calls post the same notification again.
        if (mBuilder == null) {
            Intent emptyIntent = new Intent();

            PendingIntent pi = PendingIntent.getActivity(service, 0, emptyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder = new NotificationCompat.Builder(mCont);
            mBuilder.setContentTitle("service");
            mBuilder.setContentText("service started");
            mBuilder.setSmallIcon(R.drawable.icon0);
            mBuilder.setAutoCancel(false);
            mBuilder.setOngoing(true);
            mBuilder.setContentIntent(pi);
        }
        Notification notif = mBuilder.getNotification();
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
