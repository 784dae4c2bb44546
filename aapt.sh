#!/bin/bash
# Run by exec-maven-plugin at generate-sources, in the project dir, after
# dependency:list wrote every AAR as group:artifact:aar:version:scope:/path into target/aars.txt.
# Unpacks each AAR's classes into the output dirs (Maven puts no AAR on a class path) and runs
# Debian's aapt once for the app's resources and those of every AAR, writing R.java and the
# resource apk that Robolectric reads through test_config.properties.
set -euo pipefail
T=target; rm -rf $T/aar
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=(-S src/main/res) P=()
for line in $(grep '\.aar$' $T/aars.txt); do
  IFS=: read -r g a _ _ scope file <<< "$line"
  d=$T/aar/$g.$a; unzip -qo "$file" -d "$d"
  [ "$scope" = test ] && out=test-classes || out=classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/$out
  if [ "$scope" != test ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    S+=(-S "$d/res")
    P+=("$(grep -o -m1 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
PROPS
