#!/usr/bin/env bash
# Build step run by Maven at generate-sources (exec-maven-plugin):
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aars (target/aars-test for
#     test scope) and puts its classes.jar into target/classes (target/test-classes);
#  2. runs Debian's aapt over the app's and the AARs' resources: R for the app and for every
#     library package, and target/resources.ap_, the resource APK Robolectric loads;
#  3. writes Robolectric's test_config.properties pointing at that APK and the manifest.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
exploded="$target/aars-exploded"
gen="$target/generated-sources/r"
mkdir -p "$exploded" "$target/classes" "$target/test-classes" "$gen"

unpack() { # $1 = folder of AARs, $2 = where they are exploded, $3 = class output folder
  local aar name
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [ ! -d "$2/$name" ]; then
      mkdir -p "$2/$name"
      unzip -q -o "$aar" -d "$2/$name"
    fi
    if [ -f "$2/$name/classes.jar" ]; then
      unzip -qq -o "$2/$name/classes.jar" -d "$3"
    fi
  done
}
unpack "$target/aars" "$exploded" "$target/classes"
unpack "$target/aars-test" "$exploded-test" "$target/test-classes"

res_args=(-S "$base/src/main/res" -S "$base/stubs/res")
packages=()
for dir in "$exploded"/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
# The first commit keeps its own Manifest class; aapt's copies would clash with it.
find "$gen" -name Manifest.java -delete

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.talrilor.driver
PROPS
