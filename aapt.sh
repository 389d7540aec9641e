#!/bin/bash
# Unzips the AARs' classes into the build's classes and makes R and the resource APK with aapt.
set -e
T=${1:-target}
mkdir -p $T/classes $T/generated-sources/r
RES=(-S src/main/res); PKGS=()
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*' 2>/dev/null || true; fi
  if [ -n "$(find $d/res -name '*.*' 2>/dev/null)" ]; then
    find $d/res -name '*.xml' -exec sed -i -E 's#<id name=("[^"]*")( ?/>)#<item type="id" name=\1\2#g' {} +
    RES+=(-S $d/res); PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${PKGS[*]}") -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.calralix.gztvvideo\n' "$(cd $T && pwd)/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
