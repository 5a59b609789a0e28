package com.raltazo.iweight;

import androidx.work.impl.WorkManagerImpl;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the tests: Robolectric starts the app (MyApplication, from the manifest) for each test. Robolectric keeps
 * WorkManager's static instance from one test to the next, where a device starts a new process: it is cleared after
 * each test, so that the next MyApplication.onCreate initializes WorkManager anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void clearWorkManager() throws Exception {
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerImpl.setDelegate(null);
    }
}
