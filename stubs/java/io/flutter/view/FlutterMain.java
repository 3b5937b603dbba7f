// Stand-in for the Flutter engine's loader (io.flutter.view.FlutterMain): there is no Flutter
// engine or Dart code in this build, so starting it does nothing.
package io.flutter.view;

import android.content.Context;

public final class FlutterMain {
    private FlutterMain() {
    }

    public static void startInitialization(Context applicationContext) {
    }
}
