/*
 * Checks the exception handler PeriodApplication exposes by calling its private findErrorCode
 * directly on the main thread. An unrelated error gets no code and starts nothing. The
 * missing-library error gets a code and opens FlutterErrorActivity in a fresh task. After that,
 * any error returns the same code without opening the screen again.
 */
package com.zenrolio.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenrolio.period.activity.FlutterErrorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

import app.purchase.PurchaseManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class FlutterErrorTest {

    @After
    public void endProcess() {
        // Drops the static PurchaseManager instance, so the next test in the same process starts
        // without it.
        PurchaseManager.setInstance(null);
    }

    /**
     * What the exception handler does with an error that reaches the main loop: the first code a
     * classifier gives, or null. (Robolectric's looper keeps such errors from the handler's loop.)
     */
    private static Object classify(Application app, Throwable error) throws Exception {
        Object handler = ((PeriodApplication) app).getExceptionHandler();
        // getDeclaredMethod looks only at the handler's own class, so findErrorCode must be
        // declared there and take a single Throwable.
        Method findErrorCode = handler.getClass().getDeclaredMethod("findErrorCode", Throwable.class);
        findErrorCode.setAccessible(true);
        Object[] code = new Object[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            try {
                // An exception thrown inside findErrorCode arrives wrapped in
                // InvocationTargetException, which is also a ReflectiveOperationException, so it
                // too fails the test as an AssertionError.
                code[0] = findErrorCode.invoke(handler, error);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        return code[0];
    }

    @Test
    public void aMissingFlutterLibraryOpensTheErrorScreenOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(classify(app, new RuntimeException("Unable to start activity")));
        assertNull(shadowOf(app).getNextStartedActivity());

        assertEquals("PC-5519", classify(app, new RuntimeException("dlopen failed: library \"libflutter.so\" not found")));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FlutterErrorActivity.class.getName(), started.getComponent().getClassName());
        // The error screen replaces the whole task: it starts a new task and clears the activities
        // already there.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                started.getFlags());
        // Later errors get the same code without a second error screen.
        assertEquals("PC-5519", classify(app, new IllegalStateException("anything")));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
