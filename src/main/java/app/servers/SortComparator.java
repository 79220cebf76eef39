package app.servers;

import app.storage.FileNames;
import app.files.FileEntry;
import app.files.FileItem;

import com.example.tap2free.data.pojo.Country;
import com.example.tap2free.data.pojo.Server;

import java.io.File;
import java.util.Comparator;

/**
 * kind picks the ordering and the element type. Elements of another type throw ClassCastException.
 */
public final class SortComparator implements Comparator {
    public final int kind;
    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj0, Object obj1) {
        Object obj0_ = obj0;
        Object obj1_ = obj1;
        switch (this.kind) {
            case 0: {
                int result;
                Server s1 = (Server)obj0_;
                Server s2 = (Server)obj1_;
                // Case 0: Singapore servers (case-insensitive) first, others by ascending ping.
                // Float.compare sorts NaN pings last.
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
                Server s1a = (Server)obj0_;
                Server s2a = (Server)obj1_;
                // Case 1: ascending ping only.
                int cmpPing = Float.compare(s1a.getPing(), s2a.getPing());
                return cmpPing;
            }
            case 2: {
                int result;
                Server first1 = (Server)obj0_;
                Server first2 = (Server)obj1_;
                // Case 2: Singapore servers ahead, the rest by ascending ping.
                boolean firstIsSingapore = "Singapore".equalsIgnoreCase(first1.getCountry());
                boolean secondIsSingapore = "Singapore".equalsIgnoreCase(first2.getCountry());
                if (firstIsSingapore && !secondIsSingapore) {
                    result = -1;
                } else if (!firstIsSingapore && secondIsSingapore) {
                    result = 1;
                } else {
                    result = Float.compare(first1.getPing(), first2.getPing());
                }
                return result;
            }
            case 3: {
                Country t1 = (Country)obj0_;
                Country t2 = (Country)obj1_;
                int result;
                // Cases 3 and 5 put Singapore ahead, then order names case-insensitively; case 4
                // uses the name only.
                boolean s1IsSingapore1 = "Singapore".equalsIgnoreCase(t1.getName());
                boolean s2IsSingapore1 = "Singapore".equalsIgnoreCase(t2.getName());
                if (s1IsSingapore1 && !s2IsSingapore1) {
                    result = -1;
                } else if (!s1IsSingapore1 && s2IsSingapore1) {
                    result = 1;
                } else {
                    result = t1.getName().compareToIgnoreCase(t2.getName());
                }
                return result;
            }
            case 4: {
                Country c1 = (Country)obj0_;
                Country c2 = (Country)obj1_;
                int cmpName = c1.getName().compareToIgnoreCase(c2.getName());
                return cmpName;
            }
            case 5: {
                int result;
                Country x = (Country)obj0_;
                Country y = (Country)obj1_;
                boolean firstIsSingapore = "Singapore".equalsIgnoreCase(x.getName());
                boolean secondIsSingapore = "Singapore".equalsIgnoreCase(y.getName());
                if (firstIsSingapore && !secondIsSingapore) {
                    result = -1;
                } else if (!firstIsSingapore && secondIsSingapore) {
                    result = 1;
                } else {
                    result = x.getName().compareToIgnoreCase(y.getName());
                }
                return result;
            }
            case 6: {
                File x1 = (File)obj0_;
                File y1 = (File)obj1_;
                // Arguments are swapped so the newest files come first.
                int cmpTime = Long.compare(y1.lastModified(), x1.lastModified());
                return cmpTime;
            }
            case 7: {
                FileItem x2 = (FileItem)obj0_;
                FileItem y2 = (FileItem)obj1_;
                // Items must be FileEntry instances to read their name. The comparison is
                // case-sensitive.
                int cmpName = ((FileEntry) x2).name.compareTo(((FileEntry) y2).name);
                return cmpName;
            }
            case 8: {
                // Shorter arrays come first. Equal lengths compare as signed bytes, so 0x80 (-128)
                // sorts before 0x7F.
                byte[] a = (byte[])obj0_;
                byte[] b = (byte[])obj1_;
                int cmp = 0;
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
                File x5 = (File) obj0_;
                File y5 = (File)obj1_;
                // Swapped arguments give descending name order.
                int cmp = y5.getName().compareTo(x5.getName());
                return cmp;
            }
            case 10:
            // Kind 10 and any unknown kind compare only the first FileNames.PREFIX_LENGTH
            // characters. Names sharing that prefix tie, and shorter names throw
            // StringIndexOutOfBoundsException.
            default: {
                File x3 = (File)obj0_;
                File y3 = (File)obj1_;
                String xName = x3.getName();
                int len = FileNames.PREFIX_LENGTH;
                String xPrefix = xName.substring(0, len);
                String yPrefix = y3.getName().substring(0, len);
                int cmp = xPrefix.compareTo(yPrefix);
                return cmp;
            }
        }
    }
}
