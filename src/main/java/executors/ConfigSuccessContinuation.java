package executors;

import com.google.firebase.concurrent.FirebaseExecutors;

import java.util.concurrent.Executor;

/**
 * Firebase's direct executor.
 */
public final class ConfigSuccessContinuation {
    public static final Executor INSTANCE = FirebaseExecutors.directExecutor();
}
