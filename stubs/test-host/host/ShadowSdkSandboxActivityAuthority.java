/*
 * Stand-in for the phone's system context (test scope): under Robolectric the SDK 35 check below
 * reads a system context that is null, so LocalActivityManager could not start Nav's pages.
 * No intent of this app is an SDK sandbox activity, so the answer is false, as on a phone.
 */
package host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
