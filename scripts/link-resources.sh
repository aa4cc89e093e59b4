#!/bin/bash
# Run by the build (maven-antrun-plugin) in target/: unpacks each AAR of target/aar, puts its
# classes into target/classes, links the app's and the AARs' resources and the app's assets with
# Debian's aapt into target/resources.ap_ (R for the app and for each AAR package), and writes the
# test config that tells Robolectric where the manifest and that apk are.
# Usage: link-resources.sh PROJECT_DIR FRAMEWORK_RES_APK APP_PACKAGE
set -e
base=$1
rm -rf aar-x generated-sources/r
mkdir -p aar-x generated-sources/r classes test-classes/com/android/tools
res=''
pkgs=''
for aar in aar/*.aar; do
  dir=aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'; fi
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case ":$pkgs:" in *":$pkg:"*) ;; *) pkgs="$pkgs:$pkg" ;; esac
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" $res -A "$base/src/main/assets" -I "$2" \
  -J generated-sources/r --extra-packages "${pkgs#:}" -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/resources.ap_" "$3" \
  > test-classes/com/android/tools/test_config.properties
