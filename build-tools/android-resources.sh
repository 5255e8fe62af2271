#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go into target/classes (so
# that javac and the tests see them), their res folders are overlaid under the app's own, and
# Debian's aapt makes R for the app and each library package and the resource package that
# Robolectric reads (binary resource mode).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-unpacked $T/generated-sources/r
mkdir -p $T/aar-unpacked $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
pkgs=()
res_args=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x "META-INF/*" 2>/dev/null || true
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*'; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt reads framework API 29: drop what it does not know (lStar, <macro>, newer qualifiers).
    python3 build-tools/aapt1-res.py "$dir/res"
    rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v4[0-9]*
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  ${extra:+--extra-packages "$extra"} \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I $FW -J $T/generated-sources/r -F $T/resources.ap_
# The libraries' classes read ColorStateListItem_android_lStar: it points at their own lStar.
find $T/generated-sources/r -name R.java -exec sed -i -E \
  's/(public static (final )?int ColorStateListItem_lStar ?= ?([0-9]+);)/\1 public static int ColorStateListItem_android_lStar = \3;/' {} +
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.in.hdwallpapersapp
PROPS
