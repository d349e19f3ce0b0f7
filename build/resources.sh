#!/usr/bin/env bash
# Resource step: unpacks the library AARs that Maven copied, mends the three forms
# that aapt 1 refuses, links src/main/res with every AAR's res into one resource
# package, writes R for the app and each library package, puts each AAR's classes
# on the class path and writes Robolectric's test_config.properties.
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
BUILD=${1:-$ROOT/target}
case "$BUILD" in /*) ;; *) BUILD="$ROOT/$BUILD";; esac
AARFILES=$BUILD/aar-files
AARS=$BUILD/aars
CLASSES=$BUILD/classes
RGEN=$BUILD/generated-sources/r
mkdir -p "$AARS" "$CLASSES" "$RGEN" "$BUILD/test-classes/com/android/tools"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

resdirs=()
packages=()
for aar in "$AARFILES"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$AARS/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' \
        -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g'
      find "$dir/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$CLASSES" -x 'META-INF/*'
    for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$CLASSES" -x 'META-INF/*'; done
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

# kotlinc can't resolve nested classes (RecyclerView.Adapter, ...) that sit in its own output
# directory, so the AAR classes also go to a directory of their own, which pom.xml hands to
# kotlinc as its class path.
AARCLASSES=$BUILD/aar-classes
mkdir -p "$AARCLASSES"
for dir in "$AARS"/*/; do
  dir=${dir%/}
  [ -f "$dir/.unpacked" ] || continue
  if [ ! -f "$dir/.aar-classes" ] || [ "$dir/.unpacked" -nt "$dir/.aar-classes" ]; then
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$AARCLASSES" -x 'META-INF/*' || true; fi
    for j in "$dir"/libs/*.jar; do if [ -e "$j" ]; then unzip -q -o "$j" -d "$AARCLASSES" -x 'META-INF/*' || true; fi; done
    touch "$dir/.aar-classes"
  fi
done

extra=$(IFS=:; echo "${packages[*]:-}")
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
args=(package -f -m -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res")
args+=("${resdirs[@]}")
args+=(--auto-add-overlay -I "$FRAMEWORK" -J "$RGEN" -F "$BUILD/resources.ap_")
[ -n "$extra" ] && args+=(--extra-packages "$extra")
args+=("${assets[@]}")
aapt "${args[@]}"

cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$BUILD/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.drabenix.magicbox
PROPS
