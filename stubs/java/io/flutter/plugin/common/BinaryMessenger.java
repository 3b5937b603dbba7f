// Stand-in for Flutter's BinaryMessenger: the transport that a MethodChannel talks to Dart over.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
