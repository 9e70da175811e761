#!/bin/sh
# Run by Maven in generate-sources, after maven-dependency-plugin copied every AAR to
# target/aars/<groupId>.<artifactId>.aar. It
#  1. unpacks each AAR and puts its classes.jar (and libs/*.jar) into target/classes,
#     which is on the compile and the test class path;
#  2. runs Debian's aapt over src/main/res + every AAR's res/: R.java for the app and, with
#     the same final ids, for each library package; plus the resource apk for Robolectric;
#  3. writes com/android/tools/test_config.properties, which Robolectric reads.
set -eu
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  apt-get update -q && apt-get install -y -q aapt android-framework-res
fi
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES="" PKGS=""
for a in $T/aars/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
# --debug-mode: a debug build (DebugUtli.isDebugVersion); -A: the assets (the privacy page)
aapt package -f -m --auto-add-overlay --debug-mode \
  -M src/main/AndroidManifest.xml -S src/main/res $RES -I $FW -A src/main/assets \
  --extra-packages "${PKGS#:}" \
  -J $T/generated-sources/r -F $T/resources.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.rensalia.sdsendtext
PROPS
