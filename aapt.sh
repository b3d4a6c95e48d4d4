#!/bin/sh
# Unpacks the aar dependencies (classes into target/classes, res for aapt), builds R and the
# resource apk with Debian's aapt, and tells Robolectric where the manifest and resources are.
set -e
mkdir -p target/classes target/generated-sources/r target/res target/test-classes/com/android/tools
S=""; PKGS=""
for a in target/aars/*.aar; do
  n=$(basename "$a" .aar); d=target/aars/$n
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S="$S -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$p"
  fi
done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  --extra-packages "${PKGS#:}" -I /usr/share/android-framework-res/framework-res.apk -F target/res/resources.ap_
printf 'android_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_resource_apk=%s/target/res/resources.ap_\nandroid_custom_package=com.dataoke.shoppingguide.app360859\n' "$PWD" "$PWD" > target/test-classes/com/android/tools/test_config.properties
