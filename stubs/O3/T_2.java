// Stand-in for Firebase Crashlytics' report BinaryImage (not served): a loaded library's name, uuid, address and size.
package O3;

public final class T_2 {
    public final String name;
    public final String uuid;
    public final long baseAddress;
    public final long size;

    public T_2(String name, String uuid, long baseAddress, long size) {
        this.name = name;
        this.uuid = uuid;
        this.baseAddress = baseAddress;
        this.size = size;
    }
}
