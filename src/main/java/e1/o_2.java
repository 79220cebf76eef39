package e1;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;

import java.util.ArrayList;
import java.util.List;

import V0.G_2;
import V0.j;

/**
 * A stored work request as WorkManager reads it for its WorkInfo (WorkSpec.WorkInfoPojo): a id,
 * b state, c output, d initial delay, e interval, f flex, g constraints, h run attempts,
 * i/j backoff policy and delay, k last enqueue time, l period count, m generation, n next run
 * override, o stop reason, p tags, q progress.
 */
public final class o_2 {
    public String a;
    public G_2 b;
    public j c;
    public long d;
    public long e;
    public long f;
    public Constraints g;
    public int h;
    public BackoffPolicy i;
    public long j;
    public long k;
    public int l;
    public int m;
    public long n;
    public int o;
    public List p;
    public ArrayList q;
}
