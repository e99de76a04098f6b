#!/bin/sh
# Unpacks the AAR dependencies that Maven copied into $T/aars, puts their classes (and libs/*.jar) on
# the compile class path ($T/classes), copies the sources less build/left-out.txt into $T/src, and
# runs aapt to make R for every R package the code imports and the resource package Robolectric reads.
set -e
T=${1:-target}
mkdir -p $T/aar $T/classes $T/generated-sources/r
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$a" -d "$d"; }
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || :; }
  done
done
rm -rf $T/src && mkdir -p $T/src
cp -r src/main/java/. $T/src/
[ -d stubs/java ] && cp -r stubs/java/. $T/src/
L=$(pwd)/build/left-out.txt
(cd $T/src && grep -v "^#" "$L" | grep . | xargs -r rm -f)
RES=""; for d in $T/aar/*/res; do [ -d "$d" ] && RES="$RES -S $d"; done
PKGS=com.lanmerio.veltezo.ypcommonutils:com.lanmerio.ypbasemodule:com.lanmerio.ypnetmodule:com.lanmerio.floatcomment:com.almevio.slike:com.rentevio.recordlib:com.solrarix.client:com.veltezo.xike.ypdevmodule
for m in $T/aar/*/AndroidManifest.xml; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  [ -n "$p" ] && [ -d "$(dirname "$m")/res" ] && PKGS="$PKGS:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages $PKGS -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.lanmerio.veltezo
P
