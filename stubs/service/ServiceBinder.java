// Stand-in for the shadowsocks core's service binder (not served): what a client binds to.
package service;

import android.os.Binder;

/**
 * Empty, while the core's binder answers state and callback calls.
 */
public class ServiceBinder extends Binder {
}
