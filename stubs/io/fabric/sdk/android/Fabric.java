// Stand-in for Fabric, which no registry here serves: with() starts nothing, as no crash report
// server is reached.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Returns nothing and sets up no kit, unlike Fabric's with().
     */
    public static void with(Context context, Object... kits) {
    }
}
