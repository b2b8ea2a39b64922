/*
 * Receives messages from Firebase Cloud Messaging and can build a custom notification from a
 * SetterNotification. onMessageReceived logs the payload and checks a flag from Pref.
 * sendRemoteNotification chooses the tap target from the notification type and downloads an
 * optional image on the calling thread. It then fills a compact and an expanded RemoteViews layout
 * and posts the result under a fixed id.
 */
package com.valrilio.goa.Utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valrilio.goa.ActivitySplash;
import com.valrilio.goa.R;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.settersnotification.SetterNotification;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PushNotificationService extends FirebaseMessagingService {

    private static final String TAG = "PushNotificationService";

    /**
     * These are type codes compared with getNotificationType(); sendRemoteNotification tests only
     * APP_UPDATE, and every other code reaches ActivitySplash as text in the NotificationType
     * extra.
     */
    private final int NORMAL_NOTIFICATION = 0,
            TOUR_NOTIFICATION = 1,
            VISA_NOTIFICATION = 2,
            COMBO_NOTIFICATION = 3,
            SHOPPINGCART_NOTIFICATION = 4,
            PASSENGER_PAYMENT_INFO = 5,
            TOUR_CITY_LIST = 6,
            ALL_TOUR_CATEGORRY = 7,
            LAST_VISITED_TOUR_DETAIL = 8,
            LAST_VISITED_HOLIDAY_DETAIL = 9,
            LAST_VISITED_VISA_DETAIL = 10,
            SIGN_IN = 11,
            TOUR_DETAIL = 12,
            APP_UPDATE = 13
            ;

    private String Time;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "Called when message is received :: " + remoteMessage.getData());
        Log.d("test","push notification service:");
        // The branch is entered only when Pref's getIsMoengage() returns 0.
        if (Pref.getInstance(this).getIsMoengage()==0) {
            if (remoteMessage != null) {
                remoteMessage.getData();
            }
        }
    }

    public void sendRemoteNotification(SetterNotification notification) {
        // A null title, or one that is empty after trimming such as "  ", posts nothing.
        if (notification.getTitle() != null && !notification.getTitle().trim().equalsIgnoreCase("")) {
            Intent notificationIntent;
            Bitmap myBitmap = null;
            PendingIntent contentIntent;
            if(notification.getNotificationType()==APP_UPDATE){
                notificationIntent = new Intent(Intent.ACTION_VIEW);
                // APP_UPDATE opens the store listing page for this app's package instead of an app
                // screen.
                notificationIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            }else {
                notificationIntent = new Intent(this, ActivitySplash.class);
                // The type is sent as a string, so 12 becomes "12"; the ids and names go as extras
                // with whatever types their getters return.
                notificationIntent.putExtra("NotificationType", "" + notification.getNotificationType());
                Log.d("test"," send noti notification type:"+notification.getNotificationType());
                notificationIntent.putExtra("CityId", notification.getCityid());
                notificationIntent.putExtra("CountryId", notification.getCountryId());
                notificationIntent.putExtra("TourId", notification.getTourId());
                notificationIntent.putExtra("ComboId", notification.getComboId());
                notificationIntent.putExtra("TourName", notification.getTourName());
                notificationIntent.putExtra("CountryName", notification.getCountryName());
            }

            // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
            // overwrite its extras with those of the latest notification.
            contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            if (notification.getImagUrl() != null) {
                Log.d("test", "image url:" + notification.getImagUrl());
                // The download blocks the calling thread; a malformed URL or any other IOException
                // leaves the bitmap null, and the notification is still posted.
                try {
                    URL url = new URL(notification.getImagUrl());
                    try (InputStream in = (InputStream) url.getContent()) {
                        myBitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification);
            Log.d("test","Title:"+notification.getTitle());
            Log.d("test","message:"+notification.getSubTitel());
            contentView.setTextViewText(R.id.title, notification.getTitle());
            contentView.setTextViewText(R.id.message, notification.getSubTitel());

            RemoteViews bigView = new RemoteViews(getPackageName(), R.layout.item_remote_notification);
            bigView.setImageViewBitmap(R.id.big_picture, myBitmap);
            bigView.setTextViewText(R.id.title, notification.getTitle());
            bigView.setTextViewText(R.id.message, notification.getSubTitel());
            // The time uses a 12-hour clock with AM/PM in the default locale, so 14:05 shows as
            // "02:05 PM".
            bigView.setTextViewText(R.id.titleTime, new SimpleDateFormat("hh:mm a").format(Calendar.getInstance().getTime()));

            Notification notification2 = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setCustomContentView(contentView)
                    .setCustomBigContentView(bigView)
                    .build();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 1 makes each new notification replace the one this app last posted with
            // that id.
            notificationManager.notify(1, notification2);
        }
    }
}
