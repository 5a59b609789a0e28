package com.raltazo.iweight.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.raltazo.iweight.AppTest;
import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.base.MyApplication;

import org.junit.Test;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class AlarmWorkTest extends AppTest {

    private static final String TAG = AddAlarmWork.WORK_TAG_1;

    private static List<UUID> enqueued(String tag) throws Exception {
        return WorkManager.getInstance().getWorkInfosByTag(tag).get().stream()
                .filter(info -> info.getState() == WorkInfo.State.ENQUEUED)
                .map(WorkInfo::getId)
                .collect(Collectors.toList());
    }

    /** The work's stored request; Room refuses the main thread. */
    private static WorkSpec spec(UUID id) throws Exception {
        return CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(MyApplication.getInstance())
                .getWorkDatabase().workSpecDao().getWorkSpec(id.toString())).get();
    }

    @Test
    public void addWorkReplacesTheTagsWorkAndCancelWorkRemovesIt() throws Exception {
        AddAlarmWork.addWork(TAG, 7, 30);
        UUID first = enqueued(TAG).get(0);
        AddAlarmWork.addWork(TAG, 8, 0);
        List<UUID> now = enqueued(TAG);
        assertEquals(1, now.size());
        assertNotEquals(first, now.get(0));
        assertEquals(0, enqueued(AddAlarmWork.WORK_TAG_2).size());

        AddAlarmWork.cancelWork(TAG);
        assertEquals(0, enqueued(TAG).size());
    }

    @Test
    public void dueAlarmNotifiesAndSchedulesTheNextDay() throws Exception {
        Context app = MyApplication.getInstance();
        AddAlarmWork.addWork(TAG, 7, 30);
        UUID due = enqueued(TAG).get(0);
        WorkSpec spec = spec(due);

        // WorkManager's part when the alarm is due: the worker gets the input data that AddAlarmWork built.
        AlarmWork work = new AlarmWork(app, new WorkerParameters(due, spec.input, List.of(TAG),
                new WorkerParameters.RuntimeExtras(), 1, Runnable::run, null, null, null, null));
        assertEquals(ListenableWorker.Result.success(), work.doWork());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.alarm_title),
                posted.get(0).extras.getString(Notification.EXTRA_TITLE));

        List<UUID> next = enqueued(TAG);
        next.remove(due);
        assertEquals(1, next.size());
        WorkSpec nextSpec = spec(next.get(0));
        assertEquals(spec.input, nextSpec.input);
        assertTrue(nextSpec.initialDelay > 0 && nextSpec.initialDelay <= TimeUnit.DAYS.toMillis(1));
    }
}
