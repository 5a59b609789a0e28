/*
 * Schedules a one-shot WorkManager job that fires at the next occurrence of a given hour and
 * minute, keyed by a tag so it can be replaced or cancelled. addWork cancels any work under the
 * tag, then addFirstWork computes the delay and enqueues an AlarmWork request that carries the
 * hour, minute and tag as input data.
 */
package com.raltazo.iweight.alarm;

import android.os.Build;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.raltazo.iweight.BuildConfig;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AddAlarmWork {
    /**
     * Input-data keys under which the hour, minute and tag are passed to AlarmWork.
     */
    static String WORK_HOUR = "work_hour";

    static String WORK_MINUTE = "work_minute";

    static String WORK_TAG = "work_tag";

    /**
     * Tags prefixed with the application id; each tag names one separate alarm slot.
     */
    public static String WORK_TAG_1 = BuildConfig.APPLICATION_ID + "work_tag_1";

    public static String WORK_TAG_2 = BuildConfig.APPLICATION_ID + "work_tag_2";

    public static void addWork(String tag, int hour, int min) {
        // Cancelling first means repeated calls replace the pending alarm for this tag instead of
        // adding another.
        WorkManager.getInstance().cancelAllWorkByTag(tag);
        addFirstWork(tag, hour, min);
    }

    static void addFirstWork(String tag, int hour, int min) {

        Constraints.Builder builder = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresStorageNotLow(false)
                .setRequiresBatteryNotLow(false);
        if(Build.VERSION.SDK_INT>=23){
            builder.setRequiresDeviceIdle(false);
        }


        Calendar nowCalendar = Calendar.getInstance(Locale.US);
        // The clone keeps today's date and the current seconds and milliseconds, so the difference
        // below is an exact number of minutes.
        Calendar alarmCalendar = (Calendar) nowCalendar.clone();

        alarmCalendar.set(Calendar.HOUR_OF_DAY, hour);
        alarmCalendar.set(Calendar.MINUTE, min);


        // Minutes until the next occurrence of hour:min (a full day if it is now)
        long diff = nowCalendar.getTimeInMillis() - alarmCalendar.getTimeInMillis();
        // For example, now 10:00 and alarm 09:30 gives diff 30, so the delay is 1440 - 30 = 1410
        // minutes; now 08:00 gives diff -90 and a delay of 90.
        diff = diff / 1000;
        diff = diff / 60;
        long diffMinutes;
        if (diff > 0) {
            diffMinutes = 24 * 60 - diff;
        } else if(diff==0){
            diffMinutes = 24 * 60;
        }else{
            diffMinutes = -diff;
        }

        Data data = new Data.Builder()
                .putInt(WORK_HOUR, hour)
                .putInt(WORK_MINUTE, min)
                .putString(WORK_TAG, tag)
                .build();
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(AlarmWork.class)
                .setInitialDelay(diffMinutes, TimeUnit.MINUTES)
                .setConstraints(builder.build())
                .setInputData(data)
                .addTag(tag)
                .build();
        WorkManager.getInstance().enqueue(oneTimeWorkRequest);
    }
    public static void cancelWork(String tag) {
        WorkManager.getInstance().cancelAllWorkByTag(tag);
    }

}
