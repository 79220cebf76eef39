// Stand-in for the shadowsocks core's start failure (not served): its message is shown as the stop reason.
package service;

public class ServiceStartException extends Exception {
    public ServiceStartException(String message, Throwable cause) {
        super(message, cause);
    }
}
