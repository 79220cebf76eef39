/*
 * Raw Comparator whose kind picks one ordering for servers, countries, files, file items or byte
 * arrays. Callers must pass elements of the type that kind casts to, or compare throws
 * ClassCastException. Several kinds put entries whose country or name equals Singapore, ignoring
 * case, ahead of all others, then fall back to ping or name. The remaining kinds order by ping,
 * name, modification time, byte content or a fixed-length file name prefix.
 */
package app.servers;

import app.storage.FileNames;
import app.files.FileEntry;
import app.files.FileItem;

import com.example.tap2free.data.pojo.Country;
import com.example.tap2free.data.pojo.Server;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;
    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0: {
                int result;
                Server s1 = (Server)o1;
                Server s2 = (Server)o2;
                // Kinds 0 and 2 give the same order: Singapore servers first, then ascending ping
                // through Float.compare. So a ping of 12.5 precedes 40, and NaN sorts last.
                boolean s1IsSingapore = "Singapore".equalsIgnoreCase(s1.getCountry());
                boolean s2IsSingapore = "Singapore".equalsIgnoreCase(s2.getCountry());
                if (s1IsSingapore && !s2IsSingapore) {
                    result = -1;
                } else if (!s1IsSingapore && s2IsSingapore) {
                    result = 1;
                } else {
                    result = Float.compare(s1.getPing(), s2.getPing());
                }
                return result;
            }
            case 1: {
                Server s1 = (Server)o1;
                Server s2 = (Server)o2;
                // Orders by ping only, ascending, with no country preference.
                int cmpPing = Float.compare(s1.getPing(), s2.getPing());
                return cmpPing;
            }
            case 2: {
                int result;
                Server s1 = (Server)o1;
                Server s2 = (Server)o2;
                boolean firstIsSingapore = "Singapore".equalsIgnoreCase(s1.getCountry());
                boolean secondIsSingapore = "Singapore".equalsIgnoreCase(s2.getCountry());
                if (firstIsSingapore && !secondIsSingapore) {
                    result = -1;
                } else if (!firstIsSingapore && secondIsSingapore) {
                    result = 1;
                } else {
                    result = Float.compare(s1.getPing(), s2.getPing());
                }
                return result;
            }
            case 3: {
                Country c1 = (Country)o1;
                Country c2 = (Country)o2;
                int result;
                // Kinds 3 and 5 give the same order: Singapore first, then case-insensitive name,
                // so "austria" precedes "Brazil". getName must not return null.
                boolean s1IsSingapore1 = "Singapore".equalsIgnoreCase(c1.getName());
                boolean s2IsSingapore1 = "Singapore".equalsIgnoreCase(c2.getName());
                if (s1IsSingapore1 && !s2IsSingapore1) {
                    result = -1;
                } else if (!s1IsSingapore1 && s2IsSingapore1) {
                    result = 1;
                } else {
                    result = c1.getName().compareToIgnoreCase(c2.getName());
                }
                return result;
            }
            case 4: {
                Country c1 = (Country)o1;
                Country c2 = (Country)o2;
                int cmpName = c1.getName().compareToIgnoreCase(c2.getName());
                return cmpName;
            }
            case 5: {
                int result;
                Country c1 = (Country)o1;
                Country c2 = (Country)o2;
                boolean firstIsSingapore = "Singapore".equalsIgnoreCase(c1.getName());
                boolean secondIsSingapore = "Singapore".equalsIgnoreCase(c2.getName());
                if (firstIsSingapore && !secondIsSingapore) {
                    result = -1;
                } else if (!firstIsSingapore && secondIsSingapore) {
                    result = 1;
                } else {
                    result = c1.getName().compareToIgnoreCase(c2.getName());
                }
                return result;
            }
            case 6: {
                File f1 = (File)o1;
                File f2 = (File)o2;
                // The arguments are swapped so the most recently modified file comes first. A
                // missing file reports 0 and therefore sorts last.
                int cmpTime = Long.compare(f2.lastModified(), f1.lastModified());
                return cmpTime;
            }
            case 7: {
                FileItem i1 = (FileItem)o1;
                FileItem i2 = (FileItem)o2;
                // Both items must be FileEntry instances. Names compare case-sensitively, so
                // "Zeta" precedes "alpha".
                int cmpName = ((FileEntry) i1).name.compareTo(((FileEntry) i2).name);
                return cmpName;
            }
            case 8: {
                byte[] a = (byte[])o1;
                byte[] b = (byte[])o2;
                int cmp = 0;
                // Length decides first, so {9} precedes {0, 0}. Equal lengths compare the first
                // differing byte as a signed value, so {1, 2} against {1, 5} returns -3, and -128
                // sorts before 0.
                if (a.length == b.length) {
                int i = 0;
                    while(true) {
                        if (i >= a.length) {
                            break;
                        }

                        byte ba = a[i];
                        byte bb = b[i];
                        if (ba != bb) {
                            cmp = ba - bb;
                            break;
                        }

                        ++i;
                    }
                } else {
                    cmp = a.length - b.length;
                }

                return cmp;
            }
            case 9: {
                File f1 = (File) o1;
                File f2 = (File)o2;
                // Reversed name order, so "b.log" precedes "a.log".
                int cmp = f2.getName().compareTo(f1.getName());
                return cmp;
            }
            case 10:
            default: {
                File f1 = (File)o1;
                File f2 = (File)o2;
                String xName = f1.getName();
                // Only the first FileNames.PREFIX_LENGTH characters count, so names sharing that
                // prefix compare equal. A name shorter than the prefix makes substring throw
                // StringIndexOutOfBoundsException.
                int len = FileNames.PREFIX_LENGTH;
                String xPrefix = xName.substring(0, len);
                String yPrefix = f2.getName().substring(0, len);
                int cmp = xPrefix.compareTo(yPrefix);
                return cmp;
            }
        }
    }
}
