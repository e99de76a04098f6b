/*
 * Holds no data; posting an instance is the entire signal.
 */
package com.lanmerio.veltezo.event;

public class PersonFragmentRefreshEvent {
    public PersonFragmentRefreshEvent() {
    }
}
