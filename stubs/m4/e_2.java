// Stand-in for Firebase Crashlytics' fetched settings (not served).
package m4;

public final class e_2 {
}
