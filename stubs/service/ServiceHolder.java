// Stand-in for the shadowsocks core's service interface (not served): what the proxy service code in app/util/ViewUtils.kt asks of the running service.
package service;

public interface ServiceHolder {
    ServiceData getData();

    void start();

    void stop(String msg, boolean restart);

    Object createNotification(String profileName);

    byte[] rawResolver(byte[] query);
}
