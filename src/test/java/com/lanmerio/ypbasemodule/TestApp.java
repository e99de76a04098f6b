/*
 * Installs a dynamic proxy as the AppController: methods that return a Context get the Robolectric
 * application, and every other call is recorded with its arguments and answered with false, 0, 0L
 * or null according to its return type.
 */
package com.lanmerio.ypbasemodule;

import android.content.Context;
import android.content.ContextWrapper;

import com.lanmerio.ypcommondefinemodule.base.AppController;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** An AppController for tests: the Robolectric application as every context; records the other calls. */
public class TestApp {
    /**
     * Each entry is {method name, argument array}, kept in call order.
     */
    public final List<Object[]> calls = new ArrayList<>();

    public static TestApp install() {
        TestApp t = new TestApp();
        ContextWrapper app = RuntimeEnvironment.getApplication();
        AppContext.setManager((AppController) Proxy.newProxyInstance(TestApp.class.getClassLoader(),
                new Class[]{AppController.class}, (proxy, method, args) -> {
                    Class<?> r = method.getReturnType();
                    // Context-returning calls are answered at once and never recorded.
                    if (ContextWrapper.class.isAssignableFrom(r) || r == Context.class) {
                        return app;
                    }
                    t.calls.add(new Object[]{method.getName(), args});
                    if (r == boolean.class) {
                        return false;
                    }
                    if (r == int.class) {
                        return 0;
                    }
                    // Any other return type, objects and void included, gets null.
                    return r == long.class ? (Object) 0L : null;
                }));
        return t;
    }

    public Object[] call(String name) {
        // Returns the first recorded call with this name, or null if there is none.
        for (Object[] c : calls) {
            if (c[0].equals(name)) {
                return c;
            }
        }
        return null;
    }
}
