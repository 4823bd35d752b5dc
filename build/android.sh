#!/usr/bin/env bash
# Android build step run by Maven (generate-sources): unpacks the AARs that the dependency plugin
# copied into target/aar (their classes onto the class path, androidx.test:monitor's for the tests
# only), runs Debian's aapt over our resources and theirs into target/resources.ap_, keeps the
# library R classes (the app's own R.java is committed) and writes Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources/aapt
rm -rf "$T/aar-x" "$GEN"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$GEN"
res=()
pkgs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  unzip -q -o "$aar" -d "$dir"
  out=$T/classes
  case "$name" in monitor-*|espresso-*) out=$T/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out" -x 'META-INF/*'
  done
  [ "$out" = "$T/classes" ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$GEN" -F "$T/resources.ap_"
rm -f "$GEN/com/milavo/mikroandroidfree/R.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.milavo.mikroandroidfree
PROPS
