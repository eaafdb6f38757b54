/*
 * Acts as the splash screen and decides where to go next. onCreate copies the stored token from
 * the default SharedPreferences into AppConfig.token. Two seconds later it starts LoginActivity
 * when that token is empty or the text null, otherwise HomeActivity, and then finishes itself. A
 * button on the same layout posts a fixed-text notification through showNotification, which first
 * creates the channel on Android 8 and later.
 */
package com.alberex.sriveda;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import app.academic.AppConfig;

public class HandlerActivity extends AppCompatActivity {

    //Class Declarations
    Button notifyButton;
    SharedPreferences prefs;


    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImageView splashImg = (ImageView) findViewById(R.id.ivedulogonew);
        notifyButton = (Button) findViewById(R.id.btnNotification);

        // Default preferences are shared across the app. The token read here is stored in static
        // AppConfig.token, which the fee screens read when they build bearer headers.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        //Check device is in with login or not
        AppConfig.token = prefs.getString(AppConfig.tokenKey, "");
        String tokenLog = ".tokenL: "+AppConfig.token;



        //Open the next screen after 2 sec
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Runs on the main thread 2000 ms after onCreate, through a Handler bound to the
                // current thread's looper.
                Intent i=null;

                // A missing key yields the default given to getString above, which this check
                // treats as logged out. The text null in any letter case, such as NULL, also
                // counts as logged out.
                if(AppConfig.token.equalsIgnoreCase("") || AppConfig.token.equalsIgnoreCase("null")){
                    i = new Intent(HandlerActivity.this, LoginActivity.class);

                }else{
                    i = new Intent(HandlerActivity.this, HomeActivity.class);
                }

                startActivity(i);

                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    finish();
                }
        },2000);


        //Notification Declaration
        notifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNotification(HandlerActivity.this);

            }
        });
    }

    //Notification method
    public static void showNotification(HandlerActivity handlerActivity) {
        // Title, text and channel id are fixed. The second setContentTitle call below replaces the
        // first, so the notification's title is subject.
        String tittle="tittle";
        String body="body";
        String subject="subject";
        String channelId="notices";


        NotificationManager notificationManager =
                (NotificationManager) handlerActivity.getSystemService(handlerActivity.NOTIFICATION_SERVICE);

        // Android 8 and later show a notification only through a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this again with the same id on later taps does not add a second channel.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    handlerActivity.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Notification notification = new NotificationCompat.Builder(handlerActivity.getApplicationContext(), channelId)
                .setContentTitle(tittle)
                .setContentText(body)
                .setContentTitle(subject).setSmallIcon(R.drawable.icon_location).build();

        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The id is always 0, so each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, notification);

    }
}
