#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources). Does what the Android Gradle plugin would:
#  1. unpacks every AAR dependency (ordered lists written by maven-dependency-plugin:build-classpath),
#  2. extracts their classes.jar (+ libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test-only AARs such as androidx.test:monitor),
#  3. runs Debian's aapt (v1) over the app's res + the AARs' res, producing
#     target/generated-sources/r/**/R.java (app package + --extra-packages) and the binary
#     resource apk target/resources.ap_ (manifest, resources.arsc, res/, assets/) for Robolectric.
# Usage: android-res.sh <basedir> <build dir> <main-aars.txt> <test-aars.txt>
set -euo pipefail
base=$1; target=$2; main_list=$3; test_list=$4
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MIN_SDK=21; TARGET_SDK=33

command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] ||
  { echo "android-res.sh: needs Debian's aapt and $FRAMEWORK_RES: apt-get install aapt android-framework-res" >&2; exit 1; }

aars=$target/aars
rm -rf "$aars" "$target/generated-sources/r"
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

split() { { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }   # build-classpath output -> one path a line

res_args=(); packages=(com.galsatix.media.library)   # the media library's R is linked with the app's
unpack() {  # <aar> <classes dir>
  local aar=$1 out=$2 d j
  d=$aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  if [ "$out" = "$target/classes" ]; then
    if [ -d "$d/res" ]; then
      # aapt2-only syntax that aapt v1 rejects, rewritten to its aapt v1 form:
      #  - a format on a framework attr re-declared in a declare-styleable; aapt2 ignores it: drop it.
      #  - <id name="x"/> = <item type="id" name="x"/>.
      grep -rlE '<attr (format="[^"]*" )?name="android:|<id name=' "$d/res" | xargs -r sed -i -E \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
        -e 's/<id name=/<item type="id" name=/g' || true
      #  - a forward reference "@id/x" to an id declared further down a layout: "@+id/x".
      find "$d/res" -path '*/values*' -prune -o -name '*.xml' -print0 | xargs -0 -r sed -i 's|"@id/|"@+id/|g'
      res_args+=(-S "$d/res")
    fi
    # an R class for the AAR's package, unless its R.txt is empty (then its code uses no R)
    if [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; then
      packages+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  fi
}
while read -r aar; do unpack "$aar" "$target/classes"; done < <(split "$main_list")
while read -r aar; do grep -qF "$aar" "$main_list" || unpack "$aar" "$target/test-classes"; done < <(split "$test_list")

assets=(); if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
# -S order = priority (first wins): the app, then the AARs in Maven's order.
cmd=(aapt package -f -m --auto-add-overlay
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK"
  -M "$base/src/main/AndroidManifest.xml"
  -S "$base/src/main/res" "${res_args[@]}"
  "${assets[@]}"
  -I "$FRAMEWORK_RES"
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
  -J "$target/generated-sources/r"
  -F "$target/resources.ap_")
echo "${cmd[*]}" > "$target/aapt-command.txt"
"${cmd[@]}"
