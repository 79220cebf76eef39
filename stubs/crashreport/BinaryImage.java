// Stand-in for Firebase Crashlytics' report BinaryImage (not served): a loaded library's name, uuid, address and size.
package crashreport;

public final class BinaryImage {
    public final String name;
    public final String uuid;
    public final long baseAddress;
    public final long size;

    public BinaryImage(String name, String uuid, long baseAddress, long size) {
        this.name = name;
        this.uuid = uuid;
        this.baseAddress = baseAddress;
        this.size = size;
    }
}
