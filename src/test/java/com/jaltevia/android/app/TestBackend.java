package com.jaltevia.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.company.common.ui.widget.LoadingDialog;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.sp.JkxSP;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * Shared by the job tests: the backend stand-in (one per test JVM) that the app is pointed at through
 * UserPreference.HOST_PATH / HOST_SSO_PATH, and the reset of the static state that outlives a test in the shared
 * Robolectric sandbox (SPUtils' instance cache, the JkxSP singleton's store, ARouter's context, the loading dialog
 * singleton's dialog of an earlier test's activity, the default EventBus with the earlier tests' activities on it).
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /** Call first in each test's @Before; returns the running stand-in. */
    public static synchronized BackendServer reset() throws Exception {
        Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field store = JkxSP.class.getDeclaredField("mSPInstance");
        store.setAccessible(true);
        store.set(JkxSP.getInstance(), SPUtils.getInstance(JkxSP.class.getSimpleName()));
        Field loading = LoadingDialog.class.getDeclaredField("mDialog");
        loading.setAccessible(true);
        loading.set(LoadingDialog.getInstance(), null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        if (server == null) {
            server = BackendServer.start(0);
        }
        UserPreference.HOST_PATH = server.baseUrl();
        UserPreference.HOST_SSO_PATH = server.baseUrl();
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), at most 10 s. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
