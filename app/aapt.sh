#!/bin/bash
# Makes R.java for the program's four packages (one resource set, the same ids in all) and for every
# library with resources, and the resource apk that Robolectric reads. The aars are unpacked by libs/.
set -e
cd "$(dirname "$0")"
T=$PWD/target
ROOT=$(cd .. && pwd)
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
S=""; P="com.tortevex.core:com.tortevex.ads:com.tortevex.fitify"
for d in $ROOT/libs/target/aar/*; do
  if [ -d $d/res ]; then
    # aapt 1 knows no <id> tag and no attributes newer than its framework
    find $d/res -name '*.xml' -exec sed -i -e 's#<id name=#<item type="id" name=#g' \
      -e 's# android:lStar="[^"]*"##g' -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find $d/res -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M $ROOT/src/main/AndroidManifest.xml \
  -S $ROOT/src/main/res $S -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$P" -F $T/resources.ap_
# where Robolectric finds the manifest and the compiled resources
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$ROOT/src/main/AndroidManifest.xml" "$T/resources.ap_" com.tortevex.common > $T/test-classes/com/android/tools/test_config.properties
