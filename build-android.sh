#!/bin/sh
# Called by the pom (generate-sources) from target/: unpacks the AARs (classes into classes/,
# androidx.test into test-classes/), makes R and the resource apk with aapt, builds the native
# stand-in, and writes Robolectric's test_config.properties.
# Arguments: project dir, JDK home, framework-res.apk.
set -e
base=$1; jdk=$2; framework=$3
mkdir -p classes test-classes/com/android/tools generated-sources/r native
res=''; pkgs=''
for a in aar/*.aar; do
  d=${a%.aar}; unzip -qo "$a" -d "$d"
  case $a in *androidx.test*) out=test-classes;; *) out=classes;; esac
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $out -x 'META-INF/*' || true; fi
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([a-z0-9.]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J generated-sources/r -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" $res --extra-packages "${pkgs#:}" -I "$framework" -F resources.ap_
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" "$base/stubs/screenrecorderrtmp.c" -lrtmp \
  -o native/libscreenrecorderrtmp.so
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zalvora.pa\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
