// Stand-in for the V5KF customer-service SDK renamed into the app (not served): init callback, a = success, b = failure.
package com.solrarix.client.lib.a;

public interface c_2 {
    void a(String message);

    void b(String message);
}
