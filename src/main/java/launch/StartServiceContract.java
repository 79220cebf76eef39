/*
 * Activity-result contract over VPN consent. getSynchronousResult starts the service at once when
 * VpnService.prepare needs no consent. Otherwise createIntent supplies the consent intent, and
 * parseResult starts the service only on RESULT_OK.
 */
package launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import androidx.activity.result.contract.ActivityResultContract;

import core.ProxyCore;

/**
 * Starts the shadowsocks service, asking the VPN permission first when the system needs it. The
 * result is true when the permission was refused.
 */
public final class StartServiceContract extends ActivityResultContract<Void, Boolean> {

    @Override
    public Intent createIntent(Context context, Void input) {
        // Reached only after getSynchronousResult returned null, so prepare yields a non-null
        // consent intent here.
        return VpnService.prepare(context);
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, Void input) {
        if (VpnService.prepare(context) != null) {
            return null;
        }
        start(context);
        return new SynchronousResult<>(false);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return true;
        }
        // parseResult receives no context, so the application context held by ProxyCore is used.
        start(ProxyCore.app);
        return false;
    }

    public static void start(Context context) {
        // The explicit package makes the action intent resolve only within this app.
        context.startService(new Intent("com.github.shadowsocks.SERVICE").setPackage(context.getPackageName()));
    }
}
