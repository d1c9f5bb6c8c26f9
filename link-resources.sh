#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path, and links the
# app's resources with theirs through Debian's aapt: R classes for javac, a resource APK for Robolectric.
set -e
cd target
res= packages=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -q -o "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ]; then
    # This aapt knows <item type="id" .../> but not the shorter <id .../>.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $dir/res"
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p generated-sources/r test-classes/com/android/tools
manifest=$(cd ../src/main && pwd)/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M "$manifest" -S ../src/main/res $res --extra-packages "${packages#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ixsafen.wordprocessor\n' \
  "$manifest" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
