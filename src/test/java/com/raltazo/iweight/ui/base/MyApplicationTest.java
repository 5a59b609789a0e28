package com.raltazo.iweight.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.work.WorkManager;

import com.raltazo.iweight.AppTest;
import com.raltazo.iweight.BuildConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyApplicationTest extends AppTest {

    @Test
    public void startsFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertEquals(BuildConfig.APPLICATION_ID, app.getPackageName());
        assertNotNull(WorkManager.getInstance());
    }
}
