// Stand-in for the Crashlytics kit, which no registry here serves: a plain kit handed to Fabric.
package com.crashlytics.android;

public class Crashlytics {
}
