package com.raltazo.iweight.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.raltazo.iweight.R;

/**
 * The daily weigh-in reminder that AddAlarmWork schedules: notifies, then schedules itself for the next day.
 */
public class AlarmWork extends Worker {

    private static final String CHANNEL_ID = "weigh_in_reminder";

    public AlarmWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        Data data = getInputData();
        String tag = data.getString(AddAlarmWork.WORK_TAG);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.alarm_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.alarm_title))
                .setContentText(context.getString(R.string.alarm_text))
                .setAutoCancel(true);
        manager.notify(tag.hashCode(), builder.build());

        AddAlarmWork.addFirstWork(tag, data.getInt(AddAlarmWork.WORK_HOUR, 0), data.getInt(AddAlarmWork.WORK_MINUTE, 0));
        return Result.success();
    }
}
