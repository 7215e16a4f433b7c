#!/usr/bin/env bash
# The build's resource step (run by Maven in generate-sources): unpacks the AARs that Maven copied to
# target/aars, puts their classes on the class path, and runs aapt once to make every R class the code
# imports and the resources.ap_ that Robolectric reads.
set -euo pipefail
t=target
own=com.lordarex.libmars:com.lordarex.dialog:com.cmcm.cmgame:com.lordarex.apptask:com.lordarex.appwall:com.lordarex.dorreren:com.lordarex.lbgame:com.lordarex.libgamecenter:com.lordarex.libqq:com.lordarex.libsupport:com.lordarex.qmgame:com.lordarex.theme.yellow:com.talrario.x5fit
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=()
pkgs=$own
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    # aapt v1 refuses <id name="x"/> in values files
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
for a in $t/test-aars/*.aar; do
  unzip -qo "$a" classes.jar -d $t/test-aar
  unzip -qo $t/test-aar/classes.jar -d $t/test-classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.lordarex.dorvivo
EOF
